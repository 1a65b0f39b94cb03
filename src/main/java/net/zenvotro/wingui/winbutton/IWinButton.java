package net.zenvotro.wingui.winbutton;

import android.util.AttributeSet;

/**
 * A button drawn from colours: text, background, pressed background, stroke and corner radius.
 */
public interface IWinButton {
    void setTextSize(float size);

    void setText(String strText);

    void setTextColor(int color);

    /** Background colour. */
    void setBackground(int color);

    /** Background colour while pressed. */
    void setTouchBackground(int color);

    void setStrokeColor(int color);

    void setStrokeWidth(float dp);

    void setCorner(float dp);

    /** Enables or disables clicks; a disabled button is drawn faded. */
    void isCanClickable(boolean isClick);

    /** Reads the WinNormalButton attributes (null keeps the current values). */
    void setAttrs(AttributeSet attrs);

    void setHeight(int height);

    void setWidth(int width);
}
