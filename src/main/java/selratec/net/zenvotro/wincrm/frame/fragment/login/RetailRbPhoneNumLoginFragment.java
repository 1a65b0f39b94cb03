/*
 * Signs a merchant in with an 11-character phone number and a password, then routes them according
 * to the state of their store. Text watchers keep the login button enabled only while both fields
 * meet the length rules. Tapping the button validates the number through AccountLoginPresenter and
 * calls login with the password flag. The presenter reports back through the ILogin methods:
 * toLoginSuccess triggers checkOpen, and showCheckOpenAreaSuccess parses the reply to choose the
 * area-check page, an H5 open-store notice, the create-shop page or a permission-list fetch.
 * Errors hide the progress dialog and show a toast.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.libadapter.winjsbridge.WinJSBridgeHelper;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1000Response;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.utils.UtilsInputMethod;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.ILogin;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.AccountLoginPresenter;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.RetailEnterMainFragtUtils;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.RetailRbConstant;

/**
 *电话号码登录
 */

public class RetailRbPhoneNumLoginFragment extends WinResBaseFragment implements
        View.OnClickListener, ILogin {
    /**
     * Login type flag sent with the credentials to mark this as a password login.
     */
    private static final String LOGINPASSWORDFLAG_PWD = "2";
    private EditText mInputPhone;
    private EditText mInputPwd;
    private Button mLoginBtn;
    private TextView mForgetPwd;
    private AccountLoginPresenter mLoginPresenter;
    /**
     * Web base URL, read once when the view is created; the open-store notice URL is built by
     * appending a fixed path to it.
     */
    private String mHost;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.setContentView(R.layout.frgt_rb_login_use_phone_num);
        mInputPhone = (EditText) this.findViewById(R.id.et_input_phone);
        mInputPwd = (EditText) this.findViewById(R.id.et_pwd);
        mLoginBtn = (Button) this.findViewById(R.id.btn_login);
        mForgetPwd = (TextView) this.findViewById(R.id.forget_pwd_tv);
        mLoginBtn.setOnClickListener(this);
        mForgetPwd.setOnClickListener(this);
        mLoginPresenter = new AccountLoginPresenter(this);
        NaviHelper naviHelper = NaviHelper.getInstance(WinBase.getApplicationContext());
        mHost = naviHelper.getBaseUrl(BaseUrlType.WEB_ADDRESS);
        // The watchers are attached only after every view is found, because setView reads both
        // fields and the button.
        initTextListener();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initTextListener() {
        // A change in either field re-runs setView, so the button state always reflects both
        // inputs together.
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
     * The button is enabled only when the phone has exactly 11 characters and the password reaches
     * RetailRbConstant.PASSWORD_LENGTH. For example, a 10-character phone disables it whatever the
     * password holds.
     */
    private void setView() {
        String s = mInputPwd.getText().toString();
        String phone = mInputPhone.getText().toString();
        if (phone.length() == 11) {
            if (s.length() >= RetailRbConstant.PASSWORD_LENGTH){
                mLoginBtn.setEnabled(true);
            }
            else {
                mLoginBtn.setEnabled(false);
            }
        }
        else{
            mLoginBtn.setEnabled(false);
        }
    }

    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();
        mTitleBarView.setTitle(getString(R.string.title_login));
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        setPageInfo("page_b_login", "", "", getString(R.string.PAGE_B_LOGIN));

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_login:
                toLogin();
                break;
            case R.id.forget_pwd_tv:
                Intent intents = new Intent(mActivity,RetailRbForgetPwdFragment.class);
                NaviEngine.doJumpForward(mActivity, intents);
                break;
        }
    }

    private void toLogin() {
        addClickEvent(mActivity, "click_b_login_psw", "", "", getString(R
                        .string.CLICK_B_LOGIN_PSW));
        // The keyboard is closed on every tap, whether or not validation passes.
        UtilsInputMethod.hideInputMethod(mActivity);
        String phoneNum = mInputPhone.getText().toString();
        String code = mInputPwd.getText().toString();
        // Only the phone number is validated here, since the password length is already enforced
        // by the button state. The progress dialog is shown only when a request is actually sent.
        if (mLoginPresenter.phoneNumValidator(mActivity, phoneNum)) {
            showProgressDialog();
            mLoginPresenter.login(mActivity, phoneNum, code , LOGINPASSWORDFLAG_PWD);
        }
    }


    @Override
    public void toLoginSuccess() {
        // A successful login does not end the flow: the presenter next checks whether the store's
        // area is open and answers in showCheckOpenAreaSuccess.
        mLoginPresenter.checkOpen();
    }

    @Override
    public void toBindWeChatAccount() {

    }

    @Override
    public void showCheckOpenAreaSuccess(String json) {
        hideProgressDialog();
        M1000Response response = new M1000Response(json);
        // A region status of 0 sends the user to the area-check page; any other value moves on to
        // the store checks.
        if (response.getRegionStatus() == 0){
            Intent intent = new Intent(mActivity, RetailRbCheckAreaFragment.class);
            NaviEngine.doJumpForward(mActivity, intent);
        }else{
            // A store status of 0 means no store yet. If the perfect status is also 0, the H5
            // notice opens; any other value opens create-shop and finishes this page. A non-zero
            // store status fetches the permission list instead.
            if (response.getStoreStatus() == 0){
                //尚未开店
                if (response.getStorePerfectStatus() == 0){
                    // mHost is concatenated directly with the path, so the final URL depends on
                    // how the base URL ends.
                    String url = mHost + "app-h5/index.html#/";
                    doJumpH5(getString(R.string.title_open_store_notice),url);
                }else {
                    Intent intents = new Intent(mActivity,RetailRbCreateShopFragment.class);
                    NaviEngine.doJumpForwardFinish(mActivity, intents);
                }

            }else{
                mLoginPresenter.getPermissionList();
            }
        }
    }


    private void doJumpH5(String title, String url) {
        Class<?> cls = WinJSBridgeHelper.getBridgeContentFragment();
        // Without a registered bridge fragment class, the jump is skipped without any message.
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
        // Reached through ILogin; enters the main activity through the shared utility.
        RetailEnterMainFragtUtils.toMainActivity(mActivity);
    }

    @Override
    public void onDestroy() {
        // The null check keeps a second destroy, or a destroy before the presenter was created,
        // from throwing.
        if (mLoginPresenter != null) {
            mLoginPresenter.onDestroy();
            mLoginPresenter = null;
        }
        super.onDestroy();
    }

}
