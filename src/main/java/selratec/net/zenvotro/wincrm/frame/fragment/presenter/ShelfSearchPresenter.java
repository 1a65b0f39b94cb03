/*
 * Adds keyword search and search history to the shelf editing presenter. History keys are saved,
 * read and cleared through DbUtils, and search results are handed to the view as a ProdData page.
 * The remaining helpers derive checked SKUs, counts and the check-all state only from the check
 * flags on the items passed in; no checked-product cache is kept here.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.modle.ProdData;
import net.zenvotro.component.protocol.selratec.modle.ProdItem;
import net.zenvotro.component.protocol.selratec.modle.ProductSku;
import net.zenvotro.component.protocol.selratec.shelf.SearchProductByKey;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.utils.UtilsCollections;

import selratec.net.zenvotro.wincrm.frame.db.RbHistory;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IShelfSearchImpl;
import net.zenvotro.wincrm.frame.common.task.DbUtils;

public class ShelfSearchPresenter extends ShelfEditPresenter {

    private static final int PAGE_SIZE_DEFAULT = 20;
    private DbUtils<RbHistory> mDbUtils = new DbUtils<>();

    public ShelfSearchPresenter(IShelfSearchImpl iShelfSearchImpl) {
        super(iShelfSearchImpl);
    }

    /**
     * Returns -1 without touching the database for a null or empty key. Otherwise it returns the
     * result of DbUtils.save for a record tagged "rb_shelf_history".
     */
    public long saveHistoryToDb(String key) {
        long result = -1;
        if (!TextUtils.isEmpty(key)) {
            RbHistory history = new RbHistory();
            history.key = key;
            history.tag = "rb_shelf_history";
            result = mDbUtils.save(history);
        }
        return  result;
    }

    /**
     * A freshly built RbHistory serves as the query template; which rows match is left to DbUtils.
     */
    public List<RbHistory> queryHistory() {
        RbHistory history = new RbHistory();
        List<RbHistory> rbHistories = mDbUtils.query(history, null);
        return rbHistories;
    }

    public long delHistoryFromDb() {
        RbHistory rbHistory = new RbHistory();
        return mDbUtils.deleteAll(rbHistory, null);
    }

    /**
     * Copies skuName into prodName for every non-null SKU, checked or not, but adds only checked
     * SKUs to the new list. Items without a SKU list are skipped.
     */
    public List<ProductSku> getSkuListFromDataList(List<ProdItem> prodItems) {
        List<ProductSku> list = new ArrayList<>();
        //把选中的sku加入list
        for (ProdItem item : prodItems) {
            if (null != item.getProductSkus()) {
                for (ProductSku sku : item.getProductSkus()) {
                    if (null != sku) {
                        sku.setProdName(sku.getSkuName());
                    }
                    if (null != sku && sku.isCheckStatue()) {
                        list.add(sku);
                    }
                }
            }
        }
        return list;
    }

    /**
     * An item without SKUs counts as one when the item itself is checked. For example, item A with
     * 2 of 3 SKUs checked plus a checked item B without SKUs gives 3; a null or empty list gives
     * 0.
     */
    public int getCheckedProdSize(List<ProdItem> prodItems) {
        int num = 0;

        if (!UtilsCollections.isEmpty(prodItems)) {
            for (ProdItem item : prodItems) {
                List<ProductSku> productSkus = item.getProductSkus();
                if (productSkus != null && productSkus.size() > 0) {
                    for (int i = 0; i < productSkus.size(); i++) {
                        if (productSkus.get(i) != null && productSkus.get(i).isCheckStatue()) {
                            num++;
                        }
                    }
                } else {
                    if (item.isCheckStatue()) {
                        num++;
                    }
                }
            }
        }
        return num;
    }

    /**
     * A null or empty list returns false. Null SKUs and items without a SKU list are ignored, so a
     * non-empty list with no SKUs at all returns true.
     */
    public boolean getSearchProdCheckAllState(List<ProdItem> list) {
        boolean categoryCheckAllState = false;
        if (!UtilsCollections.isEmpty(list)) {
            for (ProdItem item : list) {
                if (item.getProductSkus() != null) {
                    for (ProductSku sku : item.getProductSkus()) {
                        if (sku == null) {
                            continue;
                        }
                        categoryCheckAllState = sku.isCheckStatue();
                        if (!categoryCheckAllState) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }

        return categoryCheckAllState;
    }

    /**
     * Page 1 forces first to true, while later pages keep the caller's value. Page size and
     * product type are fixed for every search.
     */
    public void searchShelfProd(SearchProductByKey.RequestPara para) {
        if (para.pageNo == 1) {
            para.first = true;
        }
        para.pageSize = PAGE_SIZE_DEFAULT;
        para.prodType = 1;

        mImpl.showProgressDialog();
        mManager.searchProductByKey(para, getWRP(new IRBProtocolCallback<ProdData>() {
            @Override
            public void onSuccessful(RBResponseData<ProdData> data) {
                mImpl.hideProgressDialog();
                ((IShelfSearchImpl) mImpl).stopRefreshAndLoadMore();
                // Progress and refresh states are cleared before this check, so an empty response
                // leaves the view idle without results.
                if (data == null || data.getData() == null) {
                    return;
                }
                ((IShelfSearchImpl) mImpl).searchShelfProdSuccess(data.getData());
            }

            @Override
            public void onFailure(RBResponseData data) {
                mImpl.hideProgressDialog();
                ((IShelfSearchImpl) mImpl).stopRefreshAndLoadMore();
                WinToast.show(WinBase.getApplicationContext(), data.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }

        }));

    }
}
