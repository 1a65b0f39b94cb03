/*
 * Funds-management screen. It shows the total, withdrawable, settled and already-withdrawn
 * amounts, and it routes to withdrawal, income detail, the withdrawal record and two web rule
 * pages. Each request to CapitalWithdrawPresenter is preceded by showProgressDialog. The view
 * callbacks showAllData, showWithdrawTypeData and showErrorMessage each hide that dialog.
 * initFragment loads the amounts. The cash button loads the withdrawal types for a picker, and
 * picking one opens the withdrawal form with request code 0. Any return from that form triggers a
 * fresh load. The presenter is released in onDestroy.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.capitalmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.libadapter.winjsbridge.WinJSBridgeHelper;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6013Response;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6107Response;
import net.zenvotro.component.resmgr.object.ResourceObjTitle;
import net.zenvotro.widget.WeelIml;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.ICapitalWithdrawImpl;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.CapitalWithdrawPresenter;
import selratec.net.zenvotro.wincrm.frame.fragment.view.RetailRbBankPopWindow;

/**
 * @Title: 资金管理
 */
public class RetailRbCapitalFragment extends WinResBaseFragment implements View.OnClickListener, ICapitalWithdrawImpl {
    private TextView mTotalMoney;
    private TextView mArealMoney;
    private TextView mAlreadyPresented;
    private TextView mCashBtn;
    private TextView mSettlementIncome;
    private TextView mRule;
    private TextView mPayChange;
    private RelativeLayout mRlIncomeInfo, mRecord;
    /**
     * The web base URL is read once in onCreateView and prefixed to both H5 routes.
     */
    private String mHost;
    private List<M6107Response.WithDrawInfo> mItemList = new ArrayList<>();
    private CapitalWithdrawPresenter mPresenter;
    /**
     * Set by showAllData and passed to both detail screens; it stays null until the first load
     * returns.
     */
    private String mTotalTodayMoney;
    private Intent mIntent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be set before the findViewById lookups that follow it.
        setContentView(R.layout.frgt_withdraw_cash);
        mTotalMoney = (TextView) findViewById(R.id.total_amount);
        mArealMoney = (TextView) findViewById(R.id.tv_areal);
        mAlreadyPresented = (TextView) findViewById(R.id.tv_already_presented);
        mCashBtn = (TextView) findViewById(R.id.tv_cash);
        mSettlementIncome = (TextView) findViewById(R.id.tv_settlement_income);
        mRule = (TextView) findViewById(R.id.tv_rule);
        mPayChange = (TextView) findViewById(R.id.tv_pay_change);
        mRlIncomeInfo = (RelativeLayout) findViewById(R.id.rl_income_information);
        mRecord = (RelativeLayout) findViewById(R.id.rl_withdraw_cash_record);
        mRlIncomeInfo.setOnClickListener(this);
        mCashBtn.setOnClickListener(this);
        mRecord.setOnClickListener(this);
        mRule.setOnClickListener(this);
        mPayChange.setOnClickListener(this);
        // The presenter gets this fragment as its view, so its results come back through the
        // interface methods below.
        mPresenter = new CapitalWithdrawPresenter(this);
        NaviHelper naviHelper = NaviHelper.getInstance(WinBase.getApplicationContext());
        mHost = naviHelper.getBaseUrl(BaseUrlType.WEB_ADDRESS);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        // The dialog shown here is hidden by whichever view callback answers the request.
        showProgressDialog();
        mPresenter.getAllInfo();
    }

    @Override
    public void onInitTitleBar(ResourceObjTitle resobj) {
        super.onInitTitleBar(resobj);
        mTitleBarView.setTitle(getString(R.string.title_withdraw_cash));
        setPageInfo("page_b_financial", mTreeCode, mPTreeCode, getString(R.string.PAGE_B_FINANCIAL));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cash:
                addClickEvent(mActivity, "click_b_financial_withdraw", "", "", getString(R.string.CLICK_B_FINANCIAL_WITHDRAW));
                showProgressDialog();
                // The withdrawal-type list is fetched on every tap and answered in
                // showWithdrawTypeData or showErrorMessage.
                mPresenter.getWithdrawType();
                break;
            case R.id.rl_income_information:
                addClickEvent(mActivity, "click_b_financial_bizdetail", "", "", getString(R.string.CLICK_B_FINANCIAL_BIZDETAIL));
                mIntent = new Intent(mActivity, RetailRbIncomeInfoFragment.class);
                // If the amounts have not loaded yet, this extra is null.
                mIntent.putExtra("totalTodayMoney", mTotalTodayMoney);
                NaviEngine.doJumpForward(mActivity, mIntent);
                break;
            case R.id.rl_withdraw_cash_record:
                addClickEvent(mActivity, "click_b_financial_withdrawdetail", "", "", getString(R.string.CLICK_B_FINANCIAL_WITHDRAWDETAIL));
                mIntent = new Intent(mActivity, RetailRbWithdrawCashRecordFragment.class);
                mIntent.putExtra("totalTodayMoney", mTotalTodayMoney);
                NaviEngine.doJumpForward(mActivity, mIntent);
                break;
            case R.id.tv_rule:
                addClickEvent(mActivity, "click_b_financial_bizrules", "", "", getString(R.string.CLICK_B_FINANCIAL_BIZRULES));
                // The path is joined by plain concatenation, so any separator has to come from
                // mHost.
                String url = mHost + "app-h5/index.html#/Revenue";
                doJumpH5(getString(R.string.withdraw_cash_rule), url);
                break;
            case R.id.tv_pay_change:
                addClickEvent(mActivity, "click_b_financial_feerules", "", "", getString(R.string.CLICK_B_FINANCIAL_FEERULES));
                String payurl = mHost + "app-h5/index.html#/Merchandise";
                doJumpH5(getString(R.string.withdraw_cash_transaction_fee), payurl);
                break;
            default:
                break;
        }
    }

    /**
     * 使用jsbridge跳转web页面
     *
     * @param title title
     * @param html  html
     */
    private void doJumpH5(String title, String html) {
        // When the bridge helper returns no fragment class, the tap opens nothing.
        Class<?> clz = WinJSBridgeHelper.getBridgeContentFragment();
        if (clz != null) {
            Intent intent = new Intent(mActivity, clz);
            intent.putExtra("contentdir", html);
            intent.putExtra("contenttitle", title);
            NaviEngine.doJumpForward(mActivity, intent);
        }
    }

    @Override
    public void showAllData(M6013Response data) {
        hideProgressDialog();
        mTotalTodayMoney = data.getTotalMoneyToday();
        if (data.getTotalMoney() != null) {
            // A null amount shows the no_amount text; otherwise the value is filled into the
            // amount format string.
            mTotalMoney.setText(String.format(getString(R.string.amount), data.getTotalMoney()));
        } else {
            mTotalMoney.setText(R.string.no_amount);
        }
        // The withdrawable amount is parsed exactly, and a null amount counts as zero. compareTo
        // ignores scale, so "0.00" counts as zero and hides the button, while "0.01" shows it.
        // INVISIBLE keeps the button's layout space.
        BigDecimal money = data.getPresentedMoney() != null ? new BigDecimal(data.getPresentedMoney()) : BigDecimal.ZERO;
        if (money.compareTo(BigDecimal.ZERO) > 0) {
            mCashBtn.setVisibility(View.VISIBLE);
        } else {
            mCashBtn.setVisibility(View.INVISIBLE);
        }
        if (data.getPresentedMoney() != null) {
            mArealMoney.setText(String.format(getString(R.string.amount), data.getPresentedMoney()));
        } else {
            mArealMoney.setText(R.string.no_amount);
        }
        if (data.getSettledMoney() != null) {
            mSettlementIncome.setText(String.format(getString(R.string.amount), data.getSettledMoney()));
        } else {
            mSettlementIncome.setText(R.string.no_amount);
        }
        if (data.getAlreadyPresentedMoney() != null) {
            mAlreadyPresented.setText(String.format(getString(R.string.amount), data.getAlreadyPresentedMoney()));
        } else {
            mAlreadyPresented.setText(R.string.no_amount);
        }
    }

    @Override
    public void showWithdrawTypeData(List<WeelIml> info) {
        hideProgressDialog();
        // The picker is anchored on the window's decor view and built from the fetched types.
        RetailRbBankPopWindow popWindow = new RetailRbBankPopWindow(0, mActivity.getWindow().getDecorView(), mActivity, info);
        popWindow.setOnData(new RetailRbBankPopWindow.IOnGetData() {
            @Override
            public void onDataCallBack(WeelIml response) {
                Intent intent = new Intent(mActivity, RetailRbPutForwardFragment.class);
                // The chosen id must be an integer string, and request code 0 is the one that
                // onActivityResult reloads on.
                intent.putExtra("cash_type", Integer.parseInt(response.getId()));
                NaviEngine.doJumpForwardWithResult(mActivity, intent, 0);
            }

            @Override
            public void onCannel() {

            }
        });
    }

    @Override
    public void showErrorMessage(String msg) {
        hideProgressDialog();
        WinToast.show(mActivity, msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The reload ignores resultCode, so even a cancelled withdrawal refreshes the amounts.
            case 0:
                showProgressDialog();
                mPresenter.getAllInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released and cleared before the base teardown runs.
        mPresenter.onDestroy();
        mPresenter = null;
        super.onDestroy();
    }
}
