package net.zenvotro.wingui.winbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import net.zenvotro.wingui.R;

/**
 * Plain button: centred text on a rounded, optionally stroked colour background, with another
 * colour while pressed.
 */
public class WinNormalButton extends TextView implements IWinButton {

    private int mBgColor = Color.rgb(0x2D, 0x6C, 0xDF);
    private int mTouchColor = Color.rgb(0x1A, 0x4F, 0xB0);
    private int mStrokeColor = Color.TRANSPARENT;
    /** Pixels. */
    private float mStrokeWidth = 0;
    /** Pixels. */
    private float mCorner;

    public WinNormalButton(Context context) {
        super(context);
        mCorner = dp(4);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setClickable(true);
        updateBackground();
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void updateBackground() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed}, shape(mTouchColor));
        states.addState(new int[] {}, shape(mBgColor));
        setBackgroundDrawable(states);
    }

    private GradientDrawable shape(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(mCorner);
        if (mStrokeWidth > 0) {
            d.setStroke((int) mStrokeWidth, mStrokeColor);
        }
        return d;
    }

    @Override
    public void setText(String strText) {
        super.setText(strText);
    }

    @Override
    public void setBackground(int color) {
        mBgColor = color;
        updateBackground();
    }

    @Override
    public void setTouchBackground(int color) {
        mTouchColor = color;
        updateBackground();
    }

    @Override
    public void setStrokeColor(int color) {
        mStrokeColor = color;
        updateBackground();
    }

    @Override
    public void setStrokeWidth(float dp) {
        mStrokeWidth = dp(dp);
        updateBackground();
    }

    @Override
    public void setCorner(float dp) {
        mCorner = dp(dp);
        updateBackground();
    }

    @Override
    public void isCanClickable(boolean isClick) {
        setClickable(isClick);
        setEnabled(isClick);
        setAlpha(isClick ? 1f : 0.5f);
    }

    @Override
    public void setAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WinNormalButton);
        try {
            String text = a.getString(R.styleable.WinNormalButton_wnb_text);
            if (text != null) {
                setText(text);
            }
            if (a.hasValue(R.styleable.WinNormalButton_wnb_textSize)) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.WinNormalButton_wnb_textSize, 0));
            }
            setTextColor(a.getColor(R.styleable.WinNormalButton_wnb_textColor, getCurrentTextColor()));
            mBgColor = a.getColor(R.styleable.WinNormalButton_wnb_background, mBgColor);
            mTouchColor = a.getColor(R.styleable.WinNormalButton_wnb_touchBackground, mTouchColor);
            mStrokeColor = a.getColor(R.styleable.WinNormalButton_wnb_strokeColor, mStrokeColor);
            mStrokeWidth = a.getDimension(R.styleable.WinNormalButton_wnb_strokeWidth, mStrokeWidth);
            mCorner = a.getDimension(R.styleable.WinNormalButton_wnb_corner, mCorner);
            isCanClickable(a.getBoolean(R.styleable.WinNormalButton_wnb_clickable, true));
        } finally {
            a.recycle();
        }
        updateBackground();
    }
}
