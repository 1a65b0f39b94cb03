/*
 * Lets a user bind a WeChat account as a wallet. Authorizing starts WeChat login through
 * WinWeChatSDKHelper and waits for a local broadcast carrying the user's openid and nickname, an
 * SMS code is requested for the shown phone number, and finishing sends both in an M6110Request.
 * The fragment serves as WeChatWalletPresenter's view, whose callbacks hide the progress dialog
 * shown before each request. On success the openid, nickname and mobile are written into the
 * M6108Response from "cash_info" (or a new one) and returned under "weChat_info", while a Handler
 * countdown locks the get-code button for sixty seconds after each code is sent.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.capitalmanagement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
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
import net.zenvotro.component.libadapter.winshare.WinWeChatSDKHelper;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6108Response;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6110Request;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.libadapter.winsharesdk.ShareResultListenerType;
import net.zenvotro.winbase.utils.UtilsInputMethod;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IWeChatWalletImpl;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.WeChatWalletPresenter;

public class RetailRbSetWeChatWalletFragment extends WinResBaseFragment implements View.OnClickListener,IWeChatWalletImpl {

    private TextView mAuthorityBtn;
    private TextView mWeChatName;
    private TextView mPhoneNum;
    private TextView mGetCodeBtn;
    private EditText mCodeNum;
    private Button mFinishBtn;

    /**
     * Seconds left in the resend countdown; reset to 60 by getVerificationCodeSuccess and
     * decremented per tick.
     */
    private long mCodeTimer = 60;
    private Handler mHandler = new Handler();

    private boolean mIsGetCode = false;

    private M6108Response mResponse;

    /**
     * Set up in onCreateView; getAuthorization calls init on it to start the login.
     */
    private WinWeChatSDKHelper mHelper;

    /**
     * Raw JSON from the last authorization broadcast, or null if it carried no data.
     */
    private String mWeChatData;
    /**
     * Parsed from that JSON; both stay null until an authorization succeeds and are sent as they
     * are in the save request.
     */
    private String mOpenId;
    private String mNickName;

    private WeChatWalletPresenter mPresenter;

    /**
     * True while a countdown tick is pending, false once mCodeTimerRun reaches zero.
     */
    private boolean mIsCountdown;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.frgt_set_wechat_wallet);
        mAuthorityBtn = (TextView)findViewById(R.id.tv_authority);
        mWeChatName = (TextView)findViewById(R.id.tv_weChat_name);
        mPhoneNum = (TextView)findViewById(R.id.et_phone_num);
        mGetCodeBtn = (TextView)findViewById(R.id.tv_getCode);
        mCodeNum = (EditText)findViewById(R.id.et_input_code);
        mFinishBtn = (Button)findViewById(R.id.btn_finish);
        mAuthorityBtn.setOnClickListener(this);
        mGetCodeBtn.setOnClickListener(this);
        mFinishBtn.setOnClickListener(this);
        // initSDK runs once when the view is built; each authorization tap later calls init on
        // this same helper.
        mHelper = new WinWeChatSDKHelper();
        mHelper.initSDK(mActivity);
        mPresenter = new WeChatWalletPresenter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();
        // The extra may be absent, leaving the phone field empty.
        mResponse = (M6108Response) getIntent().getSerializableExtra("cash_info");
        mTitleBarView.setTitle(getString(R.string.title_weChat_wallet));
        if (mResponse != null) {
            mPhoneNum.setText(mResponse.getMobile());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_authority:
                getAuthorization();
                break;
            case R.id.tv_getCode:
                getSmSCode();
                break;
            case R.id.btn_finish:
                toSetFinish();
                break;
            default:
                break;
        }
    }

    private void setTextWatch() {
        mPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!mIsCountdown) {
                    if (s.length() == 11) {
                        mGetCodeBtn.setEnabled(true);
                        mGetCodeBtn.setTextColor(getResources().getColor(R.color.C0));
                    } else {
                        mGetCodeBtn.setEnabled(false);
                        mGetCodeBtn.setTextColor(getResources().getColor(R.color.C11));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void toSetFinish() {
        UtilsInputMethod.hideInputMethod(mActivity);
        // The validator sees the displayed name, which only a parsed authorization fills, while
        // the request uses mNickName and mOpenId directly; the code is sent untrimmed.
        String weChatName = mWeChatName.getText().toString();
        String phoneNum = mPhoneNum.getText().toString();
        String code = mCodeNum.getText().toString();
        boolean isFinish = mPresenter.validatorAll(mActivity, weChatName, phoneNum, code);
        if (isFinish) {
            showProgressDialog();
            M6110Request request = new M6110Request();
            request.setCode(code);
            request.setMobile(phoneNum);
            request.setNickName(mNickName);
            request.setOpenId(mOpenId);
            mPresenter.saveWechatInfo(request);
        }
    }

    /**
     * The receiver is registered before login starts so the result broadcast cannot arrive
     * unheard; it listens for the user-info action and the cancel-or-fail action.
     */
    private void getAuthorization() {
        showProgressDialog();
        IntentFilter ifr = new IntentFilter();
        ifr.addAction("wechat_get_userInfo");
        ifr.addAction(String.valueOf(ShareResultListenerType.BINDING_CANCLE_FAILED));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, ifr);
        mHelper.init(mActivity);
    }

    private void getSmSCode() {
        UtilsInputMethod.hideInputMethod(mActivity);
        String phoneNum = mPhoneNum.getText().toString();
        if (mPresenter.phoneNumValidator(mActivity, phoneNum)) {
            mIsGetCode = true;
            showProgressDialog();
            // On success getVerificationCodeSuccess starts the countdown; on failure
            // showErrorMessage hides the dialog.
            mPresenter.getVerificationCode(phoneNum, 1);
        }
    }

    /**
     * Expects a JSON object with string keys "openid" and "nickname", e.g.
     * {"openid":"o1","nickname":"nick"} sets mOpenId to "o1" and shows "nick". A missing key
     * throws JSONException, which is only printed; if just "nickname" is missing, mOpenId is
     * already updated while the name is not.
     */
    private void parseData(String data) {
        try {
            JSONObject object = new JSONObject(data);
            mOpenId = object.getString("openid");
            mNickName = object.getString("nickname");
            mWeChatName.setText(mNickName);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    //save bound information success
    @Override
    public void success(String mobile) {
        hideProgressDialog();
        // Other fields of the passed-in record are kept; only the WeChat binding and mobile are
        // overwritten.
        if (mResponse == null) {
            mResponse = new M6108Response();
        }
        mResponse.setNick(mNickName);
        mResponse.setOpenid(mOpenId);
        mResponse.setMobile(mobile);
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putSerializable("weChat_info", mResponse);
        intent.putExtras(bundle);
        // Result code 1 returns the updated record to the caller under "weChat_info".
        setResult(1, intent);
        NaviEngine.doJumpBack(mActivity);
    }

    //get code sucess
    @Override
    public void getVerificationCodeSuccess() {
        hideProgressDialog();
        mIsGetCode = false;
        // when click getCode btn success start time down
        mGetCodeBtn.setEnabled(false);
        mCodeTimer = 60;
        // Removing any pending tick first keeps a single countdown chain, so a repeated success
        // does not speed it up.
        mHandler.removeCallbacks(mCodeTimerRun);
        mHandler.post(mCodeTimerRun);
    }

    @Override
    public void showErrorMessage(String msg) {
        hideProgressDialog();
        WinToast.show(mActivity, msg);
    }

    /**
     * get wechat info interface
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with other actions return here and leave the receiver registered and the
            // dialog showing.
            if (intent == null || !(TextUtils.equals(intent.getAction(), "wechat_get_userInfo")
                    || TextUtils.equals(intent.getAction(), String.valueOf(ShareResultListenerType.BINDING_CANCLE_FAILED)))) {
                return;
            }
            hideProgressDialog();
            // Data present means a successful login; without it the broadcast only dismisses the
            // dialog.
            mWeChatData = intent.getStringExtra("wechat_data");
            if (mWeChatData != null) {
                parseData(mWeChatData);
            } else if (intent != null && TextUtils.equals(intent.getAction(), String.valueOf(ShareResultListenerType.BINDING_CANCLE_FAILED))) {
                hideProgressDialog();
            }
            // The receiver unregisters after one handled result, so a new authorization tap must
            // register it again.
            if (mReceiver != null) {
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mReceiver);
            }
        }
    };

    /**
     * Each tick shows the remaining seconds and reposts itself after 1000 ms, counting 60s down to
     * 1s; the run that finds 0 re-enables the button. An exception is logged and ends the chain.
     */
    private Runnable mCodeTimerRun = new Runnable() {
        public void run() {
            try {
                if (mCodeTimer == 0) {
                    mGetCodeBtn.setText(R.string.active_tv_obtain_vcode);
                    mGetCodeBtn.setTextColor(getResources().getColor(R.color.C0));
                    mGetCodeBtn.setEnabled(true);
                    mIsCountdown = false;
                } else {
                    mGetCodeBtn.setText(mCodeTimer + "s" + getString(R.string.down_time));
                    mGetCodeBtn.setTextColor(getResources().getColor(R.color.C11));
                    mGetCodeBtn.setEnabled(false);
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
        // Covers the case where no authorization result ever arrived; pending countdown ticks are
        // then dropped before the presenter is released.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mReceiver);
        }
        mHandler.removeCallbacks(mCodeTimerRun);
        mPresenter.onDestroy();
        mPresenter = null;
        super.onDestroy();
    }
}
