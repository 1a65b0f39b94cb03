package net.zenvotro.component.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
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

    private void updateAlpha(int scrollY) {
        if (mTransView != null) {
            int alpha = (int) (255f * Math.max(0, Math.min(scrollY, mFadeDistance)) / mFadeDistance);
            mTransView.setAlpha(alpha);
        }
    }
}
