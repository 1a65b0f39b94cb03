/*
 * Lets a user bind a bank card. The bank is picked from a list the presenter loads, an SMS code is
 * requested for the phone number shown, and the form is submitted as an M6105Request. The fragment
 * serves as the presenter's view: each request first shows the progress dialog, and the callbacks
 * showBankList, getVerificationCodeSuccess and showErrorMessage hide it. On success the entered
 * data is merged into the M6108Response passed in under "cash_info" (or a new one) and returned
 * under "bank_info" before navigating back, while a Handler countdown locks the get-code button
 * for sixty seconds after each code is sent.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.capitalmanagement;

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

import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6105Request;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6108Response;
import net.zenvotro.widget.WeelIml;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.utils.UtilsInputMethod;
import net.zenvotro.winbase.winlog.WinLog;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IBankSettingImpl;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.BankSettingPresenter;
import selratec.net.zenvotro.wincrm.frame.fragment.view.RetailRbBankPopWindow;

public class RetailRbSetBankInfoFragment extends WinResBaseFragment implements View.OnClickListener,IBankSettingImpl {

    private TextView mShowBankName;
    private TextView mChooseBankBtn;
    private EditText mBankCarNum;
    private EditText mOwnerName;
    private EditText mBankBranch;
    private TextView mInputPhone;
    private EditText mInputCode;
    private TextView mGetCodeBtn;
    private Button mFinishBtn;

    /**
     * Seconds left in the resend countdown; reset to 60 on each successful send and decremented
     * once per tick by mCodeTimerRun.
     */
    private long mCodeTimer = 60;
    /**
     * Bound to the looper of the thread that constructs the fragment; countdown ticks are posted
     * here.
     */
    private Handler mHandler = new Handler();

    private boolean mIsGetCode = false;
    /**
     * Set by mCodeTimerRun: true while a countdown tick is pending, false once it reaches zero.
     */
    private boolean mIsCountdown;

    /**
     * Account record handed in under "cash_info"; may be null, in which case setBankInfoSuccess
     * creates one.
     */
    private M6108Response mResponse;

    private BankSettingPresenter mPresenter;

    /**
     * Id of the bank chosen in the pop-up, sent as the swift code; null until a bank is picked.
     */
    private String mBankCode;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the findViewById calls, which search this layout.
        setContentView(R.layout.rb_frgt_set_bank_info);
        mShowBankName = (TextView)findViewById(R.id.tv_show_bank);
        mChooseBankBtn = (TextView)findViewById(R.id.tv_choose_bank);
        mBankCarNum = (EditText)findViewById(R.id.et_card_num);
        mOwnerName = (EditText)findViewById(R.id.et_owner_name);
        mBankBranch = (EditText)findViewById(R.id.et_bank_branch);
        mInputPhone = (TextView)findViewById(R.id.et_phone_num);
        mInputCode = (EditText)findViewById(R.id.et_identify_code);
        mGetCodeBtn = (TextView)findViewById(R.id.tv_get_code);
        mFinishBtn = (Button)findViewById(R.id.btn_finish);

        mChooseBankBtn.setOnClickListener(this);
        mGetCodeBtn.setOnClickListener(this);
        mFinishBtn.setOnClickListener(this);
        // The presenter reports back through this fragment's IBankSettingImpl callbacks.
        mPresenter = new BankSettingPresenter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void setTextWatch() {
        mInputPhone.addTextChangedListener(new TextWatcher() {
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

    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();
        // The extra may be absent, leaving the phone field empty.
        mResponse = (M6108Response) getIntent().getSerializableExtra("cash_info");
        mTitleBarView.setTitle(getString(R.string.title_set_bank_account));
        if (mResponse != null) {
            mInputPhone.setText(mResponse.getMobile());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_choose_bank:
                // The dialog stays up until showBankList or showErrorMessage hides it.
                showProgressDialog();
                mPresenter.getBankList();
                break;
            case R.id.tv_get_code:
                getSmSCode();
                break;
            case R.id.btn_finish:
                toSetFinish();
                break;
            default:
                break;
        }
    }

    private void toSetFinish() {
        String bankName = mShowBankName.getText().toString();
        String carNum = mBankCarNum.getText().toString().trim();
        String owner = mOwnerName.getText().toString().trim();
        String branch = mBankBranch.getText().toString().trim();
        String phoneNum = mInputPhone.getText().toString();
        String code = mInputCode.getText().toString().trim();
        // Nothing is sent unless the presenter accepts all six fields; the bank name is taken
        // untrimmed from the label, which only the pop-up fills.
        boolean info = mPresenter.bankInfoValidator(mActivity, bankName, carNum, owner, branch, phoneNum, code);
        if (info) {
            M6105Request request = new M6105Request();
            request.setBankName(bankName);
            request.setCardNumber(carNum);
            request.setBankUserName(owner);
            request.setBankBranchName(branch);
            request.setMobile(phoneNum);
            request.setVerificationCode(code);
            // Same pick that filled the bank name label, so name and code stay paired.
            request.setSwiftCode(mBankCode);
            showProgressDialog();
            mPresenter.setBankCarInfo(request);
        }
    }

    private void getSmSCode() {
        // Closes the soft keyboard before validating and requesting.
        UtilsInputMethod.hideInputMethod(mActivity);
        String phoneNum = mInputPhone.getText().toString();
        if (mPresenter.phoneNumValidator(mActivity, phoneNum)) {
            mIsGetCode = true;
            showProgressDialog();
            // A successful send leads to getVerificationCodeSuccess, which starts the countdown; a
            // failure leads to showErrorMessage.
            mPresenter.getVerificationCode(phoneNum, 2);
        }
    }

    // show bankList
    @Override
    public void showBankList(List<WeelIml> info) {
        hideProgressDialog();
        // The pop-up is anchored on the activity's decor view; picking an entry stores its id and
        // shows its name, while cancelling keeps the earlier choice.
        RetailRbBankPopWindow popWindow = new RetailRbBankPopWindow(0, mActivity.getWindow().getDecorView(), mActivity, info);
        popWindow.setOnData(new RetailRbBankPopWindow.IOnGetData() {
            @Override
            public void onDataCallBack(WeelIml response) {
                mBankCode = response.getId();
                mShowBankName.setText(response.getName());
            }

            @Override
            public void onCannel() {

            }
        });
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
        // does not make the timer run twice as fast.
        mHandler.removeCallbacks(mCodeTimerRun);
        mHandler.post(mCodeTimerRun);
    }

    @Override
    public void setBankInfoSuccess(M6105Request request) {
        WinToast.show(mActivity, getString(R.string.bind_success));
        String str = request.getCardNumber();
        // Last four characters of the card number: bank "X" with card "6222001234" gives the
        // account name "X(1234)".
        String carNum = str.substring(str.length()-4, str.length());
        String accountName = request.getBankName() + "(" + carNum + ")";
        // Other fields of the passed-in record are kept; only the bank details are overwritten.
        if (mResponse == null) {
            mResponse = new M6108Response();
        }
        mResponse.setAccountName(accountName);
        mResponse.setMobile(request.getMobile());
        mResponse.setSwiftCode(request.getSwiftCode());
        mResponse.setBankUserName(request.getBankUserName());
        mResponse.setCardNumber(request.getCardNumber());
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putSerializable("bank_info", mResponse);
        intent.putExtras(bundle);
        // Result code 0 returns the updated record to the caller under "bank_info".
        setResult(0, intent);
        NaviEngine.doJumpBack(mActivity);
    }

    @Override
    public void showErrorMessage(String msg) {
        hideProgressDialog();
        WinToast.show(mActivity, msg);
    }


    /**
     * Each tick shows the remaining seconds and reposts itself one second later, so from 60 it
     * shows 60s down to 1s, and the run that finds 0 restores the label and re-enables the button,
     * about sixty seconds in all. An exception is logged and ends the chain, since the repost is
     * then skipped.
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
        // Pending ticks are dropped before the presenter is released, so no tick touches the views
        // afterwards.
        mHandler.removeCallbacks(mCodeTimerRun);
        mPresenter.onDestroy();
        mPresenter = null;
        super.onDestroy();
    }
}
