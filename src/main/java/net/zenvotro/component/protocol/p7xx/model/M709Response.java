/*
 * Parses a JSON payment-order reply into flat fields and nested payment models, and holds them for
 * callers through getters and setters. instance(String) is the entry point. It reads top-level
 * values through helper methods inherited from M7xxBaseResponse and builds an AlipayModel from the
 * "alipay" object. It hands the "weixinpay" object to WeiXinPayModel.instance as text and the
 * "otherReduceList" array to OtherReduceModel.instance, and turns each "errorInfo" element into
 * its own ErrorInfo. The setters let callers fill or change the same state without parsing.
 */
package net.zenvotro.component.protocol.p7xx.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable, so the objects held in its non-null fields, including the nested models
 * and the ErrorInfo entries, must also be serializable for an instance to be written out.
 */
public class M709Response extends M7xxBaseResponse implements Serializable{

    private static final String TAG = M709Response.class.getSimpleName();

    private String mOrderNo;
    private String mOrderName;
    private String mOrderContent;

    private String mBackUrl;

    private String mResult;

    private String mResultMsg;

    private String mOrderCost;

    private String mOtherTotal;
    
    private String mDiscount;
    
    /**
     * Read from "exceptionOrder"; EXCEPTION_ORDER (1) is the value this class names for it, and
     * the parser passes -1 to getInt for this key.
     */
    private int mExceptionOrder;

    public String getDiscount() {
		return mDiscount;
	}

	public void setDiscount(String discount) {
		this.mDiscount = discount;
	}

	public int getExceptionOrder() {
		return mExceptionOrder;
	}

	public void setExceptionOrder(int exceptionOrder) {
		this.mExceptionOrder = exceptionOrder;
	}

    /**
     * The nested models stay null until instance finds their key. Each is assigned only inside its
     * null check, so calling instance again on a reply that lacks the key leaves the earlier model
     * in place.
     */
    private AlipayModel mAlipayModel;

    private WeiXinPayModel mWeiXinPayModel;

    private OtherReduceModel mOtherReduceModel;

    /**
     * Built as a new list on each call where "errorInfo" is present, with one ErrorInfo per array
     * element, in array order.
     */
    private List<ErrorInfo> mErrorInfos;

    private String mPrepayId;

    private String mNonceStr;

    private String mTimeStamp;

    /**
     * Filled from the JSON key "package".
     */
    private String mPackagevalue;

    private String mSign;
    
    
    private String mPayDiscountType;
    /**
     * Filled from the JSON key "voucher".
     */
    private String mCashCoupon;

    /**
     * Codes for mPayDiscountType; instance stores payDiscountType as received and does not check
     * it against these.
     */
    public static final String PAY_DISCOUNT = "1";
    public static final String PAY_FREE = "2";
    
    public static final int EXCEPTION_ORDER = 1;

    public static String getTAG() {
        return TAG;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public void setOrderNo(String orderNo) {
        this.mOrderNo = orderNo;
    }

    public String getOrderName() {
        return mOrderName;
    }

    public void setOrderName(String orderName) {
        this.mOrderName = orderName;
    }

    public String getOrderContent() {
        return mOrderContent;
    }

    public void setOrderContent(String orderContent) {
        this.mOrderContent = orderContent;
    }

    public String getOrderCost() {
        return mOrderCost;
    }

    public void setOrderCost(String orderCost) {
        this.mOrderCost = orderCost;
    }

    public String getBackUrl() {
        return mBackUrl;
    }

    public void setBackUrl(String backUrl) {
        this.mBackUrl = backUrl;
    }

    public String getResult() {
        return mResult;
    }

    public void setResult(String result) {
        this.mResult = result;
    }

    public String getResultMsg() {
        return mResultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.mResultMsg = resultMsg;
    }

    public AlipayModel getAlipayModel() {
        return mAlipayModel;
    }

    public void setAlipayModel(AlipayModel alipayModel) {
        this.mAlipayModel = alipayModel;
    }

    public WeiXinPayModel getWeiXinPayModel() {
        return mWeiXinPayModel;
    }

    public void setWeiXinPayModel(WeiXinPayModel mWeiXinpayModel) {
        this.mWeiXinPayModel = mWeiXinpayModel;
    }

    public OtherReduceModel getOtherReduceModel() {
        return mOtherReduceModel;
    }

    public void setOtherReduceModel(OtherReduceModel otherReduceModel) {
        this.mOtherReduceModel = otherReduceModel;
    }

    public List<ErrorInfo> getErrorInfos() {
        return mErrorInfos;
    }

    public void setErrorInfos(List<ErrorInfo> errorInfos) {
        this.mErrorInfos = errorInfos;
    }

    public String getPrepayId() {
        return mPrepayId;
    }

    public void setPrepayId(String prepayId) {
        this.mPrepayId = prepayId;
    }

    public String getNonceStr() {
        return mNonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.mNonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.mTimeStamp = timeStamp;
    }

    public String getPackagevalue() {
        return mPackagevalue;
    }

    public void setPackagevalue(String packagevalue) {
        this.mPackagevalue = packagevalue;
    }

    public String getOtherTotal() {
        return mOtherTotal;
    }

    public void setOtherTotal(String otherTotal) {
        mOtherTotal = otherTotal;
    }

    public String getSign() {
        return mSign;
    }

    public void setSign(String sign) {
        mSign = sign;
    }

    public String getPayDiscountType() {
        return mPayDiscountType;
    }

    public void setPayDiscountType(String payDiscountType) {
        mPayDiscountType = payDiscountType;
    }

    public String getCashCoupon() {
        return mCashCoupon;
    }

    public void setCashCoupon(String cashCoupon) {
        mCashCoupon = cashCoupon;
    }

    /**
     * Parses response in a fixed order. On a JSONException the remaining steps are skipped and the
     * error is logged, not thrown. Fields assigned before the failure keep their new values, and
     * later ones keep what they held. Example: a bad element in "errorInfo" stops the loop,
     * leaving mErrorInfos with only the elements before it and leaving prepayId through voucher
     * unchanged. Text that is not a JSON object fails at the first line, so nothing changes.
     */
    public void instance(String response){
        try {
            JSONObject jobj = new JSONObject(response);
            mOrderNo = getString(jobj, "orderNo");
            mOrderName = getString(jobj, "orderName");
            mOrderContent = getString(jobj, "orderContent");
            mBackUrl = getString(jobj, "backUrl");
            mResult = getString(jobj, "result");
            mResultMsg = getString(jobj, "resultMsg");
            mOrderCost = getString(jobj, "orderCost");
            mOtherTotal = getString(jobj, "otherTotal");
            mDiscount = getString(jobj, "discount");
            JSONObject js = getJSONObject(jobj, "alipay");
            if (js != null){
                mAlipayModel = new AlipayModel();
                // The four alipay keys map one to one onto the model's setters.
                mAlipayModel.setAlipayparter(getString(js,"alipayparter"));
                mAlipayModel.setAlipayseller(getString(js,"alipayseller"));
                mAlipayModel.setAlipayprivatekey(getString(js,"alipayprivatekey"));
                mAlipayModel.setAlipaypublickey(getString(js,"alipaypublickey"));
            }
             JSONObject xinjo = getJSONObject(jobj, "weixinpay");
            if(xinjo!=null){
                mWeiXinPayModel = new WeiXinPayModel();
                // The object is turned back into text because WeiXinPayModel.instance takes a
                // String and parses it itself.
                mWeiXinPayModel.instance(xinjo.toString());
            }
            JSONArray otherReducejarr = getJSONArray(jobj, "otherReduceList");
            if (otherReducejarr != null){
                mOtherReduceModel = new OtherReduceModel();
                mOtherReduceModel.instance(otherReducejarr);
            }
            JSONArray jarr = getJSONArray(jobj,"errorInfo");
            if(jarr!=null){
                mErrorInfos = new ArrayList<ErrorInfo>();
                for(int i=0;i<jarr.length();i++){
                    ErrorInfo ei = new ErrorInfo();
                    // Each element goes through getString, so ErrorInfo.instance receives text
                    // rather than a JSONObject.
                    ei.instance(jarr.getString(i));
                    mErrorInfos.add(ei);
                }
            }
            mPrepayId = getString(jobj, "prepayId");
            mNonceStr = getString(jobj, "nonceStr");
            mTimeStamp = getString(jobj, "timeStamp");
            mPackagevalue = getString(jobj, "package");
            mSign = getString(jobj, "sign");
            // The -1 passed here differs from EXCEPTION_ORDER, so a reply without this value never
            // compares equal to it.
            mExceptionOrder = getInt(jobj, "exceptionOrder", -1);
            mPayDiscountType = getString(jobj, "payDiscountType");
            mCashCoupon = getString(jobj, "voucher");
        } catch (JSONException ex) {
            WinLog.e(ex);
        }
    }
}
