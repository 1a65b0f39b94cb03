package net.zenvotro.wingui.winlistview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.zenvotro.wingui.R;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;

/**
 * Vertical RecyclerView with pull-to-refresh and load-more.
 * <ul>
 * <li>Pulling the top of the list down and letting go past the header height starts a refresh and
 * calls {@link IPullRefreshListViewListener#onRefresh()} until {@link #stopRefresh()}.</li>
 * <li>Scrolling to the end, or pulling up past the footer height at the end, starts loading more
 * and calls {@link IPullRefreshListViewListener#onLoadMore()} until {@link #stopLoadMore()}.</li>
 * </ul>
 * With {@link #setCustomAdapter(BaseRecyclerAdapter)} the refresh header and the load-more footer
 * become the adapter's header and footer rows, and {@link #setCustomOnItemClickListener} reports
 * data indexes (header row taken off). Only one refresh or load runs at a time.
 */
public class WinRecyclerView extends RecyclerView {

    /** Finger distance is divided by this, so the header follows with some resistance. */
    private static final float PULL_RATIO = 1.8f;

    private IPullRefreshListViewListener mListener;
    private BaseRecyclerAdapter mCustomAdapter;
    private BaseRecyclerAdapter.OnItemClickListener mCustomClickListener;

    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing = false;
    private boolean mLoadingMore = false;

    private LinearLayout mHeaderView;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    private TextView mFooterView;
    private int mHeaderHeight;
    private int mFooterHeight;

    private float mLastY = -1;
    /** Current pulled height of the header (down) and of the footer (up), in pixels. */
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
        initViews(context);
    }

    private void initViews(Context context) {
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.widget_pull_header_height);
        mFooterHeight = getResources().getDimensionPixelSize(R.dimen.widget_pull_footer_height);
        int textColor = getResources().getColor(R.color.widget_pull_text);

        mHeaderView = new LinearLayout(context);
        mHeaderView.setOrientation(LinearLayout.VERTICAL);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mHeaderHint = new TextView(context);
        mHeaderHint.setTextColor(textColor);
        mHeaderHint.setText(R.string.widget_pull_to_refresh);
        mHeaderTime = new TextView(context);
        mHeaderTime.setTextColor(textColor);
        mHeaderTime.setTextSize(12);
        mHeaderTime.setVisibility(View.GONE);
        mHeaderView.addView(mHeaderHint);
        mHeaderView.addView(mHeaderTime);

        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setTextColor(textColor);
        mFooterView.setText(R.string.widget_pull_to_load);
        mFooterView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setPullRefreshListViewListener(IPullRefreshListViewListener listener) {
        mListener = listener;
    }

    /**
     * Sets the adapter with the refresh header and the load-more footer as its first and last rows.
     */
    @SuppressWarnings("unchecked")
    public void setCustomAdapter(BaseRecyclerAdapter adapter) {
        mCustomAdapter = adapter;
        if (adapter != null) {
            adapter.setHeaderView(mHeaderView);
            adapter.setFooterView(mFooterView);
            if (mCustomClickListener != null) {
                adapter.setOnItemClickListener(wrapClick(adapter, mCustomClickListener));
            }
        }
        setAdapter(adapter);
    }

    /**
     * Item clicks with the position as an index into the adapter's data; clicks on the header or
     * footer row are not reported.
     */
    public void setCustomOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        mCustomClickListener = listener;
        BaseRecyclerAdapter adapter = mCustomAdapter;
        if (adapter == null && getAdapter() instanceof BaseRecyclerAdapter) {
            adapter = (BaseRecyclerAdapter) getAdapter();
        }
        if (adapter != null) {
            adapter.setOnItemClickListener(listener == null ? null : wrapClick(adapter, listener));
        }
    }

    private BaseRecyclerAdapter.OnItemClickListener wrapClick(final BaseRecyclerAdapter adapter,
            final BaseRecyclerAdapter.OnItemClickListener listener) {
        return new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long id) {
                int index = adapter.getHeaderView() != null ? position - 1 : position;
                int size = adapter.getDataList() == null ? 0 : adapter.getDataList().size();
                if (index >= 0 && index < size) {
                    listener.onItemClick(view, index, id);
                }
            }
        };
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
     * Shows or hides the refreshing state without calling the listener.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mPullDown = 0;
        mHeaderHint.setText(refreshing ? R.string.widget_refreshing : R.string.widget_pull_to_refresh);
        setRowHeight(mHeaderView, refreshing ? mHeaderHeight : 0);
    }

    /**
     * Shows or hides the loading-more state without calling the listener.
     */
    public void setLoadingMore(boolean loading) {
        mLoadingMore = loading;
        mPullUp = 0;
        mFooterView.setText(loading ? R.string.widget_loading_more : R.string.widget_pull_to_load);
        setRowHeight(mFooterView, loading ? mFooterHeight : 0);
    }

    /** Ends a refresh; the header then shows the time of this refresh. */
    public void stopRefresh() {
        if (mRefreshing) {
            String time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
            mHeaderTime.setText(getResources().getString(R.string.widget_refresh_time, time));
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
        mHeaderTime.setVisibility(visibility);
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
        if (!busy && mRefreshEnabled && isAtTop() && (dy > 0 || mPullDown > 0)) {
            mPullDown = Math.max(0, mPullDown + dy / PULL_RATIO);
            mHeaderHint.setText(mPullDown > mHeaderHeight
                    ? R.string.widget_release_to_refresh : R.string.widget_pull_to_refresh);
            setRowHeight(mHeaderView, (int) mPullDown);
        } else if (!busy && mLoadMoreEnabled && isAtBottom() && (dy < 0 || mPullUp > 0)) {
            mPullUp = Math.max(0, mPullUp - dy / PULL_RATIO);
            mFooterView.setText(mPullUp > mFooterHeight
                    ? R.string.widget_release_to_load : R.string.widget_pull_to_load);
            setRowHeight(mFooterView, (int) mPullUp);
        }
    }

    private void onRelease() {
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
        if (dy > 0 && isAtBottom()) {
            startLoadMore();
        }
    }

    /**
     * True when the first row is shown with its top in view. The zero-height header row is not
     * "visible" to RecyclerView's own scroll range, so canScrollVertically cannot tell.
     */
    private boolean isAtTop() {
        if (getChildCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        return getChildAdapterPosition(first) == 0 && first.getTop() >= getPaddingTop();
    }

    /**
     * True when the last row is shown with its bottom in view.
     */
    private boolean isAtBottom() {
        if (getChildCount() == 0 || getAdapter() == null) {
            return true;
        }
        View last = getChildAt(getChildCount() - 1);
        return getChildAdapterPosition(last) == getAdapter().getItemCount() - 1
                && last.getBottom() <= getHeight() - getPaddingBottom();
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

    private static void setRowHeight(View row, int height) {
        android.view.ViewGroup.LayoutParams lp = row.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            row.setLayoutParams(lp);
        }
    }
}
