/*
 * A LinearLayout that builds an inner IWinButton chosen by a type value and forwards every
 * IWinButton call to it. The type comes from the constructor, or from the winLoadingType attribute
 * of the WinLoading styleable when XML attributes are present. Only type 0 creates a
 * WinNormalButton. Any other type leaves no inner button and hides the container. onMeasure passes
 * its measured width and height down to the inner button.
 */
package net.zenvotro.wingui.winbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import net.zenvotro.wingui.R;

public class WinButton extends LinearLayout implements IWinButton {
    
    public static final int DEFAULT_TYPE = 0;
    public static final String TAG = WinButton.class.getSimpleName();
    /**
     * Null only when the type matched no case, and in that case the container is hidden.
     */
    private IWinButton mButton;

    private int mType = DEFAULT_TYPE;

    public static final int TYPE_NORMAL = DEFAULT_TYPE;

    public WinButton(Context context, int type) {
        super(context);
        // Must be set before init, which reads it; with null attrs the attribute lookup is
        // skipped, so this value decides the button.
        mType = type;
        init(context, null);
    }
    
    /**
     * The XML constructors start from DEFAULT_TYPE, and init replaces it with the attribute value
     * when one is present.
     */
    public WinButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WinButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }
    
    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    private void init(Context context, AttributeSet attrs) {
        this.setGravity(Gravity.CENTER);
        
        if (attrs != null) {
            TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.WinLoading);
            // A missing attribute falls back to DEFAULT_TYPE, so plain XML use gets a
            // WinNormalButton.
            mType = a.getInteger(R.styleable.WinLoading_winLoadingType, DEFAULT_TYPE);
            a.recycle();
        }
        
        // Clears any children so that the chosen button is the only child.
        this.removeAllViews();
        switch (mType) {
            case TYPE_NORMAL:
                mButton = new WinNormalButton(context);
                break;
        }
        if (mButton != null) {
            this.addView((View) mButton);
            // The inner button reads the same attributes itself; attrs is null when the type
            // constructor was used.
            mButton.setAttrs(attrs);
        } else {
            this.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sizes come straight from the specs, whatever the spec mode, e.g. wrap_content inside
        // a 300-pixel-wide parent measures 300 wide, and the inner button gets that same 300.
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        mButton.setWidth(widthSize);
        mButton.setHeight(heightSize);
        this.setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void setTextSize(float size) {
        // This call and the setters below go straight to the inner button and do nothing else.
        mButton.setTextSize(size);
    }

    @Override
    public void setText(String strText) {
        mButton.setText(strText);
    }

    @Override
    public void setTextColor(int color) {
        mButton.setTextColor(color);
    }

    @Override
    public void setBackground(int color) {
        mButton.setBackground(color);
    }

    @Override
    public void setTouchBackground(int color) {
        mButton.setTouchBackground(color);
    }

    @Override
    public void setStrokeColor(int color) {
        mButton.setStrokeColor(color);
    }

    @Override
    public void setStrokeWidth(float dp) {
        mButton.setStrokeWidth(dp);
    }

    @Override
    public void setCorner(float dp) {
        mButton.setCorner(dp);
    }

    @Override
    public void isCanClickable(boolean isClick) {
        mButton.isCanClickable(isClick);
    }

    @Override
    public void setAttrs(AttributeSet attrs) {
        mButton.setAttrs(attrs);
    }

    @Override
    public void setHeight(int dp) {
        mButton.setHeight(dp);
    }

    @Override
    public void setWidth(int dp) {
        mButton.setWidth(dp);
    }
}
