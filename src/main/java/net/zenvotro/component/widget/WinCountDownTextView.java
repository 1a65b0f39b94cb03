package net.zenvotro.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows a countdown as HH:MM:SS and ticks once a second until it reaches 0.
 * When a shared count-down array is given (with the position of this view's row), every tick shows
 * the seconds stored there, since the list keeps those values counting; otherwise the view counts
 * its own value down.
 */
public class WinCountDownTextView extends TextView implements Runnable {

    private SparseArray<Long> mCountDownTime;
    private int mPosition = -1;
    /** Seconds left. */
    private long mSeconds = 0;
    private boolean mTicking = false;

    public WinCountDownTextView(Context context) {
        super(context);
    }

    public WinCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WinCountDownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCountDownTime(SparseArray<Long> countDownTime) {
        mCountDownTime = countDownTime;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Starts (or restarts) the countdown from the given number of seconds.
     */
    public void setCountTime(long seconds) {
        mSeconds = Math.max(0, seconds);
        show();
        removeCallbacks(this);
        mTicking = mSeconds > 0;
        if (mTicking) {
            postDelayed(this, 1000);
        }
    }

    public long getCountTime() {
        return mSeconds;
    }

    @Override
    public void run() {
        Long shared = mCountDownTime == null ? null : mCountDownTime.get(mPosition);
        if (shared != null) {
            mSeconds = Math.max(0, shared);
        } else if (mSeconds > 0) {
            mSeconds--;
        }
        show();
        mTicking = mSeconds > 0;
        if (mTicking) {
            postDelayed(this, 1000);
        }
    }

    private void show() {
        long h = mSeconds / 3600;
        long m = (mSeconds % 3600) / 60;
        long s = mSeconds % 60;
        setText(String.format(Locale.US, "%02d:%02d:%02d", h, m, s));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTicking) {
            removeCallbacks(this);
            postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
