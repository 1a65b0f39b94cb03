package net.zenvotro.wingui.winprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import net.zenvotro.wingui.R;

/**
 * Base of the progress views: the progress value and the colours and text size they draw with,
 * from the WinBaseProgress attributes or defaults.
 */
public class WinBaseProgress extends View {

    protected int mCurProgress = 0;
    protected int mBackgroundColor = Color.rgb(0xE0, 0xE0, 0xE0);
    protected int mProgressBarColor = Color.rgb(0x2D, 0x6C, 0xDF);
    protected int mTextColor = Color.rgb(0x33, 0x33, 0x33);
    /** Pixels. */
    protected float mTextSize;

    public WinBaseProgress(Context context) {
        this(context, null);
    }

    public WinBaseProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WinBaseProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        setAttrs(attrs);
    }

    /**
     * Reads the WinBaseProgress attributes; missing ones (or null) keep the current values.
     */
    public void setAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WinBaseProgress);
        try {
            mBackgroundColor = a.getColor(R.styleable.WinBaseProgress_wbp_backgroundColor, mBackgroundColor);
            mProgressBarColor = a.getColor(R.styleable.WinBaseProgress_wbp_progressColor, mProgressBarColor);
            mTextColor = a.getColor(R.styleable.WinBaseProgress_wbp_textColor, mTextColor);
            mTextSize = a.getDimension(R.styleable.WinBaseProgress_wbp_textSize, mTextSize);
            mCurProgress = a.getInteger(R.styleable.WinBaseProgress_wbp_progress, mCurProgress);
        } finally {
            a.recycle();
        }
        invalidate();
    }
}
