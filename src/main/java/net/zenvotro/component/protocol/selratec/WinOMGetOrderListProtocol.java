/*
 * Builds the request that asks the order service for one page of a store's orders, and describes
 * the page that comes back. A caller fills a GetMyOrderListRequestParam and passes it to the
 * constructor. getPostBody turns it into the JSON body, while getUrl, getParameter,
 * getProtocolType and getPojoType give the path, an empty query map, type 2 and the Gson type of
 * the reply. The reply is parsed as RBResponseData wrapping a GetOMOrderListPojo, whose data list
 * holds GetOMOrderDetailPojo orders, each with its OrderItemVoList lines. The param object is read
 * only when getPostBody runs, so changes made to it after construction still reach the body.
 */
package net.zenvotro.component.protocol.selratec;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

/**
 * The type argument names the page pojo and is kept in step with the TypeToken in getPojoType,
 * which wraps the same class in RBResponseData.
 */
public class WinOMGetOrderListProtocol extends WinProtocolRBBase<WinOMGetOrderListProtocol.GetOMOrderListPojo> {

    /**
     * Held by reference and never null-checked, so a null param makes getPostBody throw
     * NullPointerException.
     */
    private GetMyOrderListRequestParam mParams;

    public WinOMGetOrderListProtocol(GetMyOrderListRequestParam param) {
        mParams = param;
    }

    @Override
    protected String getUrl() {
        // Fixed path with no query part; the host is the mServer value that the WinProtocolRBBase
        // constructor sets.
        return "/api-order/order/4012/v1/listOrder4Store";
    }

    @Override
    protected JsonObject getPostBody() {
        // Built fresh on each call from the current field values of mParams.
        return mParams.getParams();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        // No query parameters, so the filters and paging travel only in the JSON body.
        return new HashMap<>();
    }

    @Override
    protected byte getProtocolType() {
        // Returns 2, the same type that the other order protocols in this package return.
        return 2;
    }

    @Override
    protected Type getPojoType() {
        // The anonymous TypeToken subclass keeps the full generic type
        // RBResponseData<GetOMOrderListPojo>, which erasure would otherwise lose, so Gson can
        // build the nested page and order objects.
        return new TypeToken<RBResponseData<GetOMOrderListPojo>>() {
        }.getType();
    }

    /**
     * Holds the filter and paging fields, which the caller sets directly; getParams copies them
     * into JSON when the body is built.
     */
    public static class GetMyOrderListRequestParam {

        /**
         * Status codes a caller can put in mOrderStatus. Each equals the same-named code in
         * GetOMOrderDetailPojo, whose set also includes 1, 7 and 66.
         */
        public static final int ORDERSTATUS_WAITTING_SELF_PICKUP = 9;
        public static final int ORDERSTATUS_WAITTING_DELIVERY = 10;
        public static final int ORDERSTATUS_WAITING_CUSTOMERCONFIRM = 11;
        public static final int ORDERSTATUS_FINISHED = 22;
        public static final int ORDERSTATUS_OBLIGATION = 2;
        public static final int ORDERSTATUS_WAITING_RECEIVE_ORDER = 3;
        public static final int ORDERSTATUS_WAITING_REFUND = 33;
        public static final int ORDERSTATUS_REFUNDED = 77;
        public static final int ORDERSTATUS_CANCELED = 99;

        /**
         * Sent as given; a null string is added to the JSON object as JSON null rather than left
         * out.
         */
        public String mOrderBy;
        /**
         * These are primitive ints, so paging fields left unset go out as 0.
         */
        public int mPageNo;
        public int mPageSize;
        /**
         * Boxed so it can be left null, in which case addProperty stores JSON null instead of a
         * status number.
         */
        public Integer mOrderStatus;
        public String mPickupCode;

        /**
         * Makes a new object on each call. Example: mPageNo 1, mPageSize 20, mOrderStatus 9 and
         * all else null gives orderBy null, pageNo 1, pageSize 20, orderStatus 9, pickupCode null.
         */
        public JsonObject getParams() {
            JsonObject param = new JsonObject();
            param.addProperty("orderBy",mOrderBy);
            param.addProperty("pageNo",mPageNo);
            param.addProperty("pageSize",mPageSize);
            param.addProperty("orderStatus", mOrderStatus);
            param.addProperty("pickupCode",mPickupCode);
            return param;
        }
    }

    public static class GetOMOrderListPojo implements Serializable {

        /**
         * Orders on this page, under the JSON key data. It stays null if the reply lacks that key,
         * so check it before iterating.
         */
        @SerializedName("data")
        @Expose
        private List<GetOMOrderDetailPojo> mDataList;
        @SerializedName("pageNo")
        @Expose
        private int mPageNo;
        @SerializedName("pageSize")
        @Expose
        private int mPageSize;
        /**
         * Totals for the whole query. As primitive ints they read 0 when the key is missing, the
         * same as a real zero.
         */
        @SerializedName("totalPages")
        @Expose
        private int mTotalPages;
        @SerializedName("totalRows")
        @Expose
        private int mTotalRows;

        /**
         * Returns the parsed list itself rather than a copy, so changes made by a caller alter
         * this page.
         */
        public List<GetOMOrderDetailPojo> getDataList() {
            return mDataList;
        }

        public int getPageNo() {
            return mPageNo;
        }

        public int getPageSize() {
            return mPageSize;
        }

        public int getTotalPages() {
            return mTotalPages;
        }

        public int getTotalRows() {
            return mTotalRows;
        }
    }

    /**
     * One order as returned by the list call. Most int code fields come with a server-supplied
     * text field (orderStatusDesc, payStatusDesc and so on), and the constants below name the
     * known codes.
     */
    public static class GetOMOrderDetailPojo implements Serializable {

        /**
         * Codes for orderStatus; 1, 7 and 66 appear only here, not among the request filter codes.
         */
        public static final int ORDERSTATUS_SUBMITTED = 1;
        public static final int ORDERSTATUS_OBLIGATION = 2;
        public static final int ORDERSTATUS_WAITING_RECEIVE_ORDER = 3;
        public static final int ORDERSTATUS_ALREADY_PRICED = 7;
        public static final int ORDERSTATUS_WAITTING_SELF_PICKUP = 9;
        public static final int ORDERSTATUS_WAITTING_DELIVERY = 10;
        public static final int ORDERSTATUS_WAITING_CUSTOMERCONFIRM = 11;
        public static final int ORDERSTATUS_FINISHED = 22;
        public static final int ORDERSTATUS_WAITING_REFUND = 33;
        public static final int ORDERSTATUS_REFUNDED = 77;
        public static final int ORDERSTATUS_REFUNDING = 66;
        public static final int ORDERSTATUS_CANCELED = 99;

        /**
         * Codes for valuationType, payStatus, payType and pickupType, in that order.
         */
        public static final int VALUATIONTYPE_ONLINE = 1;
        public static final int VALUATIONTYPE_OFFLINE = 2;

        public static final int PAYSTATUS_UNPAID = 0;
        public static final int PAYSTATUS_ALREADY_PAID = 1;

        public static final int PAYTYPE_WEXIN_ONLINE_PAYMENT = 1;
        public static final int PAYTYPE_WEXIN_SCAN_CODE = 2;

        public static final int PICKUPTYPE_SELF_PICKUP_NOW = 1;
        public static final int PICKUPTYPE_SELF_PICKUP_NORMAL = 2;


        @SerializedName("headImg")
        @Expose
        private String mHeadImg;
        @SerializedName("orderAddress")
        @Expose
        private String mOrderAddress;
        @SerializedName("orderConsignee")
        @Expose
        private String mOrderConsignee;
        @SerializedName("orderConsigneeMobile")
        @Expose
        private String mOrderConsigneeMobile;
        /**
         * Date-times are kept as the raw strings from the reply; nothing in this class parses
         * them.
         */
        @SerializedName("acceptOrderDatetime")
        @Expose
        private String mAcceptOrderDatetime;
        @SerializedName("applyRefundDatetime")
        @Expose
        private String mApplyRefundDatetime;
        @SerializedName("cancelDateTime")
        @Expose
        private String mCancelDateTime;
        @SerializedName("cancelReason")
        @Expose
        private String mCancelReason;
        @SerializedName("couponTitles")
        @Expose
        private String mCouponTitles;
        @SerializedName("created")
        @Expose
        private String mCreated;
        @SerializedName("customerId")
        @Expose
        private int mCustomerId;
        @SerializedName("customerMobile")
        @Expose
        private String mCustomerMobile;
        /**
         * Money amounts use BigDecimal so decimal values parse without binary rounding. A missing
         * key leaves null, not zero.
         */
        @SerializedName("discountMoney")
        @Expose
        private BigDecimal mDiscountMoney;
        @SerializedName("finishDateTime")
        @Expose
        private String mFinishDateTime;
        /**
         * mId and the other int fields default to 0 when their key is absent, so 0 can't be told
         * apart from a missing value.
         */
        @SerializedName("id")
        @Expose
        private int mId;
        @SerializedName("nickName")
        @Expose
        private String mNickName;
        /**
         * Declared as ArrayList, which Gson fills directly; getOrderItemVoList hands it out as a
         * List without copying.
         */
        @SerializedName("orderItemVoList")
        @Expose
        private ArrayList<OrderItemVoList> mOrderItemVoList;
        @SerializedName("orderNo")
        @Expose
        private String mOrderNo;
        /**
         * Compared against the ORDERSTATUS constants above; a code not listed there is still
         * stored as it came.
         */
        @SerializedName("orderStatus")
        @Expose
        private int mOrderStatus;
        @SerializedName("orderStatusDesc")
        @Expose
        private String mOrderStatusDesc;
        @SerializedName("orderTotalMoney")
        @Expose
        private BigDecimal mOrderTotalMoney;
        @SerializedName("payFinishDateTime")
        @Expose
        private String mPayFinishDateTime;
        @SerializedName("payStatus")
        @Expose
        private int mPayStatus;
        @SerializedName("payStatusDesc")
        @Expose
        private String mPayStatusDesc;
        @SerializedName("payType")
        @Expose
        private int mPayType;
        @SerializedName("payTypeDesc")
        @Expose
        private String mPayTypeDesc;
        @SerializedName("pickupCode")
        @Expose
        private String mPickupCode;
        @SerializedName("pickupDateTime")
        @Expose
        private String mPickupDateTime;
        @SerializedName("pickupType")
        @Expose
        private int mPickupType;
        @SerializedName("pickupTypeDesc")
        @Expose
        private String mPickupTypeDesc;
        @SerializedName("realPaymentMoney")
        @Expose
        private BigDecimal mRealPaymentMoney;
        @SerializedName("refundDateTime")
        @Expose
        private String mRefundDateTime;
        @SerializedName("remark")
        @Expose
        private String mRemark;
        @SerializedName("skuCategoryQuantity")
        @Expose
        private int mSkuCategoryQuantity;
        @SerializedName("skuQuantity")
        @Expose
        private int mSkuQuantity;
        @SerializedName("storeId")
        @Expose
        private int mStoreId;
        @SerializedName("storeMobile")
        @Expose
        private String mStoreMobile;
        @SerializedName("storeName")
        @Expose
        private String mStoreName;
        @SerializedName("valuationType")
        @Expose
        private int mValuationType;
        @SerializedName("valuationTypeDesc")
        @Expose
        private String mValuationTypeDesc;
        // The delivery person is carried in the store remark field
        @SerializedName("storeRemark")
        @Expose
        private String mDeliveryman;

        public String getHeadImg() {
            return mHeadImg;
        }

        public String getOrderAddress() {
            return mOrderAddress;
        }

        public String getOrderConsignee() {
            return mOrderConsignee;
        }

        public String getOrderConsigneeMobile() {
            return mOrderConsigneeMobile;
        }

        public String getAcceptOrderDatetime() {
            return mAcceptOrderDatetime;
        }

        public String getApplyRefundDatetime() {
            return mApplyRefundDatetime;
        }

        public String getCancelDateTime() {
            return mCancelDateTime;
        }

        public String getCancelReason() {
            return mCancelReason;
        }

        public String getCouponTitles() {
            return mCouponTitles;
        }

        public String getCreated() {
            return mCreated;
        }

        public int getCustomerId() {
            return mCustomerId;
        }

        public String getCustomerMobile() {
            return mCustomerMobile;
        }

        public BigDecimal getDiscountMoney() {
            return mDiscountMoney;
        }

        public String getFinishDateTime() {
            return mFinishDateTime;
        }

        public int getId() {
            return mId;
        }

        public String getNickName() {
            return mNickName;
        }

        /**
         * Returns the live list, so edits by a caller, such as setProductionDate on an item,
         * change this order.
         */
        public List<OrderItemVoList> getOrderItemVoList() {
            return mOrderItemVoList;
        }

        public String getOrderNo() {
            return mOrderNo;
        }

        public int getOrderStatus() {
            return mOrderStatus;
        }

        public String getOrderStatusDesc() {
            return mOrderStatusDesc;
        }

        public BigDecimal getOrderTotalMoney() {
            return mOrderTotalMoney;
        }

        public String getPayFinishDateTime() {
            return mPayFinishDateTime;
        }

        public int getPayStatus() {
            return mPayStatus;
        }

        public String getPayStatusDesc() {
            return mPayStatusDesc;
        }

        public int getPayType() {
            return mPayType;
        }

        public String getPayTypeDesc() {
            return mPayTypeDesc;
        }

        public String getPickupCode() {
            return mPickupCode;
        }

        public String getPickupDateTime() {
            return mPickupDateTime;
        }

        public int getPickupType() {
            return mPickupType;
        }

        public String getPickupTypeDesc() {
            return mPickupTypeDesc;
        }

        public BigDecimal getRealPaymentMoney() {
            return mRealPaymentMoney;
        }

        public String getRefundDateTime() {
            return mRefundDateTime;
        }

        public String getRemark() {
            return mRemark;
        }

        public int getSkuCategoryQuantity() {
            return mSkuCategoryQuantity;
        }

        public int getSkuQuantity() {
            return mSkuQuantity;
        }

        public int getStoreId() {
            return mStoreId;
        }

        public String getStoreMobile() {
            return mStoreMobile;
        }

        public String getStoreName() {
            return mStoreName;
        }

        public int getValuationType() {
            return mValuationType;
        }

        public String getValuationTypeDesc() {
            return mValuationTypeDesc;
        }

        public String getDeliveryman() {
            return mDeliveryman;
        }

        /**
         * Replaces the value parsed from storeRemark, in this object only.
         */
        public void setDeliveryman(String deliveryman) {
            mDeliveryman = deliveryman;
        }
    }

    /**
     * One line of an order: item id, amount, unit price, sku code, description and image, and its
     * own copy of orderNo.
     */
    public static class OrderItemVoList implements Serializable {


        @SerializedName("amount")
        @Expose
        private int mAmount;
        @SerializedName("itemId")
        @Expose
        private int mItemId;
        @SerializedName("orderNo")
        @Expose
        private String mOrderNo;
        @SerializedName("price")
        @Expose
        private BigDecimal mPrice;
        @SerializedName("skuCode")
        @Expose
        private String mSkuCode;
        @SerializedName("skuDesc")
        @Expose
        private String mSkuDesc;
        @SerializedName("skuUrl")
        @Expose
        private String mSkuUrl;
        /**
         * A plain string, and the only field of a line that a setter can replace after parsing.
         */
        @SerializedName("productionDate")
        @Expose
        private String mProductionDate;

        public int getAmount() {
            return mAmount;
        }

        public int getItemId() {
            return mItemId;
        }

        public String getOrderNo() {
            return mOrderNo;
        }

        public BigDecimal getPrice() {
            return mPrice;
        }

        public String getSkuCode() {
            return mSkuCode;
        }

        public String getSkuDesc() {
            return mSkuDesc;
        }

        public String getSkuUrl() {
            return mSkuUrl;
        }

        public String getProductionDate() {
            return mProductionDate;
        }

        /**
         * Overwrites the parsed productionDate; the object is shared with the parent order's list.
         */
        public void setProductionDate(String productionDate) {
            this.mProductionDate = productionDate;
        }
    }

}
