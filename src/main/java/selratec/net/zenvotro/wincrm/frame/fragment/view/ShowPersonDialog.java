/*
 * Shows store persons in a paged, single-choice list inside a dialog that the host activity
 * creates. The caller passes the first page to showDialog. Each load-more gesture raises the page
 * number and asks the listener for that page, and the caller answers with setList, or ends the
 * load-more state with stopLoadData. Tapping a row stores it as the selection and rebinds the rows
 * so only that person's radio button is checked, and OK passes the selection to selectPersonSucc.
 * initView runs once in the constructor, so the same dialog and list view are reused across shows.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.view;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.protocol.selratec.WinStorePersonQueryInfoProtocol;
import net.zenvotro.wingui.winactivity.IActivityDialog;
import net.zenvotro.wingui.windialog.WinDialog;
import net.zenvotro.wingui.windialog.WinDialogParam;
import net.zenvotro.wingui.winlistview.IPullRefreshListViewListener;
import net.zenvotro.wingui.winlistview.WinRecyclerView;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;

import selratec.net.zenvotro.wincrm.R;

/**
 * Dialog for selecting a store person from a paged list.
 */

public class ShowPersonDialog {
    private Activity mActivity;
    private List<WinStorePersonQueryInfoProtocol.StorePersionListPojo> mList;
    /**
     * Page of the last request; showDialog resets it to 1 and each load-more raises it by one.
     */
    private int mCurrentPage=1;
    /**
     * Not cleared by showDialog, so a person chosen earlier stays selected, and stays checked if a
     * row with the same personId is listed again.
     */
    private WinStorePersonQueryInfoProtocol.StorePersionListPojo mSelectData;
    private Dialog mDialog;
    private WinRecyclerView mListView;
    private PersonAdapter mAdapter;
    private IAddPersonListener mListener;
    public interface IAddPersonListener
    {
        public void selectPersonSucc(WinStorePersonQueryInfoProtocol.StorePersionListPojo selectPerson);
        public void loadMorePerson(int page);
    }

    public ShowPersonDialog(Activity activity) {
        this.mActivity = activity;
        mList = new ArrayList<>();
        initView();
    }

    public void setListener(IAddPersonListener mListener) {
        this.mListener = mListener;
    }

    private void initView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.rb_dlg_item_store_person, null);
        mListView = (WinRecyclerView) view.findViewById(R.id.recycler_view);
        // The activity must implement IActivityDialog, or this cast fails.
        mDialog = ((IActivityDialog) mActivity).createDialog(
                new WinDialogParam(21).setmMainView(view)
                        .setLayoutResid(R.layout.rb_dlg_confirm_default_layout).setTitleTxt(mActivity.getString(R.string.rb_select_person)).setShowTitleLayout(true).setOkBtnTxt(mActivity.getString(R.string.ok)).setOkOnClick(new WinDialog.IWinDialogOnClick() {
                    @Override
                    public void onClick(WinDialog dialog) {
                        // OK dismisses only when a person is selected and a listener is set;
                        // otherwise the dialog stays open.
                        if(mSelectData!=null&&mListener!=null){
                            mListener.selectPersonSucc(mSelectData);
                            dialog.dismiss();
                        }
                    }
                }).setCancelOnClick(new WinDialog.IWinDialogOnClick() {
                    @Override
                    public void onClick(WinDialog dialog) {
                        // Cancel ends any running load-more before dismissing, without telling the
                        // listener.
                        mListView.stopLoadMore();
                        dialog.dismiss();
                    }
                }));
        Button okButton = (Button) mDialog.findViewById(R.id.win_dialog_right_btn);
        okButton.setTextColor(ContextCompat.getColor(mActivity,R.color.C0));
        Button cancelButton = (Button) mDialog.findViewById(R.id.win_dialog_left_btn);
        cancelButton.setTextColor(ContextCompat.getColor(mActivity,R.color.C12));

    }

    /**
     * Replaces the held rows with the first page and a new adapter. Load-more stays enabled only
     * while fewer rows are held than getTotalRows, for example 20 of 45.
     */
    public void showDialog(final WinStorePersonQueryInfoProtocol.StorePersonPojo pojo) {
        mCurrentPage = 1;
        mList.clear();
        mList.addAll(pojo.getDataList());
        mAdapter = new PersonAdapter(mList);
        mListView.setCustomAdapter(mAdapter);
        mListView.setCustomOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long id) {
                mSelectData = mList.get(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        mListView.setPullRefreshEnable(false);
        if(mList.size()>=pojo.getTotalRows()){
            mListView.setPullLoadEnable(false);
        }else {
            mListView.setPullLoadEnable(true);
        }
        mListView.setPullRefreshListViewListener(new IPullRefreshListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page number rises before the request, so the first load-more asks for page
                // 2.
                mCurrentPage++;
                if (mListener != null) {
                    mListener.loadMorePerson(mCurrentPage);
                }
            }
        });
        mDialog.show();
    }

    public boolean isShowDialog(){
        return mDialog.isShowing();
    }

    /**
     * Appends a fetched page and disables load-more once the total is reached. With 20 rows held
     * and a total of 45, pages of 20 and 5 bring the count to 40 and then 45, and only the second
     * call disables loading. It never re-enables loading, and showDialog must have run first so
     * that mAdapter exists.
     */
    public void setList(List<WinStorePersonQueryInfoProtocol.StorePersionListPojo> list,int totalData){

        mList.addAll(list);
        if(mList.size()>=totalData){
            mListView.setPullLoadEnable(false);
        }
        mListView.stopLoadMore();
        mAdapter.setData(mList);
    }

    public void stopLoadData(){
        mListView.stopLoadMore();
    }

    public class PersonAdapter extends BaseRecyclerAdapter<PersonAdapter.ViewHolder, WinStorePersonQueryInfoProtocol.StorePersionListPojo> {

        public PersonAdapter(List<WinStorePersonQueryInfoProtocol.StorePersionListPojo> mList) {
            super(mList);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerAdapter<ViewHolder, WinStorePersonQueryInfoProtocol.StorePersionListPojo>.BaseRecyclerViewHolder holder, int pos, WinStorePersonQueryInfoProtocol.StorePersionListPojo data) {
            ((ViewHolder) holder).fillData(data);
        }

        @Override
        public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.rb_item_select_person, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        class ViewHolder extends BaseRecyclerViewHolder {
            private LinearLayout mLinearLayout;
            private TextView mPersonTV;
            private RadioButton mRadioButton;

            public ViewHolder(View itemView) {
                super(itemView);
                mLinearLayout = (LinearLayout) itemView.findViewById(R.id.linearlayout);
                mPersonTV = (TextView) itemView.findViewById(R.id.tv_reason);
                mRadioButton = (RadioButton) itemView.findViewById(R.id.cb_reason);
                // The row is inflated without a parent, so its layout params are set here to span
                // the full width.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mLinearLayout.setLayoutParams(linearParams);
            }

            public void fillData(WinStorePersonQueryInfoProtocol.StorePersionListPojo pojo) {
                mPersonTV.setText(pojo.getRealName());
                // Rows are matched to the selection by personId rather than by position, so the
                // check survives appended pages and a new list.
                if(mSelectData!=null&&pojo.getPersonId().equals(mSelectData.getPersonId())) {
                    mRadioButton.setChecked(true);
                }else {
                    mRadioButton.setChecked(false);
                }
            }

        }
    }
}
