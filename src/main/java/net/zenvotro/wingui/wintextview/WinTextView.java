package net.zenvotro.wingui.wintextview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that, with auto adjust on, lets its adjuster fit the text into the width it has,
 * re-run whenever the text or the width changes.
 */
public class WinTextView extends TextView {

    private boolean mAutoAdjust = false;
    private DownSizeAdjuster mAdjuster;

    public WinTextView(Context context) {
        super(context);
    }

    public WinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WinTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAutoAdjust(boolean autoAdjust) {
        mAutoAdjust = autoAdjust;
        adjust();
    }

    public void setAdjuster(DownSizeAdjuster adjuster) {
        mAdjuster = adjuster;
        adjust();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        adjust();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            adjust();
        }
    }

    private void adjust() {
        if (mAutoAdjust && mAdjuster != null) {
            int avail = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
            if (avail > 0) {
                mAdjuster.adjust(this, avail);
            }
        }
    }

    /**
     * Starts from the original text size (in pixels) and shrinks it one pixel at a time until the
     * text fits on one line of the given width, never below a third of the original size. Text
     * that already fits keeps the original size, so a shorter text grows back.
     */
    public static class DownSizeAdjuster {
        private final float mMaxSize;
        private final float mMinSize;

        public DownSizeAdjuster(float maxTextSizePx) {
            mMaxSize = maxTextSizePx;
            mMinSize = maxTextSizePx / 3f;
        }

        void adjust(TextView view, int availableWidth) {
            CharSequence text = view.getText();
            String str = text == null ? "" : text.toString();
            Paint paint = new Paint(view.getPaint());
            float size = mMaxSize;
            paint.setTextSize(size);
            while (size > mMinSize && paint.measureText(str) > availableWidth) {
                size -= 1f;
                paint.setTextSize(size);
            }
            if (view.getTextSize() != size) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }
}
