/*
 * Base fragment that, once its resource download succeeds, lets the subclass prepare the screen
 * and then sends one 399 protocol request built from a JSON object holding the user id, a data
 * source code and op "1". A successful reply is cached per user and data source and parsed into
 * mData399Entity. A failed reply falls back to the cached JSON and shows an error toast. Both
 * paths end in on399ResourceDownloadSuccess, so subclasses read mData399Entity after either
 * outcome.
 */
package net.zenvotro.wincrm.frame.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvotro.component.common.WinResBaseFragment;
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
import net.zenvotro.wincrm.R;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WinRes399BaseFragment extends WinResBaseFragment
{
    /**
     * Filled in place by parseData399Json; it is created fresh in onCreateView, so it is empty
     * until a reply or a cached copy is parsed.
     */
    protected Data399Entity mData399Entity;
    /**
     * Subclasses may set this before the request is sent; if it is still empty then,
     * send399Request uses the resource's SAP code. It is also half of the cache key.
     */
    protected String mDataSrc;
    private JSONObject mRequestJson399;
    /**
     * Raw JSON of the last reply, or the cached copy read after a failure.
     */
    private String mJson399;

    /**
     * Creates the entity and the request object before the base class builds the view, so both
     * exist before onResourceDownloadSuccess can run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        this.mData399Entity = new Data399Entity();
        this.mRequestJson399 = new JSONObject();
        this.mUserInfo = WinUserManagerHelper.getUserManager(this.mActivity).getUserInfo();
        WinLog.s();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The subclass init runs first so that anything it adds through getM399RequestJson is in the
     * request; a JSONException from either step is only logged, and no request is sent then.
     */
    @Override
    protected void onResourceDownloadSuccess()
    {
        try
        {
            this.initBeforeResourceDownloadSuccess();
            this.send399Request();
        }
        catch (JSONException e)
        {
            WinLog.e(e);
        }
    }

    /**
     * 发送399请求，使用DataSrcEntity传参
     *
     * @throws JSONException
     */
    private void send399Request() throws JSONException
    {
        // customer_id is added only for a user with a non-empty id; without one, the request
        // carries just datasrc and op.
        if (this.mUserInfo != null
            && !TextUtils.isEmpty(this.mUserInfo.getId()))
        {
            this.mRequestJson399.put("customer_id", this.mUserInfo.getId());
        }

        // Resolved here so that the same value is sent and later used in the cache key.
        if (TextUtils.isEmpty(this.mDataSrc))
        {
            this.mDataSrc = this.mResObj.getResData().getSapCode();
        }

        this.mRequestJson399.put("datasrc", this.mDataSrc);

        this.mRequestJson399.put("op", "1");
        // The dialog is hidden in the callback on success and on failure alike.
        this.mActivity.showProgressDialog();
        WinProtocol399 request = new WinProtocol399(this.mActivity,
                DataSrcEntity
                        .creatByJsonObject(this.mRequestJson399));
        request.setCallback(
                getWRP(new IOnResultCallback()
                {

                    @Override
                    public void onProtocolResult(int method, final Response response,
                            String content)
                    {
                        WinRes399BaseFragment.this.removeStrongReference(this);
                        new ForeTask()
                        {
                            @Override
                            public void onFore()
                            {
                                WinRes399BaseFragment.this.mActivity.hideProgressDialog();
                                // An mError of zero is success; any other value goes to the cache
                                // fallback with that code.
                                if (response.mError == 0)
                                {
                                    request399Success(response);
                                }
                                else
                                {
                                    request399Fail(response.mError);
                                }
                            }
                        }.start();
                    }
                }));
        request.sendRequest(true);
    }

    /**
     * Returns the same object that is sent, so fields put into it before send399Request reach the
     * request.
     */
    public JSONObject getM399RequestJson()
    {
        return this.mRequestJson399;
    }

    /**
     * 收到399请求成功，缓存并解析返回的json
     *
     * @param response
     */
    private void request399Success(Response response)
    {
        this.mJson399 = response.mContent;
        // The cache key is the user id followed by the data source, for example user "42" and
        // source "A1" give "42A1"; with no user it is the data source alone.
        UtilsSharedPreferencesCommonSetting.setStringValue(
                (this.mUserInfo == null ? "" : this.mUserInfo.getId()) + this.mDataSrc, this.mJson399);
        this.parseData399Json(this.mJson399);
        this.on399ResourceDownloadSuccess();
    }

    /**
     * 收到399请求失败，使用缓存的json并提示错误
     *
     */
    private void request399Fail(int errorCode)
    {
        // Reads with the same key rule as request399Success, so only a reply cached for this user
        // and data source is used.
        this.mJson399 = UtilsSharedPreferencesCommonSetting
                .getStringValue((this.mUserInfo == null ? "" : this.mUserInfo.getId()) + this.mDataSrc);
        // With no cached copy the entity keeps whatever it already held, which after onCreateView
        // is an empty entity.
        if (!TextUtils.isEmpty(this.mJson399))
        {
            this.parseData399Json(this.mJson399);
        }

        // Called before the toast so the subclass renders even when the request failed.
        this.on399ResourceDownloadSuccess();
        // Falls back to the generic request error string when the code has no known message.
        String msg = ErrorInfoConstants.getErrMsg(errorCode);
        if (TextUtils.isEmpty(msg))
        {
            msg = this.getString(R.string.mall_request_error);
        }
        WinToast.show(this.getApplicationContext(),
                msg);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * 解析399Json并更新到该实体中
     *
     * @param json
     */
    private void parseData399Json(String json)
    {
        // Any parse error is logged and not passed on, so callers continue to the subclass
        // callback.
        try
        {
            Json.from(json,
                    this.mData399Entity);
        }
        catch (Exception e)
        {
            WinLog.e(e);
        }
    }

    /**
     * 初始化界面及发送399请求前需要加载的内容
     */
    protected abstract void initBeforeResourceDownloadSuccess();

    /**
     * 399请求结束后回调
     */
    protected abstract void on399ResourceDownloadSuccess();

}
