/*
 * Builds the JSON request body for protocol 499, whose "target" value selects which keys are sent.
 * Data comes either from an M499Request passed to the first constructor, or from constructor
 * arguments and setters stored in this object's own fields; when a request object is present the
 * own fields are ignored. getRequestInfo reads that state only when called, so every setter must
 * run before it. Each constructor sets PID to 499 after the base constructor runs.
 */
package net.zenvotro.component.protocol.p4xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.p4xx.model.M499Request;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 499协议
 *
 */
public class Winprotocol499 extends WinProtocolBase {
    /**
     * These fields feed getRequestInfo only when mRequest is null; with a request object they are
     * never read.
     */
    private String mCustomerId;
    private String mStoreId;
    private String mOrgId;
    private String mPriceType;
    private M499Request mRequest;
    private String mTarget;
    private String mKey;
    private String mValue;
    private String mCheckType;

    // 专用，保存视频的id
    private String mVideoId;

    // 专用，保存ip
    private String mRemoteIp;
    
    /**
     * The three brand fields are set only through their setters and read only by the
     * CRM_BRAND_STORE_CODE branch.
     */
    private String mBrandCode;
    
    private String mRetailCusustomerId;
    
    private String mBrandStoreCode;
    
    
    public String getmCustomerId() {
        return mCustomerId;
    }

    public void setmCustomerId(String mCustomerId) {
        this.mCustomerId = mCustomerId;
    }

    public void setmVideoId(String mVideoId) {
        this.mVideoId = mVideoId;
    }

    public String getmCheckType() {
        return mCheckType;
    }

    public void setmCheckType(String mCheckType) {
        this.mCheckType = mCheckType;
    }

    public String getmPoiCode() {
        return mPoiCode;
    }

    public void setmPoiCode(String mPoiCode) {
        this.mPoiCode = mPoiCode;
    }

    public void setmRemoteIp(String mRemoteIp) {
        this.mRemoteIp = mRemoteIp;
    }

    /**
     * Sent as poi_code, together with mCheckType as check_type, in the CRM_STORE_CHECK body built
     * from this object's own fields.
     */
    private String mPoiCode;

    /**
     * This constructor does not set mTarget. getRequestInfo branches on the request's own
     * target instead, and builds the updatepriceType body when that target is null.
     */
    public Winprotocol499(Context context, M499Request request) {
        super(context);
        PID = 499;
        mRequest = request;
    }

    /**
     * Leaves mTarget null, so the body is the updatepriceType one with all four values.
     */
    public Winprotocol499(Context context, String storeId, String orgId, String priceType, String customerId) {
        super(context);
        PID = 499;
        mCustomerId = customerId;
        mStoreId = storeId;
        mOrgId = orgId;
        mPriceType = priceType;
    }

     /**
      * Also leaves mTarget null but sets no customer id; org.json's put with a null value removes
      * the key, so the body carries no customer_id.
      */
     public Winprotocol499(Context context, String storeId, String orgId, String priceType) {
        super(context);
        PID = 499;
        mPriceType = priceType;
        mStoreId = storeId;
        mOrgId = orgId;

    }

    /**
     * Sets the data for CUSTOMER_SETTING, which sends key and value as they are, and for
     * CUSTOMER_IDENTITY, which sends the key under "password" and the value under "indentity".
     */
    public Winprotocol499(Context context, String target, String customerId, String key, String value,String customerId1) {
        super(context);
        PID = 499;
        mTarget = target;
        mCustomerId = customerId;
        mKey = key;
        mValue = value;
    }

    /**
     * Only the target is set; the other values for that target must come from the setters, for
     * example setmVideoId and setmRemoteIp for VIDEO_SHARE_LOG.
     */
    public Winprotocol499(Context context, String target) {
        super(context);
        PID = 499;
        mTarget = target;
    }

    @Override
    public void onResult(int result, Response response, String exception) {
        ;
    }

    @Override
    public String getRequestInfo() {
        // With a request object the branch is chosen by mRequest.getTarget(), otherwise by
        // mTarget. A non-null target that matches no branch yields "{}".
        JSONObject json = new JSONObject();
        try {
            if (mRequest != null) {
                String target = mRequest.getTarget();
                // A null target falls into the updatepriceType body, so a request without a target
                // still yields a full body; all target comparisons are case-sensitive.
                if (target == null || target.equals("updatepriceType")) {
                    json.put("target", "updatepriceType");
                    json.put("customer_id", mRequest.getCustomerId());
                    // Appending "" turns the value into text, so a store id of 12 is sent as "12".
                    json.put("STORE_ID", mRequest.getStoreId() + "");
                    json.put("ORG_ID", mRequest.getOrgId() + "");
                    // Unlike the branch without a request object, PRICE_TYPE and storeTag are left
                    // out when null or empty rather than sent.
                    if (!TextUtils.isEmpty(mRequest.getPriceType())) {
                        json.put("PRICE_TYPE", mRequest.getPriceType() + "");
                    }
                    if (!TextUtils.isEmpty(mRequest.getStoreTag())) {
                        json.put("storeTag", mRequest.getStoreTag());
                    }
                } else if (target.equals("CUSTOMER_SETTING")) {
                    json.put("target", mRequest.getTarget());
                    json.put("customer_id", mRequest.getCustomerId());
                    json.put("key", mRequest.getKey());
                    json.put("value", mRequest.getValue());
                } else if(target.equals("CUSTOMER_IDENTITY")){
                	json.put("target", mRequest.getTarget());
                	json.put("customer_id", mRequest.getCustomerId());
                	json.put("password", mRequest.getKey());
                	json.put("indentity", mRequest.getValue());
                	
                } else if (target.equals("VIDEO_SHARE_LOG")) {
                    json.put("target", mRequest.getTarget());
                    json.put("customer_id", mRequest.getCustomerId());
                    json.put("videoId", mRequest.getVideoId());
                    json.put("remoteIp", mRequest.getRemoteIp());
                } else if (target.equals("CRM_STORE_CHECK")){
                    json.put("target", mRequest.getTarget());
                    json.put("customer_id", mRequest.getCustomerId());
                    json.put("poi_code", mRequest.getPoiCode());
                    json.put("check_type", mRequest.getCheckType());
                } else if (target.equals("CRM_BRAND_STORE_CODE")){
                    json.put("target", mRequest.getTarget());
                    json.put("brandCode", mRequest.getBrandCode());
                    json.put("customer_id", mRequest.getCustomerId());
                    json.put("retailCustomerId", mRequest.getRetailCusustomerId());
                    json.put("brandStoreCode", mRequest.getBrandStoreCode());
                }
            } else {
                if (mTarget == null) {
                    json.put("target", "updatepriceType");
                    json.put("customer_id", mCustomerId);
                    json.put("STORE_ID", mStoreId + "");
                    json.put("ORG_ID", mOrgId + "");
                    // Here PRICE_TYPE is always sent; a null mPriceType becomes the text "null"
                    // through string concatenation, as do null store and org ids on the lines
                    // above.
                    json.put("PRICE_TYPE", mPriceType + "");
                } else if (mTarget.equals("CUSTOMER_SETTING")) {
                    json.put("target", mTarget);
                    json.put("customer_id", mCustomerId);
                    json.put("key", mKey);
                    json.put("value", mValue);
                } else if(mTarget.equals("CUSTOMER_IDENTITY")){
	        			json.put("target", mTarget);
	                json.put("customer_id", mCustomerId);
	                json.put("password", mKey);
	                json.put("indentity", mValue);
                } else if (mTarget.equals("VIDEO_SHARE_LOG")){
                    json.put("target", mTarget);
                    json.put("customer_id", mCustomerId);
                    json.put("videoId", mVideoId);
                    json.put("remoteIp", mRemoteIp);
                } else if (mTarget.equals("CRM_STORE_CHECK")){
                    json.put("target", mTarget);
                    json.put("customer_id", mCustomerId);
                    json.put("poi_code", mPoiCode);
                    json.put("check_type", mCheckType);
                } else if (mTarget.equals("CRM_BRAND_STORE_CODE")){
                    json.put("target", mTarget);
                    json.put("brandCode", mBrandCode);
                    json.put("customer_id", mCustomerId);
                    json.put("retailCustomerId", mRetailCusustomerId);
                    json.put("brandStoreCode", mBrandStoreCode);
                }
            }
        } catch (JSONException e) {
            // A failed put is logged and the object built so far is still returned, so the body
            // may lack some keys.
            WinLog.e(e);
        }

        return json.toString();
    }

    @Override
    public int getProtocalType() {
        return 1;
    }

	public void setBrandCode(String brandCode) {
		this.mBrandCode = brandCode;
	}

	public void setRetailCusustomerId(String retailCusustomerId) {
		this.mRetailCusustomerId = retailCusustomerId;
	}
	

	public void setBrandStoreCode(String brandStoreCode) {
		this.mBrandStoreCode = brandStoreCode;
	}
}
