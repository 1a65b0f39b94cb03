package net.zenvotro.wingui.winlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.zenvotro.wingui.R;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;

/**
 * Vertical RecyclerView with pull-to-refresh and load-more.
 * <ul>
 * <li>Pulling the top of the list down and letting go past the header height starts a refresh and
 * calls {@link IPullRefreshListViewListener#onRefresh()}; the header stays until
 * {@link #stopRefresh()}.</li>
 * <li>Scrolling to the end, or pulling up past the footer height at the end, starts loading more
 * and calls {@link IPullRefreshListViewListener#onLoadMore()}; the footer stays until
 * {@link #stopLoadMore()}.</li>
 * </ul>
 * Only one refresh or load runs at a time. The header and footer are not rows of the adapter (the
 * adapters' positions stay data indexes): the list makes room for them with extra top or bottom
 * padding and draws their hint text in that band.
 */
public class WinRecyclerView extends RecyclerView {

    /** Finger distance is divided by this, so the header follows with some resistance. */
    private static final float PULL_RATIO = 1.8f;

    private IPullRefreshListViewListener mListener;

    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing = false;
    private boolean mLoadingMore = false;

    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mBasePaddingTop;
    private final int mBasePaddingBottom;
    private final Paint mHintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String mHeaderHint;
    private String mFooterHint;
    private String mRefreshTime;
    private boolean mShowRefreshTime = true;

    private float mLastY = -1;
    /** Current height of the header band (pulled down) and of the footer band (pulled up). */
    private float mPullDown = 0;
    private float mPullUp = 0;

    public WinRecyclerView(Context context) {
        this(context, null);
    }

    public WinRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WinRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.widget_pull_header_height);
        mFooterHeight = getResources().getDimensionPixelSize(R.dimen.widget_pull_footer_height);
        mBasePaddingTop = getPaddingTop();
        mBasePaddingBottom = getPaddingBottom();
        int color = getResources().getColor(R.color.widget_pull_text);
        mHintPaint.setColor(color);
        mHintPaint.setTextAlign(Paint.Align.CENTER);
        mHintPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        mTimePaint.setColor(color);
        mTimePaint.setTextAlign(Paint.Align.CENTER);
        mTimePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mHeaderHint = getResources().getString(R.string.widget_pull_to_refresh);
        mFooterHint = getResources().getString(R.string.widget_pull_to_load);
        // Rows may be drawn in the padding bands while they open and close.
        setClipToPadding(false);
    }

    public void setPullRefreshListViewListener(IPullRefreshListViewListener listener) {
        mListener = listener;
    }

    /**
     * Sets the adapter (a BaseRecyclerAdapter, so item clicks can be reported).
     */
    public void setCustomAdapter(BaseRecyclerAdapter adapter) {
        setAdapter(adapter);
    }

    /**
     * Item clicks of the BaseRecyclerAdapter set on this list, with the row's position.
     */
    public void setCustomOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        if (getAdapter() instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) getAdapter()).setOnItemClickListener(listener);
        }
    }

    /** Turns pull-to-refresh on or off; turning it off ends a running refresh. */
    public void setPullRefreshEnable(boolean enable) {
        mRefreshEnabled = enable;
        if (!enable) {
            setRefreshing(false);
        }
    }

    /** Same as {@link #setPullRefreshEnable(boolean)}. */
    public void setRefreshEnabled(boolean enable) {
        setPullRefreshEnable(enable);
    }

    /** Turns load-more on or off; turning it off ends a running load. */
    public void setPullLoadEnable(boolean enable) {
        mLoadMoreEnabled = enable;
        if (!enable) {
            setLoadingMore(false);
        }
    }

    /** Same as {@link #setPullLoadEnable(boolean)}. */
    public void setLoadingMoreEnable(boolean enable) {
        setPullLoadEnable(enable);
    }

    /**
     * Shows or hides the refreshing header without calling the listener.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mHeaderHint = getResources().getString(refreshing ? R.string.widget_refreshing : R.string.widget_pull_to_refresh);
        setHeaderBand(refreshing ? mHeaderHeight : 0);
    }

    /**
     * Shows or hides the loading-more footer without calling the listener.
     */
    public void setLoadingMore(boolean loading) {
        mLoadingMore = loading;
        mFooterHint = getResources().getString(loading ? R.string.widget_loading_more : R.string.widget_pull_to_load);
        setFooterBand(loading ? mFooterHeight : 0);
    }

    /** Ends a refresh; the header then shows the time of this refresh. */
    public void stopRefresh() {
        if (mRefreshing) {
            String time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
            mRefreshTime = getResources().getString(R.string.widget_refresh_time, time);
        }
        setRefreshing(false);
    }

    public void stopLoadMore() {
        setLoadingMore(false);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /**
     * Visibility of the last-refresh time under the header hint.
     */
    public void setRefushTimeVisibility(int visibility) {
        mShowRefreshTime = visibility == View.VISIBLE;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY < 0) {
                    mLastY = ev.getRawY();
                }
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                onPull(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                onRelease();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onPull(float dy) {
        boolean busy = mRefreshing || mLoadingMore;
        if (!busy && mRefreshEnabled && (mPullDown > 0 || (dy > 0 && !canScrollVertically(-1)))) {
            mHeaderHint = getResources().getString(mPullDown > mHeaderHeight
                    ? R.string.widget_release_to_refresh : R.string.widget_pull_to_refresh);
            setHeaderBand(Math.max(0, mPullDown + dy / PULL_RATIO));
        } else if (!busy && mLoadMoreEnabled && (mPullUp > 0 || (dy < 0 && !canScrollVertically(1)))) {
            mFooterHint = getResources().getString(mPullUp > mFooterHeight
                    ? R.string.widget_release_to_load : R.string.widget_pull_to_load);
            setFooterBand(Math.max(0, mPullUp - dy / PULL_RATIO));
        }
    }

    private void onRelease() {
        if (mRefreshing || mLoadingMore) {
            return;
        }
        if (mPullDown > 0) {
            if (mPullDown > mHeaderHeight) {
                startRefresh();
            } else {
                setRefreshing(false);
            }
        } else if (mPullUp > 0) {
            if (mPullUp > mFooterHeight) {
                startLoadMore();
            } else {
                setLoadingMore(false);
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Reaching the end while scrolling down loads the next page.
        if (dy > 0 && mPullUp == 0 && !canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private void startRefresh() {
        if (mRefreshing || mLoadingMore || !mRefreshEnabled) {
            return;
        }
        setRefreshing(true);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (mRefreshing || mLoadingMore || !mLoadMoreEnabled) {
            return;
        }
        setLoadingMore(true);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private void setHeaderBand(float height) {
        mPullDown = height;
        setPadding(getPaddingLeft(), mBasePaddingTop + (int) height, getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    private void setFooterBand(float height) {
        int grow = (int) height - (getPaddingBottom() - mBasePaddingBottom);
        mPullUp = height;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), mBasePaddingBottom + (int) height);
        if (grow > 0) {
            // Keeps the last row above the growing footer band.
            scrollBy(0, grow);
        }
        invalidate();
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        Paint.FontMetrics fm = mHintPaint.getFontMetrics();
        float x = getWidth() / 2f;
        if (mPullDown > 0) {
            float band = mPullDown;
            boolean time = mShowRefreshTime && mRefreshTime != null;
            float center = mBasePaddingTop + band / 2f - (time ? mTimePaint.getTextSize() / 2f : 0);
            c.drawText(mHeaderHint, x, center - (fm.ascent + fm.descent) / 2f, mHintPaint);
            if (time) {
                c.drawText(mRefreshTime, x, center + mHintPaint.getTextSize(), mTimePaint);
            }
        }
        if (mPullUp > 0) {
            float center = getHeight() - mBasePaddingBottom - mPullUp / 2f;
            c.drawText(mFooterHint, x, center - (fm.ascent + fm.descent) / 2f, mHintPaint);
        }
    }
}
