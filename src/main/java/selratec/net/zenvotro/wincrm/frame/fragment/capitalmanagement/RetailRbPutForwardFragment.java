/*
 * Drives the withdrawal form for a bank card or a WeChat wallet, chosen by the "cash_type" extra
 * (1 for the wallet, any other value for a bank). initFragment loads the account info through the
 * presenter, and showWithDrawInfo stores it as mResponse, the available amount and the account
 * name. The apply button validates the amount and, for type 2, first fetches the fee
 * (showRateData). It then opens a confirm dialog that sends an M6109Request built from mResponse;
 * showSuccess clears the input and reloads. The TextWatcher methods keep the amount field in money
 * format with at most two decimals.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.capitalmanagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6108Response;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6109Request;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6111Response;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.winlog.WinLog;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IWithDrawPutFrowardImpl;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.WithDrawPutFrowardPresenter;

/**
* @category 提现界面
 */
public class RetailRbPutForwardFragment extends WinResBaseFragment implements
		View.OnClickListener, IWithDrawPutFrowardImpl, TextWatcher {
	private LinearLayout mLlSetInfo;

	private TextView mAccount;

	private TextView mServerChargeMsg;

	private TextView mPrentMoney;

	private EditText mWithDrawMoney;

	private Button mNowBtn;

	private Button mUpdateBtn;

	private WithDrawPutFrowardPresenter mPresenter;

	private Intent mIntent;

	private Dialog mDialog;

	private Button mCancelBtn;

	private Button mConfirmBtn;

	/**
	 * Read from "cash_type": 1 selects the wallet path, any other value the bank path, and 2 also
	 * triggers a fee lookup before confirming.
	 */
	private int mType;

	/**
	 * Nick for the wallet, account name otherwise; it is shown in mAccount and sent as the flow
	 * direction name.
	 */
	private String mAccountName;

	private ImageView mRightBtn;

	/**
	 * Latest account info, from the server or from the setting screens; it supplies the mobile,
	 * the payment account and the single limit.
	 */
	private M6108Response mResponse;

	/**
	 * Available amount parsed from getPresentMoney; a blank value leaves the previous one, which
	 * is initially null.
	 */
	private Double mCurrentMoney;

	/**
	 * Set to 1 by beforeTextChanged if the text held a decimal point before the edit, and read by
	 * onTextChanged.
	 */
	private int mCountDecimalPoints = 0;

	/**
	 * Cursor position that afterTextChanged applies.
	 */
	private int mSelectionStart;

	/**
	 * Working copy of the field text, used to drop a just-typed character.
	 */
	private StringBuffer mStrBuff;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setContentView(R.layout.frgt_withdraw_cash_to_bankcard);
		mLlSetInfo = (LinearLayout) findViewById(R.id.ll_set_info);
		mAccount = (TextView) findViewById(R.id.account_name);
		mPrentMoney = (TextView) findViewById(R.id.prent_money);
		mWithDrawMoney = (EditText) findViewById(R.id.withdraw_money);
		mServerChargeMsg = (TextView) findViewById(R.id.server_charge_mgs);
		mRightBtn = (ImageView) findViewById(R.id.iv_right);
		mNowBtn = (Button) findViewById(R.id.btn_now);
		mUpdateBtn = (Button) findViewById(R.id.btn_update);
		mLlSetInfo.setOnClickListener(this);
		mUpdateBtn.setOnClickListener(this);
		mNowBtn.setOnClickListener(this);
		mPresenter = new WithDrawPutFrowardPresenter(this);
		// 可出入数字、小数点（小数点位数为2）
		mWithDrawMoney.addTextChangedListener(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		mPresenter.onDestroy();
		mPresenter = null;
		super.onDestroy();
	}

	@Override
	public void onInitTitleBar() {
		super.onInitTitleBar();
		mType = this.getIntent().getIntExtra("cash_type", 0);
		if (mType != 0 && mType == 1) {
			mTitleBarView.setTitle(this.getString(R.string.title_to_wechat_wallet));
			mUpdateBtn.setVisibility(View.GONE);
			mUpdateBtn.setText(R.string.update_wechat_wallet_info);
			mServerChargeMsg.setText(this.getString(R.string.wechat_service_charge));
		} else {
			mTitleBarView.setTitle(this.getString(R.string.title_to_bank_card));
			mUpdateBtn.setText(R.string.update_bank_info);
			mUpdateBtn.setVisibility(View.VISIBLE);
			mServerChargeMsg.setText(this.getString(R.string.service_charge));
		}
		mTitleBarView.setBackListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	@Override
	protected void initFragment() {
		super.initFragment();
		showProgressDialog();
		// Result arrives in showWithDrawInfo, or in showErrorMsg on failure.
		mPresenter.getWithDrawInfo(mType);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_set_info:
			doJumpActivity();
			break;
		case R.id.btn_now:
			getRateInfo();
			break;
		case R.id.btn_update:
			doJumpActivity();
			break;
		default:
			break;
		}

	}
	
	/**
	 * 立即申请
	 */
	private void getRateInfo() {
		// The checks run in order: account set, amount entered, not above the available amount,
		// not zero, not above the single limit. Any zero value, such as "0.0", is matched by
		// that check.
		String money = mWithDrawMoney.getText().toString().trim();
		String account = mAccount.getText().toString();
		if (TextUtils.isEmpty(account)) {
			WinToast.show(mActivity, this.getString(R.string.set_withdraw_account));
		} else if (!TextUtils.isEmpty(money)) {
			// The entered amount is compared with the available amount and with the single limit
			// from getTotalMoney; with 500 available, a 200 limit and 300 entered, the available
			// check passes and the limit check shows input_money_more_total.
			Double inputMoney = Double.parseDouble(money);
			Double totalMoney = Double.parseDouble(mResponse.getTotalMoney());
			if (mCurrentMoney == null || inputMoney.compareTo(mCurrentMoney) > 0) {
				WinToast.show(mActivity, this.getString(R.string.input_withdraw_money_more));
			} else if (inputMoney.doubleValue() == 0) {
				WinToast.show(mActivity,
						this.getString(R.string.withdraw_account_no_zoo));
			} else if (inputMoney.compareTo(totalMoney) > 0) {
				WinToast.show(mActivity, this.getString(R.string.input_money_more_total));
			} else if (mType == 2) {
				showProgressDialog();
				mPresenter.getRateData(money, mType);
			} else {
				showDialog("", "");
			}
		} else {
			WinToast.show(mActivity, this.getString(R.string.input_withdraw_money));
		}
	}
	
	/**
	 * 设置银行卡/设置微信号
	 */
	private void doJumpActivity() {
		// The request code is 1 for the wallet and 0 for a bank; onActivityResult uses it to pick
		// which extra to read.
		if (mType == 1) {
			mIntent = new Intent(mActivity,
					RetailRbSetWeChatWalletFragment.class);
			mIntent.putExtra("cash_info", mResponse);
			NaviEngine.doJumpForwardWithResult(mActivity, mIntent, 1);
		} else {
			mIntent = new Intent(mActivity, RetailRbSetBankInfoFragment.class);
			mIntent.putExtra("cash_info", mResponse);
			NaviEngine.doJumpForwardWithResult(mActivity, mIntent, 0);
		}
	}
	
	private void showDialog(String rateMoney, String realMoney) {
		mDialog = new Dialog(mActivity, R.style.noTitleDialog);
		View dialogView = LayoutInflater.from(mActivity).inflate(
				R.layout.rb_dialog_view, null);
		TextView withdrawMoney = (TextView) dialogView.findViewById(R.id.tv_withDraw_money);
		TextView rate = (TextView) dialogView.findViewById(R.id.tv_total_rate);
		TextView total = (TextView) dialogView.findViewById(R.id.tv_total_money);
		TextView msg = (TextView) dialogView.findViewById(R.id.message);
		mCancelBtn = (Button) dialogView.findViewById(R.id.cancel_btn);
		mConfirmBtn = (Button) dialogView.findViewById(R.id.confirm_btn);
		// Captured when the dialog opens, so confirm sends the amount shown in the dialog.
		final String  sInputMoney = mWithDrawMoney.getText().toString();
		withdrawMoney.setText(String.format(
				mActivity.getString(R.string.cash_money), sInputMoney));
		// Every type except 1 shows the fee line and the actual-amount line.
		if (mType == 0 || mType != 1) {
			total.setVisibility(View.VISIBLE);
			msg.setText(this.getString(R.string.bank_charge_message));
			rate.setText(String.format(
					mActivity.getString(R.string.service_charge_money),
					rateMoney));
			total.setText(String.format(
					mActivity.getString(R.string.actual_account), realMoney));
		} else {
			total.setVisibility(View.GONE);
			rate.setText(this.getString(R.string.no_rate));
			msg.setText(this.getString(R.string.wallet_charge_message));
		}
		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				
			}
		});
		mConfirmBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Withdraw type and flow direction type are both mType. The wallet uses the openid
				// as the payment account, and a bank uses the card number, swift code and bank
				// user name.
				M6109Request request = new M6109Request();
				request.setTotalMoney(sInputMoney);
				request.setFlowDirectionName(mAccountName);
				request.setFlowDirectionType(mType);
				request.setWithdrawType(mType);
				request.setMobile(mResponse.getMobile());
				if(mType == 1) {
					request.setPaymentAccount(mResponse.getOpenid());
					request.setOpenId(mResponse.getOpenid());
					request.setNick(mResponse.getNick());
				} else {
					request.setPaymentAccount(mResponse.getCardNumber());
					request.setSwiftCode(mResponse.getSwiftCode());
					request.setStoreName(mResponse.getBankUserName());
				}
				showProgressDialog();
				mPresenter.toConfirmWithDraw(request);
			}
		});

		mDialog.setContentView(dialogView);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = mDialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mDialog.show();
		// Attributes are applied after show, which sizes the dialog window to wrap its content.
		window.setAttributes(lp);
	}

	@Override
	public void showRateData(M6111Response data) {
		hideProgressDialog();
		showDialog(data.getCmmsAmt(), data.getRealFee());
	}

	@Override
	public void showSuccess() {
		hideProgressDialog();
		WinToast.show(mActivity, this.getString(R.string.confirm_success));
		if (mDialog.isShowing()) {
			mDialog.dismiss();
		}
		// Clearing the field and reloading the info refreshes the available amount after a
		// withdrawal.
		mWithDrawMoney.setText("");
		showProgressDialog();
		mPresenter.getWithDrawInfo(mType);
	}

	@Override
	public void showWithDrawInfo(M6108Response data) {
		hideProgressDialog();
		mResponse = data;
		// 当前可提金额
		if (data.getPresentMoney() != null
				&& !TextUtils.isEmpty(data.getPresentMoney())) {
			mCurrentMoney = Double.parseDouble(data.getPresentMoney());
		}
		if (mType == 1) {
			mAccountName = data.getNick();
		} else {
			mAccountName = data.getAccountName();
		}
		mAccount.setText(mAccountName);
		mPrentMoney.setText(data.getPresentMoney());
		// 单笔限额
		int totalMoney = Integer.parseInt(data.getTotalMoney());
		DecimalFormat df = new DecimalFormat("#,###");
		mWithDrawMoney.setHint(this.getString(R.string.single_max_money)
				+ df.format(totalMoney));
	}

	@Override
	public void showErrorMsg(String msg) {
		hideProgressDialog();
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		WinToast.show(mActivity, msg);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			switch (requestCode) {
			case 0:
				// The setting screen returns updated info that replaces mResponse; the name
				// changes only if an object came back.
				mResponse = (M6108Response) data
						.getSerializableExtra("bank_info");
				if (mResponse != null) {
					mAccountName = mResponse.getAccountName();
				}
				mAccount.setText(mAccountName);
				break;
			case 1:
				mResponse = (M6108Response) data
						.getSerializableExtra("weChat_info");
				if (mResponse != null) {
					mAccountName = mResponse.getNick();
				}
				mAccount.setText(mAccountName);
			default:
				break;
			}
		}
	}

	@Override
	public boolean onActivityBackPressed() {
		back();
		return true;
	}
	
	private void back() {
		Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
		NaviEngine.doJumpBack(mActivity);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Only the state before the edit is recorded, so onTextChanged can tell whether the new
		// character is a second point.
		if (s.toString().contains(".")) {
			mCountDecimalPoints = 1;
		} else {
			mCountDecimalPoints = 0;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		mStrBuff = new StringBuffer(s.toString().trim());
		// A lone "." typed into an empty field is cleared.
		if (before == 0 && s.length() == 1 && s.charAt(start) == '.') {
			mWithDrawMoney.setText("");
		} else if (before == 0 && mCountDecimalPoints == 0
				&& s.toString().startsWith("0")
				&& mStrBuff.length() > 1) {
			// A leading zero may only be followed by a point: typing 5 after "0" gives "05", and
			// the character at start is removed, leaving "0".
			if (!s.toString().substring(1, 2).equals(".")) {
				mStrBuff.deleteCharAt(start);
				mWithDrawMoney.setText(mStrBuff);
			} else {
				mWithDrawMoney.setText(mStrBuff);
				mSelectionStart = mStrBuff.length();
			}
		} else if (before == 0 && mCountDecimalPoints == 1) {
			if(s.charAt(start) == '.') {
				mStrBuff.deleteCharAt(start);
				// setText re-enters this watcher with before non-zero, which falls to the last
				// branch and sets mSelectionStart to the new length.
				mWithDrawMoney.setText(mStrBuff);
			} else {
				if(start - mStrBuff.indexOf(".") > 2) {
					mStrBuff.deleteCharAt(start);
					mWithDrawMoney.setText(mStrBuff);
				} else  {
					mSelectionStart = mStrBuff.length();
				}
			}
		} else {
			mSelectionStart = mStrBuff.length();
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Puts the cursor at the position computed in onTextChanged, normally the end of the text.
		mWithDrawMoney.setSelection(mSelectionStart);
		try {
			if (s != null) {
				WinLog.t(s);
			}
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}

	}
}
