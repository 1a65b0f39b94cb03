/*
 * Resets a forgotten password in two steps: the user requests an SMS code for an 11-character
 * phone number, then submits the phone, code and new password. Every text change in the three
 * fields runs setView, which enables the get-code and confirm buttons from the field lengths and
 * from mIsCountdown. A successful code request starts mCodeTimerRun, a one-second runnable that
 * reposts itself on mHandler. It counts mCodeTimer down from 60 and keeps mIsCountdown true until
 * it reaches zero. ResetPasswordPresenter validates input, receives both requests and reports back
 * through showGetCodeSuccess, showErrorMsg and showResetPwdSuccess.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1008Request;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.winlog.WinLog;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IResetPasswordImpl;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.ResetPasswordPresenter;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.RetailRbConstant;

/**
 * @description:忘记密码
 */
public class RetailRbForgetPwdFragment extends WinResBaseFragment implements View.OnClickListener, IResetPasswordImpl {

    /**
     * Constant fields put into the M1008Request built in getSmsVerificationCode.
     */
    private static final String LOGINPASSWORDFLAG_PWD = "2";
    private static final int VERIFICATIONCODETYPE = 2;

    private EditText mEtPhone;
    private EditText mEtIdentifyCode;
    private EditText mEtSetPwd;
    private TextView mGetIdentifyCode;
    private Button mBtnConfirm;

    /**
     * True while the countdown is ticking; setView uses it to keep the get-code button disabled
     * whatever the phone length.
     */
    private boolean mIsCountdown;
    /**
     * Seconds left on the resend countdown; reset to 60 in showGetCodeSuccess and lowered by one
     * on each tick.
     */
    private long mCodeTimer = 60;
    private ResetPasswordPresenter mPresenter;
    /**
     * Bound to the looper of the thread that creates the fragment, and used only to schedule
     * mCodeTimerRun.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void initFragment() {
        super.initFragment();
        // The presenter is needed by both click handlers and by every callback path below.
        mPresenter = new ResetPasswordPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.rb_frgt_forget_pwd);
        initView();
        // The listeners are attached after initView so the fields already exist.
        initTextListener();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        mEtPhone = (EditText) findViewById(R.id.et_phone_num);
        mGetIdentifyCode = (TextView) findViewById(R.id.get_identify_code);
        mEtIdentifyCode = (EditText) findViewById(R.id.et_identify_code);
        mEtSetPwd = (EditText) findViewById(R.id.et_set_pwd);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);

        mGetIdentifyCode.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    private void initTextListener() {
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                setView();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtIdentifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                setView();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtSetPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                setView();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Recomputes both button states from the raw, untrimmed lengths. Outside the countdown, an
     * 11-character phone enables get-code, and confirm also needs the code and the password each
     * to be at least RetailRbConstant.PASSWORD_LENGTH long. During the countdown get-code stays
     * disabled, and confirm uses the same three checks.
     */
    private void setView() {
        String phoneNum = mEtPhone.getText().toString();
        String verificationCode = mEtIdentifyCode.getText().toString();
        String password = mEtSetPwd.getText().toString();
        if (mIsCountdown) {
            mGetIdentifyCode.setEnabled(false);
            // The code length is compared with the password length constant, not with a separate
            // code-length value.
            if (verificationCode.length() >= RetailRbConstant.PASSWORD_LENGTH
                    && phoneNum.length() == 11
                    && password.length() >= RetailRbConstant.PASSWORD_LENGTH) {
                mBtnConfirm.setEnabled(true);
            } else {
                mBtnConfirm.setEnabled(false);
            }
        } else {
            if (phoneNum.length() == 11) {
                mGetIdentifyCode.setEnabled(true);
                if (verificationCode.length() >= RetailRbConstant.PASSWORD_LENGTH
                        && password.length() >= RetailRbConstant.PASSWORD_LENGTH) {
                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setEnabled(false);
                }
            } else {
                mGetIdentifyCode.setEnabled(false);
                mBtnConfirm.setEnabled(false);
            }

        }
    }

    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();

        this.mTitleBarView.setTitle(getString(R.string.title_forget_pwd));
        this.mTitleBarView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NaviEngine.doJumpBack(RetailRbForgetPwdFragment.this.mActivity);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_identify_code:      //获取验证码
                getSmsVerificationCode();
                break;
            case R.id.btn_confirm:    //确定
                resetPassword();
                break;
        }
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        // The trimmed values are validated; the presenter checks the phone first, then the
        // password.
        String phoneNum = mEtPhone.getText().toString().trim();
        String identifyCode = mEtIdentifyCode.getText().toString().trim();
        String newPwd = mEtSetPwd.getText().toString().trim();

        if (mPresenter.phoneNumValidator(mActivity, phoneNum)) {
            if (mPresenter.passWordValidetor(mActivity, newPwd)) {
                // This method shows a toast only for an empty code.
                if (TextUtils.isEmpty(identifyCode)) {
                    WinToast.show(mActivity, getString(R.string.register_input_verifycode));
                } else {
                    mPresenter.resetPwd(phoneNum, identifyCode, newPwd);
                }
            }
        }
    }

    /**
     * 获取验证码
     */
    private void getSmsVerificationCode() {
        // Unlike in resetPassword, the number is not trimmed before validation and sending.
        String phoneNum = mEtPhone.getText().toString();
        if (mPresenter.phoneNumValidator(mActivity, phoneNum)) {
            showProgressDialog(getString(R.string.forget_pwd_wait_verifycode));
            M1008Request request = new M1008Request();
            request.setLoginFlag(LOGINPASSWORDFLAG_PWD);
            request.setStoreMobile(phoneNum);
            request.setmVerificationCodetype(VERIFICATIONCODETYPE);
            mPresenter.getIdentifyCode(request);
        }
    }

    @Override
    public void showGetCodeSuccess() {
        hideProgressDialog();
        WinToast.show(mActivity, getString(R.string.message_send));
        // Disabling at once stops a second tap before the first tick runs.
        mGetIdentifyCode.setEnabled(false);
        mEtIdentifyCode.setFocusableInTouchMode(true);
        mEtIdentifyCode.setFocusable(true);
        mEtIdentifyCode.requestFocus();

        mCodeTimer = 60;
        // Removing any pending run first means a repeated success restarts one countdown instead
        // of running two chains that would each take a second off per tick.
        mHandler.removeCallbacks(mCodeTimerRun);
        mHandler.post(mCodeTimerRun);
    }

    @Override
    public void showErrorMsg(String msg) {
        hideProgressDialog();
        WinToast.show(mActivity, msg);
        // A failure re-enables get-code so the user can retry; mIsCountdown is left as it was.
        mGetIdentifyCode.setEnabled(true);
    }

    /**
     * 重置密码成功
     */
    @Override
    public void showResetPwdSuccess() {
        WinToast.show(mActivity, getString(R.string.retail_rb_reset_password_success));
        NaviEngine.doJumpBack(mActivity);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so the runnable does not touch views or repost itself after the
        // fragment is destroyed.
        mHandler.removeCallbacks(mCodeTimerRun);
        super.onDestroy();
    }


    /**
     * 验证码发送后获取验证码的button 设置不可用， 60秒倒计时
     */
    private Runnable mCodeTimerRun = new Runnable() {
        @Override
        public void run() {
            try {
                // Trace: after showGetCodeSuccess the first run shows 60s and sets 59, and the
                // sixtieth run shows 1s and sets 0. The next run, about 60 s after the start,
                // restores the label and clears mIsCountdown, with no further post, so the chain
                // ends.
                if (mCodeTimer == 0) {
                    mGetIdentifyCode.setText(R.string.active_tv_obtain_vcode);
                    mGetIdentifyCode.setEnabled(true);
                    // setView is not called here, so the confirm button state is refreshed only on
                    // the next text change.
                    mIsCountdown = false;
                } else {
                    mGetIdentifyCode.setText(mCodeTimer + "s" + getString(R.string.down_time));
                    mGetIdentifyCode.setEnabled(false);
                    mIsCountdown = true;
                    mCodeTimer--;
                    // Reposting is the last step in the try, so an exception earlier in the tick
                    // also ends the countdown.
                    mHandler.postDelayed(this, 1000);
                }
            } catch (Exception e) {
                // Any exception thrown during a tick, for example getString once the fragment has
                // detached, is only logged.
                WinLog.e(e);
            }
        }
    };


}
