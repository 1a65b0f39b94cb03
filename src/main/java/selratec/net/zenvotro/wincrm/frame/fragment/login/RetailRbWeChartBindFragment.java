/*
 * Lets a user who arrived with WeChat authorisation data bind that WeChat identity to a store by
 * phone number and SMS code, then routes them on by the store's opening status. The WeChat fields
 * from the intent, the phone number and the code all go into one shared request object, which the
 * presenter uses for both the code request and the bind call. The presenter reports back through
 * the IWeChatBind callbacks in this order: code sent, bind succeeded, then the open-area check
 * whose result picks the next screen. A handler-driven countdown locks the code button between
 * requests.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import net.zenvotro.component.libadapter.winshare.WinWeChatSDKHelper;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1000Response;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1008Request;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.utils.UtilsInputMethod;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IWeChatBind;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.WeChatBindPresenter;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.RetailEnterMainFragtUtils;
import selratec.net.zenvotro.wincrm.frame.fragment.utils.RetailRbConstant;

/**
 * 微信授权后，绑定微店
 */
public class RetailRbWeChartBindFragment extends WinResBaseFragment implements View.OnClickListener, IWeChatBind{
    /** 验证码有效期，单位为s*/
    private long mCodeTimer = 60;
    /** 是否已经获取验证码 */
    private boolean mIsGetCode = false;

    /** 输入手机号 */
    private EditText mInputPhone;
    /** 获取验证码 */
    private TextView mGetIdentifyCode;
    /** 输入密码 */
    private EditText mInputPwd;
    /** 绑定按钮 */
    private Button mBindBtn;
    /** 注册按钮 */
    private TextView mRegister;

    /**
     * Created in onCreateView and nulled in onDestroy, so presenter calls are only valid between
     * those two points.
     */
    private WeChatBindPresenter mLoginPresenter;

	private Handler mHandler = new Handler();

	/** 是否已经获取倒计时 */
	private boolean mIsCountdown;

	/** 是否正在获取开通城市列表 */
    private boolean mIsCheckOpenArea = false;
    private WinWeChatSDKHelper mHelper;
    /**
     * Collects the WeChat fields from parseData, then the login flag and phone from the code
     * request, then the phone and code at bind time, so the same object reaches every presenter
     * call.
     */
    private M1008Request mRequest = new M1008Request();
    private static final String LOGINFLAG = "1";
    /**
     * Web base URL; the register page and the open-store page are built by appending fixed paths
     * to it.
     */
    private String mHost;

    /**
     *  验证码倒计时处理
     */
    private Runnable mCodeTimerRun = new Runnable() {
        @Override
        public void run() {
            try {
                // The timer is set to 60 and this runs once at once, so the button shows 60s, 59s
                // ... 1s one second apart, and the run 60 seconds later finds zero and re-enables
                // it.
                if(mCodeTimer == 0) {
                    mGetIdentifyCode.setText(R.string.active_tv_obtain_vcode);
                    mGetIdentifyCode.setEnabled(true);
                    mIsCountdown = false;
                } else {
                    mGetIdentifyCode.setText(mCodeTimer+"s"+getString(R.string.down_time));
                    mGetIdentifyCode.setEnabled(false);
                    mIsCountdown = true;
                    mCodeTimer--;
                    // Reposts itself each second until the counter reaches zero, which is why
                    // onDestroy and a new code request must remove it first.
                    mHandler.postDelayed(this, 1000);
                }

            } catch (Exception e) {
                WinLog.e(e);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Stops the pending countdown tick so it can't touch views after the fragment is gone.
        mHandler.removeCallbacks(mCodeTimerRun);
        mLoginPresenter.onDestroy();
        mLoginPresenter = null;
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.frgt_rb_wechat_bind);
        mInputPhone = (EditText) findViewById(R.id.et_input_phone);
        mGetIdentifyCode = (TextView) findViewById(R.id.get_identify_code);
        mInputPwd = (EditText) findViewById(R.id.et_pwd);
        mBindBtn = (Button) findViewById(R.id.btn_bind);
        mRegister = (TextView) findViewById(R.id.tv_register);

        mRegister.setOnClickListener(this);
        mGetIdentifyCode.setOnClickListener(this);
        mBindBtn.setOnClickListener(this);
        mLoginPresenter = new WeChatBindPresenter(this);
		NaviHelper naviHelper = NaviHelper.getInstance(WinBase.getApplicationContext());
		// The host is read once here and reused by the register link and the open-store redirect.
		mHost = naviHelper.getBaseUrl(BaseUrlType.WEB_ADDRESS);

        mHelper = new WinWeChatSDKHelper();
        mHelper.initSDK(mActivity);

        // Registered after the views are found, since every text change calls setView, which reads
        // both fields and both buttons.
        initTextListener();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

	private void initTextListener() {
		mInputPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setView();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		mInputPwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setView();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * While the countdown runs, the code button stays disabled and bind is enabled only for an
	 * 11-character phone and a code of at least PASSWORD_LENGTH characters. Otherwise an
	 * 11-character phone enables the code button, and bind is then enabled only if the code is
	 * also long enough; a phone of any other length disables the code button.
	 */
	private void setView() {
		String code = mInputPwd.getText().toString();
		String phone = mInputPhone.getText().toString();
		if (mIsCountdown) {
			mGetIdentifyCode.setEnabled(false);
			if (code.length() >= RetailRbConstant.PASSWORD_LENGTH) {
				if (phone.length() == 11) {
					mBindBtn.setEnabled(true);
				} else {
					mBindBtn.setEnabled(false);
				}
			} else {
				mBindBtn.setEnabled(false);
			}
		} else {
			if (phone.length() == 11) {
				if (mGetIdentifyCode != null) {
					mGetIdentifyCode.setEnabled(true);
				}
				if (code.length() >= RetailRbConstant.PASSWORD_LENGTH) {
					mBindBtn.setEnabled(true);
				} else {
					mBindBtn.setEnabled(false);
				}
			} else {
				if (mGetIdentifyCode != null) {
					mGetIdentifyCode.setEnabled(false);
				}
			}
		}
	}

    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();
        mTitleBarView.setTitle(getString(R.string.title_weChat_bind));
        mTitleBarView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NaviEngine.doJumpBack(mActivity);
            }
        });
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        // Raw WeChat JSON passed by the previous screen; with no extra, mRequest keeps its field
        // defaults.
        String data = getIntent().getStringExtra("wechat_data");
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
				String url = mHost + "app-h5/index.html#/regist";
				doJumpH5(getString(R.string.title_register), url);
                break;
			case R.id.get_identify_code: {
				getSmsVerificationCode();
				break;
			}
            case R.id.btn_bind:{
                // Clears the flag so an error from the bind call does not re-enable the code
                // button in showErrorMsg.
                mIsGetCode = false;
                addClickEvent(mActivity, "click_b_login_code", "", "", getString(R.string.CLICK_B_LOGIN_CODE));
                toBind();
                break;
            }
            default:
                break;
        }
    }

    private void parseData(String data) {
        try {
            JSONObject object = new JSONObject(data);
            // Replaces the request object, so any field set on mRequest before this call is
            // dropped.
            mRequest = new M1008Request();
            // getString throws when a key is absent; the catch then leaves a fresh request with
            // only the fields read before the missing key.
            mRequest.setOpenid(object.getString("openid"));
            mRequest.setShopOwnerImg(object.getString("headimgurl"));
            mRequest.setNickName(object.getString("nickname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	/** 获取验证码 */
	private void getSmsVerificationCode() {
		String phoneNum = mInputPhone.getText().toString();
		if (mLoginPresenter.phoneNumValidator(mActivity, phoneNum)) {
			// Marks a code request as pending, so a failure reported through showErrorMsg
			// re-enables the code button.
			mIsGetCode = true;
			showProgressDialog(getString(R.string.forget_pwd_wait_verifycode));
			mRequest.setLoginFlag(LOGINFLAG);
			mRequest.setStoreMobile(phoneNum);
			mLoginPresenter.getIdentifyCode(mRequest);
		}
	}

	private void toBind(){
		UtilsInputMethod.hideInputMethod(mActivity);
		String phoneNum = mInputPhone.getText().toString();
		String code = mInputPwd.getText().toString();
		if (mLoginPresenter.phoneNumValidator(mActivity, phoneNum)) {
			// The dialog stays up through the bind and the following open-area check and is hidden
			// only in showCheckOpenAreaSuccess or showErrorMsg.
			showProgressDialog();
			mRequest.setStoreMobile(phoneNum);
			mRequest.setVerificationCode(code);
			mLoginPresenter.login(mActivity, mRequest);
		}
	}

    @Override
    public void showGetCodeSuccess() {
        hideProgressDialog();
        WinToast.show(mActivity, R.string.message_send);
        // Clearing the flag here means later errors leave the code button to the countdown, which
        // re-enables it at zero.
        mIsGetCode = false;
        mGetIdentifyCode.setEnabled(false);
        mInputPwd.setFocusableInTouchMode(true);
        mInputPwd.setFocusable(true);
        mInputPwd.requestFocus();
        mCodeTimer = 60;
        // Removing any earlier tick first keeps a repeat request from running two countdowns that
        // would each decrement the counter every second.
        mHandler.removeCallbacks(mCodeTimerRun);
        mHandler.post(mCodeTimerRun);
    }

    @Override
	public void showWeChatBindSuccess(){
		// A successful bind goes straight on to the open-area check without hiding the progress
		// dialog.
		mIsCheckOpenArea = true;
		mLoginPresenter.checkOpen();
    }

	@Override
	public void showCheckOpenAreaSuccess(String json) {
		hideProgressDialog();
		mIsCheckOpenArea = false;
		M1000Response response = new M1000Response(json);
		// Region status 0 goes to the area-check screen; otherwise store status 0 goes to the
		// open-store web page when the perfect status is also 0, or to create-shop when it is not;
		// any other store status requests the permission list.
		if (response.getRegionStatus() == 0) {
			Intent intent = new Intent(mActivity, RetailRbCheckAreaFragment.class);
			NaviEngine.doJumpForwardFinish(mActivity, intent);
		} else {
			if (response.getStoreStatus() == 0) {
				if(response.getStorePerfectStatus() == 0){
					String url = mHost + "app-h5/index.html#/";
					doJumpH5(getString(R.string.title_open_store_notice), url);
				}else{
					Intent intents = new Intent(mActivity, RetailRbCreateShopFragment.class);
					NaviEngine.doJumpForwardFinish(mActivity, intents);
				}
			} else {
				mLoginPresenter.getPermissionList();
			}
		}
	}

	private void doJumpH5(String title, String url) {
		Class<?> jsBridgeClz = WinJSBridgeHelper.getBridgeContentFragment();
		// With no bridge class registered the jump is skipped and the user stays on this screen.
		if (jsBridgeClz != null) {
			Intent intent = new Intent(mActivity, jsBridgeClz);
			intent.putExtra("contentdir", url);
			intent.putExtra("contenttitle", title);
			NaviEngine.doJumpForward(mActivity, intent);
		}
	}

    @Override
    public void showMainActivity() {
        RetailEnterMainFragtUtils.toMainActivity(mActivity);
    }

    @Override
    public void showErrorMsg(String msg) {
        hideProgressDialog();
        WinToast.show(mActivity, msg);
        if (mIsGetCode) {
            mGetIdentifyCode.setEnabled(true);
        }
    }
}
