/*
 * Runs a shelf-up product picker. It loads categories and product pages from ShelfManager, caches
 * each fetched list per category and brand filter, and keeps the user's checked products per
 * category so the view can show counts, a check-all box and the checked SKUs. Every user action
 * goes through getKindProdList to getProdList. That method either shows a cached list through
 * getProdListCanceled, or requests a page and merges it in the callback before getProdListSuccess.
 * setCurrentProdInitCheckState links the two caches by swapping stored checked items back into
 * fetched lists. initKind sets the product type for later requests and, with no current category,
 * the first returned category becomes current.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.modle.ProdData;
import net.zenvotro.component.protocol.selratec.modle.ProdItem;
import net.zenvotro.component.protocol.selratec.modle.ProductSku;
import net.zenvotro.component.protocol.selratec.modle.ShelfKindList;
import net.zenvotro.component.protocol.selratec.shelf.AllowPutawayProdList;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.IWinUserManager;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.wingui.winactivity.WRPBasePresenter;

import org.json.JSONArray;

import selratec.net.zenvotro.wincrm.frame.fragment.impl.IShelfProdList;
import selratec.net.zenvotro.wincrm.frame.manager.ShelfManager;
import selratec.net.zenvotro.wincrm.frame.model.KindProduct;

public class ShelfPresenter extends WRPBasePresenter {

    /**
     * Action types passed into getProdList. REFRESH and LOADMORE always request a page; every
     * other value reuses a non-empty cached list. KINDCLICK and INIT can also trigger the
     * automatic check-all in getProdListSuccess.
     */
    private static final int KINDCLICK = 0;
    private static final int DIALOGCLICK = 1;
    private static final int RELOAD = 2;
    private static final int REFRESH = 3;
    private static final int LOADMORE = 4;
    private static final int INIT = 5;
    private static final int PAGE_SIZE_DEFAULT = 20;

    /**
     * Categories from the first response that had any. mKindList is what getKindList returns.
     * mCacheCategory also marks that categories are loaded and supplies the fallback category code
     * in getProdList.
     */
    private List<ShelfKindList.Category> mKindList;
    private List<ShelfKindList.Category> mCacheCategory;
    /**
     * The list shown in the adapter. It is the same list object held in mCacheProd, so pages
     * appended to the cache later appear here too.
     */
    private List<ProdItem> mProdItems;
    private ShelfKindList.Category mCurrentCategory;
    /**
     * Checked products per category code. Each KindProduct keeps checked items keyed by product
     * code plus a checked-SKU list. It outlives category and brand switches.
     */
    private HashMap<String, KindProduct> mCacheCheckedProd;
    private IWinUserInfo mUserInfo;
    private ShelfManager mManager;
    private JSONArray mBrandArray;
    private IShelfProdList mImpl;
    /**
     * Check-all toggle per Category object, written only by onCheckAllClick. A category without an
     * entry counts as not checked-all.
     */
    private HashMap<ShelfKindList.Category, Boolean> mCheckAllState = new HashMap<>();
    private ShelfManager mShelfManager = new ShelfManager();
    /**
     * Fetched pages keyed by category code, an underscore and the brand JSONArray's text. For
     * example, category C01 with no brands gives "C01_[]" and with brand B1 gives "C01_["B1"]", so
     * each filter has its own list.
     */
    private HashMap<String, ProdData> mCacheProd = new HashMap<>();

    /**
     * Sent as mProdType on every request. A value of 0 turns on the automatic check-all when a
     * category's list comes from the network.
     */
    private int mRequestProdType = 1;

    public ShelfPresenter(IShelfProdList iImpl) {
        super(iImpl);
        mImpl = iImpl;
        mCacheCheckedProd = new HashMap<>();
        // Read once here; mUserInfo stays null when no user manager is returned.
        IWinUserManager um = WinUserManagerHelper.getUserManager(WinBase.getApplicationContext());
        if (um != null) {
            mUserInfo = um.getUserInfo();
        }
        mManager = new ShelfManager();
        mBrandArray = new JSONArray();
    }

    public ShelfKindList.Category getCurrentCategory() {
        return this.mCurrentCategory;
    }


    /**
     * 添加所选商品到缓存
     *
     * @param data 商品
     */
    public void addProdToCachedProdList(ProdItem data) {

        if (null != mCurrentCategory && !TextUtils.isEmpty(mCurrentCategory.getCategoryCode())) {

            String key = mCurrentCategory.getCategoryCode();
            KindProduct kd = mCacheCheckedProd.get(key);
            if (null == kd) {
                kd = new KindProduct();
                if (kd.getProds() == null) {
                    kd.setProds(new HashMap<String, ProdItem>());
                }
                mCacheCheckedProd.put(key, kd);
            }

            if (data.isCheckStatue()) {
                kd.addData(data);
            } else {
                kd.removeData(data);
            }
            // The count is the size of the KindProduct's checked-SKU list, not the number of
            // products. It is also written into the category so the category list can show it.
            int count = getCategoryProdCount(mCurrentCategory);
            mCurrentCategory.setProdNum(count);
            // The box follows the SKUs of the cached list for the current brand filter, not the
            // toggle stored in mCheckAllState.
            if(getCategoryCheckAllState(mCurrentCategory, mBrandArray)) {
                mImpl.setCheckAll(true);
            } else {
                mImpl.setCheckAll(false);
            }

            mImpl.updateCurrentCategoryProdCount(mCurrentCategory, count);
            mImpl.setNeetToShelfUpNum(getAllCategoryProdCount());
        }
    }

    /**
     * Bulk form used by onCheckAllClick. It applies each item's current check flag in one pass,
     * then refreshes counts and the box once at the end.
     */
    private void addProdToCachedProdList(List<ProdItem> datas) {
        if (null == mCurrentCategory || TextUtils.isEmpty(mCurrentCategory.getCategoryCode())) {
            return;
        }
        String key = mCurrentCategory.getCategoryCode();
        KindProduct kd = mCacheCheckedProd.get(key);
        if (null == kd) {
            kd = new KindProduct();
            if (kd.getProds() == null) {
                kd.setProds(new HashMap<String, ProdItem>());
            }
            mCacheCheckedProd.put(key, kd);
        }
        for (ProdItem data:datas) {
            if (data.isCheckStatue()) {
                kd.addData(data);
            } else {
                kd.removeData(data);
            }
        }

        int count = getCategoryProdCount(mCurrentCategory);
        mCurrentCategory.setProdNum(count);
        if(getCategoryCheckAllState(mCurrentCategory, mBrandArray)) {
            mImpl.setCheckAll(true);
        } else {
            mImpl.setCheckAll(false);
        }

        mImpl.updateCurrentCategoryProdCount(mCurrentCategory, count);
        mImpl.setNeetToShelfUpNum(getAllCategoryProdCount());
    }

    /**
     * Returns false at the first unchecked SKU, and false when no list is cached under this
     * category and brand filter. A cached list whose items have empty SKU lists, or which has no
     * items, returns true.
     */
    private boolean getCategoryCheckAllState(ShelfKindList.Category category, JSONArray brandCode) {
        boolean categoryCheckAllState = false;
        if (null == category) {
            return false;
        }
        // The brand filter in effect must equal the one used for the fetch, or no cached list is
        // found.
        String key = category.getCategoryCode() + "_" + brandCode;

        if ((null != mCacheProd) && (null != mCacheProd.get(key))) {
            List<ProdItem> prodItemList = mCacheProd.get(key).getProdItemList();
            for (ProdItem item : prodItemList) {
                List<ProductSku> productSkus = item.getProductSkus();
                for (ProductSku sku : productSkus) {
                    categoryCheckAllState = sku.isCheckStatue();
                    if (!categoryCheckAllState) {
                        return false;
                    }
                }
            }
            return true;
        }
        return categoryCheckAllState;
    }

    /**
     * 获取分类下的Sku的数量
     *
     * @param category Category
     * @return 分类下的Sku的数量
     */
    private int getCategoryProdCount(ShelfKindList.Category category) {
        int num = 0;
        if (null == mCacheCheckedProd || null == category) {
            return num;
        }

        // Looked up by category code, the key addProdToCachedProdList stores under; the result is
        // 0 until that category has a KindProduct.
        KindProduct kp = mCacheCheckedProd.get(category.getCategoryCode());
        if (kp != null) {
            num = kp.getCheckProdSku().size();
        }
        return num;
    }

    /**
     * Sums the checked SKUs of all categories, e.g. 2 in one category and 3 in another give 5, for
     * setNeetToShelfUpNum.
     */
    private int getAllCategoryProdCount(){
        int num = 0;
        Collection<KindProduct> values = mCacheCheckedProd.values();
        for(KindProduct kp : values){
            if (kp != null) {
                num = num + kp.getCheckProdSku().size();
            }
        }
        return num;
    }

    /**
     * 获取商品数据
     *
     * @param para       参数
     * @param actiontype actiontype
     */
    private void getProdList(final AllowPutawayProdList.RequestPara para, final int actiontype) {
        // An empty category code falls back to the first loaded category, so the key matches a
        // list stored for it.
        String categoryCode = para.mCategorycode;
        if (TextUtils.isEmpty(categoryCode) && !UtilsCollections.isEmpty(mCacheCategory)) {
            categoryCode = mCacheCategory.get(0).getCategoryCode();
        }
        String key = categoryCode + "_" + para.mBrandCode;
        ProdData mProd = mCacheProd.get(key);

        // A non-empty cached list is reused for every action except REFRESH and LOADMORE. Stored
        // check states are restored into it and it is shown without any request. A missing or
        // empty entry falls through to the network.
        switch (actiontype) {
            case REFRESH:
                break;
            case LOADMORE:
                break;
            case DIALOGCLICK:
                if (mProd != null && !UtilsCollections.isEmpty(mProd.getProdItemList())) {
                    setCurrentProdInitCheckState(categoryCode, mCacheProd.get(key));
                    getProdListCanceled(mCacheProd.get(key), actiontype);
                    return;
                }
                break;
            case KINDCLICK:
                if (mProd != null && !UtilsCollections.isEmpty(mProd.getProdItemList())) {
                    setCurrentProdInitCheckState(categoryCode, mCacheProd.get(key));
                    getProdListCanceled(mCacheProd.get(key), actiontype);
                    return;
                }
                break;
            case RELOAD:
                if (mProd != null && !UtilsCollections.isEmpty(mProd.getProdItemList())) {
                    setCurrentProdInitCheckState(categoryCode, mCacheProd.get(key));
                    getProdListCanceled(mCacheProd.get(key), actiontype);
                    return;
                }
                break;
            default:
                if (mProd != null && !UtilsCollections.isEmpty(mProd.getProdItemList())) {
                    setCurrentProdInitCheckState(categoryCode, mCacheProd.get(key));
                    getProdListCanceled(mCacheProd.get(key), actiontype);
                    return;
                }
                break;
        }

        // LOADMORE continues from the cached page, e.g. cached page 2 requests page 3. Every other
        // case, including LOADMORE with nothing cached, requests page 1.
        int pageNo = 1;
        if (actiontype == LOADMORE && mProd != null && !UtilsCollections.isEmpty(mProd.getProdItemList())) {
            pageNo = mCacheProd.get(key).getPageNo() + 1;
        }

        para.mPageSize = PAGE_SIZE_DEFAULT;
        para.mPageNo = pageNo;

        // The dialog shown here is hidden in both onSuccessful and onFailure.
        mImpl.showProgressDialog();
        mShelfManager.getAllowPutawayProdList(para, getWRP(new IRBProtocolCallback<ShelfKindList>() {
            @Override
            public void onSuccessful(RBResponseData<ShelfKindList> data) {
                mImpl.hideProgressDialog();
                mImpl.stopRefreshAndLoadMore();
                String key;
                // Progress and refresh states are cleared before this check, so an empty response
                // leaves the view idle and the caches unchanged.
                if (data == null || data.getData() == null) {
                    return;
                }
                ShelfKindList kindProdList = data.getData();
                ProdData product = kindProdList.getProdData();

                // Categories are adopted only from the first response that has them; later
                // responses send null to the view. When the request had no category, the first
                // returned one becomes the request's code, and also the current category if none
                // is selected.
                if (mCacheCategory == null && !UtilsCollections.isEmpty(kindProdList.getCategories())) {
                    para.mCategorycode = kindProdList.getCategories().get(0).getCategoryCode();
                    key = para.mCategorycode + "_" + para.mBrandCode;

                    mCacheCategory = kindProdList.getCategories();
                    mKindList = kindProdList.getCategories();
                    if (mCurrentCategory == null) {
                        mCurrentCategory = kindProdList.getCategories().get(0);
                    }
                    mImpl.getKindListSuccess(kindProdList.getCategories());
                } else {
                    mImpl.getKindListSuccess(null);
                    key = para.mCategorycode + "_" + para.mBrandCode;
                }

                if (product != null) {
                    int pageNo = product.getPageNo();
                    ProdData cacheProd = mCacheProd.get(key);
                    // A page 1 response clears the cached list first, which is how REFRESH drops
                    // old pages. Later pages are appended and the stored page number advances.
                    if (pageNo == 1 && cacheProd != null && cacheProd.getProdItemList() != null) {
                        cacheProd.getProdItemList().clear();
                    } else if (product != null && UtilsCollections.isEmpty(product.getProdItemList())) {

                    }

                    // The first response for a key is stored as is; its item list becomes the list
                    // later pages extend.
                    if (cacheProd == null) {
                        cacheProd = product;
                        mCacheProd.put(key, cacheProd);
                    } else {
                        cacheProd.getProdItemList().addAll(product.getProdItemList());
                        cacheProd.setPageNo(pageNo);
                    }
                    // Restores stored checked instances before display, so items picked earlier
                    // show as checked.
                    setCurrentProdInitCheckState(para.mCategorycode, cacheProd);
                    // A response for a category that is no longer selected is only cached, not shown.
                    if (mCurrentCategory == null
                            || TextUtils.equals(mCurrentCategory.getCategoryCode(), para.mCategorycode)) {
                        getProdListSuccess(cacheProd, actiontype);
                    }
                }

            }

            @Override
            public void onFailure(RBResponseData data) {
                mImpl.hideProgressDialog();
                mImpl.stopRefreshAndLoadMore();
                mImpl.getKindListError();
                WinToast.show(WinBase.getApplicationContext(), data.getMessage());
            }

            @Override
            public void onDone() {
                removeStrongReference(this);
            }

        }));
    }

    /**
     * Gathers the checked SKUs of every category into one new list.
     */
    public List<ProductSku> getSkuListFromDataList() {
        List<ProductSku> list = new ArrayList<>();
        Collection<KindProduct> kindProductCollection = mCacheCheckedProd.values();
        for (KindProduct kp : kindProductCollection) {
            if(!UtilsCollections.isEmpty(kp.getCheckProdSku())){
                list.addAll(kp.getCheckProdSku());
            }
        }

        return list;
    }

    /**
     * 设置当前页面的初始化选中状态，对mCacheCheckedProd里有存储的prod进行选中的赋值，
     *
     * @param categorycode 分类code
     */
    private void setCurrentProdInitCheckState(String categorycode, ProdData product) {
        if(mCacheCheckedProd.get(categorycode) != null) {
            KindProduct kp = mCacheCheckedProd.get(categorycode);
            for (int i = 0; i < product.getProdItemList().size(); i++) {
                ProdItem data = product.getProdItemList().get(i);
                String prodCode = data.getProdCode();
                if (kp.getProds().containsKey(prodCode)) {
                    product.getProdItemList().set(i, kp.getProds().get(prodCode));
                }
            }
        }
    }

    public List<ShelfKindList.Category> getKindList() {
        return this.mKindList;
    }

    private void initRequestProdType(int requestProdType) {
        this.mRequestProdType = requestProdType;
    }

    /**
     * Switching category clears the brand filter, so the category is loaded or served under its
     * unfiltered key.
     */
    public void onKindItemClick(int position, ShelfKindList.Category category) {
        this.mCurrentCategory = category;
        this.mBrandArray = new JSONArray();
        getKindProdList(KINDCLICK);
    }

    /**
     * Compares by reference, so only the same Category object, such as one from getKindList,
     * matches.
     */
    public boolean isCurrentCategory(ShelfKindList.Category category) {
        return this.mCurrentCategory == category;
    }

    public List<ProdItem> getProdList() {
        return this.mProdItems;
    }

    /**
     * mFirst is true only while no category is selected; no code is sent then, and the callback
     * adopts the first returned category.
     */
    private void getKindProdList(int actiontype) {
        AllowPutawayProdList.RequestPara para = new AllowPutawayProdList.RequestPara();
        if (mCurrentCategory != null) {
            para.mFirst = false;
            para.mCategorycode = mCurrentCategory.getCategoryCode();
        } else {
            para.mFirst = true;
        }
        para.mProdType = this.mRequestProdType;
        para.mBrandCode = mBrandArray;
        getProdList(para, actiontype);
    }

    /**
     * Brand codes are kept in the given order, so a different set or order makes a different cache
     * key. An empty list returns to the unfiltered key.
     */
    public void onPopBrandCallback(List<ShelfKindList.Brand> brands) {
        this.mBrandArray = new JSONArray();
        for (ShelfKindList.Brand brand : brands) {
            mBrandArray.put(brand.getBrandCode());
        }
        getKindProdList(DIALOGCLICK);
    }

    public void onRefresh() {
        getKindProdList(REFRESH);
    }

    public void onLoadMore() {
        getKindProdList(LOADMORE);
    }

    public void initKind(int requestProdType) {
        initRequestProdType(requestProdType);
        getKindProdList(INIT);
    }

    /**
     * Flips the current category's stored toggle and tells the adapter to check or uncheck all. It
     * then stores dataList by each item's current flag. With an empty shown list only the box is
     * cleared and nothing is stored.
     */
    public void onCheckAllClick(List<ProdItem> dataList) {
        if(mProdItems.size() < 1){
            mImpl.setCheckAll(false);
        }else{
            if(isCheckAll()){
                mImpl.setCheckAll(false);
                mCheckAllState.put(mCurrentCategory, false);
            }else{
                mImpl.setCheckAll(true);
                mCheckAllState.put(mCurrentCategory, true);
            }
            mImpl.setProdAdapterAllCheck(isCheckAll());
            addProdToCachedProdList(dataList);
        }
    }

    /**
     * Shows the list, reapplies a stored check-all to the adapter and sets the box from the SKU
     * states. For KINDCLICK or INIT with product type 0 it then calls onCheckAllClick, which
     * toggles: a category without a stored toggle becomes all checked. Cached lists take
     * getProdListCanceled instead and are not toggled.
     */
    public void getProdListSuccess(ProdData product, int actiontype) {
        if (product != null) {
            mProdItems = product.getProdItemList();
            mImpl.setProdAdapterData(mProdItems);
            if(isCheckAll()){
                mImpl.setProdAdapterAllCheck(isCheckAll());
            }
        }


        if (getCategoryCheckAllState(mCurrentCategory, mBrandArray)) {
            mImpl.setCheckAll(true);
        } else {
            mImpl.setCheckAll(false);
        }
        if ((actiontype == KINDCLICK || actiontype == INIT) && mRequestProdType == 0) {
            onCheckAllClick(mProdItems);
        }
    }

    private boolean isCheckAll(){
        if(!mCheckAllState.containsKey(mCurrentCategory)){
            return false;
        }
        return mCheckAllState.get(mCurrentCategory);
    }

    /**
     * Display path for cached lists: the same steps as getProdListSuccess, but it never starts the
     * automatic check-all.
     */
    private void getProdListCanceled(ProdData product, int actiontype) {
        if (product != null) {
            mProdItems = product.getProdItemList();
            mImpl.setProdAdapterData(mProdItems);
            if(isCheckAll()){
                mImpl.setProdAdapterAllCheck(isCheckAll());
            }
        }
        if (getCategoryCheckAllState(mCurrentCategory, mBrandArray)) {
            mImpl.setCheckAll(true);
        } else {
            mImpl.setCheckAll(false);
        }
    }

    public void onReloadClick() {
        getKindProdList(RELOAD);
    }
}
