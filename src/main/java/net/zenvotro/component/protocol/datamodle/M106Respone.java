/*
 * Parses a response into an address book, coupons, products, dealers, shipping, payment, remarks,
 * rebates and promotion products, plus several price and total strings, and exposes them through
 * getters and setters. instance() is the only parser. Every top-level key is optional, and each
 * list value is re-parsed from its string form, with every element's JSON text passed to that
 * element type's constructor or instance(). Fields whose keys are absent stay null on a fresh
 * object, so callers must null-check lists. getAllPoint depends on products having been parsed
 * first.
 */
package net.zenvotro.component.protocol.datamodle;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M106Respone {
    private static final String TAG = M106Respone.class.getSimpleName();
    /**
     * Created only when the addressBook key is present; the AddressBook parses its own JSON text.
     */
    private AddressBook mAddressBook;
    /**
     * Kept as ArrayList, unlike the other lists, because its getter and setter expose that
     * concrete type.
     */
    private ArrayList<Coupon> mCoupons;
    private List<ProdInfo> mProdInfos;
    private List<DealerInfo> mDealerinfos;
    /**
     * Non-null whenever the shipInfo key exists, even if its value was empty.
     */
    private ShipInfo mShipInfo;
    private String mShipPrice;
    private String mTotalPrice = null;
    private String mTotalProdPrice = null;
    private List<PayInfo> mPayInfos;
    private List<PayDiscounts> mPayDiscountses;
    private List<SalerRemarkInfo> mRemarks;
    private String mBinding = null;
    private String mOrderTotalPoint = null;
    private String mOrderTotalPrice = null;
    private PayTypes mPayTypes = null ;
    private String mPromotionProdTotal=null;
    private List<RebateMoney> mRebateMoneyList;
    private List<PromotionProduct> mPromotionProdList;
    private String mSrMobile;
    /**
     * JSON key for mBinding, the one key here kept as a constant.
     */
    private static final String BINDING = "binding";
    private String mVoucherBalance;

    public String getVoucherBalance() {
        return mVoucherBalance;
    }

    public void setVoucherBalance(final String voucherBalance) {
        this.mVoucherBalance = voucherBalance;
    }

    public static String getTag() {
        return TAG;
    }

    public AddressBook getAddressBook() {
        return mAddressBook;
    }

    public void setAddressBook(AddressBook addressBook) {
        this.mAddressBook = addressBook;
    }

    public ArrayList<Coupon> getCoupons() {
        return mCoupons;
    }

    public void setCoupons(ArrayList<Coupon> coupons) {
        this.mCoupons = coupons;
    }

    public List<ProdInfo> getProdInfos() {
        return mProdInfos;
    }

    public void setProdInfos(List<ProdInfo> prodInfos) {
        this.mProdInfos = prodInfos;
    }

    public List<DealerInfo> getDealerinfos() {
        return mDealerinfos;
    }

    public void setDealerinfos(List<DealerInfo> dealerinfos) {
        this.mDealerinfos = dealerinfos;
    }

    public ShipInfo getShipInfo() {
        return mShipInfo;
    }

    public void setShipInfo(ShipInfo shipInfo) {
        this.mShipInfo = shipInfo;
    }

    public List<PayInfo> getPayInfos() {
        return mPayInfos;
    }

    public void setPayInfos(List<PayInfo> payInfos) {
        this.mPayInfos = payInfos;
    }

    public String getTotalProdPrice() {
        return mTotalProdPrice;
    }

    public void setTotalProdPrice(String totalProdPrice) {
        this.mTotalProdPrice = totalProdPrice;
    }

    public String getOrderTotalPoint() {
        return mOrderTotalPoint;
    }

    public void setOrderTotalPoint(String orderTotalPoint) {
        this.mOrderTotalPoint = orderTotalPoint;
    }

    public String getOrderTotalPrice() {
        return mOrderTotalPrice;
    }

    public void setOrderTotalPrice(String orderTotalPrice) {
        this.mOrderTotalPrice = orderTotalPrice;
    }

    public String getTotalPrice() {
        return mTotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.mTotalPrice = totalPrice;
    }

    public String getShipPrice() {
        return mShipPrice;
    }

    public void setShipPrice(String shipPrice) {
        this.mShipPrice = shipPrice;
    }

    public List<PayDiscounts> getPayDiscountses() {
        return mPayDiscountses;
    }

    public void setPayDiscountses(List<PayDiscounts> payDiscountses) {
        this.mPayDiscountses = payDiscountses;
    }

    public PayTypes getPayTypes() {
        return mPayTypes;
    }

    public void setPayTypes(PayTypes payTypes) {
        this.mPayTypes = payTypes;
    }

    public List<SalerRemarkInfo> getRemarks() {
        return mRemarks;
    }

    public void setRemarks(List<SalerRemarkInfo> remarks) {
        this.mRemarks = remarks;
    }

    /**
     * 获取商品可获得的总积分
     */
    public int getAllPoint() {
        int allPoint = 0;
        for (ProdInfo prod : mProdInfos) {
            allPoint += prod.getPoint();
        }
        return allPoint;
    }

    public String getBinding() {
        return mBinding;
    }

    public void setBinding(String binding) {
        this.mBinding = binding;
    }

    public String getPromotionProdTotal() {
        return mPromotionProdTotal;
    }

    public void setPromotionProdTotal(String promotionProdTotal) {
        this.mPromotionProdTotal = promotionProdTotal;
    }

    public List<RebateMoney> getRebateMoneyList() {
        return mRebateMoneyList;
    }

    public void setRebateMoneyList(List<RebateMoney> rebateMoneyList) {
        this.mRebateMoneyList = rebateMoneyList;
    }

    public List<PromotionProduct> getPromotionProdList() {
        return mPromotionProdList;
    }

    public void setPromotionProdList(List<PromotionProduct> promotionProdList) {
        this.mPromotionProdList = promotionProdList;
    }

    public String getSrMobile() {
        return mSrMobile;
    }

    public void setSrMobile(String srMobile) {
        mSrMobile = srMobile;
    }

    public M106Respone(){
        
    }

    /**
     * Parses the top-level object, then handles each key in a fixed order. A JSONException
     * anywhere skips every key after it, leaving earlier fields set and a list possibly half
     * filled. The exception is only logged, so callers cannot tell a partial parse from a full
     * one.
     */
    public void instance(String json){
        try{

        	JSONObject jo = new JSONObject(json);

            // getString returns the nested object's JSON text, which AddressBook.instance parses
            // again.
            if (jo.has("addressBook")) {
                mAddressBook = new AddressBook();
                mAddressBook.instance(jo.getString("addressBook"));
            }

            if (jo.has("coupons")) {
                mCoupons = new ArrayList<>();
                // Reading the array through getString and re-parsing it works whether the server
                // sends a real JSON array or a string holding one. A value that is neither makes
                // the JSONArray constructor throw and ends the whole parse.
                JSONArray ja = new JSONArray(jo.getString("coupons"));
                for (int i = 0; i < ja.length(); i++) {
                    Coupon c = new Coupon(ja.getString(i));
                    if (c != null) {
                        mCoupons.add(c);
                    }
                }
            }

            if (jo.has("products")) {
                mProdInfos = new ArrayList<>();
                JSONArray ja = new JSONArray(jo.getString("products"));
                for (int i = 0; i < ja.length(); i++) {
                    // Element objects are handed over as JSON text; how each ProdInfo treats bad
                    // input is up to its own instance().
                    ProdInfo p = new ProdInfo();
                    p.instance(ja.getString(i));
                    if (p != null) {
                        mProdInfos.add(p);
                    }
                }
            }

            if (jo.has("dealerinfo")) {
                // Each DealerInfo.instance catches and logs its own errors, so a malformed dealer
                // is still added with whatever fields it managed to read.
                mDealerinfos = new ArrayList<>();
                JSONArray ja = new JSONArray(jo.getString("dealerinfo"));
                for (int i = 0; i < ja.length(); i++) {
                    DealerInfo d = new DealerInfo();
                    d.instance(ja.getString(i));
                    if (d != null) {
                        mDealerinfos.add(d);
                    }
                }
            }

            if (jo.has("shipInfo")) {
                // The ShipInfo is created before the emptiness check, so an empty string still
                // leaves a default ShipInfo instead of null.
                mShipInfo = new ShipInfo();
                String strShipInfo = jo.getString("shipInfo");
                if(!TextUtils.isEmpty(strShipInfo)){
                    mShipInfo.instance(strShipInfo);
                }
            }

            if (jo.has("shipPrice")) {
                mShipPrice = jo.getString("shipPrice");
            }

            if (jo.has("payInfo")) {
                mPayInfos = new ArrayList<>();
                JSONArray ja = new JSONArray(jo.getString("payInfo"));
                for (int i = 0; i < ja.length(); i++) {
                    PayInfo p = new PayInfo();
                    p.instance(ja.getString(i));
                    if (p != null) {
                        mPayInfos.add(p);
                    }
                }
            }

            if (jo.has("payDiscounts")) {
                mPayDiscountses = new ArrayList<>();
                JSONArray ja = new JSONArray(jo.getString("payDiscounts"));
                for (int i = 0; i < ja.length(); i++) {
                    // Unlike the lists above, PayDiscounts, SalerRemarkInfo, RebateMoney and
                    // PromotionProduct take their JSON text in the constructor instead of through
                    // instance().
                    PayDiscounts p = new PayDiscounts(ja.getString(i));
                    mPayDiscountses.add(p);
                }
            }

            if (jo.has("remarks")) {
                mRemarks = new ArrayList<>();
                JSONArray ja = new JSONArray(jo.getString("remarks"));
                for (int i = 0; i < ja.length(); i++) {
                    SalerRemarkInfo sr = new SalerRemarkInfo(ja.getString(i));
                    mRemarks.add(sr);
                }
            }

            if (jo.has("totalProdPrice")) {
                mTotalProdPrice = jo.getString("totalProdPrice");
            }
            
            if (jo.has("srMobile")) {
                mSrMobile = jo.getString("srMobile");
            }

            if (jo.has("orderTotalPoint")) {
                mOrderTotalPoint = jo.getString("orderTotalPoint");
            }
            if (jo.has("orderTotalPrice")) {
                mOrderTotalPrice = jo.getString("orderTotalPrice");
            }
            if (jo.has("totalPrice")) {
                mTotalPrice = jo.getString("totalPrice");
            }
            if (jo.has("payTypes")) {
                // Same pattern as shipInfo, but optString turns a JSON null into "", which is then
                // skipped and leaves an empty PayTypes.
                mPayTypes = new PayTypes();
                String payTypesStr = jo.optString("payTypes");
                if (!TextUtils.isEmpty(payTypesStr)) {
                    mPayTypes.instance(payTypesStr);
                }
            }
            if (jo.has("promotionProductTotal")) {
                mPromotionProdTotal = jo.getString("promotionProductTotal");
            }
            if (jo.has("rebateMoneyList")) {
                mRebateMoneyList = new ArrayList<>();
                JSONArray ja = new JSONArray(jo.getString("rebateMoneyList"));
                for (int i = 0; i < ja.length(); i++) {
                    RebateMoney rebateMoney = new RebateMoney(ja.getString(i));
                    mRebateMoneyList.add(rebateMoney);
                }
            }
            if (jo.has("promotionProductList")) {
                mPromotionProdList = new ArrayList<>();
                JSONArray ja = new JSONArray(jo.getString("promotionProductList"));
                for (int i = 0; i < ja.length(); i++) {
                    PromotionProduct prod = new PromotionProduct(ja.getString(i));
                    mPromotionProdList.add(prod);
                }
            }
            if (jo.has(BINDING)) {
                mBinding = jo.getString(BINDING);
            }
            if (jo.has("voucherBalance")) {
                mVoucherBalance = jo.getString("voucherBalance");
            }
        }catch (JSONException ex){
            WinLog.e(ex);
        }
    }

    @Override
    public String toString() {
        // Only payTypes appears in the output; the other fields are left out.
        return "M106Respone{" +
                "payTypes=" + mPayTypes +
                '}';
    }
}
