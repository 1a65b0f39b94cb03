/*
 * Shows a tabbed order-management screen in which a TabLayout bound to a ViewPager pages between
 * ten OMListFragment lists, each filtered by one order-status code. initFragment builds the
 * OrderTab list, wires the adapter and tabs, and starts a count request. A "refresh_order_counts"
 * local broadcast also starts a count request. Each successful response fills the per-tab badge
 * counts, and setUpTabBadge rebuilds every tab's custom view and resizes the tab cells through
 * reflection. A failed count request is retried on a 5-second delay, and onDestroy unregisters the
 * receiver and cancels any pending retry.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.WinGetMyOrderCountsProtocol;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.wintextview.WinTextView;

import selratec.net.zenvotro.wincrm.R;

/**
 * 订单管理
 */
public class OrderManagementFragment extends WinResBaseFragment {

    /**
     * 等待接单
     */
    public static final int ORDERSTATUS_WAITING_RECEIVE_ORDER = 4;
    /**
     * 进行中的订单
     */
    /// 待退款
    public static final int ORDERSTATUS_WAITING_REFUND = 7;
    /// 待付款
    public static final int ORDERSTATUS_OBLIGATION = 8;
    /// 待自提
    public static final int ORDERSTATUS_WAITTING_SELF_PICKUP = 6;
    /**
     * Status codes passed to the pending-delivery and pending-receipt tabs.
     */
    public static final int ORDERSTATUS_DELIVERY = 13;
    public static final int ORDERSTATUS_RECEIVE = 14;
    /**
     * 完结的订单
     */
    /// 已完成
    public static final int ORDERSTATUS_FINISHED = 9;
    /// 已退款
    public static final int ORDERSTATUS_REFUNDED = 10;
    /// 已取消
    public static final int ORDERSTATUS_CANCELED = 11;
    /// 退款中
    public static final int ORDERSTATUS_REFUNDING = 12;
    /**
     * Status value given to the first tab, whose badge is the sum of all other tabs' counts.
     */
    public static final int ALL = 3;

    private ViewPager mViewPager;
    private MyAdapter mAdapter;
    private TabLayout mTabLayout;
    private OrderTab mTabAll = new OrderTab();
    private OrderTab mWaittingReceiveOrder = new OrderTab();
    private OrderTab mWaittingRefund = new OrderTab();
    private OrderTab mObligation = new OrderTab();
    private OrderTab mOrderFinished = new OrderTab();
    private OrderTab mOrderRefunded = new OrderTab();
    private OrderTab mOrderCanced = new OrderTab();
    private OrderTab mSlefPickup = new OrderTab();
    private OrderTab mDelivery = new OrderTab();
    private OrderTab mWaitReceive = new OrderTab();
    private List<OrderTab> mOrderTabList = new ArrayList<>();
    /**
     * Read and cleared by isFirstShow, so only the first call sees true.
     */
    private boolean mIsFirstShow = true;
    /**
     * Maps tab position to that tab's badge TextView. getTabItemView refills it each time the tabs
     * are rebuilt, and setUpTabBadge reads it to size each tab.
     */
    private SparseArray<TextView> mCountMap = new SparseArray<>();
    /** Count requests retried after a failure; at most COUNT_RETRIES in a row. */
    private int mCountRetries = 0;
    private static final int COUNT_RETRIES = 3;
    /**
     * Kept so onDestroy can cancel a retry that is still waiting out its delay.
     */
    private Disposable mCountRetryDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied to the host activity before the view is inflated.
        mActivity.setTheme(R.style.AppCompatNoActionBarTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tab layout and pager are looked up here, and initFragment relies on both being set
        // before it runs.
        setContentView(R.layout.rb_frgt_ordermanagement);
        mTabLayout = (TabLayout) findViewById(R.id.id_om_tablayout);
        mViewPager = (ViewPager) findViewById(R.id.id_om_viewpager);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Returns true only on the first call and false on every later call, because the flag is
     * cleared as it is read.
     */
    public boolean isFirstShow() {
        boolean isFirst = false;
        if (mIsFirstShow) {
            mIsFirstShow = false;
            isFirst = true;
        }
        return isFirst;
    }

    @Override
    protected void initFragment() {
        super.initFragment();

        // 全部
        mTabAll.fragment = new OMListFragment();
        // The position at which a tab is added to mOrderTabList is its pager page and tab index,
        // so the add order below fixes the on-screen tab order.
        mTabAll.fragment.setOrderStatus(ALL);
        // Only the "all" tab gets the parent fragment reference.
        mTabAll.fragment.setParentResFragment(this);
        mTabAll.name = getString(R.string.allorder);
        mOrderTabList.add(mTabAll);

        // 等待接单
        mWaittingReceiveOrder.fragment = new OMListFragment();
        mWaittingReceiveOrder.fragment.setOrderStatus(ORDERSTATUS_WAITING_RECEIVE_ORDER);
        mWaittingReceiveOrder.name = getString(R.string.pendingorder);
        mOrderTabList.add(mWaittingReceiveOrder);

        // 待自提
        mSlefPickup.fragment = new OMListFragment();
        mSlefPickup.fragment.setOrderStatus(ORDERSTATUS_WAITTING_SELF_PICKUP);
        mSlefPickup.name = getString(R.string.pendingtakegoods);
        mOrderTabList.add(mSlefPickup);

        // 待发货
        mDelivery.fragment = new OMListFragment();
        mDelivery.fragment.setOrderStatus(ORDERSTATUS_DELIVERY);
        mDelivery.name = getString(R.string.pendingdelivery);
        mOrderTabList.add(mDelivery);

        // 待收货
        mWaitReceive.fragment = new OMListFragment();
        mWaitReceive.fragment.setOrderStatus(ORDERSTATUS_RECEIVE);
        mWaitReceive.name = getString(R.string.orderReceivefragment);
        mOrderTabList.add(mWaitReceive);

        // 待退款
        mWaittingRefund.fragment = new OMListFragment();
        mWaittingRefund.fragment.setOrderStatus(ORDERSTATUS_WAITING_REFUND);
        mWaittingRefund.name = getString(R.string.pendingrefund);
        mOrderTabList.add(mWaittingRefund);

        // 待付款
        mObligation.fragment = new OMListFragment();
        mObligation.fragment.setOrderStatus(ORDERSTATUS_OBLIGATION);
        mObligation.name = getString(R.string.pendingpayment);
        mOrderTabList.add(mObligation);

        // 已完成
        mOrderFinished.fragment = new OMListFragment();
        mOrderFinished.fragment.setOrderStatus(ORDERSTATUS_FINISHED);
        mOrderFinished.name = getString(R.string.orderfinishedfragment);
        mOrderTabList.add(mOrderFinished);

        // 已退款
        mOrderRefunded.fragment = new OMListFragment();
        mOrderRefunded.fragment.setOrderStatus(ORDERSTATUS_REFUNDED);
        mOrderRefunded.name = getString(R.string.refundedfragment);
        mOrderTabList.add(mOrderRefunded);

        // 已取消
        mOrderCanced.fragment = new OMListFragment();
        mOrderCanced.fragment.setOrderStatus(ORDERSTATUS_CANCELED);
        mOrderCanced.name = getString(R.string.ordercancedfragment);
        mOrderTabList.add(mOrderCanced);


        // Uses the child fragment manager, so the page fragments are owned by this fragment rather
        // than by the activity.
        mAdapter = new MyAdapter(getChildFragmentManager(), mOrderTabList);
        mViewPager.setAdapter(mAdapter);
        // Creates one tab per adapter page, taking titles from getPageTitle. setUpTabBadge later
        // relies on these tabs existing for every list index.
        mTabLayout.setupWithViewPager(mViewPager);

        // Badges start at zero and are filled in only when this asynchronous request succeeds.
        getOrderListNums();//获取订单数量

        IntentFilter ifr = new IntentFilter();
        ifr.addAction("refresh_order_counts");
        // Registered here and unregistered in onDestroy. Any component sending this action locally
        // makes the badge counts reload.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, ifr);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Has the newly shown list reload its data each time its page becomes current.
                mOrderTabList.get(position).fragment.refreshCurrentPage();
                WinLog.t("position", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Builds the tab views immediately with zero counts, so every count badge starts hidden.
        setUpTabBadge();
    }

    /**
     * 广播接受者
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "refresh_order_counts")) {
                    getOrderListNums();
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result only to the list on the currently selected tab.
        int position = mTabLayout.getSelectedTabPosition();
        mOrderTabList.get(position).fragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取各种订单的数量
     */
    private void getOrderListNums() {
        WinGetMyOrderCountsProtocol.GetMyOrderCountsRequestParam param =
                new WinGetMyOrderCountsProtocol.GetMyOrderCountsRequestParam();
        WinGetMyOrderCountsProtocol protocol = new WinGetMyOrderCountsProtocol(param);

        // The callback is passed through getWRP, and onDone below hands it to
        // removeStrongReference once the request finishes, whether it succeeded or failed.
        protocol.setCallback(getWRP(new IRBProtocolCallback<WinGetMyOrderCountsProtocol.GetMyOrderCountsPojo>() {
            @Override
            public void onSuccessful(RBResponseData<WinGetMyOrderCountsProtocol.GetMyOrderCountsPojo> data) {
                // The total must be reset first because each setcount call adds to it. For
                // example, counts of 2 and 3 on two tabs and zero elsewhere leave the "all" badge
                // at 5, not at 5 plus the previous total.
                mTabAll.badgecount = 0;
                // A success clears the failure streak, so a later failure gets the full set of
                // retries again.
                mCountRetries = 0;
                mWaittingReceiveOrder.setcount(data.getData().getUnreceivedNum(), mTabAll);
                mWaittingRefund.setcount(data.getData().getWaitRefundNum(), mTabAll);
                mObligation.setcount(data.getData().getWaitPayNum(), mTabAll);
                mOrderFinished.setcount(data.getData().getFinishedNum(), mTabAll);
                mOrderRefunded.setcount(data.getData().getRefundedNum(), mTabAll);
                mOrderCanced.setcount(data.getData().getCanceledNum(), mTabAll);
                mSlefPickup.setcount(data.getData().getWaitSelfLiftingNum(), mTabAll);
                mDelivery.setcount(data.getData().getWaitDeliveryNum(), mTabAll);
                mWaitReceive.setcount(data.getData().getWaitReceiveNum(), mTabAll);
                // Tab views are rebuilt from scratch so the new badge numbers appear.
                setUpTabBadge();
                WinLog.t();
            }

            @Override
            public void onFailure(RBResponseData data) {
                // 5秒种后重新拉取各个标签任务的数量, at most COUNT_RETRIES times in a row
                if (mCountRetries++ >= COUNT_RETRIES) {
                    return;
                }
                // An empty Observable emits nothing and completes. With the delay, completion
                // arrives 5 seconds later and is moved to the main thread, where a new count
                // request is sent.
                mCountRetryDisposable = Observable.empty()
                        .delay(5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                getOrderListNums();
                            }
                        }).subscribe();

                WinLog.t();
            }

            @Override
            public void onDone() {
                OrderManagementFragment.this.removeStrongReference(this);
            }
        }));

        protocol.sendRequest();
    }

    private void setUpTabBadge() {
        // 设置绑定的view
        for (int i = 0; i < mOrderTabList.size(); i++) {
            // One tab exists per list entry because setupWithViewPager built them from the same
            // list.
            TabLayout.Tab tabitem = mTabLayout.getTabAt(i);

            // Removes the old custom view from its parent before the replacement is set.
            View customView = tabitem.getCustomView();
            if (customView != null) {
                ViewParent parent = customView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(customView);
                }
            }

            View vv = getTabItemView(i);
            tabitem.setCustomView(vv);
        }

        // 当前选中的tab设为选中状态
        mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition()).getCustomView().setSelected(true);

        // 通过反射取得TabLayout内部的tab容器
        Class<?> tabLayout = mTabLayout.getClass();

        Field tabStrip = null;
        try {
            // Reads TabLayout's private container of tab cells by field name, which depends on the
            // field names used inside the support design library.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");

        } catch (NoSuchFieldException ex) {
            WinLog.e(ex);
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(mTabLayout);

        } catch (IllegalAccessException ex) {
            WinLog.e(ex);
        }
        // Clipping is turned off on the container and on each cell below so a badge may draw
        // outside its cell's bounds.
        llTab.setClipChildren(false);

        // 用于调整间距的
        int left = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            LinearLayout child = (LinearLayout) llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            child.setClipChildren(false);
            child.setClipToPadding(false);

            int width1;
            // The weight of 1 stays in effect after the width is overwritten below, so leftover
            // row space is still shared among the tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            Field textViewField;
            try {
                // Each tab cell's private "textView" field holds the title view created by
                // TabLayout.
                textViewField = child.getClass().getDeclaredField("textView");

                textViewField.setAccessible(true);
                // 先拿到上面的文字，计算他的宽度
                TextView textView = (TextView) textViewField.get(child);
                // 加大行距
                textView.setLineSpacing(0, 1.5f);

                width1 = textView.getWidth();
                // A width of zero means the view has not been laid out yet. measure(0, 0) uses
                // UNSPECIFIED specs, so the measured width is the text's natural width.
                if (width1 == 0) {
                    textView.measure(0, 0);
                    width1 = textView.getMeasuredWidth();
                }

                // Uses the badge view stored by getTabItemView for the same index, so it relies on
                // tab cells and tabs sharing positions.
                TextView count = mCountMap.get(i);

                int width2 = count.getWidth();
                if (width2 == 0) {
                    count.measure(0, 0);
                    width2 = count.getMeasuredWidth();
                }

                // The cell is sized to hold both the title and the badge side by side. For
                // example, a 120px title and a 40px badge give a 160px cell before margins.
                params.width = width1 + width2;

            } catch (NoSuchFieldException ex) {
                WinLog.e(ex);
            } catch (IllegalAccessException ex) {
                WinLog.e(ex);
            }

            // Runs even when reflection failed, in which case the params keep width 0, weight 1
            // and the 10dp margins.
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onDestroy() {
        // 先反注册广播
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReceiver);
        if (mCountRetryDisposable != null) {
            // Cancels a retry that is still waiting, so it cannot send a request after destroy.
            mCountRetryDisposable.dispose();
        }
        mCountMap.clear();

        super.onDestroy();
    }

    /**
     * Inflates a fresh tab view showing the tab's name and its badge. The badge is hidden at 0,
     * shows "99+" above 99 (for example, 150), and otherwise shows the number itself (for example,
     * 42).
     */
    private View getTabItemView(int position) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.rb_item_tab_om, null);

        WinTextView textView = (WinTextView) view.findViewById(R.id.id_item_tab_om_name);
        textView.setText(mOrderTabList.get(position).name);

        WinTextView count = (WinTextView) view.findViewById(R.id.id_item_tab_count);
        // Reads the count set by the last successful response, or 0 before any response.
        int counts = mOrderTabList.get(position).badgecount;
        if (counts == 0) {
            count.setVisibility(View.GONE);
        } else if (counts > 99) {
            count.setVisibility(View.VISIBLE);
            count.setText("99+");
        } else {
            count.setVisibility(View.VISIBLE);
            count.setText(counts + "");
        }

        // Replaces any earlier entry for this position with the new badge view.
        mCountMap.put(position, count);

        return view;
    }

    /**
     * Serves the shared OrderTab list to the pager, giving each page its fragment and title from
     * the same index.
     */
    private static class MyAdapter extends FragmentPagerAdapter {

        /**
         * Holds the same list instance as the fragment, so adding to the fragment's list changes
         * what the adapter reports.
         */
        private List<OrderTab> mList;

        public MyAdapter(FragmentManager fm, List<OrderTab> list) {
            super(fm);
            mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position).fragment;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).name;
        }
    }

    /**
     * Groups one page's list fragment, its tab title and its badge count.
     */
    private static class OrderTab {
        OMListFragment fragment;
        String name;
        int badgecount;

        /**
         * Stores this tab's count and adds it to the given total tab. The total is never reset
         * here, so callers have to zero it before a fresh round.
         */
        public void setcount(int count, OrderTab all) {
            this.badgecount = count;
            all.badgecount += this.badgecount;
        }
    }
}
