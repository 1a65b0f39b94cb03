/*
 * Shows a paged list of withdrawal records fetched through RecordPresenter, with the fragment
 * acting as the view that the presenter calls back. onCreateView binds the views and creates the
 * presenter. initFragment opens a progress dialog, requests page 1 and attaches an empty adapter.
 * Pull-to-refresh asks for page 1 again, and load-more asks for the page after the last one shown.
 * showRecordList clears the list on page 1, appends each page and records the page number. On
 * error, showErrorMsg switches to a network-error panel whose reload button requests page 1.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.capitalmanagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.libadapter.winjsbridge.WinJSBridgeHelper;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.p6xx.model.RecordResponse;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.wingui.winlistview.IPullRefreshListViewListener;
import net.zenvotro.wingui.winlistview.WinRecyclerView;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.adapter.RetailRbRecordAdapter;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IRecordImpl;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.RecordPresenter;

/**
 * 提现记录
 */

public class RetailRbWithdrawCashRecordFragment extends WinResBaseFragment
		implements IPullRefreshListViewListener, IRecordImpl {
	private WinRecyclerView mIncomeListView;
	private LinearLayout mLlNetError, mNoData, mLlTodayMoney;
	private ImageView mReload;
	private RetailRbRecordAdapter mAdapter;
	private String mHost;
	private RecordPresenter mPresenter;
	/**
	 * Last page successfully shown. Only showRecordList updates it, so a failed load-more leaves
	 * it unchanged.
	 */
	private int mCurrentPageNo = 1;
	/**
	 * Page most recently requested by initFragment or onLoadMore. For example, with mCurrentPageNo
	 * at 2, load-more sets this to 3; if that request fails, the next load-more asks for 3 again.
	 */
	private int mTempPageNo = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContentView(R.layout.rb_frgt_income_infromation);
		mIncomeListView = (WinRecyclerView) findViewById(R.id.income_list);
		mLlNetError = (LinearLayout) findViewById(R.id.ll_net_error);
		mLlTodayMoney = (LinearLayout) findViewById(R.id.ll_today_money);
		mReload = (ImageView) findViewById(R.id.reload);
		mNoData = (LinearLayout) findViewById(R.id.no_data);
		NaviHelper naviHelper = NaviHelper.getInstance(WinBase.getApplicationContext());
		// Base web address. doJumpH5 appends the H5 withdraw route to it.
		mHost = naviHelper.getBaseUrl(BaseUrlType.WEB_ADDRESS);
		mPresenter = new RecordPresenter(this);
		// The shared rb_frgt_income_infromation layout is reused here with its today-money panel
		// hidden.
		mLlTodayMoney.setVisibility(View.GONE);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// The presenter is shut down and dropped before the base class tears the fragment down.
		mPresenter.onDestroy();
		mPresenter = null;
		super.onDestroy();
	}

	@Override
	protected void initFragment() {
		super.initFragment();
		// The dialog opened here is closed by whichever callback arrives next, showRecordList or
		// showErrorMsg.
		showProgressDialog();
		mPresenter.getRecordList(mTempPageNo);
		mIncomeListView.setPullRefreshListViewListener(this);
		List<RecordResponse.RecordInfo> dataList = new ArrayList<>();
		mAdapter = new RetailRbRecordAdapter(mActivity, dataList);
		mIncomeListView.setAdapter(mAdapter);
	}

	@Override
	public void onInitTitleBar() {
		super.onInitTitleBar();
		mTitleBarView.setTitle(getString(R.string.title_withdraw_cash_record));
		mTitleBarView.setRightBtnVisiable(View.VISIBLE);
		mTitleBarView.setRightBackground(R.drawable.rb_icon_cmmn_help);
		mTitleBarView.setRightBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doJumpH5();
			}
		});
		mTitleBarView.setBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	/**
	 * 打开H5提现说明
	 * */
	private void doJumpH5() {
		String url = mHost + "app-h5/index.html#/Withdraw";
		String title = getString(R.string.title_withdraw_cash_record);
		Class<?> cls = WinJSBridgeHelper.getBridgeContentFragment();
		// If no bridge fragment class is available, tapping the help button does nothing.
		if (null != cls) {
			Intent intent = new Intent(mActivity, cls);
			intent.putExtra("contentdir", url);
			intent.putExtra("contenttitle", title);
			NaviEngine.doJumpForward(mActivity, intent);
		}
	}

	@Override
	public void onRefresh() {
		// Refresh always restarts from page 1, which makes showRecordList clear the list before
		// adding.
		mPresenter.getRecordList(1);
	}

	@Override
	public void onLoadMore() {
		mTempPageNo = mCurrentPageNo + 1;
		mPresenter.getRecordList(mTempPageNo);
	}

	/**
	 * 显示记录列表 <br>
	 * data 列表数据
	 * */

	@Override
	public void showRecordList(RecordResponse data, int pageNo) {
		hideProgressDialog();
		// Both indicators are stopped whichever gesture started the request.
		mIncomeListView.stopRefresh();
		mIncomeListView.stopLoadMore();
		// Only the first page resets the list and chooses between the no-data panel and the list.
		// Later pages are just appended, so the current panel stays as it is.
		if(pageNo == 1 ){
			mAdapter.getDataList().clear();
			if (UtilsCollections.isEmpty(data.getList())) {
				mNoData.setVisibility(View.VISIBLE);
				mLlNetError.setVisibility(View.GONE);
				mIncomeListView.setVisibility(View.GONE);
			} else {
				mNoData.setVisibility(View.GONE);
				mLlNetError.setVisibility(View.GONE);
				mIncomeListView.setVisibility(View.VISIBLE);
			}
		}
		mAdapter.addDatas(data.getList());
		mCurrentPageNo = pageNo;
	}

	@Override
	public void showErrorMsg(String msg) {
		hideProgressDialog();
		showNetView();
	}

	/**
	 * 显示无网点击重新刷新 <br>
	 */
	private void showNetView() {
		mIncomeListView.setVisibility(View.GONE);
		mNoData.setVisibility(View.GONE);
		mLlNetError.setVisibility(View.VISIBLE);
		// The listener is set again on each error. The reload shows the progress dialog and asks
		// for page 1.
		mReload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showProgressDialog();
				mPresenter.getRecordList(1);
			}
		});
	}

	@Override
	public boolean onActivityBackPressed() {
		back();
		return true;
	}

	private void back() {
		Intent intent = new Intent();
		// Going back always reports RESULT_CANCELED with an empty intent.
		setResult(Activity.RESULT_CANCELED, intent);
		NaviEngine.doJumpBack(mActivity);
	}

}
