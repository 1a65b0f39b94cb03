package net.zenvotro.component.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that fades a drawable (the title bar background) in as the content scrolls: fully
 * transparent at the top and opaque once scrolled by the fade distance (200dp).
 */
public class TranslucentScrollView extends ScrollView {

    private Drawable mTransView;
    private final int mFadeDistance;

    public TranslucentScrollView(Context context) {
        this(context, null);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mFadeDistance = (int) (200 * getResources().getDisplayMetrics().density);
    }

    public void setTransView(Drawable drawable) {
        mTransView = drawable;
        updateAlpha(getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateAlpha(t);
    }

    /**
     * Measures the content at its full height rather than the window's, so that a list in a child
     * page lays out every row and this view scrolls through them all.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        child.measure(getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width),
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    private void updateAlpha(int scrollY) {
        if (mTransView != null) {
            int alpha = (int) (255f * Math.max(0, Math.min(scrollY, mFadeDistance)) / mFadeDistance);
            mTransView.setAlpha(alpha);
        }
    }
}
