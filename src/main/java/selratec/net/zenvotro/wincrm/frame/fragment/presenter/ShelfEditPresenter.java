/*
 * Backs a shelf-editing screen by turning product SKU data into StoreProdOperate.Prod request
 * entries, checking prices and production dates before submission, sending shelf operations
 * through ShelfManager, and loading the first page of products still needing a price. Each network
 * call shows the view's progress dialog first, then hides it in onDone and releases the
 * getWRP-wrapped callback with removeStrongReference. isSuitForProd can also fill in a one-row
 * price list on items that had none, which getJsonArrayProd(List<ISkuItem>) then copies when
 * called afterwards.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.WinGetMyCommondityProtocol.GetMyCommondityPojo;
import net.zenvotro.component.protocol.selratec.WinGetMyCommondityProtocol.GetMyCommondityRequestParam;
import net.zenvotro.component.protocol.selratec.WinGetMyCommondityProtocol.MyCommondityPojo;
import net.zenvotro.component.protocol.selratec.WinGetMyCommondityProtocol.MyCommondityPojo.Products;
import net.zenvotro.component.protocol.selratec.modle.ProductSku;
import net.zenvotro.component.protocol.selratec.shelf.ISkuItem;
import net.zenvotro.component.protocol.selratec.shelf.StoreProdOperate;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.IWinUserManager;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IShelfEditImpl;
import selratec.net.zenvotro.wincrm.frame.manager.ShelfManager;

public class ShelfEditPresenter extends WRPBasePresenter {
    /**
     * Default page size for getNoSetPriceProd, used when the caller passes 0.
     */
    private static final int PAGE_SIZE = 20;

    protected IShelfEditImpl mImpl;

    /**
     * Stays null when no user manager is available from the application context.
     */
    protected IWinUserInfo mUserInfo;

    protected ShelfManager mManager;

    /**
     * Builds a new ShelfManager for each presenter, so requests from different presenters do not
     * share a manager instance.
     */
    public ShelfEditPresenter(IShelfEditImpl impl) {
        super(impl);
        mImpl = impl;
        IWinUserManager um = WinUserManagerHelper.getUserManager(WinBase.getApplicationContext());
        if (um != null) {
            mUserInfo = um.getUserInfo();
        }
        mManager = new ShelfManager();
    }

    /**
     * Copies the SKU code, detail and price rows of each item into a new Prod, skipping null
     * items; a null list throws NullPointerException from the for-each loop.
     */
    public List<StoreProdOperate.Prod> getJsonArrayProd(List<ISkuItem> list) {
        List<StoreProdOperate.Prod> jsonArray = new ArrayList<>();
        for (ISkuItem data : list) {
            if (data != null) {
                StoreProdOperate.Prod json = new StoreProdOperate.Prod();
                json.skuCode = data.getSkuCode();
                json.prodDetail = data.getProdDetail();
                json.storeProductList = data.getStoreProductItemList();
                jsonArray.add(json);
            }
        }
        return jsonArray;
    }

    /**
     * Same conversion for ProductSku entries, without the detail, and with recommend set to 1 for
     * every entry when isRecommend is true, otherwise 0.
     */
    public List<StoreProdOperate.Prod> getJsonArrayProd(List<ProductSku> list, boolean isRecommend) {
        List<StoreProdOperate.Prod> jsonArray = new ArrayList<>();
        for (ProductSku data : list) {
            if (data != null) {
                StoreProdOperate.Prod json = new StoreProdOperate.Prod();
                json.skuCode = data.getSkuCode();
                json.storeProductList = data.getStoreProductItemList();
                if (isRecommend) {
                    json.recommend = 1;
                } else {
                    json.recommend = 0;
                }
                jsonArray.add(json);
            }
        }
        return jsonArray;
    }

    /**
     * Returns a one-element list for a non-null pojo, keeping the pojo's own recommend value, or
     * an empty list for null.
     */
    public List<StoreProdOperate.Prod> getJsonArrayProd(MyCommondityPojo pojo){
        List<StoreProdOperate.Prod> jsonArray = new ArrayList<>();
        if (pojo != null) {
            StoreProdOperate.Prod json = new StoreProdOperate.Prod();
            json.skuCode = pojo.getSkuCode();
            json.storeProductList = pojo.getStoreProductItemList();
            json.recommend = pojo.getRecommend();
            jsonArray.add(json);
        }
        return jsonArray;
    }

    /**
     * Copies the display fields as well; the recommend value read from the pojo here is replaced
     * below by the isRecommend argument.
     */
    public List<StoreProdOperate.Prod> getJsonArrayProd(MyCommondityPojo pojo, boolean isRecommend) {
        List<StoreProdOperate.Prod> jsonArray = new ArrayList<>();
        if (pojo != null) {
            StoreProdOperate.Prod json = new StoreProdOperate.Prod();
            json.skuCode = pojo.getSkuCode();
            json.recommend = pojo.getRecommend();

            json.skuImage = pojo.getSkuImage();
            json.putawayTime = pojo.getPutawayTime();
            json.id = pojo.getId();
            json.prodStatus = pojo.getProdStatus();
            json.skuName = pojo.getSkuName();
            json.storeId = pojo.getStoreId();
            json.skuAttributeOption = pojo.getSkuAttributeOption();
            json.prodCode = pojo.getProdCode();

            json.storeProductList = pojo.getStoreProductItemList();
            if (isRecommend) {
                json.recommend = 1;
            } else {
                json.recommend = 0;
            }
            jsonArray.add(json);
        }
        return jsonArray;
    }



    /**
     * Checks items in order and stops at the first problem, showing a toast and returning false;
     * returns true only when every item passes, including for an empty list.
     */
    public boolean isSuitForProd(Context context, List<ISkuItem> prods) {

        ArrayList<String> dateList = new ArrayList<>();
        for (int i = 0; i < prods.size(); i++) {
            ISkuItem data = prods.get(i);
            // Cleared for each item, so duplicate production dates are rejected only within one
            // item's rows: dates A, B, A fail on the third row, while A on two different items
            // passes.
            dateList.clear();
            if (!UtilsCollections.isEmpty(data.getStoreProductItemList())) {
                for (int j = 0; j < data.getStoreProductItemList().size(); j++) {
                    Products pojo = data.getStoreProductItemList().get(j);
                    String prodDate = pojo.getProductionDate();
                    if (TextUtils.isEmpty(prodDate)) {
                        WinToast.show(context, context.getString(R.string.rb_prod_no_date));
                        return false;
                    } else if (!UtilsCollections.isEmpty(dateList) && dateList.contains(prodDate)) {
                        WinToast.show(context, context.getString(R.string.rb_prod_date_same));
                        return false;
                    } else {
                        dateList.add(prodDate);
                    }

                    // compareTo ignores scale, so a price of 0.00 is treated as missing just like
                    // 0 or null.
                    if (pojo.getSellMoney() == null || new BigDecimal(0).compareTo(pojo.getSellMoney()) == 0) {
                        WinToast.show(context, context.getString(R.string.rb_prod_no_price));
                        return false;
                    } else if (pojo.getCommission() != null && pojo.getCommission().compareTo(pojo.getSellMoney()) == 1){
                        WinToast.show(context, context.getString(R.string.rb_prod_high_tip));
                        return false;
                    }

                }
            } else {
                // Handles items with no price rows, whose price is a string; the literal text
                // "null" counts as missing.
                if (TextUtils.isEmpty(data.getSellMoney()) || TextUtils.equals("null", data.getSellMoney())) {
                    WinToast.show(context, context.getString(R.string.rb_prod_no_price));
                    return false;
                } else if (new BigDecimal(data.getSellMoney()).compareTo(BigDecimal.ZERO) == 0) {
                    WinToast.show(context, context.getString(R.string.rb_prod_no_price));
                    return false;
                } else if (data.getPriceTip() != null && data.getPriceTip().compareTo(new BigDecimal(data.getSellMoney())) == 1) {
                    WinToast.show(context, context.getString(R.string.rb_prod_high_tip));
                    return false;
                } else {
                    // Mutates the item so it carries a single price row holding this price and
                    // commission, letting later conversions send it as a normal row.
                    List<Products> products = new ArrayList<>();
                    Products pojo = new Products();
                    pojo.setSellMoney(new BigDecimal(data.getSellMoney()));
                    pojo.setCommission(data.getPriceTip());
                    products.add(pojo);
                    data.setStoreProductItemList(products);
                }
            }
        }
        return true;
    }

    /**
     * On success the view receives the same request parameters that were sent; on failure the
     * server's message is shown as a toast.
     */
    public void operateShelfProd(StoreProdOperate.RequestPara para) {
        if (mImpl != null) {
            mImpl.showProgressDialog();
        }

        mManager.operateShelfProd(para, getWRP(new IRBProtocolCallback() {
            @Override
            public void onSuccessful(RBResponseData responseBean) {
                ShelfEditPresenter.this.mImpl.prodOperateSuccess(para);
            }

            @Override
            public void onFailure(RBResponseData responseBean) {
                WinToast.show(WinBase.getApplicationContext(), responseBean.getMessage());
            }

            @Override
            public void onDone() {
                ShelfEditPresenter.this.mImpl.hideProgressDialog();
                // this is the anonymous callback, released only after the dialog is hidden.
                ShelfEditPresenter.this.removeStrongReference(this);
            }
        }));
    }

    /**
     * A nonzero lastPageSize replaces PAGE_SIZE, so 40 asks for 40 rows of page 1 and 0 asks for
     * 20.
     */
    public void getNoSetPriceProd(int lastPageSize) {
        mImpl.showProgressDialog();

        GetMyCommondityRequestParam para = new GetMyCommondityRequestParam();
        // The request always targets page 1 with fixed ordering, price-status and product-status
        // filter values.
        para.orderBy = 0;
        para.descAsc = 1;
        if (lastPageSize != 0){
            para.pageSize = lastPageSize;
        } else {
            para.pageSize = PAGE_SIZE;
        }
        para.pageNo = 1;
        para.prodStatus = new ArrayList<>();
        para.priceStatus = 0;
        para.prodStatus.add(1);
        mManager.myStoreProdManager(para, getWRP(new IRBProtocolCallback<GetMyCommondityPojo>() {
            @Override
            public void onSuccessful(RBResponseData<GetMyCommondityPojo> responseBean) {
                // A response with data but a null data list would throw NullPointerException at
                // tem.size().
                if (responseBean != null && responseBean.getData() != null){
                    List<MyCommondityPojo> tem = responseBean.getData().getDataList();
                    // Copies into a List<ISkuItem>, which the view expects, because
                    // MyCommondityPojo items are added to it as ISkuItem.
                    List<ISkuItem> list  = new ArrayList<>(tem.size());
                    list.addAll(tem);
                    mImpl.getNeedToShelfProdSuccess(list);
                }
            }

            @Override
            public void onFailure(RBResponseData responseBean) {
                // The toast uses the application context, so it does not depend on the view still
                // being attached.
                WinToast.show(WinBase.getApplicationContext(), responseBean.getMessage());
            }

            @Override
            public void onDone() {
                // Hides the dialog opened at the start of this call.
                mImpl.hideProgressDialog();
                ShelfEditPresenter.this.removeStrongReference(this);
            }
        }));
    }
}
