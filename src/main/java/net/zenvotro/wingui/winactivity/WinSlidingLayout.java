package net.zenvotro.wingui.winactivity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lets a screen be closed by swiping it to the right: bindActivity moves the window's content into
 * this layout (its first child), and a swipe past a third of the width finishes the activity.
 */
public class WinSlidingLayout extends FrameLayout {
    private final int mTouchSlop;
    private Activity mActivity;
    private float mDownX;
    private boolean mDragging;

    public WinSlidingLayout(Activity activity) {
        super(activity);
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void bindActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && event.getX() - mDownX > mTouchSlop) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        float dx = Math.max(0, event.getX() - mDownX);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dx > getWidth() / 3f && mActivity != null) {
                    mActivity.finish();
                } else {
                    content.setTranslationX(0);
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
