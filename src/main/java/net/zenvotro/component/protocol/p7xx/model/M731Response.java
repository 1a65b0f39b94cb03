/*
 * Models one order as returned by the server and moves it between Android components as a
 * Parcelable. The JSON constructor copies each key into a field, supplies defaults for missing
 * keys and builds nested Member731, Product731, Coupon and PromotionProduct objects. The Parcel
 * constructor and writeToParcel move the same fields through a Parcel in one fixed order, and
 * CREATOR lets the platform rebuild the object from that Parcel. The public constants name code
 * values for order source, pay mode and edit permission; no method in this class compares a field
 * against them.
 */
package net.zenvotro.component.protocol.p7xx.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.protocol.datamodle.Coupon;
import net.zenvotro.component.protocol.datamodle.PromotionProduct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M731Response implements Parcelable {

    // 灰单订单
    public static final String ORDER_SOUCE_PROMOTION = "001";

    // 行单订单--行单进货
    public static final String ORDER_SOURCE_HDH = "hdh001";

    // 行单订单--普通分销商
    public static final String ORDER_SOURCE_HPH = "hph002";

    // 行单订单--灰单补货
    public static final String ORDER_SOURCE_HPH_REPLENISHMENT = "hph001";

    // 灰单--退货单
    public static final String ORDER_SOURCE_THD = "HDHTHD";

    /**
     * 行单进货 支付方式 用于判断某件商品的支付方式
     */
    /**
     * 0 现款（默认） 1 单件优惠 2 单件免费
     */
    public static final int PAY_DISCOUNT = 1;

    public static final int PAY_FREE = 2;

    public static final int ORDER_PERMISSION_EDITABLE = 1;

    public static final int ORDER_PERMISSION_UNEDITABLE = 0;

    public static final int REVIEW_STATUS = 0;

    public static final String REMARK_YES = "1";

    public static final String PAY_NOW = "10";

    public static final String IS_DIS_EDIT = "1";
    
    public static final int UPDATE_STATE_NONE = 0;
    public static final int UPDATE_STATE_MODIFY = 1;

    // 支付方式
    public static final String PAY_MODE_OFFLINE = "1";

    public static final String PAY_MODE_ONLINE = "2";

    public static final String PAY_MODE_MPOS = "3";

    public static final String PAY_MODE_WM = "4";
    
    public static final String PAY_MODE_UNKNOWN = "5";
    
    public static final String PAY_MODE_ALIPAY = "14";
    
    public static final String PAY_MODE_AUTONOMY = "15";
    
    public static final String PAY_MODE_TRANSFER = "16";
    
    /*
     * 拉卡拉SDK支付刷卡支付
     */
    public static final String PAY_MODE_LAKALA_SDK = "10";
    
    /*
     * 拉卡拉无线MPOS
     */
    public static final String PAY_MODE_LAKALA_WM = "11";
    
    /*
     * 拉卡拉MPOS
     */
    public static final String PAY_MODE_LAKALA_MPOS = "12";
    
    /*
     * 汇钱包三合一支付
     */
    public static final String PAY_MODE_HUIQIANBAO = "31";
    
    /*
     * 平安银行
     */
    public static final String PAY_MODE_PINGAN = "32";
    
    /*
     * 支付宝索码支付
     */
    public static final String PAY_MODE_SCODE_ALIPAY = "13";
    
    public List<Coupon> coupons;

    public List<Product731> products;

    public long createTime;

    public String invoiceContent;

    public String invoiceTitle;

    public String orderNo;

    public double totalPrice;

    public double realTotalPrice;

    /**
     * The "1" default survives only for objects made with the no-arg constructor; the JSON
     * constructor overwrites it with optString, which yields an empty string when "payinfo" is
     * absent.
     */
    public String payInfo = "1";

    public String mResult;

    public String mPayType;

    public String receiverAdrs;

    public String receiverId;

    public String receiverPhone;

    // 物流信息
    public String shipInfo;

    public String soid;

    // 表示订单状态
    public int status;

    // 表示订单状态
    public String pstOrderStatus;

    // 1为可编辑
    public int isDeliverEditable;

    public Member731 dealer;

    public Member731 saler;

    // 配送日期
    public String deliverDate;

    // 配送人员
    public String deliverMan;

    public String deliverMobile;

    // 大客户终结日期
    public long endDate;

    public String arrivalDate;

    public String inviter;

    public String remark;

    public String reviewed;

    public String defaultDeliverMan;

    // 订单更新信息
    public String updated;

    // 支付优惠
    public double payOccurrenceDiscount;

    // 1：在线支付已经结束(已经完成支付),或者当次订单不需要在线支付.0：未结束
    public int onlinePayStatus;

    // 订单版本
    public String orderVersion;

    // 现款折扣类型>(0-现款、1-展示、2-品牌)
    public int payDiscountType;

    // 订单来源
    public String orderSource;

    // 订单图片
    public String orderImage;

    // >8.2折 X >8.2折分摊
    public double discount18;

    // 行单信息>例：3828d77718684ac69e7f007e6b8b6db2:2:4
    public String giftId;

    // 行单支付信息>0-现款、1-单件优惠、2-单件免费
    public int payMethods;

    // 灰单进货支付信息>>订单类型可编辑时，返回的折扣
    public double payDiscount;

    // 灰单审核状态>0未审核,1已审核,2审核失败
    public int reviewStatus;

    // 订单状态
    public String orderForStoreStatus;

    // 订单是否可编辑状态>0 可编辑,1不可编辑
    public String isDisEdit;

    // 销售返利议价字段，只用于显示
    public String promotionProdTotal;

    public String rebateMoney;

    public List<PromotionProduct> promotionProdList;

    // 小票图片URL
    public String photoUrl;

    // 小票审核状态 0: 未审核; 1：待审核 2：审核通过
    public String photoStatus;

    // 审核失败理由
    public String auditOpinion;

    // 订单是否可以编辑，1更改订单， 0不更改订单
    private int mCanOrderEdit;
    
    private int mUpdateStatus;
    
    private String mValueText;
    
    private String mOrderItemUpdatedBy;
    
    private String mOrderItemUpdated;
    
    /**
     * Filled from the JSON key "pst".
     */
    public String mPst;
    
    public String mOrderRole;
    
    // 凭证
    public String mOrderCertificate;
    
    //离线订单
    private int mOffline;
    
    // 取消订单
    private String mCancelOrder;

    // 再来一单
    private String mAgainOrder;

    /**
     * Leaves all lists and nested members null and all numbers 0, with payInfo at "1"; used when
     * fields are set by hand.
     */
    public M731Response() {
    }

    /**
     * String fields read with optString become "" when their key is missing, not null. Numeric
     * fields use the defaults shown on each line. Some keys differ from the field names, such as
     * "createtime", "othertotalprice", "receiveaddress" and "voucher". A JSONException escapes
     * only from the coupon and promotion-product loops below.
     */
    public M731Response(JSONObject json) throws JSONException {
        // Both timestamps come back as 0 when their keys are absent or not numeric.
        createTime = json.optLong("createtime");

        endDate = json.optLong("endDate");

        defaultDeliverMan = json.optString("defaultDeliverMan");

        deliverDate = json.optString("deliverDate");

        deliverMan = json.optString("deliverMan");

        deliverMobile = json.optString("deliverMobile");

        arrivalDate = json.optString("arrivalDate");

        invoiceContent = json.optString("invoicecontent");

        invoiceTitle = json.optString("invoicetitle");

        orderNo = json.optString("orderNo");
        
        // realTotalPrice is taken from "othertotalprice", while totalPrice further down comes from
        // "totalprice"; both fall back to 0.
        realTotalPrice = json.optDouble("othertotalprice", 0);

        payInfo = json.optString("payinfo");

        receiverAdrs = json.optString("receiveaddress");

        receiverId = json.optString("receiveid");

        receiverPhone = json.optString("receivephone");

        shipInfo = json.optString("shipinfo");

        soid = json.optString("soid");

        // Missing status becomes -1 rather than 0, so a caller can tell an absent value from a
        // real status 0.
        status = json.optInt("status", -1);
        
        pstOrderStatus = json.optString("pstOrderStatus");

        // A missing key defaults to 1, which the field comment marks as editable, so orders
        // without this key are treated as editable.
        isDeliverEditable = json.optInt("isDeliverEditable", 1);

        totalPrice = json.optDouble("totalprice", 0);

        inviter = json.optString("inviter");

        remark = json.optString("remark");

        reviewed = json.optString("reviewed");

        payOccurrenceDiscount = json.optDouble("payOccurrenceDiscount", 0);

        // onlinePayStatus, payDiscountType, payMethods and reviewStatus all use -1 as the default
        // for a missing key. For example, a response without "payMethods" yields -1, which matches
        // neither PAY_DISCOUNT (1) nor PAY_FREE (2).
        onlinePayStatus = json.optInt("onlinePayStatus", -1);

        orderVersion = json.optString("orderVersion");

        payDiscountType = json.optInt("payDiscountType", -1);

        orderSource = json.optString("orderSource");

        orderImage = json.optString("orderImage");

        discount18 = json.optDouble("discount18", 0);

        giftId = json.optString("giftId");

        payMethods = json.optInt("payMethods", -1);

        payDiscount = json.optDouble("payDiscount", 0);

        reviewStatus = json.optInt("reviewStatus", -1);
        
        // This is the only string given a non-empty default: a missing "orderForStoreStatus"
        // becomes "0" instead of "".
        orderForStoreStatus = json.optString("orderForStoreStatus", "0");

        isDisEdit = json.optString("isDisEdit");
        
        photoUrl = json.optString("photoUrl");
        
        photoStatus = json.optString("photoStatus");
        
        auditOpinion = json.optString("auditOpinion");
        
        // canOrderEdit, updateStatus and offline use optInt's default of 0 when missing, so a
        // response without "offline" makes isOffline return false.
        mCanOrderEdit = json.optInt("canOrderEdit");
        
        mUpdateStatus = json.optInt("updateStatus");
        
        mValueText = json.optString("valueText");
        
        mOrderItemUpdatedBy = json.optString("orderItemUpdatedBy");
        
        mOrderItemUpdated = json.optString("orderItemUpdated");
        
        mPst = json.optString("pst");
        
        mOrderRole = json.optString("orderRole");
        
        // The certificate field is read from the key "voucher".
        mOrderCertificate = json.optString("voucher");
        
        mOffline = json.optInt("offline");
        
        mCancelOrder = json.optString("cancelOrder");

        mAgainOrder = json.optString("againOrder");

        // dealer and saler stay null when their key is missing or does not hold a JSON object, so
        // readers must check for null.
        JSONObject jsd = json.optJSONObject("dealer");
        if (jsd != null) {
            dealer = new Member731(jsd);
        }

        JSONObject ss = json.optJSONObject("saler");
        if (ss != null) {
            saler = new Member731(ss);
        }

        // products stays null, not empty, when the array is missing or has length 0. optJSONObject
        // gives null for an entry that is not an object, and that null is passed on to Product731
        // unchanged.
        JSONArray pa = json.optJSONArray("products");
        if (pa != null) {
            final int len = pa.length();
            if (len > 0) {
                products = new ArrayList<Product731>();
                for (int i = 0; i < len; i++) {
                    products.add(new Product731(pa.optJSONObject(i)));
                }
            }
        }

        // Unlike products, coupons use getJSONObject, so one non-object entry throws JSONException
        // and aborts the whole constructor. Each Coupon is built from the entry's JSON text, not
        // from the JSONObject itself. An empty or missing array leaves coupons null.
        JSONArray cp = json.optJSONArray("coupons");
        if (cp != null) {
            final int len = cp.length();
            if (len > 0) {
                coupons = new ArrayList<Coupon>();
                for (int i = 0; i < len; i++) {
                    coupons.add(new Coupon(cp.getJSONObject(i).toString()));
                }
            }
        }
        
        updated = json.optString("updated");
        
        // Each entry is handed to PromotionProduct as its string form via getString, which throws
        // if the entry is null. As with the other lists, an empty or missing array leaves
        // promotionProdList null.
        JSONArray pp = json.optJSONArray("promotionProductList");

        if (pp != null) {
            final int len = pp.length();
            if (len > 0) {
                promotionProdList = new ArrayList<PromotionProduct>();
                for (int i = 0; i < len; i++) {
                    PromotionProduct prod = new PromotionProduct(pp.getString(i));
                    promotionProdList.add(prod);
                }
            }
        }
        promotionProdTotal = json.optString("promotionProductTotal");
        rebateMoney = json.optString("rebateMoney");
    }

    public String getResult() {
        return mResult;
    }

    public void setResult(String result) {
        this.mResult = result;
    }

    public String getPayType() {
        return mPayType;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String pay) {
        this.payInfo = pay;
    }

    /**
     * This setter is the only code here that assigns mPayType, which getPayType returns.
     */
    public void setOptPayType(String payType) {
        this.mPayType = payType;
    }

    /**
     * Raw value from "canOrderEdit"; per the field comment 1 means the order can be changed, and
     * it is 0 when the key was absent.
     */
    public int getCanOrderEdit() {
        return mCanOrderEdit;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getRealTotalPrice() {
        return realTotalPrice;
    }
    
    /**
     * Returns 0 because nothing written to the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public double getPayOccurrenceDiscount() {
        return payOccurrenceDiscount;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel data has no field names,
     * so adding, removing or reordering a field on one side only shifts every later value. For
     * example, dropping the read of createTime would load invoiceContent's bytes into createTime's
     * slot. Lists are read with their element class's loader so Coupon, Product731 and
     * PromotionProduct entries can be rebuilt.
     */
    public M731Response(Parcel in) {
        coupons = in.readArrayList(Coupon.class.getClassLoader());
        products = in.readArrayList(Product731.class.getClassLoader());

        createTime = in.readLong();
        invoiceContent = in.readString();
        invoiceTitle = in.readString();
        orderNo = in.readString();
        totalPrice = in.readDouble();
        realTotalPrice = in.readDouble();
        payInfo = in.readString();
        receiverAdrs = in.readString();
        receiverId = in.readString();
        receiverPhone = in.readString();
        shipInfo = in.readString();
        soid = in.readString();
        status = in.readInt();
        pstOrderStatus = in.readString();
        isDeliverEditable = in.readInt();
        // readParcelable returns null when null was written, so a missing dealer or saler stays
        // null after the round trip.
        dealer = (Member731) in.readParcelable(Member731.class.getClassLoader());
        saler = (Member731) in.readParcelable(Member731.class.getClassLoader());
        deliverDate = in.readString();
        deliverMan = in.readString();
        deliverMobile = in.readString();
        endDate = in.readLong();
        arrivalDate = in.readString();
        inviter = in.readString();
        remark = in.readString();
        reviewed = in.readString();
        defaultDeliverMan = in.readString();
        updated = in.readString();

        payOccurrenceDiscount = in.readDouble();
        onlinePayStatus = in.readInt();
        orderVersion = in.readString();

        payDiscountType = in.readInt();
        orderSource = in.readString();
        orderImage = in.readString();
        discount18 = in.readDouble();
        giftId = in.readString();
        payMethods = in.readInt();
        payDiscount = in.readDouble();
        reviewStatus = in.readInt();
        orderForStoreStatus = in.readString();
        isDisEdit = in.readString();

        promotionProdTotal = in.readString();
        rebateMoney = in.readString();
        // Read at the same position where writeToParcel writes it, between rebateMoney and
        // photoUrl.
        promotionProdList = in.readArrayList(PromotionProduct.class.getClassLoader());

        photoUrl = in.readString();
        photoStatus = in.readString();
        auditOpinion = in.readString();
        
        mCanOrderEdit = in.readInt();
        mUpdateStatus = in.readInt();
        mValueText = in.readString();
        mOrderItemUpdatedBy = in.readString();
        mOrderItemUpdated = in.readString();
        mPst = in.readString();
        mOrderRole = in.readString();
        mOrderCertificate  = in.readString();
        
        // The last three reads match the final three writes; new fields belong after these on both
        // sides.
        mOffline = in.readInt();
        mCancelOrder = in.readString();
        mAgainOrder = in.readString();
    }

    @Override
    public void writeToParcel(Parcel i, int arg1) {

        i.writeList(coupons);
        i.writeList(products);

        i.writeLong(createTime);
        i.writeString(invoiceContent);
        i.writeString(invoiceTitle);
        i.writeString(orderNo);
        i.writeDouble(totalPrice);
        i.writeDouble(realTotalPrice);
        i.writeString(payInfo);
        i.writeString(receiverAdrs);
        i.writeString(receiverId);
        i.writeString(receiverPhone);
        i.writeString(shipInfo);
        i.writeString(soid);
        i.writeInt(status);
        i.writeString(pstOrderStatus);
        i.writeInt(isDeliverEditable);
        // Nested members are written with flags 0; a null member is written as null and read back
        // as null.
        i.writeParcelable(dealer, 0);
        i.writeParcelable(saler, 0);
        i.writeString(deliverDate);
        i.writeString(deliverMan);
        i.writeString(deliverMobile);
        i.writeLong(endDate);
        i.writeString(arrivalDate);
        i.writeString(inviter);
        i.writeString(remark);
        i.writeString(reviewed);
        i.writeString(defaultDeliverMan);
        i.writeString(updated);
        i.writeDouble(payOccurrenceDiscount);
        i.writeInt(onlinePayStatus);
        i.writeString(orderVersion);
        i.writeInt(payDiscountType);
        i.writeString(orderSource);
        i.writeString(orderImage);
        i.writeDouble(discount18);

        i.writeString(giftId);
        i.writeInt(payMethods);
        i.writeDouble(payDiscount);
        i.writeInt(reviewStatus);
        i.writeString(orderForStoreStatus);
        i.writeString(isDisEdit);

        i.writeString(promotionProdTotal);
        i.writeString(rebateMoney);
        // Sits between rebateMoney and photoUrl to match the read order.
        i.writeList(promotionProdList);

        i.writeString(photoUrl);
        i.writeString(photoStatus);
        i.writeString(auditOpinion);
        
        i.writeInt(mCanOrderEdit);
        i.writeInt(mUpdateStatus);
        i.writeString(mValueText);
        i.writeString(mOrderItemUpdatedBy);
        i.writeString(mOrderItemUpdated);
        i.writeString(mPst);
        i.writeString(mOrderRole);
        i.writeString(mOrderCertificate);
        
        i.writeInt(mOffline);
        i.writeString(mCancelOrder);
        i.writeString(mAgainOrder);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances; createFromParcel
     * delegates to the Parcel constructor above.
     */
    public static final Parcelable.Creator<M731Response> CREATOR = new Parcelable.Creator<M731Response>() {
        public M731Response createFromParcel(Parcel in) {
            return new M731Response(in);
        }

        public M731Response[] newArray(int size) {
            return new M731Response[size];
        }
    };

    public String getOrderInfoNo() {
        return mOrderInfoNo;
    }

    public void setOrderInfoNo(String orderInfoNo) {
        mOrderInfoNo = orderInfoNo;
    }

    private String mOrderInfoNo;

    public int getUpdateStatus() {
        return mUpdateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        mUpdateStatus = updateStatus;
    }

    public String getValueText() {
        return mValueText;
    }

    public void setValueText(String valueText) {
        mValueText = valueText;
    }

    public String getOrderItemUpdatedBy() {
        return mOrderItemUpdatedBy;
    }

    public void setOrderItemUpdatedBy(String orderItemUpdatedBy) {
        mOrderItemUpdatedBy = orderItemUpdatedBy;
    }

    public String getOrderItemUpdated() {
        return mOrderItemUpdated;
    }
    
    public String getOrderRole() {
        return mOrderRole;
    }
    
    /**
     * True only when the parsed or set value is exactly 1; the 0 default from a missing key counts
     * as not offline.
     */
    public boolean isOffline() {
        return mOffline == 1;
    }
    
    /**
     * Stores 1 for true and 0 for false, the same encoding isOffline checks and writeToParcel
     * passes on.
     */
    public void setOffline(boolean isOffline) {
        mOffline = (isOffline?1:0);
    }

    public boolean isOrderCanCancel() {
        return !TextUtils.equals(mCancelOrder, "1");
    }

    public boolean isOrderCanAgain() {
        return !TextUtils.equals(mAgainOrder, "1");
    }
}
