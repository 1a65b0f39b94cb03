/*
 * Store-management home screen: a non-pullable list whose adapter shares mStoreHomeList. The
 * presenter is created in onCreateView. Once resources have downloaded, it asks for the store
 * message and the home module data. The presenter answers through refreshUI, which sets the title,
 * back badge and list header, and through refreshHomeUI, which turns the modules into rows.
 * onResume asks again for the store message only, so the title and badge stay current.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.protocol.selratec.WinStoreManageHome;
import net.zenvotro.component.protocol.selratec.modle.GetStoreMessageDataPojo;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1007Response;
import net.zenvotro.component.protocol.selratec.p10xx.model.PermissionModel;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.wingui.winlistview.WinRecyclerView;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.adapter.StoreManageHomeAdapter;

public class StoreManageHomeFragment extends WinResBaseFragment implements FVStoreManagementContract.View {
    private StoreManageHomeAdapter mAdapter;
    private WinRecyclerView mRecyclerView;
    private FVStoreManagementContract.Presenter mPresenter;
    private TextView mBackMessageTv;
    /**
     * The same list instance is given to the adapter and to setData. refreshHomeUI appends to it
     * and onDestroy clears it.
     */
    private List<WinStoreManageHome> mStoreHomeList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.rb_frgt_store_manage_home_layout);
        mRecyclerView = (WinRecyclerView) findViewById(R.id.recycler_view);
        // Both pull actions are off, so the list only changes when presenter callbacks arrive.
        mRecyclerView.setPullLoadEnable(false);
        mRecyclerView.setRefreshEnabled(false);
        mAdapter = new StoreManageHomeAdapter(mActivity, mStoreHomeList);
        mRecyclerView.setCustomAdapter(mAdapter);
        // The presenter is nulled in onDestroy, which is why onResume checks it before use.
        mPresenter = new FVStoreManagementPresenter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onResourceDownloadSuccess() {
        super.onResourceDownloadSuccess();
        // Two independent requests; "1" and "storeManage" are passed through as-is.
        mPresenter.getStoreMessage();
        mPresenter.getStoreHomeData("1", "storeManage");
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        mTitleBarView.setTitleColor(mActivity.getResources().getColor(R.color.C16));
        mBackMessageTv = mTitleBarView.getBackBadge();
        // The cast assumes the badge sits in a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBackMessageTv.getLayoutParams();
        int left = UtilsScreen.dp2px(mActivity, 20);
        // Twenty dp, converted to pixels with UtilsScreen.dp2px and negated, becomes a negative
        // left margin that pulls the badge left over the back button.
        lp.leftMargin = -left;
        mBackMessageTv.setLayoutParams(lp);
    }

    @Override
    public void refreshUI(GetStoreMessageDataPojo data) {
        mTitleBarView.setTitle(data.getStoreShortName());
        // The unread count drives the badge text and visibility; see setBackBadge.
        setBackBadge(mTitleBarView.getBackBadge(), data.getUnReadNeteaseMsgNum());
        mAdapter.updateHeder(data);
        mRecyclerView.stopRefresh();
    }

    @Override
    public void refreshHomeUI(M1007Response data) {
        // Each entry whose view type is "FV_1000" becomes one image row. Any other entry becomes
        // one grid row, but only if its grid list is non-empty. For example, [FV_1000, grid of 4,
        // empty grid] yields 2 rows. Rows are appended to the list without clearing it first.
        List<PermissionModel> dataList = data.getStoreManageList();
        if (!UtilsCollections.isEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                if (TextUtils.equals("FV_1000", dataList.get(i).getViewType())) {
                    WinStoreManageHome itemInfo = new WinStoreManageHome();
                    itemInfo.mImageDate = dataList.get(i);
                    mStoreHomeList.add(itemInfo);
                }else {
                    List<PermissionModel> GridList = dataList.get(i).getGridItemList();
                    if (!UtilsCollections.isEmpty(GridList)) {
                        WinStoreManageHome itemInfo = new WinStoreManageHome();
                        itemInfo.mGridList = GridList;
                        mStoreHomeList.add(itemInfo);
                    }
                }
            }
        }
        // Called even when no rows were added, so the adapter always receives the shared list.
        mAdapter.setData(mStoreHomeList);
    }


    @Override
    public void onDestroy() {
        // Presenter teardown happens first; then the field is nulled so later onResume calls skip
        // requests.
        mPresenter.onDestroy();
        mPresenter = null;
        if (!UtilsCollections.isEmpty(mStoreHomeList)) {
            mStoreHomeList.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.getStoreMessage();
        }
    }

    /**
     * A count over 99 shows "99+" (150 gives "99+"), 1 to 99 shows the number itself (7 gives
     * "7"), and zero or below hides the badge.
     */
    private void setBackBadge(TextView backBadge, int num) {
        if (num > 0) {
            if (num > 99) {
                backBadge.setText("99+");
            } else {
                backBadge.setText(num + "");
            }
            backBadge.setVisibility(View.VISIBLE);
            backBadge.setBackgroundResource(R.drawable.rb_shape_badge_background);
        } else {
            backBadge.setVisibility(View.GONE);
        }
    }
}
