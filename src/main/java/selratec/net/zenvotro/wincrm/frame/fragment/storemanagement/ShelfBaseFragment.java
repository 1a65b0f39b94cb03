/*
 * Abstract base for shelf product lists: it inflates a list layout, wires pull-to-refresh and
 * load-more to one paged product request, and toggles an empty view. The request filters by the
 * single status that each subclass returns from getProdState. Successful responses go to the
 * subclass's updatelist. The presenter is created in onCreate and torn down in onDestroy.
 * initFragment dereferences mRecyclerview, so it depends on onCreateView having assigned it first.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.WinGetMyCommondityProtocol;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.wingui.winlistview.IPullRefreshListViewListener;
import net.zenvotro.wingui.winlistview.WinRecyclerView;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IShelfEditImpl;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.ShelfEditPresenter;

public abstract class ShelfBaseFragment extends WinResBaseFragment implements IShelfEditImpl{

    protected WinRecyclerView mRecyclerview;
    private View mProdManagerEmpty;
    /**
     * Refresh always asks for page 1 and load-more asks for mPageNo + 1. Nothing here writes this
     * field after it is set, so advancing it is left to subclasses. For example, after page 2
     * loads, updatelist has to store 2 so that the next load-more asks for page 3.
     */
    protected int mPageNo = 1;
    /**
     * Only stored and handed out through the getter; this class never invokes it.
     */
    private IDelProdListener mDelProdListener;
    /**
     * Only written through setNeedToRefresh; any reading is done by subclasses.
     */
    protected boolean mIsNeedToRefresh;

    /**
     * Built with this fragment as its view, and released before super.onDestroy runs.
     */
    protected ShelfEditPresenter mPresenter;

    public ShelfBaseFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ShelfEditPresenter(this);
    }

    @Override
    public void onDestroy() {

        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The content view must be set before the findViewById calls below can find the list and
        // the empty view.
        setContentView(R.layout.rb_frgt_gm_shelf_list);
        mRecyclerview = (WinRecyclerView) findViewById(R.id.id_gm_shelf);
        mProdManagerEmpty =findViewById(R.id.prod_manager_empty);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initFragment() {
        super.initFragment();

        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        mRecyclerview.setLayoutManager(lm);
        mRecyclerview.setPullRefreshListViewListener(mPullRefreshListViewListener);
        // Stopping both indicators clears any pull state, so the list starts idle.
        mRecyclerview.setRefushTimeVisibility(View.GONE);
        mRecyclerview.stopLoadMore();
        mRecyclerview.stopRefresh();
    }


    /**
     * Pull-down reloads from page 1; pull-up requests the next page, e.g. mPageNo 3 requests page
     * 4.
     */
    private IPullRefreshListViewListener mPullRefreshListViewListener = new IPullRefreshListViewListener() {
        @Override
        public void onRefresh() {
            getMyCommondityList(1);
        }

        @Override
        public void onLoadMore() {
            getMyCommondityList(mPageNo + 1);
        }
    };

    protected void judgeIfShowEmpty(){
        // show the empty view when the list has no items
        if(mRecyclerview.getAdapter() != null && mRecyclerview.getAdapter().getItemCount() > 0){
            mRecyclerview.setVisibility(View.VISIBLE);
            mProdManagerEmpty.setVisibility(View.GONE);
        }else{
            mRecyclerview.setVisibility(View.GONE);
            mProdManagerEmpty.setVisibility(View.VISIBLE);
        }
    }

    public void setDelProdListener(IDelProdListener delProdListener){
        mDelProdListener = delProdListener;
    }

    public IDelProdListener getDelProdListener(){
        return mDelProdListener;
    }

    public void setNeedToRefresh(boolean needToRefresh){
        mIsNeedToRefresh = needToRefresh;
    }

    /**
     * Supplies the one status value placed in the request's prodStatus list.
     */
    abstract int getProdState();

    /**
     * Builds the paged request with a fixed page size of 20 and the other filters fixed here. Only
     * pageNo and the subclass status vary between calls.
     */
    protected void getMyCommondityList(final int pageNo){
        // The dialog is shown for every request and hidden only in onDone.
        showProgressDialog();
        WinGetMyCommondityProtocol.GetMyCommondityRequestParam param = new WinGetMyCommondityProtocol.GetMyCommondityRequestParam();
        param.orderBy = 0;
        param.descAsc =1;
        param.pageSize = 20;
        param.pageNo = pageNo;
        param.recommend = 2;
        param.prodStatus = new ArrayList<>();
        param.priceStatus = 2;
        param.prodStatus.add(getProdState());
        WinGetMyCommondityProtocol protocol  = new WinGetMyCommondityProtocol(param);
        // The callback is passed through getWRP before it is attached to the protocol.
        IRBProtocolCallback callback = getWRP(new IRBProtocolCallback<WinGetMyCommondityProtocol.GetMyCommondityPojo>() {
            @Override
            public void onSuccessful(RBResponseData<WinGetMyCommondityProtocol.GetMyCommondityPojo> data) {
                updatelist(data);
            }

            @Override
            public void onFailure(RBResponseData data) {
                // On failure the server message is toasted and the list is left as it was.
                WinToast.show(WinBase.getApplicationContext(),data.getMessage());
            }

            @Override
            public void onDone() {
                // Only onDone resets the progress dialog and both pull indicators; neither
                // onSuccessful nor onFailure touches them.
                hideProgressDialog();
                mRecyclerview.stopLoadMore();
                mRecyclerview.stopRefresh();
                removeStrongReference(this);
            }
        });
        protocol.setCallback(callback);
        protocol.sendRequest();
    }

    /**
     * Receives each successful page; subclasses decide whether to replace or append rows and must
     * keep mPageNo in step.
     */
    abstract void updatelist(RBResponseData<WinGetMyCommondityProtocol.GetMyCommondityPojo> data);

    abstract void editItemFromAdapter( WinGetMyCommondityProtocol.MyCommondityPojo mMyCommondityPojo);

    abstract void removeItemFromAdapter( WinGetMyCommondityProtocol.MyCommondityPojo mMyCommondityPojo);

    /**
     * Callback that receives the id of a product to delete.
     */
    protected interface IDelProdListener{
        void delProd(int prodId);
    }
}
