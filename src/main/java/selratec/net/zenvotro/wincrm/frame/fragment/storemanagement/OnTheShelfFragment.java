/*
 * Shows the store's on-shelf products in a paged recycler list and keeps that list in step with
 * edits, removals and take-down operations. The recycler view, page counter, refresh flag and
 * presenter are inherited. initFragment builds the adapter before asking for page 1, and each page
 * arrives in updatelist. Whenever the list would end up empty, the adapter is switched to empty
 * mode and given a one-element placeholder list, so the recycler draws a single full-height hint
 * row instead of nothing. Row buttons either open the edit screen or send a take-down request,
 * whose success callback drops the row by SKU code.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.WinGetMyCommondityProtocol;
import net.zenvotro.component.protocol.selratec.shelf.ISkuItem;
import net.zenvotro.component.protocol.selratec.shelf.StoreProdOperate;
import net.zenvotro.component.widget.WinImageView;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsStringSpannable;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;
import net.zenvotro.wingui.wintextview.WinTextView;

import selratec.net.zenvotro.wincrm.R;

public class OnTheShelfFragment extends ShelfBaseFragment{

    private OnShelfAdapter mAdapter;
    @Override
    protected void initFragment() {
        super.initFragment();
        // The adapter must exist before the first request, because the response is written into it
        // by updatelist.
        mAdapter = new OnShelfAdapter();
        mRecyclerview.setCustomAdapter(mAdapter);
        getMyCommondityList(1);
    }

    @Override
     void removeItemFromAdapter(WinGetMyCommondityProtocol.MyCommondityPojo item) {
        List<WinGetMyCommondityProtocol.MyCommondityPojo> list = mAdapter.getDataList();
        if (null != list) {
            for (WinGetMyCommondityProtocol.MyCommondityPojo prod : list) {
                if (TextUtils.equals(prod.getSkuCode(), item.getSkuCode())) {
                    list.remove(prod);
                    // Leaving the for-each loop right after remove avoids a
                    // ConcurrentModificationException on the next iteration.
                    break;
                }
            }
        }
        adjustData(list);
    }
    /**
     * Re-renders the current list after a local change, switching the empty mode to match. For
     * example, removing the only row leaves zero rows, so one blank placeholder is shown in empty
     * mode.
     */
    private void adjustData(List<WinGetMyCommondityProtocol.MyCommondityPojo> list){
        // 返回的数据为空的话，显示空提示图
        if (!UtilsCollections.isEmpty(list)) {
            mAdapter.showEmptyView(false);
            mAdapter.setData(list);
        } else {
            mAdapter.showEmptyView(true);
            // One blank item gives the adapter exactly one position to bind in empty mode. None of
            // its fields are read in that branch.
            ArrayList<WinGetMyCommondityProtocol.MyCommondityPojo> listempty = new ArrayList<>();
            listempty.add(new WinGetMyCommondityProtocol.MyCommondityPojo());
            mAdapter.setData(listempty);
        }
    }
    @Override
    void editItemFromAdapter(WinGetMyCommondityProtocol.MyCommondityPojo item) {
        List<WinGetMyCommondityProtocol.MyCommondityPojo> list = mAdapter.getDataList();
        if (null != list) {
            for (int i = 0; i < list.size(); i++) {
                WinGetMyCommondityProtocol.MyCommondityPojo prod = list.get(i);
                if (TextUtils.equals(prod.getSkuCode(), item.getSkuCode())) {
                    list.set(i,item);
                    break;
                }
            }
        }
        adjustData(list);
    }

    /**
     * A non-empty first page replaces the rows, a later page is appended, and mPageNo is clamped
     * to at least 1. An empty page clears the list only when it is not beyond the current page. For example,
     * with mPageNo 3, an empty page 4 keeps the rows, while an empty page 1 shows the empty view.
     */
    @Override
    void updatelist(RBResponseData<WinGetMyCommondityProtocol.GetMyCommondityPojo> response) {
        List<WinGetMyCommondityProtocol.MyCommondityPojo> list = response.getData().getDataList();
        final int pageno = response.getData().getPageNo();
        // 返回的数据为空的话，显示空提示图
        if (!UtilsCollections.isEmpty(list)) {
            mAdapter.showEmptyView(false);
            if (pageno > 1) {
                mAdapter.addDatas(list);
            } else {
                mAdapter.setData(list);
            }
            mPageNo = pageno;
            mPageNo = mPageNo < 1 ? 1 : mPageNo;
        } else if (pageno <= mPageNo) {
            mAdapter.showEmptyView(true);
            ArrayList<WinGetMyCommondityProtocol.MyCommondityPojo> listempty = new ArrayList<>();
            listempty.add(new WinGetMyCommondityProtocol.MyCommondityPojo());
            mAdapter.setData(listempty);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads page 1 when the inherited flag asks for it or when the adapter has no rows
            // yet. The empty-mode placeholder counts as one item, so an empty list alone does not
            // trigger a reload.
            if (mIsNeedToRefresh
             || mRecyclerview.getAdapter().getItemCount() == 0) {
                mIsNeedToRefresh = false;
                getMyCommondityList(1);
            }
        }
    }

    @Override
    int getProdState() {
        return 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void prodOperateSuccess(StoreProdOperate.RequestPara operatePara) {
        // Only the first product in the request is looked at, so for a batch operation just one
        // row is removed here.
        String itemCode = operatePara.mProds.get(0).skuCode;
        if (!TextUtils.isEmpty(itemCode)){
            // Operate type 0 is the same value the take-down button sends.
            if (operatePara.mOperateType == 0){//下架那么改变已下架的数量
                getDelProdListener().delProd(1);
            }
            List<WinGetMyCommondityProtocol.MyCommondityPojo> list = mAdapter.getDataList();
            for (WinGetMyCommondityProtocol.MyCommondityPojo prod : list) {
                if (itemCode.equals( prod.getSkuCode())) {
                    // The loop breaks right after this removal, which keeps the for-each iterator
                    // from failing. The remaining list is then shown, or the placeholder if
                    // nothing is left.
                    mAdapter.getDataList().remove(prod);
                    List<WinGetMyCommondityProtocol.MyCommondityPojo> mlist = mAdapter.getDataList();
                    // 返回的数据为空的话，显示空提示图
                    if (!UtilsCollections.isEmpty(mlist)) {
                        mAdapter.showEmptyView(false);
                        mAdapter.setData(mlist);
                    } else {
                        mAdapter.showEmptyView(true);
                        ArrayList<WinGetMyCommondityProtocol.MyCommondityPojo> listempty = new ArrayList<>();
                        listempty.add(new WinGetMyCommondityProtocol.MyCommondityPojo());
                        mAdapter.setData(listempty);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void getNeedToShelfProdSuccess(List<ISkuItem> list) {

    }

    /**
     * Renders either product rows or a single empty-state row, depending on mIsEmpty.
     * showEmptyView must be called before setData so that the view type, layout and holder fields
     * all follow the same mode. Because the two modes return different view types, the recycler
     * does not reuse a holder from one layout for the other.
     */
    public class OnShelfAdapter extends BaseRecyclerAdapter<OnShelfAdapter.OnTheShelfViewHolder,WinGetMyCommondityProtocol.MyCommondityPojo> {
        public static final int EMPTY_VIEW = 10001;
        private boolean mIsEmpty = false;
        public OnShelfAdapter(){
            super(null);
        }

        public void showEmptyView(boolean isempty) {
            mIsEmpty = isempty;
        }
        @Override
        public OnTheShelfViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // The layout is chosen from mIsEmpty rather than from viewType. The two agree because
            // getItemViewType derives the type from the same flag.
            OnTheShelfViewHolder holder = null;
            View view = null;
            if (mIsEmpty) {
                view = inflater.inflate(R.layout.rb_frgt_om_orderlist_emptyview, parent, false);
                holder = new OnTheShelfViewHolder(view);
            } else {
                view = inflater.inflate(R.layout.rb_item_gm_ontheshelf, parent, false);
                holder = new OnTheShelfViewHolder(view);
            }
            return holder;
        }



        @Override
        public int getItemViewType(int position) {
            return mIsEmpty ? EMPTY_VIEW : 2;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position, final WinGetMyCommondityProtocol.MyCommondityPojo data) {
            OnTheShelfViewHolder holder = (OnTheShelfViewHolder) baseHolder;

            if (mIsEmpty) {
                // Sizes the empty layout to the recycler's current height so the hint fills the
                // visible area. If the recycler has not been laid out yet, this height is 0.
                final int emptyviewheight = mRecyclerview.getHeight();
                holder.mEmptyLayout.getLayoutParams().height = emptyviewheight;
                holder.iv.setImageResource(R.drawable.rb_ic_prod_manager_empty);
                holder.tv.setText((R.string.rb_prod_manager_empty));
            } else {
                // sData is final so that both click handlers below capture this row's product.
                final WinGetMyCommondityProtocol.MyCommondityPojo sData = mDataList.get(position);
                ImageManager.getInstance().displayImage(sData.getSkuImage(),holder.mImage);
                String name = sData.getSkuName();
                String specification = sData.getSkuAttributeOption();
                String price = sData.getSellMoney();

                holder.mName.setText(name);
                holder.mSpecification.setText(specification);
                // A null price shows a prompt in colour C4. Otherwise the price is prefixed with
                // the currency string, and size 15 is applied from index 1 to the end, so only the
                // first character keeps its default size.
                if (price == null) {
                    holder.mUnitPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.C4));
                    holder.mUnitPrice.setText(getString(R.string.pleasesetunitprice));
                } else {
                    holder.mUnitPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.C10));
                    String str = getString(R.string.rb_shelf_yuan) + price;
                    holder.mUnitPrice.setText(UtilsStringSpannable.setStrSize(str, 15, 1, str.length()));
                }

                holder.mEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the edit screen for this product under request code 1, passing the
                        // whole product as "extra_prod".
                        Intent intent = new Intent(mActivity, EditOntheShelfGoodsFragment.class);
                        intent.putExtra("extra_prod", sData);
                        NaviEngine.doJumpForwardWithResult(mActivity, intent, 1);
                    }
                });

                holder.mOffTheShelf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a take-down request (operate type 0) for this row. On success the
                        // presenter path ends in prodOperateSuccess, which removes the row.
                        StoreProdOperate.RequestPara para = new StoreProdOperate.RequestPara();
                        para.mProds = mPresenter.getJsonArrayProd(sData);
                        para.mOperateType = 0;
                        mPresenter.operateShelfProd(para);
                    }
                });
            }
        }
        class OnTheShelfViewHolder extends BaseRecyclerViewHolder {
            private WinImageView mImage;
            private WinTextView mName;
            private WinTextView mSpecification;
            private WinTextView mUnitPrice;
            private WinImageView mEdit;
            private WinImageView mOffTheShelf;
            private RelativeLayout mEmptyLayout;
            ImageView iv;
            TextView tv;

            /**
             * mIsEmpty is checked again here, so it must not change between inflating and
             * constructing the holder. Empty holders leave the product fields null, and product
             * holders leave the empty-view fields null.
             */
            public OnTheShelfViewHolder(View itemView) {
                super(itemView);
                if (mIsEmpty) {
                    mEmptyLayout = (RelativeLayout) itemView.findViewById(R.id.id_om_emptyview_layout);
                    iv = (ImageView)itemView.findViewById(R.id.id_om_emptyimage);
                    tv = (TextView) itemView.findViewById(R.id.id_om_empty_hint);
                } else {
                    mImage = (WinImageView)findView(R.id.prod_img);
                    mName = (WinTextView)findView(R.id.id_item_gm_ontheshelf_product_name);
                    mSpecification = (WinTextView)findView(R.id.id_item_gm_ontheshelf_product_specification);
                    mUnitPrice = (WinTextView)findView(R.id.id_item_gm_ontheshelf_product_price);
                    mEdit = (WinImageView)findView(R.id.id_item_gm_ontheshelf_edit);
                    mOffTheShelf = (WinImageView)findView(R.id.id_item_gm_ontheshelf_off);
                }
            }

        }
    }
}
