/*
 * Shows submitted products in a pull-to-refresh list, with a button that opens the submission
 * form. onCreateView builds the list and its adapter and creates the presenter, and initFragment
 * wires the button and requests page 0. The presenter's responses come back through refreshUI,
 * which fills or pages the adapter, and through hideLoadAndRefresh, which stops the list
 * indicators. The adapter maps each product's status to one of four row layouts. When binding a
 * row, it sets the row text and what the action icon does.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.WinGetMyCommondityProtocol;
import net.zenvotro.component.protocol.selratec.WinGetSubmissionCommondityListProtocol;
import net.zenvotro.component.widget.WinImageView;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.windialog.WinDialogParam;
import net.zenvotro.wingui.winlistview.IPullRefreshListViewListener;
import net.zenvotro.wingui.winlistview.WinRecyclerView;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;
import net.zenvotro.wingui.wintextview.WinTextView;

import selratec.net.zenvotro.wincrm.R;

public class FVSubmissionFragment extends WinResBaseFragment implements FVSubmissionContract.View {
    private WinImageView mSubmissionbtn;
    private WinRecyclerView mRecyclerview;

    private LinearLayout mNoProdLL;

    private MyAdapter mAdapter;

    private FVSubmissionContract.Presenter mPresenter;

    /**
     * Holds the page number the server last reported for a non-empty page; load-more asks for this
     * value plus one.
     */
    private int mCurrentPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.rb_frgt_submission);
        mSubmissionbtn = (WinImageView) findViewById(R.id.id_sm_submission_btn);
        mRecyclerview = (WinRecyclerView) findViewById(R.id.id_sm_submission_list);
        mNoProdLL = (LinearLayout) findViewById(R.id.noProdLL);

        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        mRecyclerview.setLayoutManager(lm);
        mRecyclerview.setRefreshing(true);
        mRecyclerview.setLoadingMore(true);
        mRecyclerview.addItemDecoration(new SpacesItemDecoration(UtilsScreen.dp2px(mActivity, 10.0f)));
        mRecyclerview.setPullRefreshListViewListener(mPullRefreshListViewListener);
        // Both indicators are stopped after the listener is set, so the list starts without a
        // spinner until the presenter answers.
        mRecyclerview.stopLoadMore();
        mRecyclerview.stopRefresh();
        // The adapter starts with no data, and rows arrive through addDatas in refreshUI; the
        // header and footer views stay hidden.
        mAdapter = new MyAdapter(null);
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setHeaderViewGone();
        mAdapter.setFootViewGone();

        // Created with this fragment as its view, so its callbacks land in refreshUI and
        // hideLoadAndRefresh.
        mPresenter = new FVSubmissionPresenter(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onResourceDownloadSuccess() {
        super.onResourceDownloadSuccess();

        // Shows the progress dialog once resources are ready; the presenter's onDone hides it.
        showProgressDialog();
    }

    @Override
    protected void initFragment() {
        super.initFragment();

        mSubmissionbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the submission form and waits for a result under request code 1000.
                NaviEngine.doJumpForwardWithResult(mActivity, new Intent(mActivity, SubmitMyGoodsFragment.class), 1000);
            }
        });
        mRecyclerview.setRefushTimeVisibility(View.GONE);

        mPresenter.getList(0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Pulling down reloads from page 0, and pulling up asks for the page after the last one the
     * server reported, which is page 1 before any data has arrived.
     */
    private IPullRefreshListViewListener mPullRefreshListViewListener = new IPullRefreshListViewListener() {
        @Override
        public void onRefresh() {
            mPresenter.getList(0);
        }

        @Override
        public void onLoadMore() {
            mPresenter.getList(mCurrentPage + 1);
        }
    };


    @Override
    public void refreshUI(RBResponseData<WinGetSubmissionCommondityListProtocol.CommondityListPojo> data) {
        // A non-empty page is added with a flag that is true for pages 0 and 1. For example,
        // pageNo 2 passes false, so its items follow the rows already shown, and mCurrentPage
        // becomes 2.
        if (!UtilsCollections.isEmpty(data.getData().getDataList())) {
            mNoProdLL.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.VISIBLE);

            mCurrentPage = data.getData().getPageNo();
            List<WinGetSubmissionCommondityListProtocol.CommondityPojo> list = data.getData().getDataList();
            mAdapter.addDatas(list, mCurrentPage <= 1);
        } else {
            // An empty first page (pageNo 0 or 1) swaps the list for the no-product view. An empty
            // later page keeps the rows already loaded and leaves mCurrentPage unchanged, so the
            // next load-more asks for the same page again.
            if (data.getData().getPageNo() <= 1) {
                mNoProdLL.setVisibility(View.VISIBLE);
                mRecyclerview.setVisibility(View.GONE);
            } else {
                mNoProdLL.setVisibility(View.GONE);
                mRecyclerview.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 0 only when the returned result code is 1000; the request code is not
        // checked.
        if (resultCode == 1000) {
            mPresenter.getList(0);
        }
    }

    /**
     * Called by the presenter's onDone to stop both list indicators.
     */
    @Override
    public void hideLoadAndRefresh() {
        mRecyclerview.stopLoadMore();
        mRecyclerview.stopRefresh();
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;

        public SpacesItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every row gets bottom spacing and row 0 also gets top spacing, so three rows get
            // four gaps of mSpace: one above the first row and one below each row.
            outRect.bottom = mSpace;

            // Add top margin only for the first item to avoid double space between items
            if(parent.getChildPosition(view) == 0)
                outRect.top = mSpace;
        }
    }

    private class MyAdapter extends BaseRecyclerAdapter {
        /**
         * There are two numbering schemes. ADDED down to WAITTING_VERIFY are view types 6 to 3,
         * and the constants starting with R are the raw status values 3 to 0 used while binding.
         * RADDED and WAITTING_VERIFY share the value 3 but belong to different schemes.
         */
        private static final int ADDED = 6;
        private static final int VERIFY_PASS_THROUGH = 5;
        private static final int VERIFY_REJECTED = 4;
        private static final int WAITTING_VERIFY = 3;
        private static final int RADDED = 3;
        private static final int RVERIFY_PASS_THROUGH = 2;
        private static final int RVERIFY_REJECTED = 1;
        private static final int RWAITTING_VERIFY = 0;

        public class SGHolder extends BaseRecyclerViewHolder {
            private WinImageView mImage;
            private WinTextView  mName;
            private WinImageView mAction;

            public SGHolder(View itemView) {
                super(itemView);
                mImage = (WinImageView) findView(R.id.id_item_submission_goods_image);
                mName = (WinTextView) findView(R.id.id_item_submission_goods_name);
                mAction = (WinImageView) findView(R.id.id_item_submission_goods_action);
            }
        }

        public MyAdapter(List dataList) {
            super(dataList);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, Object data) {

        }

        /**
         * Binds from the raw status: the image and the product's info text are set first. The
         * switch then supplies default text when the info text is empty and sets what the action
         * icon does.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final WinGetSubmissionCommondityListProtocol.CommondityPojo sCommondityPojo = (WinGetSubmissionCommondityListProtocol.CommondityPojo) mDataList.get(position);

            WinLog.t();

            SGHolder sgholder = (SGHolder)holder;

            ImageManager.getInstance().displayImage(sCommondityPojo.getProdImage1(), sgholder.mImage);
            // 通过商品的状态展示不同的布局
            int prodStatus = sCommondityPojo.getProdStatus();

            String prodInfoText = sCommondityPojo.getProdInfoText();
            sgholder.mName.setText(prodInfoText);

            // Status 0 disables the action icon, and status 1 opens a dialog with the audit
            // remark. Status 2 sets a click listener that does nothing. Status 3 opens the
            // on-shelf edit screen with a product built from this row. Any other status keeps just
            // the image and the info text.
            switch (prodStatus) {
                case RWAITTING_VERIFY:
                    sgholder.mAction.setEnabled(false);
                    if (TextUtils.isEmpty(prodInfoText)) {
                        sgholder.mName.setText(getString(R.string.rb_prod_sumission_rwaitting_verify));
                    }
                    break ;
                case RVERIFY_REJECTED:
                    if (TextUtils.isEmpty(prodInfoText)) {
                        sgholder.mName.setText(getString(R.string.rb_prod_sumission_rverify_un_pass_through));
                    }
                    sgholder.mAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            createDialog(new WinDialogParam(11)
                                    .setTitleTxt(getString(R.string.verifyrejectreason))
                                    .setMsgTxt(sCommondityPojo.getAuditRemark())
                                    .setOkBtnTxt(getString(R.string.gotit))
                            ).show();
                        }
                    });
                    break ;
                case RVERIFY_PASS_THROUGH:
                    if (TextUtils.isEmpty(prodInfoText)) {
                        sgholder.mName.setText(getString(R.string.rb_prod_sumission_rverify_pass_through));
                    }
                    sgholder.mAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    break ;
                case RADDED:
                    if (TextUtils.isEmpty(prodInfoText)) {
                        sgholder.mName.setText(getString(R.string.rb_prod_sumission_add));
                    }
                    sgholder.mAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the name, attribute option and image are copied into the new
                            // product, which is passed under extra_prod.
                            WinGetMyCommondityProtocol.MyCommondityPojo pojo =
                                    new WinGetMyCommondityProtocol.MyCommondityPojo();
                            pojo.setSkuName(sCommondityPojo.getProdName());
                            pojo.setSkuAttributeOption(sCommondityPojo.getSkuAttributeOption());
                            pojo.setSkuImage(sCommondityPojo.getSkuImage());

                            Intent ii = new Intent(mActivity, EditOntheShelfGoodsFragment.class);
                            ii.putExtra("extra_prod", pojo);

                            NaviEngine.doJumpForward(mActivity, ii);
                        }
                    });
                    break ;
                default:
                    break ;
            }
        }

        @Override
        public BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // Any view type outside the four cases keeps the waiting-for-review layout.
            int layoutid=R.layout.rb_item_submission_goods_watting_verify;
            switch (viewType) {
                case WAITTING_VERIFY:
                    layoutid=R.layout.rb_item_submission_goods_watting_verify;
                    break;
                case VERIFY_REJECTED:
                    layoutid=R.layout.rb_item_submission_goods_rejected;
                    break;
                case VERIFY_PASS_THROUGH:
                    layoutid=R.layout.rb_item_submission_goods_verify_passthrough;
                    break;
                case ADDED:
                    layoutid=R.layout.rb_item_submission_goods_added;
                    break;
            }
            View view=inflater.inflate(layoutid, parent, false);
            BaseRecyclerViewHolder holder=new SGHolder(view);
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            // Maps raw status 0, 1, 2 and 3 to view types 3, 4, 5 and 6; any other status, for
            // example 7, falls back to type 3 and shares the status-0 layout.
            WinGetSubmissionCommondityListProtocol.CommondityPojo commondityPojo = (WinGetSubmissionCommondityListProtocol.CommondityPojo) mDataList.get(position);
            int type = commondityPojo.getProdStatus();
            switch (type) {
                case 0:
                    return WAITTING_VERIFY;
                case 1:
                    return VERIFY_REJECTED;
                case 2:
                    return VERIFY_PASS_THROUGH;
                case 3:
                    return ADDED;
            }
            return WAITTING_VERIFY;
        }

    }
}
