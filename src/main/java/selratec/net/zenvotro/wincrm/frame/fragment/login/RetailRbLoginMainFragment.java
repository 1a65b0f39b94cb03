/*
 * Runs the entry login screen, which offers phone login, WeChat login and registration. For
 * WeChat, getAuthorization registers a local broadcast receiver, shows a progress dialog and
 * starts the WeChat helper. The receiver keeps the returned user-info JSON in mWeChatData and
 * turns it into an M1008Request for LoginPresenter. The presenter reports back through the ILogin
 * callbacks. Depending on the stored token, toLoginSuccess either checks the open area or opens
 * the bind screen, and showCheckOpenAreaSuccess picks the next screen from the region and store
 * status flags.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.libadapter.winjsbridge.WinJSBridgeHelper;
import net.zenvotro.component.libadapter.winshare.WinWeChatSDKHelper;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1000Response;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1008Request;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.rbnetwork.RBNetworkHeaderUtils;
import net.zenvotro.winbase.libadapter.winsharesdk.ShareResultListenerType;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

import org.json.JSONException;
import org.json.JSONObject;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.ILogin;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.LoginPresenter;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.RetailEnterMainFragtUtils;

public class RetailRbLoginMainFragment extends WinResBaseFragment implements View.OnClickListener, ILogin {

    private WinWeChatSDKHelper mHelper;
    /**
     * Holds the raw user-info JSON from the last "wechat_get_userInfo" broadcast, so both
     * bind-screen paths can pass it on as the "wechat_data" extra.
     */
    private String mWeChatData;
    private LinearLayout mMobileLogin;
    private LinearLayout mWeChatLogin;
    private TextView mRegister;
    /**
     * Web base URL, read once in onCreateView; H5 paths are appended to it directly, e.g.
     * registration opens mHost + "app-h5/index.html#/regist".
     */
    private String mHost;
    private LoginPresenter mLoginPresenter;
    private TextView mTvStore;

    /**
     * Serves both actions that getAuthorization registers. User info starts the login, and the
     * cancel/failed action only hides the progress dialog. Whichever one arrives, the receiver
     * unregisters itself, so each registration handles a single broadcast.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent arg1) {

            if (arg1 != null && TextUtils
                    .equals(arg1.getAction(), "wechat_get_userInfo")) {
                mWeChatData = arg1.getStringExtra("wechat_data");
                if(mWeChatData != null) {
                    parseData(mWeChatData);
                }
            } else if (arg1 != null && TextUtils
                    .equals(arg1.getAction(), String.valueOf(ShareResultListenerType.BINDING_CANCLE_FAILED))) {
                hideProgressDialog();
            }
            if (mReceiver != null) {
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mReceiver);
            }

        }
    };

    /**
     * getString throws JSONException when "openid", "headimgurl" or "nickname" is missing or the
     * JSON is malformed; the exception is caught and printed, and the presenter is then not
     * called.
     */
    private void parseData(String wechatData) {
        try {
            JSONObject object = new JSONObject(wechatData);
            M1008Request request = new M1008Request();
            request.setOpenid(object.getString("openid"));
            request.setShopOwnerImg(object.getString("headimgurl"));
            request.setNickName(object.getString("nickname"));

            mLoginPresenter.login(mActivity, request);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.frgt_rb_login);
        mMobileLogin = (LinearLayout) findViewById(R.id.iv_mobile_login);
        mWeChatLogin = (LinearLayout) findViewById(R.id.iv_weChat_login);
        mRegister = (TextView) findViewById(R.id.tv_register);

        // The presenter gets this fragment as its ILogin view, so every result comes back through
        // toLoginSuccess, showCheckOpenAreaSuccess, showErrorMsg and the other callbacks below.
        mLoginPresenter = new LoginPresenter(this);
        mHelper = new WinWeChatSDKHelper();
        // The SDK is set up once per view creation; the authorization itself is started later by
        // mHelper.init in getAuthorization.
        mHelper.initSDK(mActivity);

        NaviHelper naviHelper = NaviHelper.getInstance(WinBase.getApplicationContext());
        mHost = naviHelper.getBaseUrl(BaseUrlType.WEB_ADDRESS);

        mMobileLogin.setOnClickListener(this);
        mWeChatLogin.setOnClickListener(this);
        mRegister.setOnClickListener(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        setPageInfo("page_b_login","","",getString(R.string.PAGE_B_LOGIN));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mobile_login:
                Intent intents = new Intent(mActivity, RetailRbPhoneNumLoginFragment.class);
                NaviEngine.doJumpForward(mActivity, intents);
                break;
            case R.id.iv_weChat_login:
                addClickEvent(mActivity ,"cilck_b_login_wechat","","",getString(R.string.CILCK_B_LOGIN_WECHAT));
                getAuthorization();
                break;
            case R.id.tv_register:
                addClickEvent(mActivity ,"click_b_login_signup","","",getString(R.string.CLICK_B_LOGIN_SIGNUP));
                addClickEvent(mActivity ,"page_b_signup","","",getString(R.string.PAGE_B_SIGNUP));
                String url = mHost + "app-h5/index.html#/regist";
                doJumpH5(getString(R.string.title_register), url);
                break;
        }
    }

    /**
     * The receiver is registered before mHelper.init starts authorization, so the result broadcast
     * cannot arrive before anything is listening.
     */
    private void getAuthorization() {
        IntentFilter ifr = new IntentFilter();
        ifr.addAction("wechat_get_userInfo");
        ifr.addAction(String.valueOf(ShareResultListenerType.BINDING_CANCLE_FAILED));
        // LocalBroadcastManager.getInstance returns the one per-application manager, so
        // registering via getActivity() and unregistering via getApplicationContext() use the same
        // instance.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, ifr);
        showProgressDialog();
        mHelper.init(mActivity);
    }

    @Override
    public void toLoginSuccess() {
        // An empty token (the default "") sends the user to the same bind screen as
        // toBindWeChatAccount. When a token is present, the progress dialog stays up while
        // checkOpen runs.
        String token = RBNetworkHeaderUtils.getHeaderParamsValue("token", "");
        if (!TextUtils.isEmpty(token)) {
            mLoginPresenter.checkOpen();
        } else {
            hideProgressDialog();
            Intent intents = new Intent(mActivity, RetailRbWeChartBindFragment.class);
            intents.putExtra("wechat_data", mWeChatData);
            NaviEngine.doJumpForward(mActivity, intents);
        }
    }

    @Override
    public void toBindWeChatAccount() {
        hideProgressDialog();
        Intent intents = new Intent(mActivity, RetailRbWeChartBindFragment.class);
        intents.putExtra("wechat_data", mWeChatData);
        NaviEngine.doJumpForward(mActivity, intents);
    }

    @Override
    public void showCheckOpenAreaSuccess(String json) {
        hideProgressDialog();
        M1000Response response = new M1000Response(json);
        if (response.getRegionStatus() == 0) {
            //地区关闭
            Intent intent = new Intent(mActivity, RetailRbCheckAreaFragment.class);
            NaviEngine.doJumpForward(mActivity, intent);
        } else if (response.getStoreStatus() == 0) {
            if (response.getStorePerfectStatus() == 0) {
                String url = mHost + "app-h5/index.html#/";
                doJumpH5(getString(R.string.title_open_store_notice), url);
            } else {
                Intent intents = new Intent(mActivity, RetailRbCreateShopFragment.class);
                NaviEngine.doJumpForwardFinish(mActivity, intents);
            }
        } else {
            mLoginPresenter.getPermissionList();
        }
    }

    private void doJumpH5(String title, String url) {
        // If no bridge fragment class is available, nothing opens and the click has no visible
        // effect.
        Class<?> cls = WinJSBridgeHelper.getBridgeContentFragment();
        if (cls != null) {
            Intent intent = new Intent(mActivity, cls);
            intent.putExtra("contentdir", url);
            intent.putExtra("contenttitle", title);
            NaviEngine.doJumpForward(mActivity, intent);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        hideProgressDialog();
        WinToast.show(mActivity, msg);
    }

    @Override
    public void showMainActivity() {
        RetailEnterMainFragtUtils.toMainActivity(mActivity);
    }

    @Override
    public void onDestroy() {
        // Unregisters here as well in case no broadcast ever arrived after getAuthorization. The
        // presenter is then released before the base fragment is torn down.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mReceiver);
        }
        mLoginPresenter.onDestroy();
        mLoginPresenter = null;
        super.onDestroy();
    }
}
