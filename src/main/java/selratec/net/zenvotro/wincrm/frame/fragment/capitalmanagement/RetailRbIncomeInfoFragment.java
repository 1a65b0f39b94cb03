/*
 * Shows a paged list of income records. initFragment asks RecordPresenter for the first page, and
 * the presenter reports back through showRecordList or showErrorMsg. Pull-to-refresh requests page
 * 1 again and load-more requests the page after the last one shown. The title bar shows today's
 * total from the launching intent and a help button that opens an H5 page in the JS bridge
 * fragment.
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
import android.widget.TextView;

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
import selratec.net.zenvotro.wincrm.frame.fragment.adapter.RetailRbIncomeAdapter;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IRecordImpl;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.RecordPresenter;

/**
* @category 收入信息界面
 */
public class RetailRbIncomeInfoFragment extends WinResBaseFragment implements
		IPullRefreshListViewListener, IRecordImpl {
	private WinRecyclerView mIncomeListView;

	private RetailRbIncomeAdapter mAdapter;

	private LinearLayout mLlNetError;

	private ImageView mReload;

	private TextView mTotalMoney;

	private RecordPresenter mPresenter;

	private LinearLayout mNoData;

	private TextView mNoDataMessage;

	/**
	 * Last page delivered to showRecordList; onLoadMore asks for the one after it, so after page 3
	 * arrives the next load-more requests page 4.
	 */
	private int mCurrentPageNo = 1;

	/**
	 * Page last requested by initFragment or onLoadMore; it starts at 1, so the first load fetches
	 * page 1.
	 */
	private int mTempPageNo = 1;

	/**
	 * Web base address from NaviHelper, used as the prefix of the help page URL in doJumpH5.
	 */
	private String mHost;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setContentView(R.layout.rb_frgt_income_infromation);
		mIncomeListView = (WinRecyclerView) findViewById(R.id.income_list);
		mLlNetError = (LinearLayout) findViewById(R.id.ll_net_error);
		mTotalMoney = (TextView) findViewById(R.id.total_money);
		mReload = (ImageView) findViewById(R.id.reload);
		mNoData = (LinearLayout) findViewById(R.id.no_data);
		mNoDataMessage = (TextView) findViewById(R.id.no_data_message);
		NaviHelper naviHelper = NaviHelper.getInstance(WinBase.getApplicationContext());
		mHost = naviHelper.getBaseUrl(BaseUrlType.WEB_ADDRESS);
		// The presenter calls back into this fragment through IRecordImpl; onDestroy releases it
		// and clears the reference.
		mPresenter = new RecordPresenter(this);
		mNoDataMessage.setText(R.string.no_incoming_data);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		mPresenter.onDestroy();
		mPresenter = null;
		super.onDestroy();
	}

	@Override
	protected void initFragment() {
		super.initFragment();
		// The progress dialog shown here is hidden by either callback, showRecordList or
		// showErrorMsg.
		showProgressDialog();
		mPresenter.getIncomingList(mTempPageNo);
		mIncomeListView.setPullRefreshListViewListener(this);
		List<RecordResponse.RecordInfo> dataList = new ArrayList<RecordResponse.RecordInfo>();
		mAdapter = new RetailRbIncomeAdapter(mActivity, dataList);
		mIncomeListView.setAdapter(mAdapter);
	}

	@Override
	public void onInitTitleBar() {
		super.onInitTitleBar();
		// When the "totalTodayMoney" extra is present it is formatted into total_today_money;
		// otherwise a fixed no-total string is shown.
		String totalMoney = this.getIntent().getStringExtra("totalTodayMoney");
		if (totalMoney != null) {
			mTotalMoney.setText(String.format(
					this.getString(R.string.total_today_money), totalMoney));
		} else {
			mTotalMoney.setText(R.string.total_no_today_money);
		}
		mTitleBarView.setTitle(this.getString(R.string.title_income));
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
	 * 跳转H5页面显示帮助
	 */
	private void doJumpH5() {
		String url = mHost + "app-h5/index.html#/Budget";
		String title = this.getString(R.string.income_information);
		Class<?> cls = WinJSBridgeHelper.getBridgeContentFragment();
		// Without a bridge fragment class the help button does nothing.
		if (cls == null) {
			return;
		}
		Intent intent = new Intent(mActivity, cls);
		intent.putExtra("contentdir", url);
		intent.putExtra("contenttitle", title);
		NaviEngine.doJumpForward(mActivity, intent);
	}

	@Override
	public void onRefresh() {
		// Refresh always requests page 1, so showRecordList replaces the list instead of appending
		// to it.
		mPresenter.getIncomingList(1);
	}

	@Override
	public void onLoadMore() {
		// Computed from the last page actually shown, so if a load-more fails the next attempt
		// asks for the same page again.
		mTempPageNo = mCurrentPageNo + 1;
		mPresenter.getIncomingList(mTempPageNo);
	}

	@Override
	public void showRecordList(RecordResponse data, int pageNo) {
		hideProgressDialog();
		mIncomeListView.stopRefresh();
		mIncomeListView.stopLoadMore();
		// Only page 1 clears the adapter and switches between the no-data view and the list; later
		// pages are only appended.
		if (pageNo == 1) {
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
		// Set only on success, and set from the page that arrived, so a refresh after several
		// load-mores resets paging to 1.
		mCurrentPageNo = pageNo;
	}

	@Override
	public void showErrorMsg(String msg) {
		hideProgressDialog();
		showNetView();
	}

	private void showNetView() {
		mIncomeListView.setVisibility(View.GONE);
		mNoData.setVisibility(View.GONE);
		mLlNetError.setVisibility(View.VISIBLE);
		// The reload listener is set again on each error, and it retries from page 1.
		mReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showProgressDialog();
				mPresenter.getIncomingList(1);
			}
		});

	}

	@Override
	public boolean onActivityBackPressed() {
		back();
		// Returning true consumes the back press so that back() sets the cancel result.
		return true;
	}

	private void back() {
		Intent intent = new Intent();
        // The caller receives RESULT_CANCELED with an empty intent, whichever way the page is
        // left.
        setResult(Activity.RESULT_CANCELED, intent);
		NaviEngine.doJumpBack(mActivity);
	}
}
