/*
 * Base fragment that, once its resource has downloaded, sends a "399" data-source request and
 * passes the parsed result to subclasses. onCreate prepares the entity and request JSON and reads
 * the user info. onResourceDownloadSuccess runs the subclass setup hook and then send399Request.
 * That request fills in the customer id, the data source (by default the resource's SAP code), an
 * optional type2 from the intent bundle and op "1". The result is handled on a ForeTask: success
 * caches the raw JSON under user id plus data source and parses it, while failure reloads that
 * cache and shows the error. Both paths then call on399ResourceDownloadSuccess on the UI thread.
 */
package net.zenvotro.component.common;

import android.os.Bundle;
import android.text.TextUtils;

import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.datasrc.entity.Data399Entity;
import net.zenvotro.winbase.datasrc.entity.DataSrcEntity;
import net.zenvotro.winbase.datasrc.protocol.WinProtocol399;
import net.zenvotro.winbase.json.Json;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.IOnResultCallback;
import net.zenvotro.winbase.protocol.datemodel.ErrorInfoConstants;
import net.zenvotro.winbase.task.ForeTask;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MainTab399BaseFragment extends WinResBaseFragment {

    // 399请求参数相关
    private JSONObject mRequestJson399 = null;
    // 399数据源
    protected String mDataSrc = null;
    // 399返回
    private String mJson399;
    protected Data399Entity mData399Entity;
    protected String mTreeCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mData399Entity = new Data399Entity();
        mRequestJson399 = new JSONObject();
        mUserInfo = WinUserManagerHelper.getUserManager(mActivity).getUserInfo();
    }

    @Override
    protected void onResourceDownloadSuccess() {
        initBeforeResourceDownloadSuccess();
        send399Request();
    }

    protected void send399Request() {
        try {
            if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getId())) {
                // customer_id is left out when there is no user or the id is empty.
                mRequestJson399.put("customer_id", mUserInfo.getId());
            }

            if (TextUtils.isEmpty(mDataSrc)) {
                mDataSrc = mResObj.getResData().getSapCode();
            }

            if (getIntent() != null) {
                Bundle bundle = getIntent().getBundleExtra("bundledata");
                if (bundle != null) {
                    String type = bundle.getString("type2");
                    mRequestJson399.put("type2", type);
                }
            }

            mRequestJson399.put("datasrc", mDataSrc);
            mRequestJson399.put("op", "1");

            mActivity.showProgressDialog();
            WinProtocol399 winProtocol399 = new WinProtocol399(mActivity,
                    DataSrcEntity.creatByJsonObject(mRequestJson399));
            // The callback first calls removeStrongReference on itself, then a ForeTask hides the
            // progress dialog and branches on the error code.
            winProtocol399.setCallback(getWRP(new IOnResultCallback() {

                @Override
                public void onProtocolResult(int what, final Response response,
                                             String jsonResponse) {
                    removeStrongReference(this);
                    new ForeTask() {
                        @Override
                        public void onFore() {
                            mActivity.hideProgressDialog();
                            WinLog.t();

                            // An mError of 0 means success; any other code takes the cached
                            // fallback path.
                            if (response.mError == 0) {
                                request399Success(response);
                            } else {
                                request399Fail(response.mError);
                            }
                        }
                    }.start();
                }
            }));
            winProtocol399.sendRequest(true);
        } catch (JSONException e) {
            WinLog.e(e);
        }
    }

    public JSONObject getM399RequestJson() {
        return mRequestJson399;
    }

    /**
     * 399请求成功
     *
     * @param response
     */
    private void request399Success(Response response) {
        WinLog.t();
        mJson399 = response.mContent;
        // The cache key is the user id joined to the data source, for example "u1" and "abc" give
        // "u1abc"; the prefix is "" when there is no user.
        UtilsSharedPreferencesCommonSetting.setStringValue(
                (mUserInfo == null ? "" : mUserInfo.getId()) + mDataSrc, mJson399);
        parseData399Json(mJson399);
        // Posted with runOnUiThread, so subclasses are notified on the UI thread whichever thread
        // ForeTask runs on.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                on399ResourceDownloadSuccess();
            }
        });
    }

    /**
     * 399请求失败
     *
     * @param errorCode 错误码
     */
    private void request399Fail(int errorCode) {
        WinLog.t();
        mJson399 = UtilsSharedPreferencesCommonSetting.getStringValue(
                (mUserInfo == null ? "" : mUserInfo.getId()) + mDataSrc);
        // With no cache, the entity keeps its earlier contents, yet subclasses are still notified
        // and must cope with an empty entity.
        if (!TextUtils.isEmpty(mJson399)) {
            parseData399Json(mJson399);
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                on399ResourceDownloadSuccess();
            }
        });
        // The error toast appears even when cached data was loaded.
        String errorMsg = ErrorInfoConstants.getErrMsg(errorCode);
        WinToast.show(mActivity.getApplicationContext(), errorMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 功能: 解析Json数据
     */
    private void parseData399Json(String jsonStr) {
        WinLog.t();
        try {
            // Fills the shared entity in place; any exception is logged and swallowed, so the
            // subclass callback still runs.
            Json.from(jsonStr, mData399Entity);
        } catch (Exception e) {
            WinLog.t();
            WinLog.e(e);
        }
    }

    /**
     * Called before the request is built, so subclasses can set mDataSrc or other state first.
     */
    protected abstract void initBeforeResourceDownloadSuccess();

    protected abstract void on399ResourceDownloadSuccess();
}
