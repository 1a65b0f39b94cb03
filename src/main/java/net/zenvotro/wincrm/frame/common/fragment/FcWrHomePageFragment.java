/*
 * Builds a scrolling home page from downloaded 399 data entries, then pages in dealer product
 * entries below them. When the 399 data arrives, the entry types are collected and the entries are
 * grouped into HomeItem rows by type. The first "6a" entry becomes a floating button, and the
 * first dealer page is requested; each successful page appends dealer rows to the same mHomeItems
 * list the adapter shows. A scroll listener fades the title bar in as the top rows leave and shows
 * a back-to-top button past a scroll threshold, a local broadcast re-binds one matching visible
 * row, and the lifecycle callbacks start and stop the adapter's carousel. initFragment must run
 * first, since it creates the list, adapter and receiver that the other methods use.
 */
package net.zenvotro.wincrm.frame.common.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.common.MainTab399BaseFragment;
import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.component.protocol.p8xx.model.M801Request;
import net.zenvotro.component.protocol.p8xx.model.M801Response;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.component.widget.xlistview.XListView;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.Project;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.datasrc.entity.Data399Item;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.IOnResultCallback;
import net.zenvotro.winbase.protocol.datemodel.ErrorInfoConstants;
import net.zenvotro.winbase.task.ForeTask;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsEvent;
import net.zenvotro.winbase.utils.UtilsNetwork;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.utils.UtilsThread;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.R;
import net.zenvotro.wincrm.frame.common.fcactivity.adapter.ProHomeAdapter;
import net.zenvotro.wincrm.frame.common.fcactivity.listener.PauseOnScrollListener;
import net.zenvotro.wincrm.frame.common.fcactivity.model.HomeItem;
import net.zenvotro.wincrm.frame.common.fcactivity.mp.HomeDisplayImageOption;
import net.zenvotro.wincrm.frame.mall.manager.MallManager;
import net.zenvotro.wingui.windialog.WinDialogParam;

import org.json.JSONObject;

public class FcWrHomePageFragment extends MainTab399BaseFragment implements View.OnClickListener {
    protected boolean mOnTop;
    /**
     * Entries already placed into a row. getDataForItem uses its size as the start index of each
     * scan and stops a scan when it meets an entry already in it.
     */
    private List<Data399Item> mTempBoxList = new ArrayList<Data399Item>();
    protected ImageManager mImageLoader;
    private List<HomeItem> mHomeItems;
    private ProHomeAdapter mAdapter;
    private XListView mListView;
    private ImageView mSuspensionImageView;
    private LinearLayout mEmptyLL;
    /**
     * Distinct lowercased entry types from the raw list, with "1" and "6a" left out; each one
     * yields rows through getDataForItem.
     */
    private List<String> mKeys = new ArrayList<String>();
    /**
     * The "6a" entry shown as the floating button; updateView makes the button visible only when
     * this is set, and onClick reads it directly.
     */
    private Data399Item mSuperSionItem;
    private Bitmap mBitmapTitle = null;
    private static final String WIFI_IS_OPEN_KEY = "wifiisopen";

    /**
     * Scroll handling never sets a title bar alpha above this value out of 255.
     */
    private static final int TITLE_BAR_ALPHA = 230;
    /**
     * Color channels split out in onResourceDownloadSuccess; the scroll listener uses them only
     * when mHasTitleColor is set and no title bitmap drawable exists.
     */
    private int mTitleColorRed;
    private int mTitleColorGreen;
    private int mTitleColorBlue;
    private boolean mHasTitleColor = false;
    private Drawable mTitleDrawable;
    /**
     * onResume posts this with a delay, and onPause and hiding remove it, so a pending start
     * cannot fire after the carousel was stopped.
     */
    private Runnable mStartCarouselRunnable = new Runnable() {
        @Override
        public void run() {
            mAdapter.startCarousel();
        }
    };
    private TextView mErrorMsgTV;
    /**
     * Next dealer page to request; starts at 1 and advances after every successful response, even
     * an empty one.
     */
    private int mPageNo = 1;
    /**
     * Dealers per page; a page shorter than this is treated as the last one.
     */
    private int mPageSize = 3;
    /**
     * Blocks a second dealer request while one is in flight; the response handler clears it
     * whether the request succeeded or failed.
     */
    private boolean mIsLoading = false;

    private XListView.IXListViewListener mListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            getDealerProdList();
        }
    };

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The event type travels in an extra whose key is the action name itself; if that
            // extra is missing, type is null and updateSingleRow refreshes nothing.
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("selratec.net.zenvotro.action.ACTION_SEND_EVENT".equals(action)) {
                String type = intent.getStringExtra("selratec.net.zenvotro.action.ACTION_SEND_EVENT");
                updateSingleRow(mListView, type);
            }
        }
    };
    private ImageView mBackToTopImg;

    /**
     * 刷新单一行
     * @param listView
     * @param type 要刷新的行标识
     */
    private void updateSingleRow(ListView listView, String type) {
        // Only the rows now on screen are scanned; each is matched by the type of its first entry,
        // and only the first match is re-bound.
        if (listView != null) {
            try {
                //显示第一个元素的position
                int visiblePosition;
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                //显示最后一个元素item
                int lastVisiblePosition = listView.getLastVisiblePosition();
                //遍历全部显示的条目
                for (visiblePosition = firstVisiblePosition; visiblePosition <= lastVisiblePosition; visiblePosition++) {
                    // Any exception raised while reading a row ends the whole scan and is logged.
                    Object object = listView.getItemAtPosition(visiblePosition);
                    if (object != null) {
                        String itemType = ((HomeItem) listView.getItemAtPosition(visiblePosition)).getTalentShowList().get(0).type;
                        if (!TextUtils.isEmpty(itemType) && !TextUtils.isEmpty(type)) {
                            //如果type类型相同，则找到需要刷新的position，并开始做下一步操作
                            if (type.equals(itemType)) {
                                WinLog.t(itemType);
                                // getChildAt takes an index among the visible children, so the
                                // position is offset by the first visible one; for example,
                                // position 7 with first visible 5 is child 2.
                                View view = listView.getChildAt(visiblePosition - firstVisiblePosition);
                                // The adapter index excludes the list's leading row, so one is
                                // subtracted; the existing child is passed as the view to reuse.
                                mAdapter.getView(visiblePosition - 1, view, mListView);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                WinLog.e(e);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.crm_frgt_wr_home);
        mSuspensionImageView = (ImageView) findViewById(R.id.suspension_button);
        mSuspensionImageView.setOnClickListener(this);
        mBackToTopImg = (ImageView) findViewById(R.id.btn_back_to_top);
        mEmptyLL = (LinearLayout) findViewById(R.id.ll_error_network);
        mErrorMsgTV = (TextView) findViewById(R.id.errorMsgTV);
        // Tapping the error panel re-sends the 399 request through onClick.
        mEmptyLL.setOnClickListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        // Sets the back-to-top threshold to 70% of the screen height; for example, 1920 becomes
        // 1344.
        mScreenHeight = (int)(mScreenHeight * 0.7);
        mBackToTopImg.setOnClickListener(this);
        mHomeItems = new ArrayList<HomeItem>();
        if (mWinResContent != null) {
            mWinResContent.setImageWidth(mScreenWidth);
        }
        IntentFilter ifr = new IntentFilter();
        ifr.addAction("selratec.net.zenvotro.action.ACTION_SEND_EVENT");
        // Registered with the local broadcast manager and unregistered in onDestroy; incoming
        // events go to updateSingleRow.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mReceiver, ifr);
        mListView = (XListView) findViewById(R.id.homeContentXVC);
        mAdapter = new ProHomeAdapter(mActivity, mHomeItems);
        mListView.setAdapter(mAdapter);
        // Load-more starts disabled; a dealer response turns it on only after a full page arrives.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.lsetXListViewListener(mListViewListener);

        mImageLoader = ImageManager.getInstance();
        // Besides pausing image loading during scroll and fling, this listener fades the title bar
        // and toggles the back-to-top button.
        mListView.setOnScrollListener(new PauseOnScrollChangeListener(ImageManager.getInstance(), true, true));

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item id serves as the index into mHomeItems; a row with a negative id is
                // ignored.
                int index = (int) id;
                if (index > -1) {
                    List<Data399Item> list = mHomeItems.get(index).getTalentShowList();
                    // A row click navigates only when the row holds exactly one entry.
                    if (list.size() == 1) {
                        Data399Item dataItem = list.get(0);
                        if (dataItem != null) {
                            jumpTreeCode(dataItem, dataItem.brandCode, dataItem.param1);
                        }
                    }
                }
            }
        });
        // The Wi-Fi prompt is checked each time the fragment initializes.
        openWifi(getString(R.string.sure_open_wifi));
    }

    @Override
    protected void onTitleLeftClick(ResourceObject res) {
        super.onTitleLeftClick(res);
        String fccode = res.getFCCode();
        // Only these two function codes record the "all brands" click event.
        if ("FC_7600".equals(fccode)
                || "FC_7601".equals(fccode)) {
            String desc = getString(R.string.CLICK_HOME_ALL_BRANDS);
            addClickEvent("click_home_all_brands", "", "", desc);
        }
    }

    private void openWifi(String content) {
        // The dialog appears only while Wi-Fi is off and the stored flag is unset. Cancelling
        // stores the flag so the dialog is not shown again; confirming opens the system Wi-Fi
        // settings without storing it, so the prompt can return.
        if (!UtilsSharedPreferencesCommonSetting.getBooleanValue(WIFI_IS_OPEN_KEY) && !UtilsNetwork.isWifiOpen(mActivity)) {
            Runnable onCancel = new Runnable() {
                @Override
                public void run() {
                    UtilsSharedPreferencesCommonSetting.setBooleanValue(WIFI_IS_OPEN_KEY, true);
                }
            };
            WinDialogParam param = new WinDialogParam(21)
                .setMsgTxt(content)
                .setOkBtnTxt(getString(R.string.ok))
                .setOnOK(new Runnable() {
        
                    @Override
                    public void run() {
                        Intent wifiSettingsIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        startActivity(wifiSettingsIntent);
                    }
                })
                .setOnCancel(onCancel);
            mActivity.createDialog(param).show();
        }
    }

    /**
     * 数据错误交互显示或者隐藏
     * 
     * @param isHint
     */
    private void dataErrorHint(boolean isHint) {
        if (isHint) {// 显示
            mEmptyLL.setVisibility(View.VISIBLE);
            // The message depends on connectivity: with a network the server data message is
            // shown, and without one the network message is shown.
            if (UtilsNetwork.isNetworkConnected(WinBase.getApplication())) {
                mErrorMsgTV.setText(R.string.crm_error_server_data);
            } else {
                mErrorMsgTV.setText(R.string.crm_error_network);
            }
        } else {// 关闭
            mEmptyLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mOnTop = true;
        if (!isHidden() && mAdapter != null) {
            // The carousel restarts 2000 ms after resume and only while the fragment is not
            // hidden; onHiddenChanged starts it at once instead.
            mDefaultHandler.postDelayed(mStartCarouselRunnable, 2000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mOnTop = false;
    }

    @Override
    protected void onTitleCenterClick(String treeCode) {
        super.onTitleCenterClick(treeCode);
        String desc = getString(R.string.CLICK_HOME_SEARCH);
        addClickEvent("click_home_search", "", "", desc);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.suspension_button) {
            String itemViewType = mSuperSionItem.type;
            String brandCode = mSuperSionItem.brandCode;
            String param = mSuperSionItem.param1;
            // Navigation happens only for a type beginning with "6a"; the entry's own brand code
            // and first parameter are passed as the brand and title.
            if (itemViewType.startsWith("6a")) {
                jumpTreeCode(mSuperSionItem, brandCode, param);
            }
        } else if (v.getId() == R.id.btn_back_to_top) {
            // Selecting position 0 jumps to the top without scrolling through the rows.
            mListView.setSelection(0);
        } else if (v.getId() == R.id.ll_error_network) {
            send399Request();
        }
    }

    private void jumpTreeCode(Data399Item dataItem, String brandCode, String param) {
        Bundle bundle = new Bundle();
        bundle.putString("type2", dataItem.type2);
        bundle.putString("brandCode", brandCode);
        bundle.putString("commonTreeCode", dataItem.commonTreeCode);
        bundle.putString("title", param);
        bundle.putString("key_dealer", dataItem.dealerCode);

        NaviTreecodeJump jump = new NaviTreecodeJump(mActivity);
        jump.setExtraBundle(bundle);

        String treeCode;
        JSONObject json = new JSONObject();
        // Uses the item's own treecode when both brand and dealer codes are empty or when
        // commonTreeCode is empty. For example, brandCode "B1", an empty dealerCode and
        // commonTreeCode "T9" open "T9" and record brandCode in the event extras; a dealer code
        // takes priority over the brand code in the extras.
        if ((TextUtils.isEmpty(brandCode) && TextUtils.isEmpty(dataItem.dealerCode)) || TextUtils.isEmpty(dataItem.commonTreeCode)) {
            treeCode = dataItem.treecode;
        }else {
            treeCode = dataItem.commonTreeCode;
            if (!TextUtils.isEmpty(dataItem.dealerCode)) {
                UtilsEvent.getEventExtra(json, "dealerCode", dataItem.dealerCode);
            } else {
                UtilsEvent.getEventExtra(json, "brandCode", dataItem.brandCode);
            }
        }
        // Runs before doJump so that a matching commonId is already in the bundle the jump
        // carries.
        setCommonId(treeCode, bundle, null, null);
        jump.doJump(treeCode);
        // The type and the chosen tree code go into the event after the jump, along with the
        // current resource's tree code.
        UtilsEvent.getEventExtra(json, "type", dataItem.type);
        UtilsEvent.getEventExtra(json, "treeCode", treeCode);
        String desc = getString(R.string.CLICK_HOME_ACTION);
        addClickEvent("click_home_action", treeCode, mResObj.getTreeCode(), desc, json);
    }

    private void setCommonId(String treeCode, Bundle bundle, String commonId, String commonTreeCode) {
        // The commonId and commonTreeCode arguments are overwritten from preferences keyed by user
        // id, for example "commonId42" for user 42. The id is added only when the stored tree code
        // equals the one being opened; with no user id, the null arguments leave the bundle
        // untouched.
        String userId = null;
        if (mUserInfo != null) {
            userId = mUserInfo.getId();
        }
        if (!TextUtils.isEmpty(userId)) {
            commonId = UtilsSharedPreferencesCommonSetting.getStringValue("commonId" + userId);
            commonTreeCode = UtilsSharedPreferencesCommonSetting.getStringValue("commonTreeCode" + userId);
        }
        if (!TextUtils.isEmpty(commonId) && !TextUtils.isEmpty(commonTreeCode)) {
            if (commonTreeCode.equals(treeCode)) {
                bundle.putString("commonId", commonId);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            // Removing the pending start keeps a start posted by onResume from firing after this
            // stop.
            mDefaultHandler.removeCallbacks(mStartCarouselRunnable);
            mAdapter.stopCarousel();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding cancels any delayed start and stops the carousel; showing marks the page as on
        // top and starts it at once.
        if (hidden) {
            mDefaultHandler.removeCallbacks(mStartCarouselRunnable);
            if (mAdapter != null) {
                mAdapter.stopCarousel();
            }
        } else {
            mOnTop = true;
            if (mAdapter != null) {
                mAdapter.startCarousel();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mAdapter != null) {
            mAdapter.stopCarousel();
            mAdapter.destoryView();
        }

        // The title bitmap copied in onResourceDownloadSuccess belongs to this fragment, so it is
        // recycled here; a failure to unregister the receiver is only logged.
        if (mBitmapTitle != null) {
            mBitmapTitle.recycle();
        }
        try {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReceiver);
        } catch (Exception e) {
            WinLog.e(e);
        }
        super.onDestroy();
    }

    @Override
    protected void onResourceDownloadSuccess() {
        super.onResourceDownloadSuccess();
        Drawable bd = mTitleBarView.getContainer().getBackground();
        if (bd instanceof ColorDrawable) {
            ColorDrawable bDrawable = (ColorDrawable) bd;
            int colorTitleBar = bDrawable.getColor();
            // Splits the ARGB color into channels; for example, 0xFF3366CC gives red 51, green 102
            // and blue 204, and the original alpha is dropped.
            mTitleColorRed = (colorTitleBar & 0x00FF0000) >> 16;
            mTitleColorGreen = (colorTitleBar & 0x0000FF00) >> 8;
            mTitleColorBlue = colorTitleBar & 0x000000FF;
            mHasTitleColor = true;
            WinLog.t();
        } else {
            // Any background that is not a plain color is cast to BitmapDrawable. A mutable copy
            // is wrapped in mTitleDrawable so the scroll listener can change its alpha, and
            // onDestroy recycles it.
            Bitmap bitmap = ((BitmapDrawable) bd).getBitmap();
            mBitmapTitle = bitmap.copy(bitmap.getConfig(), true);
            mTitleDrawable = new BitmapDrawable(getResources(), mBitmapTitle);
            mTitleBarView.setBackground(mTitleDrawable);
            WinLog.t();
        }
    }

    @Override
    protected void initBeforeResourceDownloadSuccess() {
        mDataSrc = mResObj.getResData().getSapCode();
        String type = null;
        if (mUserInfo != null) {
            type = mUserInfo.getString("businessType");
        }

        if (mUserInfo != null && !TextUtils.isEmpty(type)) {
            if (!TextUtils.isEmpty(mDataSrc)) {
                // The business type is appended to the data source key; for example, sap code
                // "WR_HOME" with type "2" becomes "WR_HOME_2".
                mDataSrc = mDataSrc + "_" + type;
            }
        }
        mTreeCode = mResObj.getResData().getTreeCode();
    }

    @Override
    protected void on399ResourceDownloadSuccess() {
        List<Data399Item> oldList = mData399Entity.list;
        WinLog.t();
        if (!UtilsCollections.isEmpty(oldList)) {
            WinLog.t();
            // Walking backward keeps the earliest "6a" entry as mSuperSionItem and records keys in
            // order of last appearance. For example, types [a, b, a, c] give mKeys [c, a, b], and
            // the loop below processes them as b, a, c.
            for (int i = oldList.size() - 1; i >= 0; i--) {
                String type = oldList.get(i).type;
                // The comparisons use the raw type; only the stored key is lowercased.
                if (!TextUtils.isEmpty(type) && !type.equals("1") && !type.equals("6a")) {
                    type = type.toLowerCase();
                    // 添加数据源信息
                    if (!mKeys.contains(type))
                        mKeys.add(type);
                }
                if (!TextUtils.isEmpty(type) && type.equals("6a")) {
                    mSuperSionItem = oldList.get(i);
                }
            }
            for (int i = mKeys.size() - 1; i >= 0; i--) {
                String type = mKeys.get(i);
                getDataForItem(type, oldList);
            }
            updateView();
        } else {
            WinLog.t();
            // An empty list shows the error panel, but the dealer request below is still
            // attempted.
            dataErrorHint(true);
        }
        // This runs whether or not 399 data arrived, and it does nothing unless the data source is
        // exactly "WR_HOME".
        getDealerProdList();
    }

    private void updateView() {
        if (!UtilsCollections.isEmpty(mHomeItems)) {
            dataErrorHint(false);
            ((RelativeLayout.LayoutParams)mListView.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.title_bar);
            // The adapter receives the same mHomeItems list after the 399 rows were appended;
            // dealer rows are added to it later.
            mAdapter.setArrayList(mHomeItems, mTreeCode, mPTreeCode);
        } else {
            dataErrorHint(true);
        }
        // The progress dialog is hidden 1000 ms later in both the data and the error case.
        UtilsThread.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.hideProgressDialog();
            }
        }, 1000);
        if (mSuperSionItem != null) {
            mSuspensionImageView.setVisibility(View.VISIBLE);
            String superUrl = mSuperSionItem.url;
            // The floating image is loaded only when the entry has a URL and the image loader
            // exists.
            if (!TextUtils.isEmpty(superUrl) && mImageLoader != null) {
                mImageLoader.displayImage(superUrl, mSuspensionImageView,
                    HomeDisplayImageOption.IMAGE_OPTION_HOME_CAROUSEL);
            }
        } else {
            mSuspensionImageView.setVisibility(View.GONE);
        }
    }

    private void getDealerProdList() {
        // Requests only when no request is in flight, the project is the retail saler build and
        // the data source is "WR_HOME" without a suffix.
        if (!mIsLoading && Project.isWinretailsaler() && "WR_HOME".equals(mDataSrc)){
            mIsLoading = true;
            M801Request request = new M801Request();
            request.setStoreId(mUserInfo.getString("storeid"));
            request.setPageNo(mPageNo);
            request.setPageSize(mPageSize);
            // The result goes to mResultCallback, which holds this fragment only weakly.
            MallManager.getDealerProdList(mActivity, request, mResultCallback);
        }
    }

    private IOnResultCallback mResultCallback = new My801Callback(this);

    /**
     * Holds the fragment through a WeakReference so a pending request does not keep it reachable.
     * A response that arrives after the fragment was collected is dropped, and mIsLoading stays
     * set.
     */
    private static class My801Callback implements IOnResultCallback {

        private WeakReference<FcWrHomePageFragment> mRef;

        public My801Callback(FcWrHomePageFragment frag) {
            mRef = new WeakReference<FcWrHomePageFragment>(frag);
        }

        @Override
        public void onProtocolResult(int type, Response response, String req) {
            FcWrHomePageFragment fragment = mRef.get();
            if (fragment != null) {
                fragment.handle801callback(type, response, req);
            }
        }
    }

    /**
     * Handles the response inside a ForeTask's onFore. It always stops the list's loading
     * indicators and clears mIsLoading first, so a failed page can be requested again.
     */
    private void handle801callback(int type, final Response response, String req) {
        new ForeTask() {

            @Override
            public void onFore() {
                mIsLoading = false;
                mListView.stopLoadMore();
                mListView.stopRefresh();
                // An mError of 0 means success; any other code is shown as a toast, and since
                // mPageNo is unchanged, the same page is requested on the next load-more.
                if (response.mError == 0) {
                    M801Response m801Response = new M801Response(response.mContent);
                    if (!UtilsCollections.isEmpty(m801Response.getDealers())) {
                        for (int i = 0; i < m801Response.getDealers().size(); i++) {
                            M801Response.Dealer dealer = m801Response.getDealers().get(i);
                            // Only the first dealer of page 1 is flagged to show the tip.
                            if (mPageNo == 1 && i == 0) {
                                dealer.setShowTip(true);
                            }
                            HomeItem hi = new HomeItem();
                            hi.setDealer(dealer);
                            hi.setItemType(12);
                            mHomeItems.add(hi);
                        }
                        // With a page size of 3, a page of 2 dealers disables load-more and adds
                        // the "no more" footer, while exactly 3 keeps load-more on.
                        if (m801Response.getDealers().size() < mPageSize) {
                            mListView.setPullLoadEnable(false);
                            addFootView();
                        }else{
                            mListView.setPullLoadEnable(true);
                        }
                    } else {
                        addFootView();
                        mListView.setPullLoadEnable(false);
                    }
                    // The page advances even after an empty page, which has already disabled
                    // load-more.
                    mPageNo++;
                    mAdapter.setArrayList(mHomeItems, mTreeCode, mPTreeCode);
                } else {
                    WinToast.show(mActivity, ErrorInfoConstants.getErrMsg(response.mError));
                }

            }
        }.start();
    }
    /**
     * 得到指定原始数据源扩充formType
     * 
     * @param type
     * @param oldList
     */
    private void getDataForItem(String type, List<Data399Item> oldList) {
        List<Data399Item> mTempList = new ArrayList<Data399Item>();
        // Scanning starts at the count of entries already placed; for example, after 2 entries
        // were placed, the scan begins at index 2.
        List<Data399Item> list = oldList.subList(mTempBoxList.size(), oldList.size());
        for (Data399Item info : list) {
            String actualType = info.type;
            if (type.equalsIgnoreCase(actualType)) {
                // Meeting an entry that is already placed ends the scan for this type.
                if (mTempBoxList.contains(info)) {
                    break;
                }
                mTempBoxList.add(info);
                // Entries whose type starts with "5" or equals "v7" each become a row of their own
                // right away; the other matching entries are gathered into one row that is added
                // after them.
                if (actualType.startsWith("5") || actualType.equals("v7")) {// 独立显示
                    List<Data399Item> dataItems = new ArrayList<Data399Item>();
                    dataItems.add(info);
                    setData(dataItems, actualType);// 单独追加
                } else {
                    mTempList.add(info);
                }
            }
        }
        setData(mTempList, type);// 追加
    }

    /**
     * 设置数据源数据
     * 
     * @param dataItems
     * @param type
     */
    private void setData(List<Data399Item> dataItems, String type) {

        // Null or empty lists add no row; the row's form type comes from the adapter's mapping of
        // the type string.
        if (dataItems != null && dataItems.size() > 0 && mAdapter != null) {
            int formType = mAdapter.itemType(type);
            HomeItem homeItem = new HomeItem();
            homeItem.setItemType(formType);
            homeItem.setTalentShowList(dataItems);
            mHomeItems.add(homeItem);

        }
    }

    private void addFootView(){
        // Builds a centered "no more" footer; the padding of 15 is in pixels, and the text size
        // comes from a dimension resource.
        TextView tv = new TextView(mActivity);
        tv.setText(R.string.no_more);
        tv.setTextColor(getResources().getColor(R.color.C12));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_m));
        tv.setPadding(0, 15, 0, 15);
        mListView.addFooterView(tv);
    }

    public XListView getListView() {
        return mListView;
    }

    public class PauseOnScrollChangeListener extends PauseOnScrollListener {
        /**
         * Keyed by list position; stores the last measured height and top of each row that has
         * been the first visible one.
         */
        private SparseArray mRecordSp = new SparseArray(0);
        private int mCurrentFirstVisibleItem = 0;

        public PauseOnScrollChangeListener(ImageManager imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
            super(imageLoader, pauseOnScroll, pauseOnFling);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            // Nothing is laid out yet (setOnScrollListener calls this at once, or the list is hidden).
            if (totalItemCount == 0 || view.getChildCount() == 0) {
                return;
            }
            int alpha = 0;
            // While row 0 or 1 is first, alpha follows how far the first child has scrolled off.
            // For example, a 400 px child with top -100 gives 100/400 × 230 = 57; further rows
            // give the full 230.
            if (firstVisibleItem < 2) {
                final View child = view.getChildAt(0);
                int top = Math.abs(child.getTop());
                if (top <= 0) {
                    alpha = 0;
                } else if (top > 0 && top <= child.getHeight()) {
                    alpha = (int) (((float)top / child.getHeight()) * TITLE_BAR_ALPHA);
                } else {
                    alpha = TITLE_BAR_ALPHA;
                }
            } else {
                alpha = TITLE_BAR_ALPHA;
            }
            // A bitmap title takes priority; a color title is rebuilt from the stored channels;
            // with neither, nothing fades.
            if (mTitleDrawable != null) {
                WinLog.t();
                mTitleDrawable.setAlpha(alpha);
                mWinResTitle.setTitleBarDefaultAlpha(alpha);
            } else if (mHasTitleColor) {
                mTitleBarView.setBackgroundColor(Color.argb(alpha, mTitleColorRed, mTitleColorGreen, mTitleColorBlue));
            }

            mCurrentFirstVisibleItem = firstVisibleItem;
            View firstView = view.getChildAt(0);
            if (null != firstView) {
                // Updates or creates the record for the current first row, so the sum in
                // getScrollY uses the latest measured heights.
                ItemRecod itemRecord = (ItemRecod) mRecordSp.get(firstVisibleItem);
                if (null == itemRecord) {
                    itemRecord = new ItemRecod();
                }

                itemRecord.mHeight = firstView.getHeight();
                itemRecord.mTop = firstView.getTop();
                mRecordSp.append(firstVisibleItem, itemRecord);

                int h = getScrollY();

                // The back-to-top button shows once the estimated offset reaches the threshold set
                // in initFragment.
                if (h >= mScreenHeight) {
                    mBackToTopImg.setVisibility(View.VISIBLE);
                } else {
                    mBackToTopImg.setVisibility(View.GONE);
                }
            }

        }

        /**
         * Estimates the scroll offset as the sum of the recorded heights of the rows above the
         * first visible one, minus its top. For example, recorded heights 400 and 300 with row 2
         * at top -50 give 750; rows skipped without ever being first count as zero.
         */
        private int getScrollY() {
            int height = 0;
            for (int i = 0; i < mCurrentFirstVisibleItem; i++) {
                ItemRecod itemRecod = (ItemRecod) mRecordSp.get(i);
                if (null != itemRecod) {
                    height += itemRecod.mHeight;
                }
            }
            ItemRecod itemRecod = (ItemRecod) mRecordSp.get(mCurrentFirstVisibleItem);
            if (null == itemRecod) {
                itemRecod = new ItemRecod();
            }
            return height - itemRecod.mTop;
        }

        class ItemRecod {
            int mHeight = 0;
            int mTop = 0;
        }
    }
}
