/*
 * Holds one product record from a server response, mostly as strings, and fills it either through
 * setters or through the JSONObject constructor. The JSON constructor copies scalar fields with
 * defaults, formats the two prices to two decimals, then builds the dealer, unit, promotion and
 * price-type lists from nested arrays. When no promotion entries were parsed but promotion text
 * exists, it adds one gift built from that text. The show-type, app-show and son-product getters
 * write "0" back into empty fields on read. getUnitList searches the parsed dealer list by id.
 */
package net.zenvotro.component.protocol.p7xx.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.protocol.datamodle.ProdGift;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 7xx协议中的商品模型
 */
public class ProductItem implements Serializable {

    /* 是否显示在app */
    public static final String IS_APP_SHOW = "1";
    public static final String SHOW_DIALOG = "1";
    public static final String SHOW_PAGE = "2";

    /* 是否为组合SKU */
    public static final String IS_COMBINATION_SKU = "1";
    /**
     * The combination flag is read with optString and no fallback, so a missing key stores ""
     * rather than this "0"; a comparison against IS_COMMON_SKU fails for such items.
     */
    public static final String IS_COMMON_SKU = "0";

    /* 是否有子商品 */
    public static final String SHOW_SON_PROD = "1";

    /*品牌*/
    private String mBrand;
    /*品牌名字*/
    private String mBrandName;
    /*品牌id*/
    private String mBrandId;
    /* 品牌code */
    private String mBrandCode;
    /*顶层目录*/
    private String mCatId;
    /*所属目录*/
    private String mCatCode;
    /*创建时间*/
    private String mCreated;
    /*所属大目录*/
    private String mParentCatCode;
    /*商品列表图片地址*/
    private String mImageUrl;
    /*市场价*/
    private String mMarketPrice;
    /*会员价*/
    private String mMemberPrice;
    /*店中店：经销商属性*/
    private String mOwnerType;
    /*商品名称*/
    private String mProdName;
    /*最小订单量*/
    private String mMinOrderQuantity;
    /*最大订单量*/
    private String mMaxOrderQuantity;
    /*库存数量*/
    private String mQuantity;
    /*最低起定比*/
    private String mMinOrderRatio;
    /*商品id*/
    private String mProdId;
    /*商品标题*/
    private String mSubHead;
    /*系统商品编号*/
    private String mSysNo;
    /*促销活动*/
    private String mProdPromotion;
    /*特征属性*/
    private String mProdTrait;
    /*商品简单描述*/
    private String mProdSimpleDesc;
    /*商品详细描述*/
    private String mProdDetailDesc;
    /*商品大图地址*/
    private String mProdLargeImgUrl;
    /*商品二级大图地址*/
    private String mProdSecondImgUrl;
    /*商品小图地址*/
    private String mProdSmallImgUrl;
    /*商品编号code*/
    private String mProdCode;
    /*商品条形码*/
    private String mProdBarCode;
    /*是否在售*/
    private String mIsSaled;
    /* 商品类型 */
    private String mProdType;
    /* id */
    private String mId;
    /* 库存状态 */
    private String mStockStatus;
    /* 库存备注 */
    private String mStockRemark;
    /* 经销商id */
    private String mDealerId;
    /* 经销商名字 */
    private String mDealerName;
    /*规格*/
    private String mProdSize;
    /**
     * Has no setter: it is filled only by the JSON constructor, and mProdPrice below likewise, so
     * items built with the no-arg constructor keep them null.
     */
    private String mCatName;
    private String mProdPrice;
    /*地址排序*/
    private String mRownumber;
    /*地址排序*/
    private String mSort;
    /**
     * 是否显示规格提示弹层
     *
     * 显示：1
     * 不显示：0
     */
    private String mShowType;

    /**
     * 是否显示在app
     *
     * 显示：1
     * 不显示：0
     */
    private String mAppShow;
    /**
     * Read through getDetailurl, spelled with a lowercase u, while the setter is setDetailUrl.
     */
    private String mDetailUrl;

    private String mRelDealerId;

    /* 是否有子商品 */
    private String mSonProd;

    /**
     * Kept as an int but exposed only as a string by getTeu; a missing "teu" key parses as 0 and
     * reads back as "0".
     */
    private int mTeu;

    private String mProdNameZh;

    /**
     * optBoolean yields false when "moreDealer" is absent or cannot be read as a boolean.
     */
    private boolean mMoreDealer;
    /**
     * No setter exists, so only the JSON constructor assigns it.
     */
    private String mDistance;
    private String mPoiName;

    /* 秒杀 */
    private String mSecKill;

    /**
     * Parsed with optInt, so a missing "prodCartNum" gives 0.
     */
    private int mProdCartNum;

    /* 是否为组合SKU */
    private String mIsCombinationSku;

    /* 秒杀最大百分比 */
    private String mSeckillPercent;

    //分类id
    private int[] mCategoryIds;

    /**
     * Not read from JSON; starts false and changes only through setProdIsCheck.
     */
    private boolean mProdIsCheck;

    /* 多个经销商信息 */
    private List<ProdOwner> mProdOwner = new ArrayList<ProdOwner>();

    /* 某一个经销商下信息 */
    private List<ProductUnity> mProdUnity = new ArrayList<ProductUnity>();

    /* 商品促销信息 */
    private List<ProdGift> mProdGifts = new ArrayList<ProdGift>();

    /**
     * No setter: entries come only from "pricetypeList" in the JSON constructor, and getPriceList
     * hands out this same list, so caller edits change the item.
     */
    private List<ProdPriceResponse> mPriceList = new ArrayList<ProdPriceResponse>();

    /**
     * Public as well as reachable through getProdNum and setProdNum, and never filled from JSON,
     * so it stays 0 until set.
     */
    public int mProdNum;

    /**
     * Not filled by the parser; null until setDefaultOwner is called.
     */
    private ProdOwner mDefaultOwner;

    /**
     * Not parsed from JSON; defaults to 0.0f.
     */
    private float mPricePercent;

    /**
     * Gives at least one integer digit, exactly two decimals and no grouping, e.g. 12.5 ->
     * "12.50", 1234.5 -> "1234.50", 0.456 -> "0.46"; it uses the default locale's symbols, so the
     * decimal separator follows the device locale.
     */
    private DecimalFormat mDf = new DecimalFormat("##0.00");

    /**
     * Starts false and is changed only through its setter.
     */
    private boolean mCheckLocakState = false;

    /*国政通状态*/
    private boolean mIsHph = false;

    /*限时抢购活动商品id*/
    private String mPromotionActivityProdId;

    public boolean isIsHph() {
        return mIsHph;
    }

    public void setIsHph(boolean isHph) {
        mIsHph = isHph;
    }

    /**
     * An empty or null value is replaced by "0" and stored, so this getter mutates the item. A
     * JSON "showType" of "" stays "" until the first read; a missing key is already "0" from the
     * parser.
     */
    public String getShowType() {
        if (TextUtils.isEmpty(mShowType)) {
            mShowType = "0";
        }
        return mShowType;
    }

    public void setShowType(String showType) {
        mShowType = showType;
    }

    /**
     * Same write-back rule as getShowType: empty or null becomes "0" and stays "0" for later
     * reads.
     */
    public String getAppShow() {
        if (TextUtils.isEmpty(mAppShow)) {
            mAppShow = "0";
        }
        return mAppShow;
    }

    public void setAppShow(String appShow) {
        mAppShow = appShow;
    }

    public boolean isCheckLocakState() {
        return mCheckLocakState;
    }

    public void setCheckLocakState(boolean checkLocakState) {
        mCheckLocakState = checkLocakState;
    }

    public int getProdNum() {
        return mProdNum;
    }

    public void setProdNum(int prodNum) {
        mProdNum = prodNum;
    }

    public String getBrand() {
        return mBrand;
    }

    public void setBrand(String brand) {
        mBrand = brand;
    }

    public String getBrandId() {
        return mBrandId;
    }

    public void setBrandId(String brandId) {
        this.mBrandId = brandId;
    }

    public String getCatId() {
        return mCatId;
    }

    public void setCatId(String catId) {
        mCatId = catId;
    }

    public String getCatCode() {
        return mCatCode;
    }

    public void setCatCode(String catCode) {
        mCatCode = catCode;
    }

    public String getParentCatCode() {
        return mParentCatCode;
    }

    public void setParentCatCode(String parentCatCode) {
        mParentCatCode = parentCatCode;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getMarketPrice() {
        return mMarketPrice;
    }

    /**
     * Takes a number but stores the formatted text, so getMarketPrice returns e.g. "9.90" after
     * setMarketPrice(9.9).
     */
    public void setMarketPrice(double marketPrice) {
        mMarketPrice = mDf.format(marketPrice);
    }

    public String getMemberPrice() {
        return mMemberPrice;
    }

    /**
     * Stores the formatted text as setMarketPrice does; e.g. 3 becomes "3.00".
     */
    public void setMemberPrice(double memberPrice) {
        mMemberPrice = mDf.format(memberPrice);
    }

    public String getProdName() {
        return mProdName;
    }

    public void setProdName(String prodName) {
        mProdName = prodName;
    }

    public String getMinOrderQuantity() {
        return mMinOrderQuantity;
    }

    public void setMinOrderQuantity(String minOrderQuantity) {
        mMinOrderQuantity = minOrderQuantity;
    }

    public String getMaxOrderQuantity() {
        return mMaxOrderQuantity;
    }

    public void setMaxOrderQuantity(String maxOrderQuantity) {
        mMaxOrderQuantity = maxOrderQuantity;
    }

    public String getQuantity() {
        return mQuantity;
    }

    public void setQuantity(String quantity) {
        mQuantity = quantity;
    }

    public String getOwnerType() {
        return mOwnerType;
    }

    public void setOwnerType(String ownerType) {
        mOwnerType = ownerType;
    }

    public String getMinOrderRatio() {
        return mMinOrderRatio;
    }

    public void setMinOrderRatio(String minOrderRatio) {
        mMinOrderRatio = minOrderRatio;
    }

    public String getProdId() {
        return mProdId;
    }

    public void setProdId(String prodId) {
        mProdId = prodId;
    }

    public String getSubHead() {
        return mSubHead;
    }

    public void setSubHead(String subHead) {
        mSubHead = subHead;
    }

    public String getSysNo() {
        return mSysNo;
    }

    public void setSysNo(String sysNo) {
        mSysNo = sysNo;
    }

    public String getProdPromotion() {
        return mProdPromotion;
    }

    public void setProdPromotion(String prodPromotion) {
        mProdPromotion = prodPromotion;
    }

    public String getProdTrait() {
        return mProdTrait;
    }

    public void setProdTrait(String prodTrait) {
        mProdTrait = prodTrait;
    }

    public String getProdSimpleDesc() {
        return mProdSimpleDesc;
    }

    public void setProdSimpleDesc(String prodSimpleDesc) {
        mProdSimpleDesc = prodSimpleDesc;
    }

    public String getProdDetailDesc() {
        return mProdDetailDesc;
    }

    public void setProdDetailDesc(String prodDetailDesc) {
        mProdDetailDesc = prodDetailDesc;
    }

    public String getProdLargeImgUrl() {
        return mProdLargeImgUrl;
    }

    public void setProdLargeImgUrl(String prodLargeImgUrl) {
        mProdLargeImgUrl = prodLargeImgUrl;
    }

    public String getProdSecondImgUrl() {
        return mProdSecondImgUrl;
    }

    public void setProdSecondImgUrl(String prodSecondImgUrl) {
        mProdSecondImgUrl = prodSecondImgUrl;
    }

    public String getProdSmallImgUrl() {
        return mProdSmallImgUrl;
    }

    public void setProdSmallImgUrl(String prodSmallImgUrl) {
        mProdSmallImgUrl = prodSmallImgUrl;
    }

    public String getProdCode() {
        return mProdCode;
    }

    public void setProdCode(String prodCode) {
        mProdCode = prodCode;
    }

    public String getProdBarCode() {
        return mProdBarCode;
    }

    public void setProdBarCode(String prodBarCode) {
        mProdBarCode = prodBarCode;
    }

    /**
     * Returns the live list, so changes by the caller also change what getUnitList searches.
     */
    public List<ProdOwner> getProdOwner() {
        return mProdOwner;
    }

    /**
     * Replaces the list reference; after a null is set, getUnitList throws a NullPointerException
     * when it reads the size.
     */
    public void setProdOwner(List<ProdOwner> prodOwner) {
        mProdOwner = prodOwner;
    }

    public List<ProductUnity> getProductUnity() {
        return mProdUnity;
    }

    public void setProductUnity(List<ProductUnity> productUnity) {
        mProdUnity = productUnity;
    }

    public String getIsSaled() {
        return mIsSaled;
    }

    public void setIsSaled(String isSaled) {
        mIsSaled = isSaled;
    }

    public String getStockRemark() {
        return mStockRemark;
    }

    public void setStockRemark(String stockRemark) {
        mStockRemark = stockRemark;
    }

    public String getStockStatus() {
        return mStockStatus;
    }

    public void setStockStatus(String stockStatus) {
        mStockStatus = stockStatus;
    }

    public int[] getCategoryIds() {
        return mCategoryIds;
    }

    public void setCategoryIds(int[] categoryIds) {
        mCategoryIds = categoryIds;
    }

    public boolean isProdIsCheck() {
        return mProdIsCheck;
    }

    public void setProdIsCheck(boolean prodIsCheck) {
        mProdIsCheck = prodIsCheck;
    }

    /**
     * 获取多经销商的经销商数据
     * @param ownerId
     * @return
     */
    public List<ProductUnity> getUnitList(String ownerId) {
        // Linear scan in list order; the first dealer whose id equals ownerId wins, so with
        // duplicate ids later entries are never returned.
        for (int i = 0; i < mProdOwner.size(); i++) {
            ProdOwner item = mProdOwner.get(i);
            if (item.getOwnerId().equals(ownerId)) {
                return item.getUnitList();
            }
        }
        // Fallback for no match, including an empty dealer list: a new empty list, so adding to it
        // changes nothing stored in this item.
        return new ArrayList<ProductUnity>();
    }

    /**
     * Never assigned by the JSON constructor; only setDefaultOwner sets it.
     */
    public ProdOwner getDefaultOwner() {
        return mDefaultOwner;
    }

    public void setDefaultOwner(ProdOwner defaultOwner) {
        this.mDefaultOwner = defaultOwner;
    }

    public String getBrandCode() {
        return mBrandCode;
    }

    public void setBrandCode(String brandCode) {
        mBrandCode = brandCode;
    }

    /**
     * Returns the live list, which may hold a gift synthesized from the promotion text rather than
     * one parsed from "promotions".
     */
    public List<ProdGift> getProdGifts() {
        return mProdGifts;
    }

    public void setProdGifts(List<ProdGift> prodGifts) {
        mProdGifts = prodGifts;
    }

    public String getBrandName() {
        return mBrandName;
    }

    public void setBrandName(String brandName) {
        mBrandName = brandName;
    }

    public String getId() {
        return mId;

    }

    public void setId(String id) {
        mId = id;
    }


    public String getProdType() {
        return mProdType;
    }

    public void setProdType(String prodType) {
        mProdType = prodType;
    }

    /**
     * Same live list the JSON constructor appended to; there is no setter to replace it.
     */
    public List<ProdPriceResponse> getPriceList() {
        return mPriceList;
    }

    public String getDealerId() {
        return mDealerId;
    }

    public void setDealerId(String dealerId) {
        mDealerId = dealerId;
    }

    public String getDealerName() {
        return mDealerName;
    }

    public void setDealerName(String dealerName) {
        mDealerName = dealerName;
    }

    public float getPricePercent() {
        return mPricePercent;
    }

    public void setPricePercent(float pricePercent) {
        mPricePercent = pricePercent;
    }

    public String getDetailurl() {
        return mDetailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        mDetailUrl = detailUrl;
    }

    public String getProdSize() {
        return mProdSize;
    }

    public String getCatName() {
        return mCatName;
    }

    public String getProdPrice() {
        return mProdPrice;
    }

    public String getRownumber() {
        return mRownumber;
    }

    public void setRownumber(String rownumber) {
        mRownumber = rownumber;
    }

    public String getCreated() {
        return mCreated;
    }

    public void setCreated(String created) {
        mCreated = created;
    }

    public String getSort() {
        return mSort;
    }

    public void setSort(String sort) {
        mSort = sort;
    }

    public String getRelDealerId() {
        return mRelDealerId;
    }

    public void setRelDealerId(String relDealerId) {
        mRelDealerId = relDealerId;
    }

    /**
     * The parser stores "" when "sonProd" is missing, so the first read turns it into "0"; compare
     * the result with SHOW_SON_PROD.
     */
    public String getSonProd() {
        if (TextUtils.isEmpty(mSonProd)) {
            mSonProd = "0";
        }
        return mSonProd;
    }

    /**
     * Returns "" when the JSON lacked the key and null for items built without JSON; unlike
     * getSonProd it applies no default.
     */
    public String getIsCombinationSku() {
        return mIsCombinationSku;
    }

    public String getSeckillPercent() {
        return mSeckillPercent;
    }

    public void setSonProd(String sonProd) {
        mSonProd = sonProd;
    }

    /**
     * Converts the int by string concatenation, e.g. 24 -> "24".
     */
    public String getTeu() {
        return "" + mTeu;
    }

    public String getProdNameZh() {
        return mProdNameZh;
    }

    public void setProdNameZh(String prodNameZh) {
        mProdNameZh = prodNameZh;
    }

    public boolean isMoreDealer() {
        return mMoreDealer;
    }

    public void setMoreDealer(boolean moreDealer) {
        mMoreDealer = moreDealer;
    }

    public String getDistance() {
        return mDistance;
    }

    public String getPoiName() {
        return mPoiName;
    }

    public void setPoiName(String poiName) {
        mPoiName = poiName;
    }

    public String getSecKill() {
        return mSecKill;
    }

    public void setProdCartNum(int prodCartNum) {
        mProdCartNum = prodCartNum;
    }

    public int getProdCartNum() {
        return mProdCartNum;
    }

    public String getPromotionActivityProdId() {
        return mPromotionActivityProdId;
    }

    public void setPromotionActivityProdId(String promotionActivityProdId) {
        mPromotionActivityProdId = promotionActivityProdId;
    }

    /**
     * Leaves every string null, the lists empty and the numbers 0; only the three defaulting
     * getters turn their nulls into "0".
     */
    public ProductItem() {

    }

    /**
     * 解析服务端返回数据后生产商品模型数据
     * @param json
     * @throws JSONException
     */
    public ProductItem(JSONObject json) throws JSONException {
        // Most strings fall back to "" when a key is missing, so parsed items rarely hold nulls;
        // memberPrice and promotionActivityProdId are the exceptions handled below.
        mBrand = json.optString("brand", "");
        mBrandName = json.optString("brandName", "");
        mBrandId = json.optString("brandId", "");
        mBrandCode = json.optString("brandCode", "");
        mCatId = json.optString("catId", "");
        mCatCode = json.optString("catCode", "");
        mCreated = json.optString("created", "");
        mParentCatCode = json.optString("parentCatCode", "");
        mImageUrl = json.optString("imageUrl", "");

        {
            // Always set: a missing or non-numeric "marketPrice" becomes 0 and reads "0.00".
            double mkp = json.optDouble("marketPrice", 0);
            mMarketPrice = mDf.format(mkp);
        }

        // Set only when the key exists and its text is non-empty, otherwise mMemberPrice stays
        // null. A non-numeric text passes this check and optDouble falls back to 0, giving "0.00".
        if(json.has("memberPrice") && !TextUtils.isEmpty(json.getString("memberPrice"))){
            double mbp = json.optDouble("memberPrice", 0);
            mMemberPrice = mDf.format(mbp);
        }
        mOwnerType = json.optString("ownerType");

        mProdName = json.optString("prodName", "");
        mMinOrderQuantity = json.optString("minOrderQuantity", "");
        mMaxOrderQuantity = json.optString("maxOrderQuantity", "");
        mQuantity = json.optString("quantity", "");
        mMinOrderRatio = json.optString("minOrderRatio", "");
        mProdId = json.optString("prodId", "");
        mSubHead = json.optString("subHead", "");
        mSysNo = json.optString("sysNo", "");
        mProdPromotion = json.optString("prodPromotion", "");
        mProdTrait = json.optString("prodTrait", "");
        mProdSimpleDesc = json.optString("prodSimpleDesc", "");
        mProdDetailDesc = json.optString("prodDetailDesc", "");
        mProdLargeImgUrl = json.optString("prodLargeImgUrl", "");
        mProdSecondImgUrl = json.optString("prodSecondImgUrl", "");
        mProdSmallImgUrl = json.optString("prodSmallImgUrl", "");
        mProdCode = json.optString("prodCode", "");
        mProdBarCode = json.optString("prodBarCode", "");
        mIsSaled = json.optString("isSaled", "");
        mProdType = json.optString("prodType", "");
        mId = json.optString("id", "");

        mStockStatus = json.optString("stockStatus");
        mStockRemark = json.optString("stockRemark");

        mDealerId = json.optString("dealerId");
        mDealerName = json.optString("dealerName");

        mProdSize = json.optString("prodSize");

        mCatName = json.optString("catName");

        mProdPrice = json.optString("prodPrice");

        mRownumber = json.optString("rownumber");

        mSort = json.optString("sort");

        // A missing key defaults to "0", the same value getShowType substitutes.
        mShowType = json.optString("showType", "0");

        mAppShow = json.optString("appShow", "0");
        mDetailUrl = json.optString("detailUrl", "");

        mRelDealerId = json.optString("relDealerId", "");

        mSonProd = json.optString("sonProd", "");

        mTeu = json.optInt("teu", 0);
        mProdNameZh = json.optString("prodNameZh");

        mMoreDealer = json.optBoolean("moreDealer");

        mDistance = json.optString("distance");

        mPoiName = json.optString("poiName");

        mSecKill = json.optString("secKill");

        mProdCartNum = json.optInt("prodCartNum");

        mIsCombinationSku = json.optString("isCombinationSku");

        mSeckillPercent = json.optString("seckillPercent");

        // When the key is present, a value that is not an array, or an element that is not an
        // integer, makes a get call throw JSONException out of the constructor; when absent,
        // mCategoryIds stays null.
        if (json.has("categoryIds")) {
            JSONArray jsonaray = json.getJSONArray("categoryIds");
            mCategoryIds = new int[jsonaray.length()];
            for (int i = 0; i < jsonaray.length(); i++) {
                mCategoryIds[i] = jsonaray.getInt(i);
            }
        }

        // 先清空已有的经销商数据，再解析
        if (json.has("prodOwner")) {
            mProdOwner.clear();
            // optJSONArray returns null for a non-array value, so a bad "prodOwner" leaves the
            // dealer list empty instead of throwing; a non-object element still throws through
            // getJSONObject.
            JSONArray jsonaray = json.optJSONArray("prodOwner");
            if (jsonaray != null && jsonaray.length() > 0) {
                for (int i = 0; i < jsonaray.length(); i++) {
                    JSONObject jsonObject = jsonaray.getJSONObject(i);
                    ProdOwner item = new ProdOwner(jsonObject);
                    mProdOwner.add(item);
                }
            }

        }
        //解析json中 unitList
        if (json.has("unitList")) {
            mProdUnity.clear();
            JSONArray jsonaray = json.optJSONArray("unitList");
            if (jsonaray != null && jsonaray.length() > 0) {
                for (int i = 0; i < jsonaray.length(); i++) {
                    JSONObject jsonObject = jsonaray.getJSONObject(i);
                    // Each unit is built from a fresh copy made by serializing and reparsing the
                    // element, so the unit never reads from the response's own JSONObject
                    // instance.
                    ProductUnity item = new ProductUnity(new JSONObject(jsonObject.toString()));
                    mProdUnity.add(item);
                }
            }
        }
        //促销信息
        if (json.has("promotions")) {
            // Unlike prodOwner, getJSONArray throws JSONException when "promotions" is not an
            // array; each element is handed to ProdGift as JSON text.
            JSONArray array = json.getJSONArray("promotions");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    ProdGift prodPromotion = new ProdGift();
                    prodPromotion.instance(array.getJSONObject(i).toString());
                    mProdGifts.add(prodPromotion);
                }
            }
        }

        // Same pattern as promotions: a non-array value throws, and each element is passed as text
        // to ProdPriceResponse.parser.
        if (json.has("pricetypeList")) {
            JSONArray array = json.getJSONArray("pricetypeList");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    ProdPriceResponse prodPriceResponse = new ProdPriceResponse();
                    prodPriceResponse.parser(array.getJSONObject(i).toString());
                    mPriceList.add(prodPriceResponse);
                }
            }
        }

        /*没有促销列表时，用促销活动文字生成一条促销信息*/
        if (mProdGifts.isEmpty() && !TextUtils.isEmpty(mProdPromotion)) {
            ProdGift pg = new ProdGift();
            pg.setPromotionName(mProdPromotion);
            mProdGifts.add(pg);
        }

        // Assigned only when the key exists, so unlike most fields a missing key leaves null
        // rather than "".
        if (json.has("promotionActivityProdId")) {
            mPromotionActivityProdId = json.optString("promotionActivityProdId");
        }
    }

}
