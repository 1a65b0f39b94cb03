/*
 * Runs a phone-number login screen with a password mode and an SMS-code mode that share one input
 * field. Text watchers call setView on every edit to enable the login and get-code buttons from
 * the input lengths. The login button validates the phone number through AccountLoginPresenter and
 * sends the login with the current mode flag. The presenter answers through the ILogin callbacks:
 * toLoginSuccess leads to checkOpen, showCheckOpenAreaSuccess routes by region and store status,
 * and showErrorMsg reports failures. mIsGetCode and mIsCountdown hold the state that decides
 * whether the get-code button may be enabled again.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.libadapter.winjsbridge.WinJSBridgeHelper;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1000Response;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1008Request;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.utils.UtilsInputMethod;
import net.zenvotro.winbase.winlog.WinLog;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.ILogin;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.AccountLoginPresenter;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.RetailEnterMainFragtUtils;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.RetailRbConstant;

/**
 * 功    能: 登录界面
 */
public class RetailRbLoginTestFragment extends WinResBaseFragment implements View.OnClickListener, ILogin {

    private TextView mPhonePwdLogin;
    private TextView mPhoneIdentifyLogin;
    private ImageView mIvPwdOrIdentify;
    private EditText mInputPhone;
    private TextView mGetIdentifyCode;
    private EditText mInputPwd;
    private Button mLoginBtn;
    private AccountLoginPresenter mLoginPresenter;
    /**
     * Holds "1" (code) or "2" (password) and is sent unchanged to the presenter's login. It starts
     * as "2" and changes only when a mode tab is tapped.
     */
    private String mLoginType;
    private String mHost;

    private long mCodeTimer = 60;
    private static final String LOGINPASSWORDFLAG_VERIFICATIONCODE = "1"; // 验证码登录
    private static final String LOGINPASSWORDFLAG_PWD = "2"; // 密码登录

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.frgt_rb_login_test);
        mPhonePwdLogin = (TextView) findViewById(R.id.phone_pwd_login);
        mPhoneIdentifyLogin = (TextView) findViewById(R.id.phone_identify_login);
        mIvPwdOrIdentify = (ImageView) findViewById(R.id.iv_pwd);
        mInputPhone = (EditText) findViewById(R.id.et_input_phone);
        mGetIdentifyCode = (TextView) findViewById(R.id.get_identify_code);
        mInputPwd = (EditText) findViewById(R.id.et_pwd);
        mLoginBtn = (Button) findViewById(R.id.btn_login);

        mPhonePwdLogin.setOnClickListener(this);
        mPhoneIdentifyLogin.setOnClickListener(this);
        mGetIdentifyCode.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        // Password mode is the default, matching the tab selection set just below, so the tabs and
        // mLoginType agree before the user touches anything.
        mLoginType = LOGINPASSWORDFLAG_PWD;
        mLoginPresenter = new AccountLoginPresenter(this);
        mPhonePwdLogin.setSelected(true);
        mPhoneIdentifyLogin.setSelected(false);
        NaviHelper naviHelper = NaviHelper.getInstance(WinBase.getApplicationContext());
        mHost = naviHelper.getBaseUrl(BaseUrlType.WEB_ADDRESS);

        initTextListener();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * While this is true, setView keeps the get-code button disabled whatever is typed; the
     * countdown runnable sets it and clears it.
     */
    private boolean mIsCountdown;
    /**
     * Both fields call setView on every change, so the button states are recomputed on each
     * keystroke. Clearing the fields in updateView runs through these watchers too, which disables
     * the login button after a mode switch.
     */
    private void initTextListener() {
        mInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setView();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mInputPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setView();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据输入内容更新获取验证码和登录按钮的可用状态
     */
    private void setView() {

        String pwdInput = mInputPwd.getText().toString();
        String phoneInput = mInputPhone.getText().toString();

        if (mIsCountdown) { // 验证码倒计时中

            mGetIdentifyCode.setEnabled(false);

            if (pwdInput.length() >= RetailRbConstant.PASSWORD_LENGTH) {
                if (phoneInput.length() == 11) {
                    mLoginBtn.setEnabled(true);
                } else {
                    mLoginBtn.setEnabled(false);
                }
            } else {
                mLoginBtn.setEnabled(false);
            }

        } else {

            if (phoneInput.length() == 11) {

                if (mGetIdentifyCode != null) {
                    mGetIdentifyCode.setEnabled(true);
                }
                if (pwdInput.length() >= RetailRbConstant.PASSWORD_LENGTH) {
                    mLoginBtn.setEnabled(true);
                } else {
                    mLoginBtn.setEnabled(false);
                }

            } else {
                if (mGetIdentifyCode != null) {
                    mGetIdentifyCode.setEnabled(false);
                }
                mLoginBtn.setEnabled(false);
            }

        }
    }

    /**
     * Set true after a code request and false before a login, so that showErrorMsg re-enables the
     * get-code button only when the failure followed a code request.
     */
    private boolean mIsGetCode = false;

    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();
        mTitleBarView.setTitle(getString(R.string.title_login));
        // INVISIBLE hides the back button but keeps its layout space, unlike GONE.
        mTitleBarView.setBackBtnVisiable(View.INVISIBLE);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        setPageInfo("page_b_login","","",getString(R.string.PAGE_B_LOGIN));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_pwd_login:
                mLoginType = LOGINPASSWORDFLAG_PWD;
                // Password mode masks the shared field; code mode below switches it to a numeric
                // keypad instead.
                mInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                updateView(true, false, R.drawable.rb_icon_user_pwd, R.string.input_password_hint, false, mLoginType);
                break;
            case R.id.phone_identify_login:
                mInputPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
                mLoginType = LOGINPASSWORDFLAG_VERIFICATIONCODE;
                updateView(false, true, R.drawable.rb_icon_indentify_code, R.string.input_identify_code, true, mLoginType);
                break;
            case R.id.get_identify_code:
                getSmsVerificationCode();
                break;
            case R.id.btn_login:
                toLogin(mLoginType);
                break;
            default:
                break;
        }
    }

    /**
     * The analytics event is chosen by mode, and the keyboard is hidden. If phoneNumValidator
     * returns false, no progress dialog is shown and no request is sent. Length rules for the
     * password or code are enforced only through setView's button enabling.
     */
    private void toLogin(String loginType) {
        if(loginType.equals(LOGINPASSWORDFLAG_PWD)) {
            addClickEvent(mActivity ,"click_b_login_psw","","",getString(R.string.CLICK_B_LOGIN_PSW));
        } else {
            addClickEvent(mActivity ,"click_b_login_code","","",getString(R.string.CLICK_B_LOGIN_CODE));
        }

        UtilsInputMethod.hideInputMethod(mActivity);
        String phoneNum = mInputPhone.getText().toString();
        String pwdOrIdentify = mInputPwd.getText().toString();
        if (mLoginPresenter.phoneNumValidator(mActivity, phoneNum)) {
            showProgressDialog();
            // Cleared so that an error from this login does not re-enable the get-code button.
            mIsGetCode = false;
            mLoginPresenter.login(mActivity, phoneNum, pwdOrIdentify, mLoginType);
        }
    }

    private void getSmsVerificationCode() {
        String phoneNum = mInputPhone.getText().toString();
        // The phone number is validated before mIsGetCode is set and the waiting dialog appears.
        if (mLoginPresenter.phoneNumValidator(mActivity, phoneNum)) {
            mIsGetCode = true;
            showProgressDialog(getString(R.string.forget_pwd_wait_verifycode));
            M1008Request request = new M1008Request();
            request.setLoginFlag("2");
            request.setStoreMobile(phoneNum);
        }
    }

    /**
     * Clears both fields, the hint and the icon before applying the new mode, so text typed in one
     * mode, including the phone number, is not carried into the other. isSelected controls the
     * get-code button: VISIBLE in code mode and GONE in password mode.
     */
    private void updateView(boolean pwdLogin, boolean identifyLogin, int seletedImg, int hint, boolean isSelected, String loginType) {
        mInputPwd.setText("");
        mInputPwd.setHint("");
        mInputPhone.setText("");
        mIvPwdOrIdentify.setImageDrawable(null);
        mPhonePwdLogin.setSelected(pwdLogin);
        mPhoneIdentifyLogin.setSelected(identifyLogin);
        mIvPwdOrIdentify.setImageDrawable(getResources().getDrawable(seletedImg));
        mInputPwd.setHint(hint);

        if (isSelected) {
            mGetIdentifyCode.setVisibility(View.VISIBLE);
        } else {
            mGetIdentifyCode.setVisibility(View.GONE);
        }

    }

    @Override
    public void toLoginSuccess() {

        mLoginPresenter.checkOpen();
    }

    @Override
    public void toBindWeChatAccount() {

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
        // When the bridge fragment class is null, the jump is skipped silently.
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
        // Every failure hides the dialog and shows the message as a toast. The get-code button is
        // re-enabled only when mIsGetCode marks the failed request as a code request.
        hideProgressDialog();
        WinToast.show(mActivity, msg);
        if (mIsGetCode) {
            mGetIdentifyCode.setEnabled(true);
        }
    }

    @Override
    public void showMainActivity() {
        RetailEnterMainFragtUtils.toMainActivity(mActivity);
    }


    private Handler mHandler = new Handler();

    private Runnable mCodeTimerRun = new Runnable() {
        @Override
        public void run() {
            try {
                if (mCodeTimer == 0) {
                    mGetIdentifyCode.setText(R.string.active_tv_obtain_vcode);
                    mGetIdentifyCode.setEnabled(true);
                    mIsCountdown = false;
                } else {
                    mGetIdentifyCode.setText(mCodeTimer + "s" + getString(R.string.down_time));
                    mGetIdentifyCode.setEnabled(false);
                    mIsCountdown = true;
                    mCodeTimer--;
                    mHandler.postDelayed(this, 1000);
                }
            } catch (Exception e) {
                WinLog.e(e);
            }
        }
    };

    @Override
    public void onDestroy() {
        // The presenter is destroyed and its reference dropped before the base fragment's own
        // teardown.
        mLoginPresenter.onDestroy();
        mLoginPresenter=null;
        super.onDestroy();
    }

}
