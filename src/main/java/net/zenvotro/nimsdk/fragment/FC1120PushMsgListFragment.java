/*
 * Shows the user's push messages in a pull-to-refresh list, fetched page by page from the server.
 * Tapping a message marks it read and opens the screen that its page type and tree code point to.
 * Loading starts in onResourceDownloadSuccess and goes through queryDatas to either WinProtocol370
 * (requestMsgProtocol, then getData) or, for the retail express project, MsgManagerImpl; both
 * paths end in receiveMsgFromSer or stopAfterError. Replies replace or extend mDatas in the
 * callback, and MyRunnable hands the list to the adapter on the UI thread. mProtocol blocks a
 * second protocol request, mIsResponse gates pull-to-refresh, and the total count and page count
 * persist in shared preferences.
 */
package net.zenvotro.nimsdk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.libadapter.qcloud.WinQCloudHelper;
import net.zenvotro.component.libadapter.wincordova.WinCordovaHelper;
import net.zenvotro.component.libadapter.winretail.WinRetailHelper;
import net.zenvotro.component.manager.usermanager.impl.MsgManagerImpl;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.component.protocol.datamodle.Item370PushMsg;
import net.zenvotro.component.protocol.datamodle.Result370PushMsg;
import net.zenvotro.component.protocol.newprotocol.IProtocolCallback;
import net.zenvotro.component.protocol.p3xx.WinProtocol370;
import net.zenvotro.component.protocol.p3xx.model.MsgBoxRequest;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoPager;
import net.zenvotro.component.resmgr.object.ResourceObjBase;
import net.zenvotro.component.widget.xlistview.XListView;
import net.zenvotro.nimsdk.R;
import net.zenvotro.nimsdk.intface.IOnUnreadNumChanged;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.Project;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.IOnResultCallback;
import net.zenvotro.winbase.protocol.datemodel.ErrorInfoConstants;
import net.zenvotro.winbase.shared.WinBaseShared;
import net.zenvotro.winbase.utils.UtilsDate;
import net.zenvotro.winbase.utils.UtilsNetwork;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * 推送消息列表
 */
public class FC1120PushMsgListFragment extends WinResBaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener{
    /**
     * Selects what MyRunnable does on the UI thread: TYPE_RESULT rebinds the list, TYPE_NO_RESULT
     * falls back to queryLocal.
     */
    private static final int TYPE_RESULT = 1;
    private static final int TYPE_NO_RESULT = 2;
    /**
     * Preference keys holding the totals from the last page-1 reply, read back in
     * onResourceDownloadSuccess so the page bound in queryDatas applies before the first reply.
     */
    private static final String KEY_TOTAL_COUNT = "pushmsg_371_total_count";
    private static final String KEY_TOTAL_PAGE = "pushmsg_371_total_page";
    private XListView mListView;
    private MessageAdapter mAdapter;
    /**
     * Set while a WinProtocol370 request is outstanding and cleared at the end of getData;
     * queryDatas starts no page query while it is non-null. The express path never sets it.
     */
    private WinProtocol370 mProtocol;
    protected List<Item370PushMsg> mDatas;
    /**
     * Message last tapped; a successful mark-read reply flips this object to read.
     */
    private Item370PushMsg mMsg;
    /**
     * Page number reported by the last reply, not the one requested; onLoadMore asks for the one
     * after it.
     */
    private int mCurPage = 0;
    private int mTotalCount = 0;
    private int mTotalPage = 0;
    private LinearLayout mNoMsg;
    /**
     * Unread count from the latest reply, passed to the listener and stored under push_msg_unread.
     */
    private int mUnreadCount;
    private IOnUnreadNumChanged mUnreadNumChanged;
    /**
     * Written by every getView call, so it only holds the time of the row bound last.
     */
    private String mMsgTime;
    /**
     * Starts false, so pull-to-refresh does nothing until the first reply or error sets it.
     */
    private boolean mIsResponse;
    private TextView mNoMessage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Load more starts disabled and updateAdapter enables it only while pages remain. The
        // adapter is built over mDatas, which later replies replace rather than fill.
        this.setContentView(
                R.layout.nim_frgt_push_msg_list,
                container,
                false);

        mListView = (XListView) findViewById(R.id.acvt_fc1130_msgs_listview);
        mNoMsg = (LinearLayout) findViewById(R.id.noMsgLL);
        mNoMessage = (TextView) findViewById(R.id.no_message);
        mListView.lsetXListViewListener(this);
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setOnItemClickListener(this);
        mDatas = new ArrayList<>();
        mAdapter = new MessageAdapter(mDatas);
        mListView.setAdapter(mAdapter);

        // Starts the first page-1 query as soon as the view exists.
        onResourceDownloadSuccess();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-binds the current list, which also re-sends the unread count to the listener.
        mAdapter.update(mDatas);
    }

    @Override
    public void onLoadMore() {
        // With mCurPage 2 this asks for page 3; if mTotalPage is 2, queryDatas only stops the
        // spinner.
        queryDatas(mCurPage + 1);
    }

    @Override
    public void onRefresh() {
        // Only one refresh per received result: the flag is cleared here and set again when a result
        // or an error arrives, so pulls before a result arrives do nothing.
        if (mIsResponse) {
            mIsResponse = false;
            mListView.setRefreshTime(UtilsDate.getNow());
            queryDatas(1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of data indices, so the data index is position - 1. Adapter
        // ids equal data positions, while header and footer rows report a negative id, which the
        // id check excludes.
        if (position - 1 < mDatas.size() && id >= 0) {
            mMsg = mDatas.get(position - 1);
            if (null != mMsg) {
                // An unread message gets a mark-read request carrying its id. That request also
                // sets mProtocol, so page queries are refused until its reply arrives; the
                // navigation below does not wait for it.
                if (mMsg.isReaded() == 0) {
                    String usrName = mUserInfo.getString("mobile");
                    String mobileNum = mUserInfo.getString("mobile");
                    requestMsgProtocol(mCurPage, usrName, mobileNum, mMsg.getMsgId());
                }
            }
            if (null != mMsg) {
                String treecode = mMsg.getTreedCode();
                String pagetype = mMsg.getPagetype();

                // 是否为订单信息
                boolean orderinfo = false;
                // Page types 3, 8 and 12 all open an order detail whose order number is the tree
                // code.
                if ("3".equals(pagetype) || "8".equals(pagetype) || "12".equals(pagetype)) {
                    orderinfo = true;
                }

                // Type 0 opens the tree code as remote web content, and only when a web content
                // screen class is available.
                if (!TextUtils.isEmpty(pagetype) && "0".equals(pagetype)) {
                    if (!TextUtils.isEmpty(treecode)) {
                        Class<?> cls = WinCordovaHelper.getWebContentFragment();
                        if (cls != null) {
                            Intent sIntent = new Intent(mActivity, cls);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("islocal", false);
                            bundle.putString("contenttitle", getString(R.string.lookup_msg));
                            bundle.putString("contentdir", treecode);
                            bundle.putInt("back_finish", 1);
                            bundle.putBoolean("force_close_closedBt", true);
                            sIntent.putExtras(bundle);
                            NaviEngine.doJumpForward(mActivity, sIntent);
                        }
                    }
                } else if (!TextUtils.isEmpty(pagetype) && orderinfo) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    bundle.putString("key_orderno", treecode);
                    // Which order screen opens depends on the project flavour; a flavour matching
                    // none of these opens nothing.
                    if (Project.isWinretaildealer()) {
                        WinRetailHelper.toRetailDealerOrderInfo(mActivity, intent, bundle);
                    } else if (Project.isWinretailsaler()) {
                        WinRetailHelper.toRetailSalerOrderInfo(mActivity, intent, bundle);
                    } else if (Project.isWinretailsr()) {
                        WinRetailHelper.toRetailLsrOrderInfo(mActivity, intent, bundle);
                    } else if (Project.isWinretailexpress()) {
                        WinRetailHelper.toRetailExpressOrderInfo(mActivity, intent, bundle);
                    }
                } else if (!TextUtils.isEmpty(pagetype) && pagetype.equals("7")) {
                    // Type 7 acts only in the dealer project and reads the tree code as the
                    // numeric dealer id.
                    if (Project.isWinretaildealer()) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        int storeId = Integer.parseInt(treecode);
                        bundle.putInt("DealerID", storeId);
                        WinRetailHelper.toDealerListRetail(mActivity, intent, bundle);
                    }
                } else if (!TextUtils.isEmpty(pagetype) && pagetype.equals("6")) {
                    // Type 6 plays the tree code in the player activity.
                    if (!TextUtils.isEmpty(treecode)) {
                        WinQCloudHelper.toPlayerActivity(treecode, mActivity, false);
                    }
                } else if (!TextUtils.isEmpty(pagetype) && pagetype.equals("10")) {
                    // Type 10 opens the express order detail whatever the project flavour.
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    bundle.putString("key_orderno", treecode);
                    WinRetailHelper.toRetailExpressOrderInfo(mActivity, intent, bundle);
                } else if (!TextUtils.isEmpty(pagetype) && pagetype.equals("11")) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    // Type 11 opens another user's page, keyed by the tree code, in a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    bundle.putString("user_code", treecode);
                    WinRetailHelper.toHuiTvMineOther(mActivity, intent, bundle);
                } else if (!TextUtils.isEmpty(treecode)) {
                    // Any other page type, an empty one included, falls back to generic tree-code
                    // navigation when a tree code is present.
                    NaviTreecodeJump navi = new NaviTreecodeJump(mActivity);
                    navi.doJump(treecode);
                }
            }
        }
    }

    @Override
    protected void onResourceDownloadSuccess() {
        // Restores the totals saved by an earlier page-1 reply, so the page bound and the total
        // count sent with requests are set before the first query.
        mTotalCount = UtilsSharedPreferencesCommonSetting.getIntValue(KEY_TOTAL_COUNT);
        mTotalPage = UtilsSharedPreferencesCommonSetting.getIntValue(KEY_TOTAL_PAGE);
        queryDatas(1);
    }

    /**
     * Used when page 1 cannot be fetched: it resets to page 1 with an empty list, shows the
     * no-message view and disables load more, without reading any stored messages.
     */
    private void queryFromLocal() {
        mCurPage = 1;
        mDatas.clear();
        checkIfHavinMessage();
        mAdapter.update(mDatas);
        listViewStop();
        mListView.setPullLoadEnable(false);
    }

    private void checkIfHavinMessage() {
        // A null list and an empty list both show the no-message view.
        if (null != mDatas && mDatas.size() > 0) {
            mNoMsg.setVisibility(View.GONE);
        } else {
            mNoMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends both the load-more and the refresh spinners; each way a query can finish calls it.
     */
    private void listViewStop() {
        mListView.stopLoadMore();
        mListView.stopRefresh();
    }

    /**
     * The guards run in order: a page past the known last page only stops the spinner, a first
     * query with no network and an empty list shows the empty state, and an outstanding
     * WinProtocol370 request blocks a new one. With mTotalPage 0 (no totals yet), the first guard
     * lets any page through.
     */
    private void queryDatas(final int curpage) {
        if (mTotalPage > 0 && mTotalPage < curpage) {
            listViewStop();
            return;
        } else if (!UtilsNetwork.isNetworkConnected(mActivity) && curpage == 1 && mDatas.isEmpty()) {
            queryFromLocal();
            return;
        } else if (null != mProtocol) {
            listViewStop();
            return;
        }

        String usrName = mUserInfo.getString("mobile");
        String mobilenum = mUserInfo.getString("mobile");

        IProtocolCallback<WinPojoPager<Item370PushMsg>> injectProtocolCallBack;

        // Other projects page through WinProtocol370. The express project asks the message box for
        // page 1 with up to 1000 items, whatever curpage is, so one reply carries up to 1000
        // messages.
        if (!Project.isWinretailexpress()) {
            requestMsgProtocol(curpage, usrName, mobilenum, null);
        } else {
            int totalCount = UtilsSharedPreferencesCommonSetting.getIntValue(KEY_TOTAL_COUNT);
            MsgBoxRequest request = new MsgBoxRequest();
            request.setUsername(usrName);
            request.setCurPage(1);
            request.setTotalCount(totalCount);
            request.setMobileNum(mobilenum);
            request.setPageNo(1);
            request.setPageSize(1000);
            request.setFilter(WinBaseShared.getShared(WinBase.getApplicationContext(), "key_org_code"));
            // onDone releases the callback registered through getWRP after either outcome.
            injectProtocolCallBack = getWRP(new IProtocolCallback<WinPojoPager<Item370PushMsg>>() {
                @Override
                public void onSuccessful(ResponseData<WinPojoPager<Item370PushMsg>> data) {
                    // The pager is converted to the protocol-370 result form so both paths share
                    // receiveMsgFromSer.
                    Result370PushMsg result = parseToLocalResult(data.getData());
                    receiveMsgFromSer(result, curpage);
                }

                @Override
                public void onFailure(ResponseData data) {
                    String errMsgmsg = data.getSubMessage();
                    if (!TextUtils.isEmpty(errMsgmsg)) {
                        WinToast.show(mActivity, errMsgmsg);
                    }
                    // Re-enables refresh and stops the spinners even when there is no message to
                    // show.
                    stopAfterError();
                }

                @Override
                public void onDone() {
                    removeStrongReference(this);
                }
            });
            MsgManagerImpl.getInstance().getMsgBox(request, injectProtocolCallBack);
        }
    }

    /**
     * Serves both page queries (msgId null) and marking one message read (msgId set). The local
     * protocol is captured so getData reads this exact request's result even if mProtocol has
     * since been replaced.
     */
    private void requestMsgProtocol(final int curpage, String usrName, String mobileNum, final String msgId) {
        final WinProtocol370 protocol = new WinProtocol370(
                mActivity,
                usrName,
                null,
                curpage,
                mTotalCount,
                mobileNum,
                msgId);
        mProtocol = protocol;
        // Sends the organisation code from shared storage as the filter, as the express path does.
        mProtocol.setFilter(WinBaseShared.getShared(WinBase.getApplicationContext(), "key_org_code"));
        // Hook for subclasses to adjust the request before the callback is set and it is sent.
        passParameterForSubClass(mProtocol);

        mProtocol.setCallback(getWRP(new IOnResultCallback() {
            @Override
            public void onProtocolResult(final int type, final Response response, final String message) {
                removeStrongReference(this);
                getData(protocol, response, curpage, msgId);
            }
        }));

        mProtocol.sendRequest(false);
    }

    private void getData(WinProtocol370 protocol, Response response, final int curpage, final String msgId) {

        String msg;

        // Error 0 is success; any other code is looked up for a toast message.
        switch (response.mError) {
            case 0:   // 成功
                // A page query hands its result on. A mark-read reply instead flips the tapped
                // message to read, redraws its row and takes the new unread count from the reply.
                if (TextUtils.isEmpty(msgId)) {
                    Result370PushMsg result = protocol.getResult();
                    receiveMsgFromSer(result, curpage);
                } else {    // 刷新单行item
                    mMsg.setReaded(1);
                    updateSingleRow(msgId);
                    Result370PushMsg result = protocol.getResult();
                    mUnreadCount = result.getUnreadCount();
                    UtilsSharedPreferencesCommonSetting.setIntValue("push_msg_unread", mUnreadCount);
                    onUnreadNumChanged();
                }
                break;
            default:    // 异常返回
                msg = ErrorInfoConstants.getErrMsg(response.mError);
                if (!TextUtils.isEmpty(msg)) {
                    WinToast.show(mActivity, msg);
                }
                // A failed page query stops the spinners, and the next pull queries again.
                if (TextUtils.isEmpty(msgId)) {
                    stopAfterError();
                }
                break;
        }

        // Clearing the guard for every outcome lets the next queryDatas call send a request.
        mProtocol = null;
    }

    /**
     * Redraws only the row for the given message id, if it is on screen, by rebinding its existing
     * view through the adapter instead of notifying the whole list.
     */
    private void updateSingleRow(String id) {

        try {
            // get the first pos and last pos
            int start = mListView.getFirstVisiblePosition();
            int visiblePosition = mListView.getLastVisiblePosition();

            for (int startPosition = start; startPosition <= visiblePosition; startPosition++) {
                /** startPosition到visiblePosition之间,可能无值,所以加非空判断 */
                Object itemAtPosition = mListView.getItemAtPosition(startPosition);
                if (null != itemAtPosition) {
                    String msgId = ((Item370PushMsg) mListView.getItemAtPosition(startPosition)).getMsgId();
                    if (TextUtils.equals(msgId, id)) {
                        // Child views are counted from the first visible position, and the adapter
                        // index is one less than the list position. Example: first visible 3 and a
                        // match at position 5 give child 2 and data index 4.
                        View view = mListView.getChildAt(startPosition - start);
                        mAdapter.getView(startPosition - 1, view, mListView);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as an item that is not a message, is only logged and leaves the
            // row as it was.
            WinLog.e(e);
        }
    }

    /**
     * Copies only the paging fields and the items; no unread count is taken from the pager.
     */
    private Result370PushMsg parseToLocalResult(WinPojoPager<Item370PushMsg> wpp) {
        Result370PushMsg result = new Result370PushMsg("");
        result.setCurPage(wpp.getCurPage());
        result.setItems(wpp.getData());
        result.setTotalCount(wpp.getTotalCount());
        result.setTotalPage(wpp.getTotalPages());
        return result;
    }

    /**
     * Does nothing here; called in requestMsgProtocol after the filter is set.
     */
    public void passParameterForSubClass(WinProtocol370 winProtocol370) {

    }

    /**
     * Sets mIsResponse first, so refresh works again even for a null result. The page number comes
     * from the reply, and only a page-1 reply refreshes and persists the totals.
     */
    private void receiveMsgFromSer(Result370PushMsg result, int curpage) {
        mIsResponse = true;
        if (null != result) {
            mCurPage = result.getCurPage();
            //第一次查询的处理
            if (mCurPage == 1) {
                mTotalCount = result.getTotalCount();
                mTotalPage = result.getTotalPage();
                //总条数与总页数存入配置文件
                UtilsSharedPreferencesCommonSetting.setIntValue(KEY_TOTAL_COUNT, mTotalCount);
                UtilsSharedPreferencesCommonSetting.setIntValue(KEY_TOTAL_PAGE, mTotalPage);
            }

            mUnreadCount = result.getUnreadCount();
            UtilsSharedPreferencesCommonSetting.setIntValue("push_msg_unread", mUnreadCount);
            // Page 1 replaces the shown list; later pages are appended to a copy of it. The
            // adapter keeps the old list until updateAdapter runs on the UI thread.
            if (mCurPage > 1 && null != mDatas) {
                List<Item370PushMsg> merged = new ArrayList<>(mDatas);
                if (null != result.getItems()) {
                    merged.addAll(result.getItems());
                }
                mDatas = merged;
            } else {
                mDatas = result.getItems();
            }

            // Adapter and view changes are posted to the UI thread, tagged with the requested
            // page.
            mActivity.runOnUiThread(new MyRunnable(this, TYPE_RESULT, curpage));
        } else {
            // A null result on page 1 falls back to the empty list; on later pages it only stops
            // the spinners.
            mActivity.runOnUiThread(new MyRunnable(this, TYPE_NO_RESULT, curpage));
        }
    }

    /**
     * The listener receives the unread count whenever the adapter is updated or a message is
     * marked read.
     */
    public void setOnUnreadNumChanged(IOnUnreadNumChanged listener) {
        mUnreadNumChanged = listener;
    }

    private void updateAdapter() {
        mAdapter.update(mDatas);
        checkIfHavinMessage();
        listViewStop();
        // Example: mTotalPage 3 and mCurPage 2 enable load more; once page 3 arrives, 3 > 3 fails
        // and load more is disabled.
        if (mTotalPage > mCurPage) {
            mListView.setPullLoadEnable(true);
        } else {
            mListView.setPullLoadEnable(false);
        }
    }

    private void stopAfterError() {
        // Sets the refresh gate back so that a later pull can retry.
        mIsResponse = true;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listViewStop();
            }
        });
    }

    private void queryLocal(int curpage) {
        if (curpage == 1) {
            queryFromLocal();
        } else {
            listViewStop();
        }
    }

    class MessageAdapter extends BaseAdapter {

        /**
         * The adapter's own reference to the list, apart from the fragment's mDatas; only update
         * swaps it, so a list built in a reply callback is not shown before updateAdapter runs.
         */
        List<Item370PushMsg> mDatas;

        public MessageAdapter(List<Item370PushMsg> datas) {
            mDatas = datas;
        }

        @Override
        public int getCount() {
            // A null list from a reply counts as zero rows.
            return null == mDatas ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids equal data positions and so are never negative, which the id check in
            // onItemClick relies on.
            return position;
        }

        /**
         * Also notifies the unread listener, so each rebind re-sends the current count.
         */
        public void update(List<Item370PushMsg> datas) {
            mDatas = datas;
            onUnreadNumChanged();
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the holder stored in their tag; new rows are inflated and their
            // views looked up once.
            if (null == convertView) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.nim_item_push_msg, null);
                holder = new ViewHolder();
                holder.mMsgTv = (TextView) convertView.findViewById(R.id.item_fc_1130_msg_content);
                holder.mTimeTv = (TextView) convertView.findViewById(R.id.item_fc_1130_msg_time);
                holder.mMoreIv = (ImageView) convertView.findViewById(R.id.moreIV);
                holder.msgStatusIV = (ImageView) convertView.findViewById(R.id.msgStatusIV);
                holder.mSubTypeTv = (TextView) convertView.findViewById(R.id.item_fc_1130_msg_subtype);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Item370PushMsg msg = mDatas.get(position);
            String time = msg.getAlertTime();
            mMsgTime = time;

            // 0 means unread; any other value shows the read icon.
            if (msg.isReaded() == 0) {
                holder.msgStatusIV.setBackgroundResource(R.drawable.nim_img_msg_unread);
            } else {
                holder.msgStatusIV.setBackgroundResource(R.drawable.nim_img_msg_read);
            }

            holder.mTimeTv.setText(mMsgTime);
            holder.mMsgTv.setText(msg.getMessage());

            // The arrow shows only when the message has a tree code other than the root tree code.
            if (!TextUtils.isEmpty(msg.getTreedCode()) && !msg.getTreedCode().equals(ResourceObjBase.getRootTreeCode())) {
                holder.mMoreIv.setVisibility(View.VISIBLE);
            } else {
                holder.mMoreIv.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    /**
     * Caches a row's views in its tag so that recycled rows skip the lookups.
     */
    static class ViewHolder {
        public TextView mMsgTv;
        public TextView mTimeTv;
        public ImageView mMoreIv;
        public ImageView msgStatusIV;
        public TextView mSubTypeTv;
    }

    /**
     * The second argument is always 1 here.
     */
    private void onUnreadNumChanged() {
        if (null != mUnreadNumChanged) {
            mUnreadNumChanged.onUnreadNumChanged(mUnreadCount, 1);
        }
    }

    /**
     * Static and holding the fragment weakly, so a posted runnable does not keep the fragment
     * alive; if the fragment is gone, nothing runs.
     */
    private static class MyRunnable implements Runnable {

        private WeakReference<FC1120PushMsgListFragment> mWrf;
        private int mType;
        private int mCurPage;

        public MyRunnable(FC1120PushMsgListFragment fragment, int type, int curPage) {
            mWrf = new WeakReference<>(fragment);
            mType = type;
            // The page that was requested, which queryLocal uses to tell a first query from a
            // later one.
            mCurPage = curPage;
        }

        @Override
        public void run() {
            FC1120PushMsgListFragment fragment = mWrf.get();
            if (null != fragment) {
                if (mType == TYPE_RESULT) {
                    fragment.updateAdapter();
                } else if (mType == TYPE_NO_RESULT) {
                    fragment.queryLocal(mCurPage);
                }
            }
        }
    }
}
