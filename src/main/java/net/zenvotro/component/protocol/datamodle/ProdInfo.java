/*
 * Holds one product line item as strings and numbers, filled either from a server JSON object by
 * instance() or rebuilt from an Android Parcel when passed between components. The getters and
 * setters are plain field access with no checks. instance() only overwrites fields whose keys are
 * present, except the last five optString fields, which it sets on every call that gets that far.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order,
 * because a Parcel carries no field names. The nested gift lists are built by handing each JSON
 * array element to a new ProdGift or ProdGiftAys.
 */
package net.zenvotro.component.protocol.datamodle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProdInfo implements Parcelable {

    /**
     * Required by Parcelable: the framework uses it to rebuild instances through the Parcel
     * constructor and to size typed arrays.
     */
    public static final Creator<ProdInfo> CREATOR = new Creator<ProdInfo>() {
        @Override
        public ProdInfo createFromParcel(Parcel source) {
            return new ProdInfo(source);
        }

        @Override
        public ProdInfo[] newArray(int size) {
            return new ProdInfo[size];
        }
    };
    private String mProdId;
    private String mCarId;
    private String mPrice;
    private String mProdName;
    private String mDesc;
    private String mImageUrl;
    private String mProductimage;
    private String mProdCode;
    /**
     * Read from JSON with Integer.parseInt on the raw string, so the value must be plain digits
     * with no surrounding spaces.
     */
    private int mProdNum;
    private String mMinOrderQuantity;
    private String mMaxOrderQuantity;
    private String mMinOrderRatio;

    private String mDealId;

    private String mBrandCode;
    private String mIsCheckOut;
    /**
     * Numeric form of the "tPrice" key, parsed after any ￥ sign is removed; the separate "price"
     * key stays as text in mPrice.
     */
    private float mPriceT;
    private int mPoint;
    private String mMemberPrice;
    // 是否选中
    private int mIsCheck = 0;
    /**
     * Starts at -1, and mIsPromotionShow starts at 0. Neither is read from JSON, so both keep
     * these values until a setter or a parcel sets them.
     */
    private int mPromotionPosition = -1;
    private int mIsPromotionShow = 0;
    private String mMarketPrice;
    private String mUsePromSysNo;
    // 库存数量
    private int mQuantity;
    // 库存状态
    private String mStockStatus;
    //库存状态信息
    private String mStockRemark;
    //赠送配比
    private ArrayList<ProdGift> mProdGifts;
    //自选赠品
    private ArrayList<ProdGiftAys> mProdGiftsAys = new ArrayList<ProdGiftAys>();
    /**
     * This field is not written to a Parcel, and neither are mProductimage, mMarketPrice,
     * mIsRecProd or mProdGiftsAys. An unparcelled copy therefore has false here and in mIsRecProd,
     * null for those two strings, and the initial empty mProdGiftsAys list.
     */
    private boolean mCheckLocakState = false;
    //实际订单商家ID
    private String mRealDealerId;
    //各类型促销活动子商品ID集合
    private String mSonProd;
    //页面模块控制，默认"0"
    private String mShowType;
    //是否展示提示，默认"0"
    private String mAppShow;
    //页面跳转目标地址
    private String mDetailUrl;
    //商品系统编号
    private String mSysNo;
    private boolean mIsRecProd;

    private String mPromotionActivityProdId;

    public ProdInfo() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * read here without the matching write shifts every later field.
     */
    public ProdInfo(Parcel in) {
        this.mProdId = in.readString();
        this.mProdName = in.readString();
        this.mDesc = in.readString();
        this.mImageUrl = in.readString();
        this.mProdCode = in.readString();
        this.mProdNum = in.readInt();
        this.mMinOrderQuantity = in.readString();
        this.mMaxOrderQuantity = in.readString();
        this.mMinOrderRatio = in.readString();
        this.mIsCheckOut = in.readString();
        this.mPriceT = in.readFloat();
        this.mIsCheck = in.readInt();
        this.mPoint = in.readInt();
        this.mMemberPrice = in.readString();
        this.mPromotionPosition = in.readInt();
        this.mIsPromotionShow = in.readInt();
        this.mPrice = in.readString();
        this.mUsePromSysNo = in.readString();
        this.mDealId = in.readString();
        this.mBrandCode = in.readString();
        this.mCarId = in.readString();
        this.mQuantity = in.readInt();
        this.mStockStatus = in.readString();
        this.mStockRemark = in.readString();
        // The list is created before readList fills it, so after unparcelling mProdGifts is a
        // non-null list. Its elements are loaded with this class's ClassLoader.
        this.mProdGifts = new ArrayList<ProdGift>();
        in.readList(this.mProdGifts, getClass().getClassLoader());
        this.mRealDealerId = in.readString();
        this.mSonProd = in.readString();
        this.mShowType = in.readString();
        this.mAppShow = in.readString();
        this.mDetailUrl = in.readString();
        this.mSysNo = in.readString();
        this.mPromotionActivityProdId = in.readString();
    }

    public String getShowType() {
        return mShowType;
    }

    public void setShowType(String mShowType) {
        this.mShowType = mShowType;
    }

    public String getAppShow() {
        return mAppShow;
    }

    public void setAppShow(String mAppShow) {
        this.mAppShow = mAppShow;
    }

    public String getDetailUrl() {
        return mDetailUrl;
    }

    public void setDetailUrl(String mDetailUrl) {
        this.mDetailUrl = mDetailUrl;
    }

    public String getSonProd() {
        return this.mSonProd;
    }

    public void setSonProd(String sonprod) {
        this.mSonProd = sonprod;
    }

    public String getRealDealerId() {
        return mRealDealerId;
    }

    public void setRealDealerId(String realDealerId) {
        this.mRealDealerId = realDealerId;
    }

    public String getProdId() {
        return mProdId;
    }

    public void setProdId(final String prodId) {
        this.mProdId = prodId;
    }

    public String getCarId() {
        return this.mCarId;
    }

    public void setCarId(final String carId) {
        this.mCarId = carId;
    }

    public String getPrice() {
        return this.mPrice;
    }

    public void setPrice(final String price) {
        this.mPrice = price;
    }

    public String getProdName() {
        return this.mProdName;
    }

    public void setProdName(final String prodName) {
        this.mProdName = prodName;
    }

    public String getBrandCode() {
        return this.mBrandCode;
    }

    public void setBrandCode(final String brandCode) {
        this.mBrandCode = brandCode;
    }

    public String getDesc() {
        return this.mDesc;
    }

    public void setDesc(final String desc) {
        this.mDesc = desc;
    }

    public String getImageUrl() {
        return this.mImageUrl;
    }

    public void setImageUrl(final String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getProductimage() {
        return this.mProductimage;
    }

    public void setProductimage(final String productimage) {
        this.mProductimage = productimage;
    }


    public String getProdCode() {
        return this.mProdCode;
    }

    public String getSysNo() {
        return mSysNo;
    }

    public void setSysNo(String mSysNo) {
        this.mSysNo = mSysNo;
    }

    public void setProdCode(final String prodCode) {
        this.mProdCode = prodCode;
    }

    public int getProdNum() {
        return this.mProdNum;
    }

    public void setProdNum(final int prodNum) {
        this.mProdNum = prodNum;
    }

    public String getMinOrderQuantity() {
        return this.mMinOrderQuantity;
    }

    public void setMinOrderQuantity(final String minOrderQuantity) {
        this.mMinOrderQuantity = minOrderQuantity;
    }

    public String getMaxOrderQuantity() {
        return this.mMaxOrderQuantity;
    }

    public void setMaxOrderQuantity(final String maxOrderQuantity) {
        this.mMaxOrderQuantity = maxOrderQuantity;
    }

    public String getMinOrderRatio() {
        return this.mMinOrderRatio;
    }

    public void setMinOrderRatio(final String minOrderRatio) {
        this.mMinOrderRatio = minOrderRatio;
    }

    public String getDealId() {
        return mDealId;
    }

    public void setDealId(String dealId) {
        this.mDealId = dealId;
    }

    public String getIsCheckOut() {
        return mIsCheckOut;
    }

    public void setIsCheckOut(final String isCheck) {
        this.mIsCheckOut = isCheck;
    }

    /**
     * Returns the float parsed from "tPrice", or 0 until that key or a setter has supplied one.
     */
    public float gettPrice() {
        return this.mPriceT;
    }

    public void settPrice(final float price) {
        this.mPriceT = price;
    }

    public int getIsCheck() {
        return this.mIsCheck;
    }

    /**
     * Has the same effect as setIsCheck; both write mIsCheck.
     */
    public void setCheck(final int isCheck) {
        this.mIsCheck = isCheck;
    }

    public String getMarketPrice() {
        return mMarketPrice;
    }

    public void setMarketPrice(final String marketPrice) {
        this.mMarketPrice = marketPrice;
    }

    public String getUsePromSysNo() {
        return mUsePromSysNo;
    }

    public void setUsePromSysNo(final String usePromSysNo) {
        this.mUsePromSysNo = usePromSysNo;
    }

    public int getPoint() {
        return this.mPoint;
    }

    public void setPoint(final int point) {
        this.mPoint = point;
    }

    public int getQuantity() {
        return this.mQuantity;
    }

    public void setQuantity(final int quantity) {
        this.mQuantity = quantity;
    }

    public String getStockStatus() {
        return this.mStockStatus;
    }

    public void setStockStatus(final String stockStatus) {
        this.mStockStatus = stockStatus;
    }

    public String getStockRemark() {
        return this.mStockRemark;
    }

    public void setStockRemark(final String stockRemark) {
        this.mStockRemark = stockRemark;
    }

    public String getMemberPrice() {
        return mMemberPrice;
    }

    public void setMemberPrice(final String memberPrice) {
        this.mMemberPrice = memberPrice;
    }

    public void setIsCheck(final int isCheck) {
        this.mIsCheck = isCheck;
    }

    /**
     * Returns the stored list itself, so changes made through it show up here. It is null until
     * JSON with a non-empty "promotions" array, a parcel or the setter supplies one.
     */
    public ArrayList<ProdGift> getProdGifts() {
        return this.mProdGifts;
    }

    public void setProdGifts(final ArrayList<ProdGift> prodGifts) {
        this.mProdGifts = prodGifts;
    }

    /**
     * Non-null from construction, and stays so unless setProdGiftsAys is passed null.
     */
    public ArrayList<ProdGiftAys> getProdGiftsAys() {
        return this.mProdGiftsAys;
    }

    public void setProdGiftsAys(final ArrayList<ProdGiftAys> prodGiftAys) {
        this.mProdGiftsAys = prodGiftAys;
    }

    public boolean isCheckLocakState() {
        return mCheckLocakState;
    }

    public void setCheckLocakState(final boolean mCheckLocakState) {
        this.mCheckLocakState = mCheckLocakState;
    }

    public int getPromotionPosition() {
        return this.mPromotionPosition;
    }

    public void setPromotionPosition(final int promotionPosition) {
        this.mPromotionPosition = promotionPosition;
    }

    public int getIsPromotionShow() {
        return mIsPromotionShow;
    }

    public void setIsPromotionShow(final int mIsPromotionShow) {
        this.mIsPromotionShow = mIsPromotionShow;
    }

    public boolean isRecProd() {
        return mIsRecProd;
    }

    public void setIsRecProd(boolean isRecProd) {
        this.mIsRecProd = isRecProd;
    }

    public String getPromotionActivityProdId() {
        return mPromotionActivityProdId;
    }

    public void setPromotionActivityProdId(String promotionActivityProdId) {
        this.mPromotionActivityProdId = promotionActivityProdId;
    }

    /**
     * json-fill datamodel
     */
    public void instance(final String json) {
        // A JSONException or NumberFormatException is logged and ends the fill at that key. Fields
        // set before it keep their new values, while later keys, including the optString defaults
        // at the end, are not applied.
        try {
            final JSONObject jobj = new JSONObject(json);
            // Each has() check leaves the current value in place when the key is absent, so
            // calling instance() on an existing object merges the JSON into it.
            if (jobj.has("prodId")) {
                this.mProdId = jobj.getString("prodId");
            }
            if (jobj.has("carId")) {
                this.mCarId = jobj.getString("carId");
            }
            if (jobj.has("price")) {
                this.mPrice = jobj.getString("price");
            }
            if (jobj.has("prodName")) {
                this.mProdName = jobj.getString("prodName");
            }
            if (jobj.has("dealId")) {
                this.mDealId = jobj.getString("dealId");
            }
            if (jobj.has("brandCode")) {
                this.mBrandCode = jobj.getString("brandCode");
            }
            if (jobj.has("desc")) {
                this.mDesc = jobj.getString("desc");
            }
            if (jobj.has("imageUrl")) {
                this.mImageUrl = jobj.getString("imageUrl");
            }

            if (jobj.has("point")) {
                String strPoint = jobj.getString("point");
                // The value is trimmed before the empty check and the parse, so " 12 " gives 12,
                // and a blank value leaves mPoint unchanged.
                if (!TextUtils.isEmpty(strPoint.trim())) {
                    mPoint = Integer.parseInt(strPoint.trim());
                }
            }

            if (jobj.has("productimage")) {
                this.mProductimage = jobj.getString("productimage");
            }
            if (jobj.has("prodCode")) {
                this.mProdCode = jobj.getString("prodCode");
            }

            if (jobj.has("prodNum")) {
                // The value is not trimmed, so " 3" or "" throws NumberFormatException here and
                // stops the fill; "quantity" below works the same way.
                this.mProdNum = Integer.parseInt(jobj.getString("prodNum"));
            }
            if (jobj.has("minOrderQuantity")) {
                this.mMinOrderQuantity = jobj.getString("minOrderQuantity");
            }
            if (jobj.has("maxOrderQuantity")) {
                this.mMaxOrderQuantity = jobj.getString("maxOrderQuantity");
            }
            if (jobj.has("minOrderRatio")) {
                this.mMinOrderRatio = jobj.getString("minOrderRatio");
            }
            if (jobj.has("isCheckOut")) {
                this.mIsCheckOut = jobj.getString("isCheckOut");
            }
            if (jobj.has("tPrice")) {
                String pri = jobj.getString("tPrice");
                // Removes every ￥ sign, so "￥12.50" becomes "12.50" and parses to 12.5f. An empty
                // value is passed on unchanged and fails in parseFloat.
                if (!TextUtils.isEmpty(pri) && pri.contains("￥")) {
                    pri = pri.replaceAll("￥", "");
                }
                mPriceT = Float.parseFloat(pri);
            }
            if (jobj.has("memberPrice")) {
                mMemberPrice = jobj.getString("memberPrice");
            }
            if (jobj.has("marketprice")) {
                mMarketPrice = jobj.getString("marketprice");
            }
            if (jobj.has("quantity")) {
                this.mQuantity = Integer.parseInt(jobj.getString("quantity"));
            }
            if (jobj.has("stockStatus")) {
                this.mStockStatus = jobj.getString("stockStatus");
            }
            if (jobj.has("stockRemark")) {
                this.mStockRemark = jobj.getString("stockRemark");
            }
            if (jobj.has("realDealerId")) {
                this.mRealDealerId = jobj.getString("realDealerId");
            }
            if (jobj.has("sonProd")) {
                this.mSonProd = jobj.getString("sonProd");
            }
            if (jobj.has("promotions")) {
                final JSONArray array = jobj.getJSONArray("promotions");
                // An empty array leaves any earlier mProdGifts in place. A non-empty one replaces
                // the list instead of appending to it.
                if (array != null && array.length() > 0) {
                    this.mProdGifts = new ArrayList<ProdGift>();
                    for (int i = 0; i < array.length(); i++) {
                        final ProdGift prodPromotion = new ProdGift();
                        // Each element must be a JSON object, or getJSONObject throws and ends the
                        // fill. The element is turned back into text and parsed again by the
                        // gift's own instance().
                        prodPromotion.instance(array.getJSONObject(i).toString());
                        mProdGifts.add(prodPromotion);
                    }
                }
            }
            if (jobj.has("promProducts")) {
                final JSONArray array = jobj.getJSONArray("promProducts");
                if (array != null && array.length() > 0) {
                    // Same rule as "promotions": a non-empty array replaces the whole list, and an
                    // empty one keeps the previous list.
                    this.mProdGiftsAys = new ArrayList<ProdGiftAys>();
                    for (int i = 0; i < array.length(); i++) {
                        final ProdGiftAys prodPromotion = new ProdGiftAys();
                        prodPromotion.instance(array.getJSONObject(i).toString());
                        mProdGiftsAys.add(prodPromotion);
                    }
                }
            }
            // These five keys are set on every call that reaches this point, even when absent. A
            // missing key gives "" for promotionActivityProdId, detailUrl and sysNo, and "0" for
            // showType and appShow, overwriting any earlier value.
            mPromotionActivityProdId = jobj.optString("promotionActivityProdId");
            mShowType = jobj.optString("showType", "0");
            mAppShow = jobj.optString("appShow", "0");
            mDetailUrl = jobj.optString("detailUrl", "");
            mSysNo = jobj.optString("sysNo", "");
        } catch (JSONException ex) {
            WinLog.e(ex);
        } catch (NumberFormatException ex) {
            WinLog.e(ex);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format shared with the Parcel constructor, so both must change
        // together.
        dest.writeString(this.mProdId);
        dest.writeString(this.mProdName);
        dest.writeString(this.mDesc);
        dest.writeString(this.mImageUrl);
        dest.writeString(this.mProdCode);
        dest.writeInt(this.mProdNum);
        dest.writeString(this.mMinOrderQuantity);
        dest.writeString(this.mMaxOrderQuantity);
        dest.writeString(this.mMinOrderRatio);
        dest.writeString(this.mIsCheckOut);
        dest.writeFloat(this.mPriceT);
        dest.writeInt(this.mIsCheck);
        dest.writeInt(this.mPoint);
        dest.writeString(this.mMemberPrice);
        dest.writeInt(this.mPromotionPosition);
        dest.writeInt(this.mIsPromotionShow);
        dest.writeString(this.mPrice);
        dest.writeString(this.mUsePromSysNo);
        dest.writeString(this.mDealId);
        dest.writeString(this.mBrandCode);
        dest.writeString(this.mCarId);
        dest.writeInt(this.mQuantity);
        dest.writeString(this.mStockStatus);
        dest.writeString(this.mStockRemark);
        // writeList writes each element through Parcel.writeValue, so every ProdGift must be a
        // type that Parcel can write.
        dest.writeList(this.mProdGifts);
        dest.writeString(this.mRealDealerId);
        dest.writeString(this.mSonProd);
        dest.writeString(this.mShowType);
        dest.writeString(this.mAppShow);
        dest.writeString(this.mDetailUrl);
        dest.writeString(this.mSysNo);
        dest.writeString(this.mPromotionActivityProdId);
    }
}
