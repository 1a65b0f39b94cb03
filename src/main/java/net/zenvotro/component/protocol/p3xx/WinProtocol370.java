/*
 * Requests a page of push messages for protocol 370 and, after a successful reply, parses it into
 * a Result370PushMsg that callers read through getResult. getRequestInfo turns the constructor
 * values and the optional filter into a JSON body. onResult stores the parsed result and runs
 * msgBoxNotify, which compares each message's alert time with the last message-box access time
 * held in DataCache. The first newer message sets the messagepush preference and sends a local
 * MSG_BOX_NOTIFY broadcast.
 */
package net.zenvotro.component.protocol.p3xx;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.util.Iterator;

import net.zenvotro.component.protocol.datamodle.DataCache;
import net.zenvotro.component.protocol.datamodle.Item370PushMsg;
import net.zenvotro.component.protocol.datamodle.Result370PushMsg;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.utils.UtilsDate;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WinProtocol370 extends WinProtocolBase {
    private static final String USER_NAME = "usr";
    private static final String TOTAL_COUNT = "totalcount";
    private static final String KEYWORD = "keyword";
    private static final String PAGE = "curpage";
    private static final String ISCOUNT = "iscount";
    private static final String ISMY = "ismy";
    private static final String FILTER = "filter";
    private static final String MSGFUNTYPES = "msgFunTypes";
    private static final String MSGID = "msgId";

    private Result370PushMsg mResult;
    private Context mCt;
    private String mUserName;
    private String mMobileNum;
    private String mKeyword;
    private int mCurPage = 1;
    private int mTotalCount = 1;
    private String mFilter;
    private String mIsCount;
    private String mIsMy;
    private JSONArray mMsgFunTypes;
    private String mMsgId;

    private boolean mIsMsgBoxCall = false;

    /**
     * Counts notifications on this instance and is never reset, so it grows across successive
     * results.
     */
    private int mNumber = 0;

    public WinProtocol370(Context ct, String userName, String keyword, int curpage, int totalcount, String mobileNum, String msgId) {
        super(ct);
        this.PID = 370;
        mUserName = userName;
        mKeyword = keyword;
        mCurPage = curpage;
        mTotalCount = totalcount;
        mCt = ct;
        mMobileNum = mobileNum;
        mMsgId = msgId;
    }

    @Override
    public void onResult(int type, Response response, String uri) {
        // Only an error code of 0 replaces mResult; on any other code the previous result, or null
        // before the first success, stays readable through getResult.
        if (response.mError == 0)  {
            mResult = new Result370PushMsg(response.mContent);
            msgBoxNotify();
        }
    }

    public Result370PushMsg getResult() {
        return mResult;
    }

    @Override
    public String getRequestInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The user name wins over the mobile number; when both are empty the usr key is left
            // out entirely.
            if (!TextUtils.isEmpty(mUserName))
                jsonObject.put(USER_NAME, mUserName);
            else if (!TextUtils.isEmpty(mMobileNum))
                jsonObject.put(USER_NAME, mMobileNum);
            // Counts go out as strings, e.g. curpage 2 and totalcount 20 give "curpage":"2" and
            // "totalcount":"20".
            jsonObject.put(TOTAL_COUNT, Integer.toString(mTotalCount));
            if (!TextUtils.isEmpty(mKeyword))
                jsonObject.put(KEYWORD, mKeyword);
            jsonObject.put(PAGE, Integer.toString(mCurPage));
            if (!TextUtils.isEmpty(mFilter))
                jsonObject.put(FILTER, mFilter);
            if (!TextUtils.isEmpty(mIsCount))
                jsonObject.put(ISCOUNT, mIsCount);
            if (!TextUtils.isEmpty(mIsMy))
                jsonObject.put(ISMY, mIsMy);
            // No emptiness check here: org.json's put removes the key for a null value, so a null
            // array or message id is omitted rather than sent.
            jsonObject.put(MSGFUNTYPES, mMsgFunTypes);
            jsonObject.put(MSGID, mMsgId);
        } catch (JSONException e) {
            WinLog.e(e);
        }
        return jsonObject.toString();
    }

    @Override
    public int getProtocalType() {
        return 1;
    }

    public void setFilter(String filter) {
        mFilter = filter;
    }

    private void msgBoxNotify() {
        // Returns early unless message-box mode is on and the result holds at least one item.
        if (!mIsMsgBoxCall || mResult == null || mResult.getItems() == null || mResult.getItems().size() == 0) {
            return;
        }
        for (Item370PushMsg item : mResult.getItems()) {
            if (UtilsDate.getLongFromyyyyMMddHHmmss(item.getAlertTime()) > DataCache.getInstance().getAccessMsgBoxTime()) {
                mNumber++;
                WinLog.t("test set true", "test set true: " + mNumber);
                UtilsSharedPreferencesCommonSetting.setBooleanValue("messagepush", true);
                Intent intent = new Intent("MSG_BOX_NOTIFY");
                intent.putExtra("MSG_BOX_NOTIFY", true);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                // Returning after the first newer item means at most one broadcast and one
                // increment per result, however many items are newer.
                return;
            }
        }
    }

}
