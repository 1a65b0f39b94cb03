package net.zenvotro.component.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.zenvotro.component.widget.R;

/**
 * ListView with pull-to-refresh and load-more. Its first row is the refresh header, so adapter
 * index = list position - 1; the load-more footer is added after the rows when the adapter is set.
 * <ul>
 * <li>Pulling the top down and letting go past the header height calls
 * {@link IXListViewListener#onRefresh()}; the header stays until {@link #stopRefresh()}.</li>
 * <li>With load-more on, pulling up at the end past the footer height, or tapping the footer,
 * calls {@link IXListViewListener#onLoadMore()}; the footer says "loading" until
 * {@link #stopLoadMore()}.</li>
 * </ul>
 */
public class XListView extends ListView {

    /** Finger distance is divided by this, so the header follows with some resistance. */
    private static final float PULL_RATIO = 1.8f;

    private IXListViewListener mListener;

    private LinearLayout mHeaderView;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    private int mHeaderHeight;

    private TextView mFooterView;
    private int mFooterHeight;
    private boolean mFooterAdded = false;

    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;

    private float mLastY = -1;
    private float mPullDown = 0;
    private float mPullUp = 0;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.widget_pull_header_height);
        mFooterHeight = getResources().getDimensionPixelSize(R.dimen.widget_pull_footer_height);
        int textColor = getResources().getColor(R.color.widget_pull_text);

        mHeaderView = new LinearLayout(context);
        mHeaderView.setOrientation(LinearLayout.VERTICAL);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mHeaderHint = new TextView(context);
        mHeaderHint.setTextColor(textColor);
        mHeaderHint.setText(R.string.widget_pull_to_refresh);
        mHeaderTime = new TextView(context);
        mHeaderTime.setTextColor(textColor);
        mHeaderTime.setTextSize(12);
        mHeaderTime.setVisibility(View.GONE);
        mHeaderView.addView(mHeaderHint);
        mHeaderView.addView(mHeaderTime);
        // The list measures a 0 px row as wrap-content: the header sits in a holder that keeps its height.
        LinearLayout holder = new LinearLayout(context);
        holder.addView(mHeaderView);
        addHeaderView(holder, null, false);

        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setTextColor(textColor);
        mFooterView.setText(R.string.widget_pull_to_load);
        mFooterView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes after the adapter's rows, once.
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    /**
     * Sets the listener for refresh and load-more.
     */
    public void lsetXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    /** Turns pull-to-refresh on or off; turning it off ends a running refresh. */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            mPullRefreshing = false;
            setHeaderHeight(0);
        }
    }

    /** Turns load-more on or off: the footer shows only while it is on. */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            mPullLoading = false;
        }
        mPullUp = 0;
        mFooterView.setText(R.string.widget_pull_to_load);
        mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
        setFooterHeight(enable ? mFooterHeight : 0);
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        mPullDown = 0;
        mHeaderHint.setText(R.string.widget_pull_to_refresh);
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mPullUp = 0;
        mFooterView.setText(R.string.widget_pull_to_load);
        setFooterHeight(mEnablePullLoad ? mFooterHeight : 0);
    }

    /**
     * The time shown under the header hint, e.g. the time of the last refresh.
     */
    public void setRefreshTime(String time) {
        mHeaderTime.setText(getResources().getString(R.string.widget_refresh_time, time));
        mHeaderTime.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY < 0) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                onPull(dy);
                break;
            default:
                mLastY = -1;
                onRelease();
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void onPull(float dy) {
        boolean busy = mPullRefreshing || mPullLoading;
        if (!busy && mEnablePullRefresh && isAtTop() && (dy > 0 || mPullDown > 0)) {
            mPullDown = Math.max(0, mPullDown + dy / PULL_RATIO);
            mHeaderHint.setText(mPullDown > mHeaderHeight
                    ? R.string.widget_release_to_refresh : R.string.widget_pull_to_refresh);
            setHeaderHeight((int) mPullDown);
        } else if (!busy && mEnablePullLoad && isAtBottom() && (dy < 0 || mPullUp > 0)) {
            mPullUp = Math.max(0, mPullUp - dy / PULL_RATIO);
            mFooterView.setText(mPullUp > mFooterHeight
                    ? R.string.widget_release_to_load : R.string.widget_pull_to_load);
            setFooterHeight(mFooterHeight + (int) mPullUp);
        }
    }

    private void onRelease() {
        if (mPullDown > 0) {
            mPullDown = 0;
            if (mHeaderView.getLayoutParams().height > mHeaderHeight) {
                startRefresh();
            } else {
                setHeaderHeight(0);
            }
        } else if (mPullUp > 0) {
            boolean far = mPullUp > mFooterHeight;
            mPullUp = 0;
            setFooterHeight(mFooterHeight);
            if (far) {
                startLoadMore();
            } else {
                mFooterView.setText(R.string.widget_pull_to_load);
            }
        }
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    private boolean isAtBottom() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        return count == 0 || getLastVisiblePosition() >= count - 1;
    }

    private void startRefresh() {
        if (mPullRefreshing || mPullLoading || !mEnablePullRefresh) {
            setHeaderHeight(0);
            return;
        }
        mPullRefreshing = true;
        mHeaderHint.setText(R.string.widget_refreshing);
        setHeaderHeight(mHeaderHeight);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (mPullRefreshing || mPullLoading || !mEnablePullLoad) {
            return;
        }
        mPullLoading = true;
        mFooterView.setText(R.string.widget_loading_more);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        android.view.ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            mHeaderView.setLayoutParams(lp);
        }
    }

    private void setFooterHeight(int height) {
        android.view.ViewGroup.LayoutParams lp = mFooterView.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            mFooterView.setLayoutParams(lp);
        }
    }

    /**
     * Receives the user's pull-to-refresh and load-more requests.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
