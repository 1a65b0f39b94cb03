/*
 * Shows a paged list of coupons that a presenter fetches, with pull-down refresh and pull-up
 * load-more driving the page requests. initFragment sets up the list and asks for page 1. The
 * presenter then delivers each page to refreshUI and calls hideLoadAndRefresh to stop the list
 * indicators. mCurrentPage advances only when a page carries items, and load-more asks for the
 * page after it. The adapter switches between a single placeholder row, used when the first page
 * is empty, and real coupon rows; tapping a coupon's rule detail opens a dialog listing its brands
 * or products.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.protocol.selratec.WinGetMyCouponListProtocol;
import net.zenvotro.component.widget.WinImageView;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsNumber;
import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.wingui.windialog.WinDialogParam;
import net.zenvotro.wingui.winlistview.IPullRefreshListViewListener;
import net.zenvotro.wingui.winlistview.WinRecyclerView;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;
import net.zenvotro.wingui.wintextview.WinTextView;

import selratec.net.zenvotro.wincrm.R;

public class CouponInquiryFragment extends WinResBaseFragment implements CouponInquiryContract.View {
    private CouponInquiryContract.Presenter mPresenter;
    private WinRecyclerView mRecyclerview;
    /**
     * Pages are numbered from 1. refresh always requests this page, and refreshUI treats any page
     * number at or below it as a first page.
     */
    private static final int STARTPAGENO = 1;
    /**
     * Last page that delivered rows. onLoadMore requests mCurrentPage + 1, so an empty later page
     * leaves this unchanged and the same next page is asked for again.
     */
    private int mCurrentPage = STARTPAGENO;

    private MyAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content view must be set before findViewById, or the list lookup finds nothing.
        setContentView(R.layout.rb_frgt_couponinquiry);
        mRecyclerview = (WinRecyclerView) findViewById(R.id.id_bm_couponinquiry_list);
        // Created here so that initFragment, which runs later, can issue the first request through
        // it; it is released in onDestroy.
        mPresenter = new CouponInquiryPresenter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        mRecyclerview.setLayoutManager(lm);
        mRecyclerview.setPullRefreshListViewListener(mIPullRefreshListViewListener);
        mAdapter = new MyAdapter();
        mRecyclerview.setCustomAdapter(mAdapter);
        // Converts 10 dp to pixels for the current screen density, giving the gap used between
        // coupon rows.
        mRecyclerview.addItemDecoration(new SpacesItemDecoration(UtilsScreen.dp2px(mActivity,10)));
        mRecyclerview.setRefushTimeVisibility(View.GONE);
        // Both indicators are stopped so the list starts idle; the presenter stops them again when
        // each request finishes.
        mRecyclerview.stopLoadMore();
        mRecyclerview.stopRefresh();
        // The first load is page 1; the result arrives asynchronously in refreshUI.
        mPresenter.getMyCommondityList(STARTPAGENO);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's onDestroy drops its reference to this view before the field here is
        // cleared.
        mPresenter.onDestroy();
        mPresenter = null;
    }
    ///////////////////////////////////////////////////////////////////////////
    // interface
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 刷新列表
     */
    @Override
    public void refreshUI(WinGetMyCouponListProtocol.GetMyCouponPojo data) {
        List<WinGetMyCouponListProtocol.MyCouponListItemPojo> list = data.getDataList();
        // A first page with no items puts the adapter in empty mode and gives it a one-element
        // placeholder list, so the list has exactly one row to show the empty view in. Example:
        // pageNo 1 with 0 items gives one placeholder row. An empty later page, such as page 3
        // with 0 items, falls through to the else branch and adds nothing.
        if (data.getPageNo() <= STARTPAGENO && list.size() == 0) {
            mAdapter.showEmptyView(true);
            ArrayList<Object> list1 = new ArrayList<>();
            list1.add(new Object());
            mAdapter.setData(list1);
        } else {
            // Empty mode must be turned off before rows are added, because view type and holder
            // creation both read mIsEmpty.
            mAdapter.showEmptyView(false);
            if (!UtilsCollections.isEmpty(list)) {
                mCurrentPage = data.getPageNo();
                // Clamps page numbers below 1 up to 1. For example, pageNo 0 becomes 1 and is
                // handled as a first page.
                mCurrentPage = (mCurrentPage >= STARTPAGENO) ? mCurrentPage : STARTPAGENO;
                // A first page uses the addDatas overload with the extra true argument; later
                // pages from load-more use the one-argument overload.
                if (mCurrentPage <= STARTPAGENO )
                    mAdapter.addDatas(list,true);
                else
                    mAdapter.addDatas(list);
            }
        }
    }

    /**
     * 刷新头部的指示器停止或者加载的指示器停止
     */
    @Override
    public void hideLoadAndRefresh() {
        // Called by the presenter after every request, whether it succeeded or failed.
        mRecyclerview.stopLoadMore();
        mRecyclerview.stopRefresh();
    }

    /**
     * Pull-down always restarts at page 1; pull-up asks for the page after the last one that
     * delivered rows.
     */
    private IPullRefreshListViewListener mIPullRefreshListViewListener = new IPullRefreshListViewListener() {
        @Override
        public void onRefresh() {
            mPresenter.getMyCommondityList(STARTPAGENO);
        }

        @Override
        public void onLoadMore() {
            mPresenter.getMyCommondityList(mCurrentPage + 1);
        }
    };

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // With a space of 10 dp, the first row gets 10 dp above and below it and every later
            // row gets 10 dp below only, so each gap between neighbours is 10 dp.
            outRect.bottom = space;
            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0)
                outRect.top = space;
        }

    }
    ///////////////////////////////////////////////////////////////////////////
    // inner class adapter
    ///////////////////////////////////////////////////////////////////////////
    public class MyAdapter extends BaseRecyclerAdapter {
        /**
         * When true, every position reports view type 1 and createViewHolder inflates the empty
         * layout instead of a coupon row. refreshUI sets it before changing the data.
         */
        private boolean mIsEmpty = false;
        public MyAdapter() {
            // Starts with no data; refreshUI supplies the rows.
            super(null);
        }

        public void showEmptyView(boolean isempty) {
            mIsEmpty = isempty;
        }

        @Override
        public int getItemViewType(int position) {
            // All rows share one type in a given mode. Because the type changes when the mode
            // flips, RecyclerView does not reuse cached holders of the other kind.
            return mIsEmpty ? 1 : 0;
        }

        /**
         * Replaces the list reference outright and asks for a full redraw; refreshUI goes through
         * setData and addDatas instead.
         */
        public void setDataSource(List<?> list) {
            mDataList = list;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, Object data) {

        }

        @Override
        public BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder;
            // Chooses by mIsEmpty rather than by viewType; the two always agree, because
            // getItemViewType derives the type from the same flag.
            if (mIsEmpty) {
                View view = inflater.inflate(R.layout.rb_frgt_sm_couponlist_emptyview, parent, false);
                holder = new EmptyViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.rb_item_bm_couponinquiry, parent, false);
                holder = new CouponInquiryViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // In empty mode the placeholder needs no binding, since the empty holder sizes itself
            // when created.
            if (!mIsEmpty) {
                WinGetMyCouponListProtocol.MyCouponListItemPojo data = (WinGetMyCouponListProtocol.MyCouponListItemPojo) mDataList.get(position);
                CouponInquiryViewHolder myholder = (CouponInquiryViewHolder) holder;
                // Reduced type 1 formats getDiscountedAmt with discounttypemoney and shows
                // mRMBHint. Any other type formats getDiscounted with discounttypediscounted and
                // hides mRMBHint.
                if (data.getReducedType() == 1) {
                    String price = UtilsNumber.getEnglishString1(data.getDiscountedAmt());
                    price = String.format(getResources().getString(R.string.discounttypemoney), price);
                    myholder.mCouponPrice.setText(price);
                    myholder.mRMBHint.setVisibility(View.VISIBLE);
                } else {
                    String price = UtilsNumber.getEnglishString1(data.getDiscounted());
                    price = String.format(getResources().getString(R.string.discounttypediscounted), price);
                    myholder.mCouponPrice.setText(price);
                    myholder.mRMBHint.setVisibility(View.GONE);
                }
                // The restriction line comes from getReducedAmt placed into the couponuserule
                // format string.
                String maxprice = UtilsNumber.getEnglishString(data.getReducedAmt());
                maxprice = String.format(getResources().getString(R.string.couponuserule), maxprice);
                myholder.mRestriction.setText(maxprice);
                String coupontype = data.getApplyRuleTypeString();
                myholder.mCouponType.setText(coupontype);
                String coupontypedetail = data.getApplyRuleTypeDetailString();
                // TextUtils.isEmpty is true for both null and "", so the detail line is hidden in
                // either case.
                if (!TextUtils.isEmpty(coupontypedetail)) {
                    myholder.mCouponTypeDetail.setText(coupontypedetail);
                    myholder.mCouponTypeDetail.setVisibility(View.VISIBLE);
                } else
                    myholder.mCouponTypeDetail.setVisibility(View.GONE);
                // The validity line is shown only when both start and end times are non-empty;
                // otherwise it is hidden rather than partly filled.
                if (!TextUtils.isEmpty(data.getStartTime()) && !TextUtils.isEmpty(data.getEndTime())) {
                    String validdata = "\u6709\u6548\u671f\uff1a " + data.getStartTime() + "\u81f3" + data.getEndTime();
                    myholder.mCouponValidDate.setText(validdata);
                    myholder.mCouponValidDate.setVisibility(View.VISIBLE);
                } else {
                    myholder.mCouponValidDate.setVisibility(View.GONE);
                }
                //couponApplyRules
                if (TextUtils.equals(data.getApplyRuleType(), "2") && data.getBrands() != null && data.getBrands().size() > 0) {
                    myholder.mCouponVDetailInfo.setVisibility(View.VISIBLE);
                    // The listener is replaced on each bind, so a recycled row opens the dialog
                    // for the coupon it currently shows.
                    myholder.mCouponVDetailInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onApplyRuleClick(data, true);
                        }
                    });
                    myholder.mBrandIconImage.setVisibility(View.VISIBLE);
                    ImageManager.getInstance().displayImage(data.getLogoUrl(), myholder.mBrandIconImage);
                    myholder.mBrandIconImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onApplyRuleClick(data, true);
                        }
                    });
                } else if (TextUtils.equals(data.getApplyRuleType(), "4") && data.getProducts() != null && data.getProducts().size() > 0) {
                    myholder.mCouponVDetailInfo.setVisibility(View.VISIBLE);
                    myholder.mCouponVDetailInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onApplyRuleClick(data, false);
                        }
                    });
                    myholder.mBrandIconImage.setVisibility(View.GONE);
                } else {
                    myholder.mCouponVDetailInfo.setVisibility(View.INVISIBLE);
                    myholder.mBrandIconImage.setVisibility(View.GONE);
                }
                // The pushed count is placed into a format string; the received and used counts
                // get a suffix string appended instead.
                String pushed = UtilsNumber.getEnglishString(data.getPushCount());
                pushed = String.format(getResources().getString(R.string.couponpushedpeople), pushed);
                myholder.mCouponPushedPersons.setText(pushed);
                String recev = UtilsNumber.getEnglishString(data.getTotalCount());
                myholder.mCouponReceivedPersons.setText(recev + getString(R.string.couponreceivedpeople));
                String usedcount = UtilsNumber.getEnglishString(data.getUsedCount());
                myholder.mCouponUsedPersons.setText(usedcount + getString(R.string.couponusedpeople));
                //show expired image here
                boolean expired = data.isExpired();
                // Expired rows get the invalid image and the grey background. Both branches set
                // both views so that a recycled row does not keep the other state's look.
                if (expired) {
                    myholder.mInvalidImage.setVisibility(View.VISIBLE);
                    myholder.mBackground.setBackgroundResource(R.drawable.rb_shape_businessinquiry_item_outerlayer_gray);
                } else {
                    myholder.mInvalidImage.setVisibility(View.GONE);
                    myholder.mBackground.setBackgroundResource(R.drawable.rb_shape_businessinquiry_item_outerlayer);
                }

            }
        }

        /**
         * isbrand picks the brand list or the product list. When the chosen list does not qualify,
         * a fixed view with no list is shown instead. All three dialogs share the same settings:
         * 80% of width and height, with a title, cancellable by the back key or a touch outside.
         */
        private void onApplyRuleClick(final WinGetMyCouponListProtocol.MyCouponListItemPojo data, boolean isbrand) {
            if (isbrand && data.getBrands() != null && data.getBrands().size() >= 0) {
                final WinRecyclerView view = (WinRecyclerView) LayoutInflater.from(mActivity).inflate(R.layout.rb_dlg_couponinquiry_detailinfo_mainview, null);
                MyBrandApplyRuleAdapter adapter = new MyBrandApplyRuleAdapter(data.getBrands());
                final LinearLayoutManager lm = new LinearLayoutManager(getContext());
                // Auto-measure lets the RecyclerView size itself to its content inside the dialog.
                lm.setAutoMeasureEnabled(true);
                view.setLayoutManager(lm);
                // Refresh and load-more are switched off because the dialog list is static: every
                // brand is supplied at once.
                view.setRefreshing(false);
                view.setLoadingMore(false);
                view.setPullLoadEnable(false);
                view.setPullRefreshEnable(false);
                view.setCustomAdapter(adapter);

                // Posted so that it runs after layout, when the first row exists and has a height.
                // One brand makes the list one row tall; two or more make it two rows tall and the
                // rest scroll. For example, five brands with 60 px rows give 120 px. With no
                // brands the height stays at 200 px.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        int height = 200;
                        if (data.getBrands() != null && data.getBrands().size() > 0) {
                            View listitem = lm.findViewByPosition(0);
                            int itemheight = listitem.getHeight();
                            switch (data.getBrands().size()) {
                                case 1:
                                    height = itemheight;
                                    break;
                                default:
                                    height = itemheight * 2;
                                    break;
                            }
                        }
                        view.getLayoutParams().height = height;
                    }
                });

                createDialog(new WinDialogParam(11)
                        .setLayoutResid(R.layout.rb_dlg_couponinquiry_brand)
                        .setWidthratio(0.8f)
                        .setHeighratio(0.8f)
                        .setCancelableOnBack(true)
                        .setCancelableonoutside(true)
                        .setTitleTxt(getString(R.string.couponapplyruletype))
                        .setmMainView(view)).show();
            } else if (!isbrand && data.getProducts() != null && data.getProducts().size() > 0) {
                // Same construction as the brand path, but fed with the coupon's products, whose
                // rows also show a specification line.
                final WinRecyclerView view = (WinRecyclerView) LayoutInflater.from(mActivity).inflate(R.layout.rb_dlg_couponinquiry_detailinfo_mainview, null);
                MyProductApplyRuleAdapter adapter = new MyProductApplyRuleAdapter(data.getProducts());
                final LinearLayoutManager lm = new LinearLayoutManager(getContext());
                lm.setAutoMeasureEnabled(true);
                view.setLayoutManager(lm);
                view.setRefreshing(false);
                view.setLoadingMore(false);
                view.setPullLoadEnable(false);
                view.setPullRefreshEnable(false);
                view.setCustomAdapter(adapter);

                // Applies the same one-row or two-row height rule to the product list.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        int height = 200;
                        if (data.getProducts() != null && data.getProducts().size() > 0) {
                            View listitem = lm.findViewByPosition(0);
                            int itemheight = listitem.getHeight();
                            switch (data.getProducts().size()) {
                                case 1:
                                    height = itemheight;
                                    break;
                                default:
                                    height = itemheight * 2;
                                    break;
                            }
                        }
                        view.getLayoutParams().height = height;
                    }
                });
                createDialog(new WinDialogParam(11)
                        .setLayoutResid(R.layout.rb_dlg_couponinquiry_brand)
                        .setWidthratio(0.8f)
                        .setHeighratio(0.8f)
                        .setCancelableOnBack(true)
                        .setCancelableonoutside(true)
                        .setTitleTxt(getString(R.string.couponapplyruletype))
                        .setmMainView(view)).show();

            } else {
                // Fallback for the case where neither list qualifies: a fixed view with no list,
                // in a dialog with the same settings.
                final View view = LayoutInflater.from(mActivity).inflate(R.layout.rb_dlg_couponinfo_nobrands_view, null);
                createDialog(new WinDialogParam(11)
                        .setLayoutResid(R.layout.rb_dlg_couponinquiry_brand)
                        .setWidthratio(0.8f)
                        .setHeighratio(0.8f)
                        .setCancelableOnBack(true)
                        .setCancelableonoutside(true)
                        .setTitleTxt(getString(R.string.couponapplyruletype))
                        .setmMainView(view)).show();
            }

        }

        /**
         * All view lookups happen once per created holder, so binding only sets values and
         * visibility.
         */
        public class CouponInquiryViewHolder extends BaseRecyclerViewHolder {
            private WinTextView mCouponPrice;
            private WinTextView mCouponType;
            private WinTextView mCouponTypeDetail;
            private WinTextView mCouponValidDate;
            /**
             * Field initializers run after super(itemView) returns and before the constructor
             * body, so findView already works here and mRestriction exists when the body
             * configures it.
             */
            private WinTextView mRMBHint = (WinTextView) findView(R.id.id_bi_coupon_yuan_symbol);
            private WinTextView mRestriction = (WinTextView) findView(R.id.id_bi_coupon_restriction);
            private WinTextView mCouponVDetailInfo;
            private WinTextView mCouponReceivedPersons;
            private WinTextView mCouponPushedPersons;
            private WinTextView mCouponUsedPersons;
            private WinImageView mInvalidImage;
            private WinImageView mBrandIconImage;
            private RelativeLayout mBackground;

            public CouponInquiryViewHolder(View itemView) {
                super(itemView);
                // The restriction and validity texts get auto-adjust turned on, each with a
                // DownSizeAdjuster built from its starting text size.
                mRestriction.setAutoAdjust(true);
                mRestriction.setAdjuster(new WinTextView.DownSizeAdjuster(mRestriction.getTextSize()));
                mCouponPrice = (WinTextView) findView(R.id.id_bi_coupon_price);
                mCouponType = (WinTextView) findView(R.id.id_bi_coupon_type);
                mCouponTypeDetail = (WinTextView) findView(R.id.id_bi_coupon_type_detail);
                mCouponValidDate = (WinTextView) findView(R.id.id_bi_coupon_validdate);
                mCouponValidDate.setAutoAdjust(true);
                mCouponValidDate.setAdjuster(new WinTextView.DownSizeAdjuster(mCouponValidDate.getTextSize()));
                mCouponVDetailInfo = (WinTextView) findView(R.id.id_bi_coupon_detailinfo);
                mCouponReceivedPersons = (WinTextView) findView(R.id.id_bi_received_personnums);
                mCouponPushedPersons = (WinTextView) findView(R.id.id_bi_pushed_personnums);
                mCouponUsedPersons = (WinTextView) findView(R.id.id_bi_used_personnums);
                mInvalidImage = (WinImageView) findView(R.id.id_bi_coupon_invalid_image);
                mBrandIconImage = (WinImageView) findView(R.id.id_bi_coupon_brand_image);
                mBackground = (RelativeLayout) findView(R.id.id_bi_coupon_background);
            }
        }

        public class EmptyViewHolder extends BaseRecyclerViewHolder {
            private RelativeLayout mEmptyLayout;
            public EmptyViewHolder(View itemView) {
                super(itemView);
                mEmptyLayout = (RelativeLayout)itemView.findViewById(R.id.id_sm_emptyview_layout);
                // Stretches the placeholder to the list's current height, so the empty view fills
                // the visible list area.
                int height = mRecyclerview.getHeight();
                mEmptyLayout.getLayoutParams().height = height;
            }
        }
    }

    /**
     * Static, because it uses no fragment state. Each row shows the SKU image, the name and the
     * attribute option text.
     */
    private static class MyProductApplyRuleAdapter extends BaseRecyclerAdapter<MyProductApplyRuleAdapter.CouponInquiryApplyRuleProductViewHolder, WinGetMyCouponListProtocol.MyCouponProducts> {

        public MyProductApplyRuleAdapter(List dataList) {
            super(dataList);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, WinGetMyCouponListProtocol.MyCouponProducts data) {
            CouponInquiryApplyRuleProductViewHolder myholder = (CouponInquiryApplyRuleProductViewHolder) holder;
            String name = data.getSkuName();
            String image = data.getSkuImage();
            String skuAttributeOption = data.getSkuAttributeOption();
            ImageManager.getInstance().displayImage(image, myholder.mImage);
            myholder.mName.setText(name);
            myholder.mSpecification.setText(skuAttributeOption);
        }

        @Override
        public CouponInquiryApplyRuleProductViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.rb_item_bm_couponinquiry_applyrule_dlg, parent, false);
            CouponInquiryApplyRuleProductViewHolder viewHolder = new CouponInquiryApplyRuleProductViewHolder(view);
            return viewHolder;
        }

        public class CouponInquiryApplyRuleProductViewHolder extends BaseRecyclerViewHolder {
            /**
             * As in the coupon holder, these initializers run after super(itemView), so findView
             * can resolve them.
             */
            private WinImageView mImage = (WinImageView) findView(R.id.id_bi_couponinquiry_applyrule_image);
            private WinTextView mName = (WinTextView) findView(R.id.id_bi_couponinquiry_applyrule_name);
            private WinTextView mSpecification = (WinTextView) findView(R.id.id_bi_couponinquiry_applyrule_specification);

            public CouponInquiryApplyRuleProductViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Reuses the product row layout for brands; only the image and the brand name are filled in.
     */
    private static class MyBrandApplyRuleAdapter extends BaseRecyclerAdapter<MyBrandApplyRuleAdapter.CouponInquiryApplyRuleBrandsViewHolder, WinGetMyCouponListProtocol.MyCouponItemBrands> {
        public MyBrandApplyRuleAdapter(List dataList) {
            super(dataList);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, WinGetMyCouponListProtocol.MyCouponItemBrands data) {
            CouponInquiryApplyRuleBrandsViewHolder myholder = (CouponInquiryApplyRuleBrandsViewHolder) holder;
            String name = data.getBrandName();
            myholder.mName.setText(name);
            String image = data.getBrandImg();
            ImageManager.getInstance().displayImage(image, myholder.mImage);
        }

        @Override
        public CouponInquiryApplyRuleBrandsViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.rb_item_bm_couponinquiry_applyrule_dlg, parent, false);
            CouponInquiryApplyRuleBrandsViewHolder viewHolder = new CouponInquiryApplyRuleBrandsViewHolder(view);
            // Hidden once at creation rather than on each bind, because no row in this adapter
            // uses the specification line.
            viewHolder.mSpecification.setVisibility(View.GONE);
            return viewHolder;
        }

        public class CouponInquiryApplyRuleBrandsViewHolder extends BaseRecyclerViewHolder {
            private WinImageView mImage = (WinImageView) findView(R.id.id_bi_couponinquiry_applyrule_image);
            private WinTextView mName = (WinTextView) findView(R.id.id_bi_couponinquiry_applyrule_name);
            private WinTextView mSpecification = (WinTextView) findView(R.id.id_bi_couponinquiry_applyrule_specification);

            public CouponInquiryApplyRuleBrandsViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
