/*
 * Shows one tab of a paged, pull-to-refresh order list for a single status code, and leaves
 * loading, searching and order actions to a presenter through OMListContract. The owner sets the
 * status before the view is created, and onCreateView passes it to the presenter. The presenter
 * then calls back into setData, addDatas, the empty-view methods, the network-error methods and
 * hideHeadAndFooter. The inner adapter turns each order's status into a view type, and a holder
 * subclass per type fills the shared row layout and wires its buttons to presenter calls. Tapping
 * a row's image area opens the order detail for a result, and an OK result reloads the current
 * page.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.WinOMGetOrderListProtocol.GetOMOrderDetailPojo;
import net.zenvotro.component.protocol.selratec.WinOMGetOrderListProtocol.OrderItemVoList;
import net.zenvotro.component.protocol.selratec.p10xx.model.PermissionModel;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.component.widget.WinImageView;
import net.zenvotro.winbase.TempData;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.utils.UtilsNumber;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.winactivity.INetworkErrorPage;
import net.zenvotro.wingui.winlistview.IPullRefreshListViewListener;
import net.zenvotro.wingui.winlistview.WinRecyclerView;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;
import net.zenvotro.wingui.wintextview.WinTextView;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.PermissionEnum;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.PermissionUtils;

/**
 * 订单列表
 */
public class OMListFragment extends WinResBaseFragment
        implements OMListContract.View, INetworkErrorPage {

    /**
     * Starts with a null list; rows arrive later through setData and addDatas, which the presenter
     * calls.
     */
    private OMAdapter mAdapter = new OMAdapter(null);
    private WinRecyclerView mRecyclerview;
    /**
     * Status code for this tab, set through setOrderStatus. It is read in onCreateView, where it
     * is forwarded to the presenter, and in initFragment, where 3, 6 and 13 turn on the search
     * bar. A value set after view creation therefore never reaches the presenter.
     */
    private int mOrderStatus;
    private LinearLayout mSearchLayout;
    private WinImageView mSearchbutton;
    private EditText mSearchet;
    /**
     * Built at field initialisation with this fragment as its view. onDestroy releases it and sets
     * it to null, so every listener below that reaches mPresenter relies on the fragment not
     * having been destroyed yet.
     */
    private OMListContract.Presenter mPresenter = new OMListPresenter(this);
    /**
     * Request code used when the detail screen is opened from a row; onActivityResult matches on
     * it to decide whether to reload.
     */
    public static final int GOTODETAIL = 100;
    /**
     * Page number the network-error retry button asks the presenter to load.
     */
    private static final int STARTPAGENO = 1;

    /**
     * Must be called before the view is created, because onCreateView copies the value into the
     * presenter only once.
     */
    public void setOrderStatus(int type) {
        mOrderStatus = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout has to be set before the findViewById lookups below, which search inside it.
        setContentView(R.layout.rb_frgt_ordermanagement_orderlist);

        mActivity.setTheme(R.style.AppCompatNoActionBarTheme);
        //搜索layout
        mSearchLayout = (LinearLayout) findViewById(R.id.id_om_all_search_layout);
        mSearchbutton = (WinImageView) findViewById(R.id.id_btn_om_search);
        mSearchet = (EditText) findViewById(R.id.id_et_om_search);
        mSearchet.setHint(getString(R.string.searchorderhint));
        mRecyclerview = (WinRecyclerView) findViewById(R.id.id_om_all_list);
        // This is the only place the status reaches the presenter, which is why setOrderStatus has
        // to come first.
        mPresenter.setOrderStatus(mOrderStatus);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a GOTODETAIL result with RESULT_OK triggers a reload. Any other request code or
        // result is just passed on to the base class.
        switch (requestCode) {
            case GOTODETAIL:
                //需要重新刷新页面
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.refreshCurrentPage();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void refreshCurrentPage() {
        // Clears the search box first, so later pull-to-refresh and load-more calls, which read
        // this box, fetch without a filter.
        mSearchet.setText("");
        mPresenter.refreshCurrentPage();

        //标记行为
        if (mOrderStatus == 13) {
            // The click event is recorded only on the tab whose status is 13.
            super.addClickEvent(mActivity,
                    "click_b_orders_todeliver", "", "", getString(R.string.click_b_orders_todeliver));
        }
    }

    @Override
    protected void initFragment() {
        // The base class runs first. After that, the search bar and list are configured according
        // to mOrderStatus.
        super.initFragment();

        // Statuses 3, 6 and 13 show the search bar, and their button sends the current box text to
        // the presenter. Only status 6 also records a click event. Any other status leaves the
        // search bar as the layout defines it.
        if (mOrderStatus == 3) {
            mSearchLayout.setVisibility(View.VISIBLE);
            mSearchbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onSearchBtnClick(mSearchet.getText().toString());
                }
            });

            // The cast assumes the parent resource fragment is an OrderManagementFragment; any
            // other parent type throws ClassCastException here. The status-3 tab loads its first
            // page only when the parent reports its first show.
            OrderManagementFragment parent = (OrderManagementFragment) mParentResFragment;
            if (parent.isFirstShow()) {
                mPresenter.refreshCurrentPage();
                WinLog.t("position", 0);
            }
        }
        if (mOrderStatus == 6) {
            mSearchLayout.setVisibility(View.VISIBLE);
            mSearchbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onSearchBtnClick(mSearchet.getText().toString());
                    addClickEvent(mActivity, "click_b_orders_searchbytodeliver", "", "", getString(R.string.click_b_orders_searchbytodeliver));
                }
            });
        }
        if (mOrderStatus == 13){
            mSearchLayout.setVisibility(View.VISIBLE);
            mSearchbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onSearchBtnClick(mSearchet.getText().toString());
                }
            });
        }
        LinearLayoutManager lm = new LinearLayoutManager(mActivity);
        mRecyclerview.setLayoutManager(lm);
        // The listener passes the current search text, so refresh and paging keep whatever filter
        // is typed in the box.
        mRecyclerview.setPullRefreshListViewListener(mPullRefreshListViewListener);
        mRecyclerview.setCustomAdapter(mAdapter);
        mRecyclerview.setRefushTimeVisibility(View.GONE);
        // Adds a 20-pixel gap below every row.
        mRecyclerview.addItemDecoration(new SpacesItemDecoration(20));

        // Resets both indicators, so the list starts with neither the header nor the footer
        // showing progress.
        mRecyclerview.stopLoadMore();
        mRecyclerview.stopRefresh();
    }

    /**
     * Both callbacks read the search box at the moment of the gesture rather than the text of the
     * last search button press.
     */
    private IPullRefreshListViewListener mPullRefreshListViewListener = new IPullRefreshListViewListener() {
        @Override
        public void onRefresh() {
            mPresenter.onRefresh(mSearchet.getText().toString());
        }

        @Override
        public void onLoadMore() {
            mPresenter.onLoadMore(mSearchet.getText().toString());
        }
    };

    @Override
    public void hideHeadAndFooter() {
        // Called by the presenter once a load ends, whether it was a refresh or a page fetch.
        mRecyclerview.stopLoadMore();
        mRecyclerview.stopRefresh();
    }

    @Override
    public void setData(List<GetOMOrderDetailPojo> list) {
        // Replaces the adapter's rows. showEmptyView also uses this to install its placeholder
        // row.
        mAdapter.setData(list);
    }

    @Override
    public void addDatas(List<GetOMOrderDetailPojo> list, boolean isRefresh) {
        // Hands the isRefresh flag through to the base adapter, which decides how the new rows
        // join the existing ones.
        mAdapter.addDatas(list, isRefresh);
    }

    @Override
    public void hideEmptyView() {
        // Only clears the adapter flag. The rows change once the presenter supplies new data and
        // they are bound again.
        mAdapter.showEmptyView(false);
    }

    /**
     * Leaves a fixed gap of mSpace pixels under each item and no space on the other sides.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int mSpace;

        public SpacesItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = mSpace;
        }
    }

    @Override
    public void showEmptyView() {
        // The flag must be set before setData, so the rebuilt row is typed EMPTY_VIEW and inflated
        // from the empty layout. The single blank order gives the adapter exactly one data row to
        // hold the placeholder.
        mAdapter.showEmptyView(true);
        ArrayList<GetOMOrderDetailPojo> list = new ArrayList<>();
        list.add(new GetOMOrderDetailPojo());
        mAdapter.setData(list);
    }

    @Override
    public void showNetworkError() {
        RelativeLayout networkErrorLayout = (RelativeLayout) findViewById(R.id.gui_cmm_replace_layout);
        // Returns early when the layout is missing or already visible, so the retry listener is
        // attached once per time the error is shown.
        if (networkErrorLayout == null)
            return;
        if (networkErrorLayout.getVisibility() == View.VISIBLE)
            return;

        networkErrorLayout.setVisibility(View.VISIBLE);
        ImageView btn = (ImageView) findViewById(R.id.id_cmm_replace_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks for the first page, with STARTPAGENO equal to 1.
                mPresenter.getMyCommondityList(STARTPAGENO);
            }
        });
    }

    @Override
    public void hideNetworkError() {
        // Mirrors showNetworkError and does nothing when the layout is missing or already gone.
        RelativeLayout networkErrorLayout = (RelativeLayout) findViewById(R.id.gui_cmm_replace_layout);
        if (networkErrorLayout == null)
            return;
        if (networkErrorLayout.getVisibility() == View.GONE)
            return;

        networkErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is released after the base class is torn down. Nulling it means listeners
        // firing after this point can no longer reach a presenter.
        mPresenter.onDestroy();
        mPresenter = null;
    }

    /**
     * Adapter with one row layout for all orders. getItemViewType derives the view type from the
     * order status, createViewHolder picks a holder subclass per type, and each subclass sets the
     * right button and the status hint.
     */
    public class OMAdapter extends BaseRecyclerAdapter<OMAdapter.BaseHolder, GetOMOrderDetailPojo> {

        /**
         * Returned for order statuses 1 and 7. createViewHolder has no case for it, so these rows
         * fall to Handleing, which hides the right button.
         */
        public static final int ORDERSTATUS_HIDE = 10000;
        /**
         * View type given to data rows while mIsEmpty is set. Its distinct value keeps
         * RecyclerView from reusing placeholder holders for real orders.
         */
        public static final int EMPTY_VIEW = 10001;
        /**
         * Read by getItemViewType, createViewHolder and the BaseHolder constructor. BaseHolder
         * skips all its view lookups while this is true.
         */
        private boolean mIsEmpty = false;

        public OMAdapter(List<GetOMOrderDetailPojo> dataList) {
            super(dataList);
        }

        public void showEmptyView(boolean isempty) {
            mIsEmpty = isempty;

        }

        @Override
        public BaseHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            BaseHolder holder = null;

            // While the flag is set, the empty layout is inflated whatever viewType is passed, and
            // an EmptyViewHolder is returned.
            if (mIsEmpty) {

                View view = inflater.inflate(R.layout.rb_frgt_om_orderlist_emptyview, parent, false);
                holder = new EmptyViewHolder(view);

            } else {

                View view = inflater.inflate(R.layout.rb_item_ordermanager_orderlist, parent, false);
                // Keys are the types produced by getItemViewType. For example, status 3 maps to 4
                // and gives WaittingReceiveOrder, and status 10 maps to 13 and gives Delivery.
                // ORDERSTATUS_HIDE and the unmapped type 2 reach the default branch.
                switch (viewType) {
                    case 4:
                        holder = new WaittingReceiveOrder(view);
                        break;
                    case 6:
                        holder = new SelfPickup(view);
                        break;
                    case 12:
                        holder = new Refunding(view);
                        break;
                    case 7:
                        holder = new WaittingRefund(view);
                        break;
                    case 10:
                        holder = new Refunded(view);
                        break;
                    case 8:
                        holder = new Obligation(view);
                        break;
                    case 9:
                        holder = new Finished(view);
                        break;
                    case 13:
                        holder = new Delivery(view);
                        break;
                    case 11:
                        holder = new Canceled(view);
                        break;
                    case 14:
                        holder = new WaitCustomerConfirm(view);
                        break;
                    default:
                        holder = new Handleing(view);
                        break;

                }
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, GetOMOrderDetailPojo data) {

            ((BaseHolder) holder).bindHolder(data);
        }

        /**
         * While mIsEmpty is set, every data row is EMPTY_VIEW. Otherwise only rows the base adapter
         * reports as type 2 are remapped by order status, and any other base type passes through
         * unchanged.
         */
        @Override
        public int getItemViewType(int position) {
            int type;

            // Also testing for 2 keeps the base adapter's other types, such as header or footer,
            // unchanged while the list is empty.
            if (mIsEmpty && super.getItemViewType(position) == 2) {

                type = EMPTY_VIEW;

            } else {

                type = super.getItemViewType(position);

                if (type == 2) {

                    // With the list's refresh header, adapter position 1 is data index 0.
                    GetOMOrderDetailPojo pojo = mDataList.get(getHeaderView() != null ? position - 1 : position);

                    //订单状态转换为item类型
                    switch (pojo.getOrderStatus()) {
                        // Status-to-type table: 2→8 Obligation, 3→4 WaittingReceiveOrder, 33→7
                        // WaittingRefund, 77→10 Refunded, 66→12 Refunding, 22→9 Finished, 99→11
                        // Canceled, 9→6 SelfPickup, 11→14 WaitCustomerConfirm, 10→13 Delivery,
                        // with 1 and 7 going to ORDERSTATUS_HIDE.
                        case 1: {
                            type = ORDERSTATUS_HIDE;
                            break;
                        }
                        case 2: {
                            type = 8;
                            break;
                        }
                        case 7: {
                            type = ORDERSTATUS_HIDE;
                            break;
                        }
                        case 3: {
                            type = 4;
                            break;
                        }
                        case 33: {
                            type = 7;
                            break;
                        }
                        case 77: {
                            type = 10;
                            break;
                        }
                        case 66: {
                            type = 12;
                            break;
                        }
                        case 22: {
                            type = 9;
                            break;
                        }
                        case 99: {
                            type = 11;
                            break;
                        }
                        case 9: {
                            type = 6;
                            break;
                        }
                        case 11: {
                            type = 14;
                            break;
                        }
                        case 10: {
                            type = 13;
                            break;
                        }
                        // Any unmapped status leaves the type at 2, which createViewHolder sends
                        // to Handleing.
                        default:
                            break;

                    }
                }
            }


            return type;
        }

        //定义item viewholder

        public class BaseHolder extends BaseRecyclerViewHolder {


            /**
             * All of these are null in an EmptyViewHolder, because the constructor skips its
             * lookups while mIsEmpty is set.
             */
            WinTextView mPickupTV, mOrderTimeTV, mStatusHint;
            LinearLayout mCommondityImagesLayout;

            WinImageView mCustomerHeadPortraitTV, mDialCustomerIV, mDetailArrowIV;
            WinTextView mCustomerNicknameTV, mCustomerPhoneNumTV, mCommondityNumsTV, mTotalMoneyTV, mOrderIDTV;
            WinImageView mLeftBtn, mRightBtn;
            RelativeLayout mImageLayout;
            WinImageView mDetailImage1IV, mDetailImage2IV, mDetailImage3IV, mDetailImage4IV;
            LinearLayout mDetailImageLayout;
            /**
             * Pixel size used both as the padding on all four sides of the thumbnail strip and as
             * the gap between neighbouring thumbnails.
             */
            private static final int IMAGEMARGIN = 20;
            /**
             * Holds the measured width of the thumbnail strip, despite its name. It is cached per
             * holder once it is nonzero, so later binds reuse it.
             */
            int mImageLayoutHeight = 0;

            public BaseHolder(View itemView) {
                super(itemView);

                // The empty layout does not contain these ids, so the lookups are skipped in that
                // case. EmptyViewHolder depends on this when it calls super.
                if (!mIsEmpty) {

                    mPickupTV = (WinTextView) findView(R.id.id_omlist_pickuptype);
                    mPickupTV.setAutoAdjust(true);
                    mPickupTV.setAdjuster(new WinTextView.DownSizeAdjuster(mPickupTV.getTextSize()));

                    mStatusHint = (WinTextView) findView(R.id.id_omlist_needpaymoneyshint);
                    mOrderTimeTV = (WinTextView) findView(R.id.id_omlist_ordertime);
                    mCustomerHeadPortraitTV = (WinImageView) findView(R.id.id_omlist_customer_head_portrait);
                    mCustomerNicknameTV = (WinTextView) findView(R.id.id_omlist_customer_nickname);
                    mCustomerPhoneNumTV = (WinTextView) findView(R.id.id_omlist_customer_phone);
                    mCommondityImagesLayout = (LinearLayout) findView(R.id.id_omlist_orderimages_layout);
                    mCommondityNumsTV = (WinTextView) findView(R.id.id_omlist_customer_order_total);
                    mDialCustomerIV = (WinImageView) findView(R.id.id_omlist_call_icon);
                    mDetailArrowIV = (WinImageView) findView(R.id.id_omlist_detailinfo_icon);
                    mTotalMoneyTV = (WinTextView) findView(R.id.id_omlist_needpaymoneys);
                    mOrderIDTV = (WinTextView) findView(R.id.id_omlist_orderid);
                    mOrderIDTV.setAutoAdjust(true);
                    mOrderIDTV.setAdjuster(new WinTextView.DownSizeAdjuster(mOrderIDTV.getTextSize()));
                    mLeftBtn = (WinImageView) findView(R.id.id_omlist_btn_left);
                    mRightBtn = (WinImageView) findView(R.id.id_omlist_btn_right);
                    mImageLayout = (RelativeLayout) findView(R.id.id_omlist_orderimages_backgroundlayout);
                    mDetailImage1IV = (WinImageView) findView(R.id.id_omlist_orderimage1);
                    mDetailImage2IV = (WinImageView) findView(R.id.id_omlist_orderimage2);
                    mDetailImage3IV = (WinImageView) findView(R.id.id_omlist_orderimage3);
                    mDetailImage4IV = (WinImageView) findView(R.id.id_omlist_orderimage4);
                    mDetailImageLayout = (LinearLayout) findView(R.id.id_omlist_orderimages_layout);

                }
            }

            /**
             * Fills the parts every order row shares. Subclasses call it first and then set the
             * buttons and the hint. Holders are recycled, so each field here is set on every path,
             * for example the avatar is cleared when there is no URL.
             */
            public void bindHolder(final GetOMOrderDetailPojo data) {

                //自提或配送显示
                mPickupTV.setText(
                        data.getPickupTypeDesc());

                //下单时间
                mOrderTimeTV.setText(data.getCreated());


                //头像显示
                if (!TextUtils.isEmpty(data.getHeadImg())) {

                    Glide.with(mActivity)
                            .asBitmap()
                            .load(data.getHeadImg())
                            .into(new BitmapImageViewTarget(mCustomerHeadPortraitTV) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    // Glide may deliver the bitmap after the fragment has
                                    // detached, and Fragment.getResources throws in that state, so
                                    // the round drawable is built only while isAdded is true.
                                    if (isAdded()) {
                                        RoundedBitmapDrawable circularBitmapDrawable =
                                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                                        circularBitmapDrawable.setCircular(true);
                                        mCustomerHeadPortraitTV.setImageDrawable(circularBitmapDrawable);
                                    }
                                }
                            });
                } else {
                    // Cancels any pending load and clears the image, so a recycled row does not
                    // show the previous order's avatar or receive a late result.
                    Glide.with(mActivity).clear(mCustomerHeadPortraitTV);
                    mCustomerHeadPortraitTV.setImageDrawable(null);
                }

                //呢称, 显示谁的信息跟自提还是物流有关
                if (data.getPickupType() == 1) {
                    // Pickup type 1 shows the customer's nickname and mobile. Any other type shows
                    // the consignee's name and mobile, and the dial button uses the same number
                    // that is displayed.
                    mCustomerNicknameTV.setText(data.getNickName());
                    mCustomerPhoneNumTV.setText(data.getCustomerMobile());
                    mDialCustomerIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //如果是自提, 就是客户手机号请求
                            Intent intent =
                                    new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getCustomerMobile()));
                            // ACTION_DIAL only opens the dialer with the number filled in and does
                            // not place the call.
                            NaviEngine.doJumpForward(mActivity, intent);

                        }
                    });
                } else {
                    mCustomerNicknameTV.setText(
                            data.getOrderConsignee());
                    mCustomerPhoneNumTV.setText(
                            data.getOrderConsigneeMobile());
                    mDialCustomerIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //如果是物流, 就是订单收货人手机号请求
                            Intent intent =
                                    new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getOrderConsigneeMobile()));
                            NaviEngine.doJumpForward(mActivity, intent);

                        }
                    });
                }

                // Posted so the strip has been laid out and getWidth returns its real width before
                // the thumbnails are sized.
                mDetailImageLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mImageLayoutHeight == 0) {
                            mImageLayoutHeight = mDetailImageLayout.getWidth();
                        }

                        //四张图片基础数据
                        int width = mImageLayoutHeight - IMAGEMARGIN * 5;
                        width = width / 4;
                        int height = width + IMAGEMARGIN * 2;

                        //背景框height=imageheight+top+bottom
                        mDetailImageLayout.getLayoutParams().height = height;
                        //设置padding
                        mDetailImageLayout.setPadding(IMAGEMARGIN, IMAGEMARGIN, IMAGEMARGIN, IMAGEMARGIN);

                        //第一张图片(默认前面肯定有显示)
                        LinearLayout.LayoutParams para1 = (LinearLayout.LayoutParams) mDetailImage1IV.getLayoutParams();
                        para1.width = width;
                        para1.height = width;
                        //第二张图片
                        LinearLayout.LayoutParams para2 = (LinearLayout.LayoutParams) mDetailImage2IV.getLayoutParams();


                        para2.width = width;
                        para2.height = width;
                        // Thumbnails 2 to 4 get a left margin to form the gaps. The first has none
                        // because the strip's left padding already supplies that space.
                        para2.leftMargin = IMAGEMARGIN;

                        //第三张图片
                        LinearLayout.LayoutParams para3 = (LinearLayout.LayoutParams) mDetailImage3IV.getLayoutParams();
                        para3.width = width;
                        para3.height = width;
                        para3.leftMargin = IMAGEMARGIN;

                        //第四张图片
                        LinearLayout.LayoutParams para4 = (LinearLayout.LayoutParams) mDetailImage4IV.getLayoutParams();
                        para4.width = width;
                        para4.height = width;
                        para4.leftMargin = IMAGEMARGIN;

                        // Setting the params again requests a new layout, so the new sizes take
                        // effect.
                        mDetailImage1IV.setLayoutParams(para1);
                        mDetailImage2IV.setLayoutParams(para2);
                        mDetailImage3IV.setLayoutParams(para3);
                        mDetailImage4IV.setLayoutParams(para4);

                        //加载商品图片
                        switch (data.getOrderItemVoList().size()) {
                            case 0:
                                //如果为0, 四张都隐藏
                                mDetailImage1IV.setVisibility(View.INVISIBLE);
                                mDetailImage2IV.setVisibility(View.INVISIBLE);
                                mDetailImage3IV.setVisibility(View.INVISIBLE);
                                mDetailImage4IV.setVisibility(View.INVISIBLE);

                                break;
                            case 1:
                                mDetailImage1IV.setVisibility(View.VISIBLE);
                                mDetailImage2IV.setVisibility(View.INVISIBLE);
                                mDetailImage3IV.setVisibility(View.INVISIBLE);
                                mDetailImage4IV.setVisibility(View.INVISIBLE);

                                String url1 = data.getOrderItemVoList().get(0).getSkuUrl();
                                ImageManager.getInstance().displayImage(url1, mDetailImage1IV);
                                break;
                            case 2:
                                mDetailImage1IV.setVisibility(View.VISIBLE);
                                mDetailImage2IV.setVisibility(View.VISIBLE);
                                mDetailImage3IV.setVisibility(View.INVISIBLE);
                                mDetailImage4IV.setVisibility(View.INVISIBLE);

                                String url2 = data.getOrderItemVoList().get(0).getSkuUrl();
                                String url3 = data.getOrderItemVoList().get(1).getSkuUrl();
                                ImageManager.getInstance().displayImage(url2, mDetailImage1IV);
                                ImageManager.getInstance().displayImage(url3, mDetailImage2IV);

                                break;
                            case 3:
                                mDetailImage1IV.setVisibility(View.VISIBLE);
                                mDetailImage2IV.setVisibility(View.VISIBLE);
                                mDetailImage3IV.setVisibility(View.VISIBLE);
                                mDetailImage4IV.setVisibility(View.INVISIBLE);
                                String url4 = data.getOrderItemVoList().get(0).getSkuUrl();
                                String url5 = data.getOrderItemVoList().get(1).getSkuUrl();
                                String url6 = data.getOrderItemVoList().get(2).getSkuUrl();
                                ImageManager.getInstance().displayImage(url4, mDetailImage1IV);
                                ImageManager.getInstance().displayImage(url5, mDetailImage2IV);
                                ImageManager.getInstance().displayImage(url6, mDetailImage3IV);

                                break;
                            default:
                                mDetailImage1IV.setVisibility(View.VISIBLE);
                                mDetailImage2IV.setVisibility(View.VISIBLE);
                                mDetailImage3IV.setVisibility(View.VISIBLE);
                                mDetailImage4IV.setVisibility(View.VISIBLE);
                                String url7 = data.getOrderItemVoList().get(0).getSkuUrl();
                                String url8 = data.getOrderItemVoList().get(1).getSkuUrl();
                                String url9 = data.getOrderItemVoList().get(2).getSkuUrl();
                                String url10 = data.getOrderItemVoList().get(3).getSkuUrl();
                                ImageManager.getInstance().displayImage(url7, mDetailImage1IV);
                                ImageManager.getInstance().displayImage(url8, mDetailImage2IV);
                                ImageManager.getInstance().displayImage(url9, mDetailImage3IV);
                                ImageManager.getInstance().displayImage(url10, mDetailImage4IV);
                                break;
                        }
                    }
                });

                // Sums the item amounts instead of counting list entries. Two items with amounts 2
                // and 3 show 5, even though only two thumbnails appear.
                int counts = 0;
                for (OrderItemVoList item : data.getOrderItemVoList()) {
                    counts += item.getAmount();
                }
                //商品总数量
                mCommondityNumsTV.setText(
                        counts + getString(R.string.commonditynums));

                //支付金额
                if (data.getRealPaymentMoney() != null) {
                    // The text is cleared and then appended as a SpannableString, so the smaller ￥
                    // from changTVsize is kept. A null amount leaves the field blank.
                    String realpaymentmoney = "￥" + UtilsNumber.getEnglishString(data.getRealPaymentMoney());
                    mTotalMoneyTV.setText("");
                    mTotalMoneyTV.append(changTVsize(realpaymentmoney));
                } else {
                    mTotalMoneyTV.setText("");
                }
                // Reset on every bind because subclasses set the hint INVISIBLE when the amount is
                // null. Without this, a recycled row would keep the hint hidden.
                mStatusHint.setVisibility(View.VISIBLE);

                //订单编号
                mOrderIDTV.setText(data.getOrderNo());

                mImageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order goes into TempData under "orderinfo" instead of into the
                        // intent. Opening with GOTODETAIL means an OK result reloads this list.
                        TempData.put("orderinfo", data);
                        Intent intent = new Intent(mActivity, OMOrderDetailFragment.class);
                        NaviEngine.doJumpForwardWithResult(mActivity, intent, GOTODETAIL);
                    }
                });
            }
        }

        //待付款界面
        public class Obligation extends BaseHolder {

            public Obligation(View itemView) {
                super(itemView);
            }

            /**
             * The right button only shows the status image and is disabled. A holder is reused
             * only for rows of the same view type, so this state stays consistent when the holder
             * is bound again.
             */
            public void bindHolder(GetOMOrderDetailPojo data) {
                super.bindHolder(data);

                mRightBtn.setImageResource(R.drawable.rb_btn_om_obligation);
                mRightBtn.setEnabled(false);

                // The labelled hint appears only next to an amount. With a null amount it is
                // hidden, matching the blank total set by the base bind.
                if (data.getRealPaymentMoney() != null) {
                    mStatusHint.setText(
                            getString(R.string.orderobligation) + ":");
                } else {
                    mStatusHint.setVisibility(View.INVISIBLE);
                }


            }

        }

        //待接单界面
        public class WaittingReceiveOrder extends BaseHolder {

            public WaittingReceiveOrder(View itemView) {
                super(itemView);
            }

            public void bindHolder(final GetOMOrderDetailPojo data) {
                super.bindHolder(data);

                // Valuation type 1 shows the accept icon. Otherwise the pricing icon is shown, and
                // the total set by the base bind is replaced with the needsetprice string.
                if (data.getValuationType() == 1){
                    mRightBtn.setImageResource(R.drawable.rb_btn_om_receiveorder);


                } else {
                    mRightBtn.setImageResource(R.drawable.rb_btn_om_priceorder);
                    mTotalMoneyTV.setText(R.string.needsetprice);
                }

                mRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pickup type 1 accepts the order directly with an empty string argument.
                        // Any other pickup type goes to the presenter's store-person query with
                        // fixed arguments.
                        if (data.getPickupType() == 1) {
                            //接单操作
                            mPresenter.receiveOrder(mActivity, data, "");
                        } else {
                            //配送并查询导购列表
                            mPresenter.storePersonQueryCondion(mActivity,
                                    data, 1,
                                    3);
                        }
                    }
                });

                PermissionModel permission = PermissionUtils.getPermission("orderManageList",
                        PermissionEnum.RECEIVEORED.getDesc());
                // The refuse button is shown when no permission entry exists or when the entry
                // allows it, and is made INVISIBLE only when an entry exists and says not to show.
                // The click listener is attached in either case.
                if(permission!=null){
                    boolean isShow = permission.getPermissionShow();
                    if(isShow){
                        mLeftBtn.setVisibility(View.VISIBLE);
                        mLeftBtn.setImageResource(R.drawable.rb_btn_om_refuse);
                    }else{
                        mLeftBtn.setVisibility(View.INVISIBLE);
                    }
                }else{
                    mLeftBtn.setVisibility(View.VISIBLE);
                    mLeftBtn.setImageResource(R.drawable.rb_btn_om_refuse);
                }

                mLeftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消订单
                        mPresenter.cancelOrder(data);
                    }
                });

                if (data.getRealPaymentMoney() != null) {
                    mStatusHint.setText(
                            getString(R.string.orderwaittingreceiveorder) + ":");
                } else {
                    mStatusHint.setVisibility(View.INVISIBLE);
                }

            }

        }

        //待退款界面
        public class WaittingRefund extends BaseHolder {

            public WaittingRefund(View itemView) {
                super(itemView);
            }

            public void bindHolder(final GetOMOrderDetailPojo data) {
                super.bindHolder(data);

                // The right button stays enabled and hands the order to the presenter's refund
                // handling.
                mRightBtn.setImageResource(R.drawable.rb_btn_om_waittingrefund);

                mRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //退款操作
                        mPresenter.waittingRefundBtnClick(mActivity, data);

                    }
                });

                if (data.getRealPaymentMoney() != null) {
                    mStatusHint.setText(
                            getString(R.string.orderwaittingrefund) + ":");
                } else {
                    mStatusHint.setVisibility(View.INVISIBLE);
                }

            }

        }

        //待自提
        public class SelfPickup extends BaseHolder {

            public SelfPickup(View itemView) {
                super(itemView);
            }

            public void bindHolder(final GetOMOrderDetailPojo data) {

                super.bindHolder(data);

                // Confirms self-pickup through selfpickupBtnClick with 6, the same value as this
                // holder's view type.
                mRightBtn.setImageResource(R.drawable.rb_icon_cofirm_shelf);

                mRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确认自提
                        mPresenter.selfpickupBtnClick(mActivity, data, 6);

                    }
                });


                if (data.getRealPaymentMoney() != null) {
                    mStatusHint.setText(
                            getString(R.string.orderwaittingselfpickup) + ":");
                } else {
                    mStatusHint.setVisibility(View.INVISIBLE);
                }
            }

        }

        //待发货
        public class Delivery extends BaseHolder {

            public Delivery(View itemView) {
                super(itemView);
            }

            public void bindHolder(final GetOMOrderDetailPojo data) {

                super.bindHolder(data);

                // Uses the same presenter method as SelfPickup, but passes 13, the value of the
                // Delivery view type.
                mRightBtn.setImageResource(R.drawable.rb_icon_confirm_delivery);

                mRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确认发货
                        mPresenter.selfpickupBtnClick(mActivity, data, 13);

                    }
                });


                if (data.getRealPaymentMoney() != null) {
                    mStatusHint.setText(
                            getString(R.string.orderwaittingdelivery) + ":");
                } else {
                    mStatusHint.setVisibility(View.INVISIBLE);
                }

            }

        }

        //待收货
        public class WaitCustomerConfirm extends BaseHolder {

            public WaitCustomerConfirm(View itemView) {
                super(itemView);
            }

            public void bindHolder(final GetOMOrderDetailPojo data) {
                super.bindHolder(data);

                // The right button shows the waiting-for-confirmation state and is disabled, so it
                // takes no action.
                mRightBtn.setEnabled(false);
                mRightBtn.setImageResource(R.drawable.rb_icon_om_wait_comfirm);

                if (data.getRealPaymentMoney() != null) {
                    mStatusHint.setText(
                            getString(R.string.orderReceivefragment) + ":");
                } else {
                    mStatusHint.setVisibility(View.INVISIBLE);
                }
            }

        }


        //处理中界面
        public class Handleing extends BaseHolder {

            public Handleing(View itemView) {
                super(itemView);
            }

            public void bindHolder(GetOMOrderDetailPojo data) {
                super.bindHolder(data);
                // Used for ORDERSTATUS_HIDE and any unmapped status. The right button is removed
                // with GONE and no hint text is set, so the hint keeps its layout text.
                mRightBtn.setVisibility(View.GONE);
            }

        }


        //正在退款界面
        public class Refunding extends BaseHolder {

            public Refunding(View itemView) {
                super(itemView);
            }

            public void bindHolder(GetOMOrderDetailPojo data) {
                super.bindHolder(data);

                // Like Refunded, Finished and Canceled, the button only shows the state and is
                // disabled, and the hint is labelled only when an amount exists.
                mRightBtn.setImageResource(R.drawable.rb_btn_om_refunding);
                mRightBtn.setEnabled(false);

                if (data.getRealPaymentMoney() != null) {
                    mStatusHint.setText(
                            getString(R.string.waittingrefunding) + ":");
                } else {
                    mStatusHint.setVisibility(View.INVISIBLE);
                }
            }

        }

        //已退款界面
        public class Refunded extends BaseHolder {

            public Refunded(View itemView) {
                super(itemView);
            }

            public void bindHolder(GetOMOrderDetailPojo data) {
                super.bindHolder(data);

                mRightBtn.setImageResource(R.drawable.rb_btn_om_refunded);
                mRightBtn.setEnabled(false);

                if (data.getRealPaymentMoney() != null) {
                    mStatusHint.setText(
                            getString(R.string.orderrefunded) + ":");
                } else {
                    mStatusHint.setVisibility(View.INVISIBLE);
                }
            }

        }

        //已完成
        public class Finished extends BaseHolder {

            public Finished(View itemView) {
                super(itemView);
            }

            public void bindHolder(GetOMOrderDetailPojo data) {
                super.bindHolder(data);

                mRightBtn.setImageResource(R.drawable.rb_btn_om_finished);
                mRightBtn.setEnabled(false);

                if (data.getRealPaymentMoney() != null) {
                    mStatusHint.setText(
                            getString(R.string.orderfinished) + ":");
                } else {
                    mStatusHint.setVisibility(View.INVISIBLE);
                }
            }

        }

        //已取消
        public class Canceled extends BaseHolder {

            public Canceled(View itemView) {
                super(itemView);
            }

            public void bindHolder(GetOMOrderDetailPojo data) {
                super.bindHolder(data);
                mRightBtn.setEnabled(false);
                mRightBtn.setImageResource(R.drawable.rb_btn_om_order_canceled);

                if (data.getRealPaymentMoney() != null) {
                    mStatusHint.setText(
                            getString(R.string.ordercanceled) + ":");
                } else {
                    mStatusHint.setVisibility(View.INVISIBLE);
                }
            }

        }

        //EmptyView
        public class EmptyViewHolder extends BaseHolder {

            private RelativeLayout mEmptyLayout;
            private TextView mHint;

            public EmptyViewHolder(View itemView) {
                // super runs while mIsEmpty is true, so the BaseHolder lookups are skipped. The
                // BaseHolder fields therefore stay null here.
                super(itemView);
                mEmptyLayout = (RelativeLayout) itemView.findViewById(R.id.id_om_emptyview_layout);

                // Sizes the placeholder to the list's current height, so it fills the visible
                // area. If the list has not been laid out yet, that height is 0.
                int height = mRecyclerview.getHeight();

                mEmptyLayout.getLayoutParams().height = height;

                mHint = (TextView) itemView.findViewById(R.id.id_om_empty_hint);
            }

            public void bindHolder(GetOMOrderDetailPojo data) {

                // Does not call super.bindHolder, whose views are null here. The blank order is
                // ignored, and the presenter chooses the hint text.
                mPresenter.setStatusHint(mHint);
            }

        }

        /**
         * The ￥ sign is shrunk only when the string contains a decimal point. For "￥12.50",
         * indexOf("￥") is 0, so the 0.8 span covers just the first character. Without a ".", the
         * text is returned unstyled.
         */
        private SpannableString changTVsize(String value) {
            //缩小￥符号的字号
            SpannableString spannableString = new SpannableString(value);
            if (value.contains(".")) {
                RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(0.8f);
                spannableString.setSpan(sizeSpan2, 0, value.indexOf("￥") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
    }

    /**
     * 资源下载成功
     *
     * @param resObj 资源对象
     */
    @Override
    public void onResourceDownloadSuccess(ResourceObject resObj) {
        // Adds no behaviour beyond what the base class does.
        super.onResourceDownloadSuccess(resObj);

    }
}
