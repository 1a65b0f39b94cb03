/*
 * Lists off-shelf products in a recycler view and handles each row's edit, put-on-shelf and delete
 * buttons. Pages arrive through `updatelist`, and rows are removed or replaced by SKU code.
 * Whenever no rows remain, the adapter is switched into empty mode and given one placeholder item,
 * so a single empty-state row is drawn. The adapter-wide `mIsEmpty` flag decides the view type,
 * the layout inflated and which holder fields are looked up, so it is set before each `setData`.
 * Shelf actions go to `mPresenter`, and `prodOperateSuccess` then drops the affected row.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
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
import net.zenvotro.wingui.windialog.WinDialogParam;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;
import net.zenvotro.wingui.wintextview.WinTextView;

import selratec.net.zenvotro.wincrm.R;

public class OffTheShelfFragment extends ShelfBaseFragment {

    private OffShelfAdapter mAdapter;

    @Override
    protected void initFragment() {
        super.initFragment();
        mAdapter = new OffShelfAdapter();
        mRecyclerview.setCustomAdapter(mAdapter);
    }


    @Override
    int getProdState() {
        return 0;
    }

    @Override
    void removeItemFromAdapter(final WinGetMyCommondityProtocol.MyCommondityPojo item) {
        List<WinGetMyCommondityProtocol.MyCommondityPojo> list = mAdapter.getDataList();
        if (list!=null) {
            for(WinGetMyCommondityProtocol.MyCommondityPojo data : list) {
                if (TextUtils.equals(data.getSkuCode(), item.getSkuCode())) {
                    list.remove(data);
                    break;
                }
            }
        }
        adjustData(list);

    }

    /**
     * Replaces the first row with a matching SKU code at the same index, so the row keeps its
     * position. If nothing matches, the list is re-set unchanged.
     */
    void editItemFromAdapter(final WinGetMyCommondityProtocol.MyCommondityPojo item) {
        List<WinGetMyCommondityProtocol.MyCommondityPojo> list = mAdapter.getDataList();
        if (list!=null) {
            for(int i =0; i<list.size();i++) {
                WinGetMyCommondityProtocol.MyCommondityPojo data = list.get(i);
                if (TextUtils.equals(data.getSkuCode(), item.getSkuCode())) {
                    list.set(i, item);
                    break;
                }
            }
        }
        adjustData(list);
    }

    /**
     * In empty mode the adapter still needs one item to draw anything, so a blank pojo is added.
     * For example, removing the last row gives size 0, which sets empty mode and data `[blank
     * pojo]`, producing one row that shows the empty layout.
     */
    private void adjustData(List<WinGetMyCommondityProtocol.MyCommondityPojo> list) {
        if (!UtilsCollections.isEmpty(list)) {
            mAdapter.showEmptyView(false);
            mAdapter.setData(list);
        } else {
            mAdapter.showEmptyView(true);
            List<WinGetMyCommondityProtocol.MyCommondityPojo> listempty = new ArrayList<>();
            listempty.add(new WinGetMyCommondityProtocol.MyCommondityPojo());
            mAdapter.setData(listempty);
        }
    }

    /**
     * A non-empty first page replaces the rows, a later page is appended, and its page number is
     * recorded, clamped to at least 1. For
     * example, a page number of 0 is stored as 1.
     */
    void updatelist(RBResponseData<WinGetMyCommondityProtocol.GetMyCommondityPojo> result) {
        List<WinGetMyCommondityProtocol.MyCommondityPojo> list = result.getData().getDataList();
        int pageno = result.getData().getPageNo();
        if (!UtilsCollections.isEmpty(list)) {
            mAdapter.showEmptyView(false);
            if (pageno > 1) {
                mAdapter.addDatas(list);
            } else {
                mAdapter.setData(list);
            }
            mPageNo = pageno;
            mPageNo = mPageNo >=1 ? mPageNo:1;
        } else {
            // An empty page clears the rows only if its number is not past the current page. With
            // `mPageNo` 3, an empty page 4 leaves the loaded rows alone, while an empty page 1
            // shows the placeholder. `mPageNo` itself is not changed on this path.
            if (pageno <=mPageNo) {
                mAdapter.showEmptyView(true);
                List<WinGetMyCommondityProtocol.MyCommondityPojo> listempty = new ArrayList<>();
                listempty.add(new WinGetMyCommondityProtocol.MyCommondityPojo());
                mAdapter.setData(listempty);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            // Reloads from page 1 when flagged or when the adapter holds no items. The placeholder
            // counts as one item, so the empty state alone does not trigger a reload.
            if (mIsNeedToRefresh || mRecyclerview.getAdapter().getItemCount() == 0) {
                mIsNeedToRefresh = false;
                getMyCommondityList(1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




    public class OffShelfAdapter extends BaseRecyclerAdapter<OffShelfAdapter.OffTheShelfViewHolder, WinGetMyCommondityProtocol.MyCommondityPojo> {
        /**
         * Every position gets the same view type, because the flag applies to the whole adapter,
         * not to single rows.
         */
        public static final int EMPTY_VIEW = 10001;

        private boolean mIsEmpty = false;
        public OffShelfAdapter(){
            super(null);
        }

        public void showEmptyView(boolean empty) {
            mIsEmpty = empty;
        }

        @Override
        public int getItemViewType(int position) {
            return mIsEmpty ? EMPTY_VIEW : 2;
        }

        @Override
        public OffShelfAdapter.OffTheShelfViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            OffShelfAdapter.OffTheShelfViewHolder holder;

            // This branches on the adapter flag rather than `viewType`, and the holder constructor
            // reads the same flag. A holder built in one mode has null fields for the other mode.
            if (mIsEmpty) {
                View view = inflater.inflate(R.layout.rb_frgt_om_orderlist_emptyview, parent, false);
                holder = new OffShelfAdapter.OffTheShelfViewHolder(view);
            } else {
                final View view = inflater.inflate(R.layout.rb_item_gm_offtheshelf, parent, false);
                holder = new OffShelfAdapter.OffTheShelfViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder1, int position, WinGetMyCommondityProtocol.MyCommondityPojo data) {
            OffShelfAdapter.OffTheShelfViewHolder holder = (OffShelfAdapter.OffTheShelfViewHolder) holder1;
            if (mIsEmpty) {
                // Sizing the empty layout to the recycler's current height makes the single
                // placeholder row fill the list area.
                int height = mRecyclerview.getHeight();
                holder.mEmptyLayout.getLayoutParams().height = height;
                holder.iv.setImageResource(R.drawable.rb_ic_prod_manager_empty);
                holder.tv.setText(R.string.rb_prod_manager_offshelf_empty);
            } else {

                final WinGetMyCommondityProtocol.MyCommondityPojo sData = mDataList.get(position);
                ImageManager.getInstance().displayImage(sData.getSkuImage(), holder.mImage);
                String name = sData.getSkuName();
                String specification = sData.getSkuAttributeOption();
                String price = sData.getSellMoney();
                holder.mName.setText(name);
                holder.mSpecification.setText(specification);
                // A missing price shows a prompt in color `C4` instead of a number. Otherwise the
                // price gets a prefix string and is set in `C10`, with `setStrSize` given size 15
                // over characters 1 to the end of the combined string.
                if (TextUtils.isEmpty(price)) {
                    holder.mUnitPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.C4));
                    holder.mUnitPrice.setText(getString(R.string.pleasesetunitprice));
                } else {
                    holder.mUnitPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.C10));
                    String str = getString(R.string.rb_shelf_yuan) + price;
                    holder.mUnitPrice.setText(UtilsStringSpannable.setStrSize(str, 15, 1, str.length()));
                }

                //编辑
                holder.mEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the row's pojo under `"extra_prod"` with request code 1.
                        Intent ii = new Intent(mActivity, EditOntheShelfGoodsFragment.class);
                        ii.putExtra("extra_prod", sData);
                        NaviEngine.doJumpForwardWithResult(mActivity, ii, 1) ;
                    }
                });

                //上架
                holder.mOnTheShelf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Operate type 1 is the put-on-shelf request. It goes straight to the
                        // presenter with no confirmation, while delete below waits for the
                        // dialog's OK.
                        StoreProdOperate.RequestPara para = new StoreProdOperate.RequestPara();
                        para.mProds = mPresenter.getJsonArrayProd(sData);
                        para.mOperateType = 1;
                        mPresenter.operateShelfProd(para);
                    }
                });

                //删除
                holder.mDeleteFromThelf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createDialog(new WinDialogParam(21)
                        .setMsgTxt(getString(R.string.deletecommondityornot))
                        .setOkBtnTxt(getString(R.string.confirm))
                        .setmMsgViewGravity(Gravity.CENTER)
                        .setCancelBtnTxt(getString(R.string.cancel))
                        .setOnOK(new Runnable() {
                            @Override
                            public void run() {
                                // Operate type 2 is sent only after the user confirms in the
                                // dialog.
                                StoreProdOperate.RequestPara para = new StoreProdOperate.RequestPara();
                                para.mProds = mPresenter.getJsonArrayProd(sData);
                                para.mOperateType = 2;
                                mPresenter.operateShelfProd(para);
                            }
                        })).show();
                    }
                });
            }
        }

        public class OffTheShelfViewHolder extends BaseRecyclerViewHolder {
            private RelativeLayout mEmptyLayout;
            ImageView iv;
            TextView tv;

            private WinImageView mImage;
            private WinTextView mName;
            private WinTextView mSpecification;
            private WinTextView mUnitPrice;
            private WinImageView mEdit;
            private WinImageView mOnTheShelf;
            private WinImageView mDeleteFromThelf;


            public OffTheShelfViewHolder(View itemView) {
                super(itemView);
                // Reads the adapter's flag at construction time, so only the fields for the
                // current mode are looked up.
                if (mIsEmpty) {
                    mEmptyLayout = (RelativeLayout) itemView.findViewById(R.id.id_om_emptyview_layout);
                    iv = (ImageView) itemView.findViewById(R.id.id_om_emptyimage);
                    tv = (TextView) itemView.findViewById(R.id.id_om_empty_hint);
                } else {
                    mImage = (WinImageView) findView(R.id.prod_img);
                    mName = (WinTextView) findView(R.id.id_item_gm_offtheshelf_product_name);
                    mSpecification = (WinTextView) findView(R.id.id_item_gm_offtheshelf_product_specification);
                    mUnitPrice = (WinTextView) findView(R.id.id_item_gm_offtheshelf_product_price);
                    mEdit = (WinImageView) findView(R.id.id_item_gm_offtheshelf_edit);
                    mOnTheShelf = (WinImageView) findView(R.id.id_item_gm_offtheshelf_on);
                    mDeleteFromThelf = (WinImageView) findView(R.id.id_item_gm_offtheshelf_delete);
                }
            }
        }
    }

    @Override
    public void getNeedToShelfProdSuccess(List<ISkuItem> list) {

    }

    @Override
    public void prodOperateSuccess(StoreProdOperate.RequestPara requestpara) {
        // Only the first product's SKU is used, so `mProds` must hold at least one entry. An empty
        // SKU skips the update entirely.
        String sku = requestpara.mProds.get(0).skuCode;
        if (!TextUtils.isEmpty(sku)) {
            // Only a successful put-on-shelf (type 1) notifies the delete-product listener with 2.
            // Both type 1 and type 2 then remove the row below.
            if(requestpara.mOperateType == 1) {
                getDelProdListener().delProd(2);
            }
            List<WinGetMyCommondityProtocol.MyCommondityPojo> alllist = mAdapter.getDataList();
            // Same find-remove-break pattern as `removeItemFromAdapter`. After the removal, the
            // rows are re-set, or the placeholder is shown if none remain, mirroring `adjustData`.
            for (WinGetMyCommondityProtocol.MyCommondityPojo data : alllist) {
                if (sku.equals(data.getSkuCode())) {
                    mAdapter.getDataList().remove(data);
                    List<WinGetMyCommondityProtocol.MyCommondityPojo> list = mAdapter.getDataList();
                    if (!UtilsCollections.isEmpty(list)) {
                        mAdapter.showEmptyView(false);
                        mAdapter.setData(list);
                    } else {
                        mAdapter.showEmptyView(true);
                        List<WinGetMyCommondityProtocol.MyCommondityPojo> listempty = new ArrayList<WinGetMyCommondityProtocol.MyCommondityPojo>();
                        listempty.add(new WinGetMyCommondityProtocol.MyCommondityPojo());
                        mAdapter.setData(listempty);
                    }
                    break;
                }
            }
        }

    }
}
