/*
 * Drives a screen that links a WeChat login to an account. It checks a phone number locally, asks
 * for a verification code, logs in and stores the returned token and user record, reads the store
 * opening configuration, and caches page permissions. Each request builds a protocol or model call
 * and wraps an anonymous callback with getWRP. The callback reports to the IWeChatBind view and
 * removes itself from the presenter's strong references in onDone. The view is kept from the
 * constructor until onDestroy clears it.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.p10xx.WinProtocol1000;
import net.zenvotro.component.protocol.selratec.p10xx.WinProtocol1008;
import net.zenvotro.component.protocol.selratec.p10xx.WinProtocol1009;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1007Response;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1008Request;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1008Response;
import net.zenvotro.component.protocol.winretailsr.GsonUtil;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.libadapter.newframe.NetworkHeaderUtils;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.utils.UtilsUserAccountMatcher;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IWeChatBind;
import selratec.net.zenvotro.wincrm.frame.fragment.storemanagement.StoreManagementModel;

/**
 * @description:微信登录账号关联新账号
 */

public class WeChatBindPresenter extends WRPBasePresenter {
    /**
     * View that every callback reports to; it is set in the constructor and nulled in onDestroy.
     */
    private IWeChatBind mBind;
    /**
     * Value that login writes into both the login flag and the login password flag of the request.
     */
    private static final String LOGINFLAG_WECHAT = "1";   // 微信登录
    private static final String LOGINFLAG_ACCOUNT = "2";    // 密码登录
    private static final String LOGINPASSWORDFLAG_WECHAT = "3";    // 密码类型，微信

    /**
     * The view goes to the base presenter and is also kept here with its specific type, for the
     * view-specific calls.
     */
    public WeChatBindPresenter(IWeChatBind mBind) {
        super(mBind);
        this.mBind = mBind;
    }

    @Override
    public void onDestroy() {
        // The view reference is dropped before the base teardown runs.
        mBind = null;
        super.onDestroy();
    }

    /**
     * Returns true only for non-empty input that isPhoneNum accepts; otherwise it shows exactly
     * one toast, with the empty check first, e.g. "" gives the empty-phone toast and false without
     * the format check.
     */
    public boolean phoneNumValidator(Context context, String mobileNum) {
        if (TextUtils.isEmpty(mobileNum)) {
            WinToast.show(context, context.getString(R.string.register_err_phone_empty));
            return false;
        } else if (!UtilsUserAccountMatcher.isPhoneNum(mobileNum)) {
            WinToast.show(context, context.getString(R.string.register_mobile_num_err));
            return false;
        }
        return true;
    }


    /**
     * 获取验证码
     */
    public void getIdentifyCode(M1008Request requset) {
        // The caller's request is sent unchanged through protocol 1009; on success the response
        // body is not read and the view is only told that the code was sent.
        WinProtocol1009 sProtocol1009 = new WinProtocol1009(requset);
        sProtocol1009.setCallback(getWRP(new IRBProtocolCallback() {
            @Override
            public void onSuccessful(RBResponseData response) {
                mBind.showGetCodeSuccess();
            }

            @Override
            public void onFailure(RBResponseData errData) {
                mBind.showErrorMsg(errData.getMessage());
            }

            @Override
            public void onDone() {
                // Releases the strong reference held for this callback once the request has
                // finished.
                WeChatBindPresenter.this.removeStrongReference(this);
            }
        }));
        sProtocol1009.sendRequest();
    }

    /**
     * Saves the user as a one-element JSON array, e.g.
     * [{"customerId":…,"imuser":…,"impwd":…,"mobile":…,"personRole":…,"password":…}], built from the
     * login response.
     */
    private void userInfo(Context context, M1008Response response) {
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("customerId", response.getUserId());
        jsonData.addProperty("imuser", response.getNeteaseAccid());
        jsonData.addProperty("impwd", response.getNeteaseToken());
        jsonData.addProperty("mobile", response.getStoreMobile());
        jsonData.addProperty("personRole", response.getPersonRole());
        jsonData.addProperty("password", response.getPassword());
        JsonArray anArray = new JsonArray();
        anArray.add(jsonData);
        // The serialized one-element array is handed to the user manager's save as a plain string.
        WinUserManagerHelper.getUserManager(context).save(context, anArray.toString());
    }

    /**
     * 账号登录
     */
    public void login(final Context context, M1008Request requset) {
        // Both flags are overwritten with "1", so any values the caller set are replaced before
        // sending.
        requset.setLoginFlag(LOGINFLAG_WECHAT);
        requset.setLoginPasswordFlag(LOGINFLAG_WECHAT);
        WinProtocol1008 sProtocol1008 = new WinProtocol1008(requset);
        sProtocol1008.setCallback(getWRP(new IRBProtocolCallback<M1008Response>() {
            @Override
            public void onSuccessful(RBResponseData<M1008Response> response) {
                // The token and user record are stored only when data is present, but the view is
                // told the bind succeeded in either case.
                if (response.getData() != null) {
                    // The token is saved as a network header parameter under the key "token".
                    NetworkHeaderUtils.saveHeaderParams(context, "token", response.getData().getToken());
                    userInfo(context, response.getData());
                }
                mBind.showWeChatBindSuccess();
            }

            @Override
            public void onFailure(RBResponseData errData) {
                mBind.showErrorMsg(errData.getMessage());
            }

            @Override
            public void onDone() {
                WeChatBindPresenter.this.removeStrongReference(this);
            }

        }));
        sProtocol1008.sendRequest();
    }


    /**
     * 查看门店开启配置信息
     */
    public void checkOpen() {
        // Protocol 1000 is built without any request parameters.
        WinProtocol1000 sProtocol1000 = new WinProtocol1000();
        sProtocol1000.setCallback(getWRP(new IRBProtocolCallback() {

            @Override
            public void onSuccessful(RBResponseData response) {
                // The view receives the data object's toString form; a success with null data is
                // shown as an error using the response message.
                if (response.getData() != null) {
                    mBind.showCheckOpenAreaSuccess(response.getData().toString());
                } else {
                    mBind.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(RBResponseData errData) {
                mBind.showErrorMsg(errData.getMessage());
            }

            @Override
            public void onDone() {
                WeChatBindPresenter.this.removeStrongReference(this);
            }

        }));
        sProtocol1000.sendRequest();
    }

    /**
     * 获取页面权限
     */
    public void getPermissionList() {
        // getStoreHomeData receives two null arguments and the wrapped callback.
        StoreManagementModel storeManagementModel = new StoreManagementModel();
        storeManagementModel.getStoreHomeData(null, null, getWRP(new IRBProtocolCallback() {

            @Override
            public void onSuccessful(RBResponseData response) {
                if (response.getData() != null) {
                    // 添加权限到缓存
                    M1007Response m1007Response = (M1007Response) response.getData();
                    // The permission cache under "maplist" is written only when the tab bar list
                    // is non-empty; otherwise any earlier cached value is left in place.
                    if (!UtilsCollections.isEmpty(m1007Response.getTabBarList())) {
                        // The whole response is serialized with nulls kept, not just the tab bar
                        // list.
                        String json = GsonUtil.toJsonWithSerializeNulls(m1007Response);
                        UtilsSharedPreferencesCommonSetting.setStringValue("maplist", json);
                    }
                }
                // The main activity is shown on every success, even when nothing was cached.
                mBind.showMainActivity();
            }

            @Override
            public void onFailure(RBResponseData errData) {
                mBind.showErrorMsg(errData.getMessage());
            }

            @Override
            public void onDone() {
                WeChatBindPresenter.this.removeStrongReference(this);
            }

        }));
    }
}
