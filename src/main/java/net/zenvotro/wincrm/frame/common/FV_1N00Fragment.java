/*
 * Builds a vertical list of clickable rows, one for each child resource, and shows order counts
 * fetched for the current user on each row. When the resource download succeeds, each child
 * becomes a ChildBean, whose constructor builds its row, adds it to the shared layout and starts
 * its image loads. The order-count request runs after a download, on resume and when the fragment
 * is shown again. ProdCountCallBack turns the reply into a map keyed by order status, broadcasts
 * the summed new-order count, and hands the map to every ChildBean so each row can set its two
 * count labels.
 */
package net.zenvotro.wincrm.frame.common;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.zenvotro.component.common.MallLocalizeUtil;
import net.zenvotro.component.common.MessageBeanBuilder;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.p7xx.model.M731OrderCountResponse;
import net.zenvotro.component.resmgr.image.IImageLoaderCallback;
import net.zenvotro.component.resmgr.image.ResourceImageLoader;
import net.zenvotro.component.resmgr.object.ResourceObjData;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.component.widget.ResizeableImageView;
import net.zenvotro.winbase.file.FileHelper;
import net.zenvotro.winbase.libadapter.winimageloader.ImageOptions;
import net.zenvotro.winbase.libadapter.winimageloader.ImageSize;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.winif.IMallCallback;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.R;
import net.zenvotro.wincrm.frame.mall.manager.MallManager;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

public class FV_1N00Fragment extends CitedImageBaseFragment {

    /**
     * Rows built by the latest download; ProdCountCallBack walks this list to update counts, and
     * onDestroy releases each entry.
     */
    private ArrayList<ChildBean> mChildBeanList = new ArrayList<FV_1N00Fragment.ChildBean>();
    private LinearLayout mLayout;
    private MallManager mMallManager = new MallManager();
    private String mResDesc;
    /**
     * Fractions of screen width used to size the main image, the sub image and the divider's left
     * margin; on a 1080-pixel screen they give 422, 81 and 51 pixels after rounding.
     */
    private static final float RES_WEIGHT = 0.390625f;
    private static final float RESSUB_WEIGHT = 0.075f;
    private static final float LEFTMARGIN_WEIGHT = 0.046875f;
    private static final int TOTAL_ORDER_COUNT_TXT_SIZE = 16;
    private static final int NEW_ORDER_COUNT_TXT_SIZE = 14;

    /**
     * Tracks the last onHiddenChanged value so updateOrderNum skips the request while the fragment
     * is hidden.
     */
    private boolean mIsHiddenState = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setContentView(R.layout.component_item_cmmn_1n00_layout);
        mLayout = (LinearLayout) mFragmentView;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Each ChildBean constructor adds its own row to mLayout, so the old rows are removed first.
     * The try wraps the whole loop, so one child that throws stops the rows after it from being
     * built. mResDesc is set only when there are children, and it is passed as the dealer type of
     * the order-count request.
     */
    @Override
    protected void onResourceDownloadSuccess() {
        super.onResourceDownloadSuccess();

        if (mLayout != null) {
            mLayout.removeAllViews();
        }

        if (mResObj != null) {
            if (!UtilsCollections.isEmpty(mResObj.getAllChilds())) {
                try {
                    for (String tc : mResObj.getAllChilds()) {
                        ChildBean cb = new ChildBean(mActivity, ResourceObject.get(tc), this);
                        mChildBeanList.add(cb);
                    }
                } catch (Exception e) {
                    WinLog.e(e);
                }
                mResDesc = mResObj.getResData().getDesc();
            }
        }
        WinLog.t(mResDesc);
        if (mUserInfo != null) {
            mMallManager.getOrderCount(mActivity, mUserInfo.getId(), 1,
                    mResDesc,
                    new ProdCountCallBack(this));
        }
    }

    /**
     * Showing the fragment again fetches fresh counts; hiding it only records the state, because
     * updateOrderNum returns early while hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        mIsHiddenState = hidden;
        updateOrderNum();
    }

    @Override
    public void onResume() {
        super.onResume();

        updateOrderNum();
    }

    /**
     * Reads the description from mResObj each time instead of using mResDesc, and sends the same
     * request as the download path, with 1 as the third argument.
     */
    private void updateOrderNum() {
        if (mResObj != null && !mIsHiddenState) {
            if (mUserInfo != null) {
                String dealerType = mResObj.getResData().getDesc();
                mMallManager.getOrderCount(mActivity, mUserInfo.getId(), 1,
                        dealerType,
                        new ProdCountCallBack(this));

            }

        }
    }

    @Override
    public void setCurrent(int page) {
    }

    /**
     * Empties a row's image view and recycles the bitmap it showed; null is allowed.
     */
    void recycleImage(ResizeableImageView view) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        // The drawable is taken off the view before recycling, so the view never draws a recycled
        // bitmap.
        view.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Releases every row's loaders and bitmaps before the base class teardown, then empties the
     * list so the rows are not reused.
     */
    @Override
    public void onDestroy() {
        for (ChildBean cb : mChildBeanList) {
            cb.onDestroy();
        }
        mChildBeanList.clear();
        super.onDestroy();
    }

    /**
     * Owns one row: its views, two image loaders with their callbacks, and the logic that writes
     * order counts into the row's labels.
     */
    static class ChildBean {

        /**
         * Builds the middle cell of a row. Its weight of 1 and width of 0 let it take the space
         * the two images leave. The badge is added first and the total second, and onSucc reads
         * them by exactly those indexes 0 and 1.
         */
        private RelativeLayout createOrderNumLayout() {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout relativeLayout = new RelativeLayout(mActivity);
            layoutParams.weight = 1;
            relativeLayout.setLayoutParams(layoutParams);
            relativeLayout.addView(createNewOrderTV(), relativeLayout.getChildCount());
            relativeLayout.addView(createTotalOrderTV(), relativeLayout.getChildCount());
            relativeLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.C16));
            return relativeLayout;
        }

        private TextView createNewOrderTV() {
            TextView tv = new TextView(mActivity);
            // The id lets the total label be placed to the left of this badge through the LEFT_OF
            // rule.
            tv.setId(R.id.button1);
            tv.setTextColor(mActivity.getResources().getColor(R.color.C16));
            tv.setTextSize(NEW_ORDER_COUNT_TXT_SIZE);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.crm_shape_border_red);
            tv.setSingleLine(true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = 10;
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tv.setLayoutParams(layoutParams);
            // INVISIBLE keeps the badge's space in the layout, so the total label beside it does
            // not shift when the badge later appears.
            tv.setVisibility(View.INVISIBLE);
            return tv;
        }

        private TextView createTotalOrderTV() {
            TextView tv = new TextView(mActivity);
            tv.setTextColor(mActivity.getResources().getColor(R.color.black));
            tv.setTextSize(TOTAL_ORDER_COUNT_TXT_SIZE);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.bottomMargin = 5;
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.button1);
            layoutParams.rightMargin = 10;
            tv.setLayoutParams(layoutParams);
            return tv;
        }

        /**
         * mOnlyLargerIcon stays true unless the main URL contains "250x" and a sub URL exists. In
         * that case the row is the inflated crm_wgt_item layout, and the view made at the start is
         * replaced by its bg_item view. Otherwise a horizontal row is built from the main image,
         * the count cell and the sub image, followed by a divider. A child with an empty main URL
         * gets no row, and its mItemLayout stays null.
         */
        private ChildBean(final WinStatBaseActivity activity, ResourceObject ro, FV_1N00Fragment fragment) {
            mActivity = activity;
            mChildRo = ro;
            mFragment = fragment;
            mResourceImageLoader = new ResourceImageLoader(mActivity);
            mResourceImageLoader.setImageLoaderCallback(mResCallback);
            mResourceImageLoaderSub = new ResourceImageLoader(mActivity);
            mResourceImageLoaderSub.setImageLoaderCallback(mSubResCallback);
            ArrayList<String> resUrls = new ArrayList<String>();
            ArrayList<String> resSubUrls = new ArrayList<String>();
            mChildRoData = mChildRo.getResData();
            mResUrl = mChildRoData.getResUrl();
            mResSubUrl = mChildRoData.getResSubUrl();
            WinLog.t(mResUrl);
            if (!TextUtils.isEmpty(mResUrl)) {
                WinLog.t(mResUrl);
                resUrls.add(mResUrl);
                mResIV = createImageView(mResUrl, mChildRo);

                // Example: a URL holding "250x" with a non-empty sub URL selects the built row;
                // the same URL without a sub URL keeps the inflated layout.
                if (mResUrl.contains("250x") && !TextUtils.isEmpty(mResSubUrl)) {
                    mOnlyLargerIcon = false;
                    WinLog.t(mResUrl);
                }
                if (mOnlyLargerIcon) {
                    mItemLayout = (ViewGroup) mFragment.mInflater.inflate(
                            R.layout.crm_wgt_item,
                            null);
                    mResIV = (ResizeableImageView) mItemLayout.findViewById(R.id.bg_item);
                    mResIV.setTag(mResUrl);
                    mResIV.setObj(mChildRo);
                    mResIV.setAdjustViewBounds(true);
                    // No size is given here, unlike the built row below, where the width comes
                    // from RES_WEIGHT.
                    mResourceImageLoader.loadImageByUrl(resUrls, (ImageSize) null, (ImageOptions) null);
                    TextView tv = (TextView) mItemLayout.findViewById(R.id.num_new_count);
                    tv.setTextColor(mActivity.getResources().getColor(R.color.C16));
                    tv.setTextSize(NEW_ORDER_COUNT_TXT_SIZE);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.crm_shape_border_red);
                    tv.setSingleLine(true);
                    tv.setVisibility(View.INVISIBLE);
                    mFragment.mLayout.addView(mItemLayout);

                } else {

                    if (!TextUtils.isEmpty(mResSubUrl)) {
                        WinLog.t(mResUrl);
                        resSubUrls.add(mResSubUrl);
                        mReSubIV = createImageView(mResSubUrl, mChildRo);
                    }
                    WinLog.t(mResUrl);
                    mItemLayout = createLinearLayout();
                    // The order of these children matters: onSucc expects the count cell at index
                    // 1.
                    mItemLayout.addView(mResIV, mItemLayout.getChildCount());
                    mItemLayout.addView(createOrderNumLayout(), mItemLayout.getChildCount());
                    if (!mOnlyLargerIcon) {
                        mItemLayout.addView(mReSubIV, mItemLayout.getChildCount());
                    }
                    mFragment.mLayout.addView(mItemLayout, mFragment.mLayout.getChildCount());
                    View lineView = createLineView();
                    mFragment.mLayout.addView(lineView, mFragment.mLayout.getChildCount());
                    ImageSize imagesize = new ImageSize(
                            Math.round(mFragment.mScreenWidth * RES_WEIGHT), 0);
                    ImageSize subImageSize = new ImageSize(
                            Math.round(mFragment.mScreenWidth * RESSUB_WEIGHT), 0);

                    if (!mOnlyLargerIcon) {
                        WinLog.t(mResUrl);
                        mResourceImageLoaderSub.loadImageByUrl(resSubUrls, subImageSize, null);
                    }
                    mResourceImageLoader.loadImageByUrl(resUrls, imagesize, null);
                }

                // A tap hands the parent resource and this child to NaviEngine; any exception from
                // the action is logged, not thrown.
                mItemLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            NaviEngine naviEngine = new NaviEngine(mFragment.mResObj,
                                    mChildRo, mActivity);
                            naviEngine.doAction();
                        } catch (Exception e) {
                            WinLog.e(e);
                        }
                    }
                });
                WinLog.t(mResUrl);
            }

        }

        private ResizeableImageView createImageView(String url, ResourceObject resobj) {
            ResizeableImageView imageView = new ResizeableImageView(mActivity);
            imageView.setTag(url);
            imageView.setObj(resobj);
            imageView.setImageDrawable(null);
            return imageView;
        }

        /**
         * Sets the bitmap only when the file name of the delivered URI matches that of the URL
         * stored as the view's tag, so a bitmap for another URL is ignored.
         */
        IImageLoaderCallback mResCallback = new IImageLoaderCallback() {

            @Override
            public void onLoadImageComplete(int resultCode, String imageUri, Bitmap loadedImage) {
                WinLog.t(resultCode);
                WinLog.t(imageUri);
                if (loadedImage != null) {
                    String name = FileHelper.getNameFromUri(imageUri);
                    String resImageName = FileHelper.getNameFromUri(mResIV.getTag().toString());
                    WinLog.t(mResUrl);
                    if (TextUtils.equals(name, resImageName)) {
                        WinLog.t(mResUrl);
                        mResIV.setImageBitmap(loadedImage);
                    }
                }
                WinLog.t(mResUrl);

            }

            @Override
            public void onLoadJobComplete(int resultCode) {
                WinLog.t(mResUrl);
                WinLog.t(resultCode);
            }

        };

        /**
         * The sub view is resized to the bitmap's pixel size before the bitmap is shown. If there
         * is no sub view or it has no tag, the expected name stays empty and the bitmap is
         * dropped.
         */
        IImageLoaderCallback mSubResCallback = new IImageLoaderCallback() {
            @Override
            public void onLoadImageComplete(int resultCode, String imageUri, Bitmap loadedImage) {
                WinLog.t(mResUrl);
                WinLog.t(resultCode);
                WinLog.t(imageUri);
                if (loadedImage != null) {
                    String iname = FileHelper.getNameFromUri(imageUri);
                    String resubImageName = "";
                    if (mReSubIV != null) {
                        if (mReSubIV.getTag() != null) {
                            resubImageName = FileHelper.getNameFromUri(mReSubIV.getTag().toString());
                            WinLog.t(mResUrl);
                        }
                    }
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                                                                 loadedImage.getWidth(),
                                                                                 loadedImage.getHeight()); // 设置宽度
                    WinLog.t(mResUrl);
                    if (!TextUtils.isEmpty(resubImageName) && iname.equals(resubImageName)) {
                        WinLog.t(mResUrl);
                        mReSubIV.setLayoutParams(lp);

                        mReSubIV.setImageBitmap(loadedImage);
                    }
                }
                WinLog.t(mResUrl);
            }

            @Override
            public void onLoadJobComplete(int resultCode) {
                WinLog.t(mResUrl);
                WinLog.t(resultCode);
            }
        };

        /**
         * A row is exactly as wide as the screen and centers its children vertically.
         */
        private LinearLayout createLinearLayout() {
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(mFragment.mScreenWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(ll);

            return linearLayout;
        }

        /**
         * A 1-pixel line spanning the width, indented by LEFTMARGIN_WEIGHT of the screen width.
         */
        private View createLineView() {
            View view = new View(mActivity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            view.setBackgroundColor(mActivity.getResources().getColor(R.color.C42));
            float fl = mFragment.mScreenWidth * LEFTMARGIN_WEIGHT;
            layoutParams.leftMargin = Math.round(fl);
            view.setLayoutParams(layoutParams);
            return view;
        }

        /**
         * mMallManager belongs to the fragment and is shared by every row, so its onDestroy runs
         * once for each row. The callbacks are cleared before release.
         */
        public void onDestroy() {
            mFragment.mMallManager.onDestroy();
            mFragment.recycleImage(mResIV);
            mFragment.recycleImage(mReSubIV);
            mResourceImageLoader.setImageLoaderCallback(null);
            mResourceImageLoader.release();
            mResourceImageLoaderSub.setImageLoaderCallback(null);
            mResourceImageLoaderSub.release();
        }

        /**
         * The labels are found by id in the inflated layout, or by child position in the built
         * row. The lookup key is the row's SAP code when it has one, else "order_all". If the map
         * has no entry for that key, setOrderNum gets null, and the exception it throws is caught
         * and logged here.
         */
        public void onSucc(HashMap<String, M731OrderCountResponse> map) {
            WinLog.t();
            if (mItemLayout != null) {
                if (mItemLayout.getChildCount() > 0) {
                    TextView orderTotalNumTV;
                    TextView newOrderNumTV;
                    if (mOnlyLargerIcon) {
                        orderTotalNumTV = (TextView) mItemLayout.findViewById(R.id.num_order_count);
                        newOrderNumTV = (TextView) mItemLayout.findViewById(R.id.num_new_count);
                    } else {
                        RelativeLayout layout = (RelativeLayout) mItemLayout.getChildAt(1);
                        newOrderNumTV = (TextView) layout.getChildAt(0);
                        orderTotalNumTV = (TextView) layout.getChildAt(1);

                    }
                    try {
                        String temp = mChildRo.getResData().getSapCode();
                        if (!TextUtils.isEmpty(temp)) {
                            setOrderNum(newOrderNumTV, orderTotalNumTV, map.get(temp));
                        } else {
                            setOrderNum(newOrderNumTV, orderTotalNumTV, map.get("order_all"));
                        }
                    } catch (Exception e) {
                        WinLog.e(e);
                    }

                }
            }

        }

        /**
         * An empty or "0" count hides its label. A new count longer than two characters is
         * replaced by the ellipsis string, so "99" shows as is and "120" does not. The total is
         * shown through the format_order_num string.
         */
        private void setOrderNum(TextView newOrderNumTV, TextView orderTotalNumTV,
                M731OrderCountResponse result) {
            String orderNewCount = result.orderNewCount;
            String orderTotalCount = result.orderTotalCount;

            if (TextUtils.isEmpty(orderNewCount) || "0".equals(orderNewCount)) {
                newOrderNumTV.setVisibility(View.INVISIBLE);
            } else {
                if (orderNewCount.length() > 2) {
                    orderNewCount = mActivity.getResources().getString(R.string.ellipsis);
                }
                newOrderNumTV.setText(orderNewCount);
                newOrderNumTV.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(orderTotalCount) || "0".equals(orderTotalCount)) {
                orderTotalNumTV.setVisibility(View.INVISIBLE);
            } else {
                orderTotalNumTV
                        .setText(mActivity.getString(R.string.format_order_num, orderTotalCount));
                orderTotalNumTV.setVisibility(View.VISIBLE);
            }
        }

        private WinStatBaseActivity mActivity;
        private ResourceObject mChildRo;
        private ResourceObjData mChildRoData;
        private ResizeableImageView mResIV;
        private ResizeableImageView mReSubIV;
        private FV_1N00Fragment mFragment;
        private String mResUrl;
        private String mResSubUrl;
        private ResourceImageLoader mResourceImageLoader;
        private ResourceImageLoader mResourceImageLoaderSub;
        private ViewGroup mItemLayout;
        private boolean mOnlyLargerIcon = true;

    }

    /**
     * Holds the fragment so the reply can reach its rows and its mResDesc tag.
     */
    static class ProdCountCallBack implements IMallCallback<List<M731OrderCountResponse>> {

        private ProdCountCallBack(FV_1N00Fragment fragment) {
            mFragment = fragment;
        }

        private FV_1N00Fragment mFragment;

        @Override
        public void onFail(int errorCode, String message, String errorMsg) {

        }

        @Override
        public void onSucc(List<M731OrderCountResponse> result, String action) {
            // Entries are keyed by orderStatus, so a later entry with the same status replaces an
            // earlier one. New counts that fail to parse add nothing: "3", "x" and "5" sum to 8.
            // An empty list gives 0 and an empty map.
            HashMap<String, M731OrderCountResponse> map = new HashMap<String, M731OrderCountResponse>();
            int cntNew = 0;
            for (int i = 0; i < result.size(); i++) {
                map.put(result.get(i).orderStatus, result.get(i));
                try {
                    cntNew += Integer.parseInt(result.get(i).orderNewCount);
                } catch (Exception e) {
                    cntNew += 0;
                }
            }
            // The broadcast carries only the order total, with the IM fields fixed to false and 0,
            // and is tagged with the fragment's description.
            MessageBeanBuilder builder = new MessageBeanBuilder.Builder()
                    .setOrder(true)
                    .setCntNew(cntNew)
                    .setIm(false)
                    .setImNew(0)
                    .setTag(mFragment.mResDesc)
                    .build();
            MallLocalizeUtil.sendMessage(builder);
            for (ChildBean cb : mFragment.mChildBeanList) {
                cb.onSucc(map);
            }
        }
    }
}
