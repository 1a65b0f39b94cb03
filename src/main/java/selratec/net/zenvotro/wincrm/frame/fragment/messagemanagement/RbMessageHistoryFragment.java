/*
 * Shows a pull-to-refresh list of push messages loaded from the server through MessagePresenter,
 * marks a tapped unread message as read, and opens a web page, an order detail, a dialog or a
 * tree-code page, depending on the message's page type. onActivityCreated restores the cached
 * totals and asks for page 1. queryDatas either clears to an empty state when offline with nothing
 * shown, or sends a request whose reply receiveMsgFromSer puts into the adapter on the UI thread.
 * A local "CHAT_CONVERSATION_CLOSED" broadcast, while the fragment is visible, triggers a
 * presenter call and then a reload, and mIsResponse keeps refreshes from overlapping.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.libadapter.wincordova.WinCordovaHelper;
import net.zenvotro.component.libadapter.selratec.SelraTecHelper;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.component.protocol.p3xx.model.MsgBoxRequest;
import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.widget.xlistview.XListView;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.shared.WinBaseShared;
import net.zenvotro.winbase.utils.UtilsDate;
import net.zenvotro.winbase.utils.UtilsNetwork;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.windialog.WinDialogParam;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain.Item7011PushMsg;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain.MessageInfo;
import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain.Result7011PushMsg;

/**
 * 消息列表界面
 */

public class RbMessageHistoryFragment extends WinResBaseFragment implements
        AdapterView.OnItemClickListener, XListView.IXListViewListener {

    private MessagePresenter mMsgPresenter;
    private XListView mListView;
    private MessageAdapter mAdapter;
    /**
     * Page number taken from the last server reply; it is 0 until the first reply arrives.
     */
    private int mCurPage = 0;
    private int mTotalCount = 0;
    /**
     * 0 means the page count is unknown, which turns off the page-limit check in queryDatas.
     */
    private int mTotalPage = 0;
    private List<Item7011PushMsg> mDatas;
    private LinearLayout mNoMsg;
    /**
     * Gates pull-to-refresh. It is set when a request finishes or the offline fallback runs, and
     * cleared when a refresh starts, so a refresh runs only after the previous one has finished.
     */
    private boolean mIsResponse;
    /**
     * These keys persist the totals in shared preferences, so a new fragment instance starts with
     * the last known page count.
     */
    private static final String KEY_TOTAL_COUNT = "pushmsg_371_total_count";
    private static final String KEY_TOTAL_PAGE = "pushmsg_371_total_page";
    /**
     * Id of the last tapped unread message; it is parsed as a long for the mark-read call.
     */
    private String mMsgId;
    /**
     * Passed to every presenter call as the message type; it stays 0 unless setMessageType is
     * called before a request.
     */
    private int mMessageType;
    /**
     * Set from setUserVisibleHint; broadcasts are acted on only while this is true.
     */
    private boolean mIsVisibleToUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The content view must be set before the findViewById calls; the view from super is
        // returned at the end.
        setContentView(R.layout.rb_frgt_message_list);
        mListView = (XListView) findViewById(R.id.acvt_fc1130_msgs_listview);
        mNoMsg = (LinearLayout) findViewById(R.id.noMsgLL);
        mMsgPresenter = new MessagePresenter();
        mListView.lsetXListViewListener(this);
        // Load-more stays off until a reply shows that more pages exist than the current one.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);

        mListView.setOnItemClickListener(this);
        // Starts empty and is shared with the adapter; receiveMsgFromSer later replaces the
        // reference with the server's list.
        mDatas = new ArrayList<Item7011PushMsg>();
        mAdapter = new MessageAdapter(mDatas, mActivity);
        mListView.setAdapter(mAdapter);

        IntentFilter ifr = new IntentFilter();
        ifr.addAction("CHAT_CONVERSATION_CLOSED");
        // Registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mReceiver, ifr);
        setPageInfo("click_b_home_msg", mTreeCode, mPTreeCode, getString(R.string.click_b_home_msg));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setMessageType(int messageType) {
        this.mMessageType = messageType;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the adapter to the current list on each resume.
        mAdapter.update(mDatas);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WinLog.t(mIsVisibleToUser);
            // The presenter call runs only for the visible fragment. The list-taking overload is
            // used with no ids and a flag of 1, while onItemClick passes ids and 0; on success,
            // page 1 is reloaded.
            if (mIsVisibleToUser) {
                showProgressDialog();
                mMsgPresenter.getMsgBox(null, 1, mMessageType, getWRP(new IRBProtocolCallback() {
                    @Override
                    public void onSuccessful(RBResponseData data) {
                        queryDatas(1);
                    }

                    @Override
                    public void onFailure(RBResponseData data) {
                        // Only the failure path hides the dialog here; on success queryDatas shows
                        // its own dialog and hides it when its request ends.
                        hideProgressDialog();
                    }

                    @Override
                    public void onDone() {
                        // Pairs with getWRP and removes this callback from the fragment's strong
                        // references once the request has finished.
                        removeStrongReference(this);
                    }
                }));
            }
        }
    };

    @Override
    public void onLoadMore() {
        // queryDatas only stops the footer when the next page would pass mTotalPage.
        queryDatas(mCurPage + 1);
    }

    @Override
    public void onRefresh() {
        if (mIsResponse) {
            mIsResponse = false;
            // Stamps the refresh time before the reload starts.
            mListView.setRefreshTime(UtilsDate.getNow());
            queryDatas(1);
        }
    }

    /**
     * Rebinds just the visible row whose message id matches, by running the adapter's getView on
     * the existing child view instead of redrawing the whole list. The child index is the list
     * position minus the first visible one, and the adapter index is the list position minus 1 for
     * the header row. For example, with first visible 3 and a match at 5, child 2 is rebound from
     * adapter item 4. Null items are skipped, and any exception is logged and swallowed.
     */
    private void updateSingleRow(String msgId) {
        try {
            int start = mListView.getFirstVisiblePosition();
            int visiblePosition = mListView.getLastVisiblePosition();
            for (int startPosition = start; startPosition <= visiblePosition; startPosition++) {
                Object itemAtPosition = mListView.getItemAtPosition(startPosition);
                if (itemAtPosition != null) {
                    String msgId1 = ((Item7011PushMsg)mListView.getItemAtPosition(startPosition)).getMsgId();
                    if (TextUtils.equals(msgId1, msgId)) {
                        View view = mListView.getChildAt(startPosition - start);
                        mAdapter.getView(startPosition - 1, view, mListView);
                        return;
                    }
                }
            }
        } catch (Exception ex) {
            WinLog.e(ex);
        }

    }

    /**
     * 点击条目的处理
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 获取当前条目内容
        if (((position - 1) < mDatas.size()) && id >= 0) {
            // The list position counts the header row at 0, so tapping the first message gives
            // position 1 and mDatas[0]; the id check excludes rows with a negative id.
            Item7011PushMsg sMsg = mDatas.get(position - 1);
            if (sMsg != null) {
                // Only unread messages (isReaded 0) send the mark-read request. The local flag is
                // set and the row rebound only on success; a failure leaves the message unread
                // without any notice.
                if (sMsg.isReaded() == 0) {
                    mMsgId = sMsg.getMsgId();
                    List<Long> msg = new ArrayList<>();
                    // The message id must be numeric text, or Long.parseLong throws.
                    msg.add(Long.parseLong(mMsgId));
                    mMsgPresenter.getMsgBox(msg, 0, mMessageType, getWRP(new IRBProtocolCallback() {
                        @Override
                        public void onSuccessful(RBResponseData data) {
                            sMsg.setReaded(1);
                            updateSingleRow(sMsg.getMsgId());
                        }

                        @Override
                        public void onFailure(RBResponseData data) {
                        }

                        @Override
                        public void onDone() {
                            removeStrongReference(this);
                        }
                    }));
                }
            }
            // Navigation starts right after the request is sent, without waiting for the read-mark
            // result.
            if (sMsg != null) {
                String treeCode = sMsg.getTreedCode();
                String pageType = sMsg.getPagetype();

                // Page type "0" with a tree code opens the web content fragment, with the tree
                // code as the content directory; nothing happens if no fragment class is
                // available.
                if (!TextUtils.isEmpty(pageType) && "0".equals(pageType) && !TextUtils.isEmpty(treeCode)) {
                    Class<?> cls = WinCordovaHelper.getWebContentFragment();
                    if (cls != null) {
                        Intent sIntent = new Intent(mActivity, cls);
                        Bundle sBundle = new Bundle();
                        sBundle.putBoolean("islocal", false);
                        sBundle.putString("contenttitle", getString(R.string.lookup_msg));
                        sBundle.putString("contentdir", treeCode);
                        sBundle.putInt("back_finish", 1);
                        sBundle.putBoolean("force_close_closedBt", true);
                        sIntent.putExtras(sBundle);
                        NaviEngine.doJumpForward(mActivity, sIntent);
                    }
                } else if (TextUtils.equals(pageType, "15")) {
                    Bundle b = new Bundle();
                    Intent intent = new Intent();
                    b.putString("key_orderno", treeCode);
                    SelraTecHelper.toRetailOrderDetail(mActivity, intent, b);
                } else if (!TextUtils.isEmpty(pageType) && TextUtils.isEmpty(treeCode)) {
                        createDialog(
                                new WinDialogParam(11)
                                        .setTitleTxt(sMsg.getPageTypeDesc())
                                        .setMsgTxt(sMsg.getMessage())
                                        .setmOkBtnTextColor(
                                                ContextCompat.getColor(WinBase.getApplicationContext(), R.color.C0))
                                        .setOnOK(new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        })).show();
                    }
                 else {
                    // This branch covers an empty page type, or a non-"0", non-"15" page type that
                    // has a tree code. The jump is skipped when the tree code is empty or equals
                    // this fragment's own, so it never reopens itself.
                    if (!TextUtils.isEmpty(treeCode) && !treeCode.equals(mTreeCode)) {
                        NaviTreecodeJump jumper = new NaviTreecodeJump(mActivity);
                        jumper.doJump(treeCode);
                    }
                }
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restoring the totals lets the page-limit check in queryDatas work before the first
        // reply.
        mTotalCount = UtilsSharedPreferencesCommonSetting.getIntValue(KEY_TOTAL_COUNT);
        mTotalPage = UtilsSharedPreferencesCommonSetting.getIntValue(KEY_TOTAL_PAGE);
        queryDatas(1);
    }

    private void queryFromLocal() {
        // Does not read any store: it sets mIsResponse so refresh can run again, resets to page 1,
        // empties the list, shows the no-message view, stops both spinners and turns off
        // load-more.
        mIsResponse = true;
        mCurPage = 1;
        mDatas.clear();
        checkIfHavinMessage();
        mAdapter.update(mDatas);

        listViewStop();
        mListView.setPullLoadEnable(false);
    }

    private void checkIfHavinMessage() {
        // The empty-state view shows when the list is null or empty.
        if (mDatas != null && mDatas.size() > 0) {
            mNoMsg.setVisibility(View.GONE);
        } else {
            mNoMsg.setVisibility(View.VISIBLE);
        }
    }

    private void listViewStop() {
        mListView.stopLoadMore();
        mListView.stopRefresh();
    }

    /**
     * 发送请求，查询消息数据
     *
     * @param pageNumber 请求的页码
     */
    public void queryDatas(int pageNumber) {
        // 页码超出总页数时不再请求
        if (mTotalPage > 0 && mTotalPage < pageNumber) {
            // For example, with mTotalPage 3 a request for page 4 only stops the spinners and
            // sends nothing.
            listViewStop();
        } else {
            // The offline fallback applies only to the first page with an empty list; in every
            // other case the request is sent even offline, and its failure path handles the
            // result.
            if (!UtilsNetwork.isNetworkConnected(mActivity) && pageNumber <= 1
                    && mDatas.isEmpty()) {
                queryFromLocal();
            } else {
                IWinUserInfo usr = null;
                if (mUserMgr != null) {
                    usr = mUserMgr.getUserInfo();
                }
                String usrName = null;
                String mobilenum = "";
                if (usr != null) {
                    // Both the username and the mobile number come from the "mobile" field;
                    // without a user, the username is null and the number is "".
                    usrName = usr.getString("mobile");
                    mobilenum = usr.getString("mobile");
                }
                int totalCount = UtilsSharedPreferencesCommonSetting.getIntValue(KEY_TOTAL_COUNT);
                MsgBoxRequest request = new MsgBoxRequest();
                request.setUsername(usrName);
                // The request always asks for page 1 with 1000 rows, so the whole list comes back
                // in one reply; pageNumber only affects the limit check and the offline branch.
                request.setCurPage(1);
                request.setTotalCount(totalCount);
                request.setMobileNum(mobilenum);
                request.setPageNo(1);
                request.setPageSize(1000);
                request.setTimeType(mMessageType);
                request.setFilter(WinBaseShared.getShared(WinBase.getApplicationContext(), "key_org_code"));
                showProgressDialog();
                mMsgPresenter.getMsgBox(request, getWRP(new IRBProtocolCallback<MessageInfo>() {
                    @Override
                    public void onSuccessful(RBResponseData<MessageInfo> data) {
                        Result7011PushMsg result = parseToLocalResult(data.getData());
                        // The old mCurPage is passed, so a null result falls back based on the
                        // page shown before this reply.
                        receiveMsgFromSer(result, mCurPage);
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(RBResponseData data) {
                        // Failure reopens refresh and shows any server message. If the current
                        // page is 1 or less, the list is cleared to the empty state; otherwise
                        // only the spinners stop.
                        mIsResponse = true;
                        String errMsg = data.getMessage();
                        if (!TextUtils.isEmpty(errMsg)) {
                            WinToast.show(mActivity, errMsg);
                        }
                        hideProgressDialog();
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mCurPage <= 1) {
                                    queryFromLocal();
                                } else {
                                    listViewStop();
                                }
                            }
                        });
                    }

                    @Override
                    public void onDone() {
                        removeStrongReference(this);
                    }
                }));
            }
        }
    }

    private Result7011PushMsg parseToLocalResult(MessageInfo wpp) {
        Result7011PushMsg result = new Result7011PushMsg();
        result.setCurPage(wpp.getmPageNo());
        result.setItems(wpp.getmData());
        result.setTotalCount(wpp.getmTotalRows());
        result.setmTotalPage(wpp.getmTotalPages());
        return result;
    }

    private void receiveMsgFromSer(Result7011PushMsg result, final int curpage) {
        // Totals are updated and persisted only when the reply is for page 1. The list is
        // replaced, not appended to, and the adapter receives the new reference.
        mIsResponse = true;
        if (result != null) {
            mCurPage = result.getCurPage();
            if (mCurPage == 1) {
                mTotalCount = result.getTotalCount();
                mTotalPage = result.getmTotalPage();
                UtilsSharedPreferencesCommonSetting.setIntValue(KEY_TOTAL_COUNT,mTotalCount);
                UtilsSharedPreferencesCommonSetting.setIntValue(KEY_TOTAL_PAGE, mTotalPage);
            }
            mDatas = result.getItems();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.update(mDatas);

                    checkIfHavinMessage();
                    listViewStop();
                    //读取总页数，设置载入更多
                    if (mTotalPage > mCurPage) {
                        mListView.setPullLoadEnable(true);
                    } else {
                        mListView.setPullLoadEnable(false);
                    }
                }
            });
        } else {
            // A null result falls back in the same way as a request failure, based on the page
            // passed in.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (curpage <= 1) {
                        queryFromLocal();
                    } else {
                        listViewStop();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so no broadcast reaches the fragment after
        // it is destroyed.
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReceiver);
    }
}
