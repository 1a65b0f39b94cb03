/*
 * Builds one pre-order entry from a JSONObject and holds it for callers. The JSON constructor
 * copies scalar fields with opt readers and wraps each "products" element in an MProducts7311. The
 * no-argument constructor plus the setters allow filling an entry without JSON.
 */
package net.zenvotro.component.protocol.p7xx.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M7311Response {
	
	/**
	 * Code for comparison with preOrderType; the constructor stores preOrderType as received
	 * without comparing it.
	 */
	public static final String PREORDERTYPE = "1";
    private long mCreateTime;
    private String mPreOrderImage;
    private String mPrOrderDetailUrl;
    private String mHdhDomainUrl;
    
    private String mPreOrderType;
    private String mSrName;
    private String mSrCustomerId;
    private String mSrMobile;
    private String mSrIcon;
    private String mPreOrderNo;
    private String mTotalPrice;
    private List<MProducts7311> mProducts;
    /**
     * Leaves every reference field null and mCreateTime 0, for callers that fill the entry through
     * setters.
     */
    public M7311Response(){}
    
    /**
     * Uses opt readers, so a missing key gives an empty string for the text fields and 0 for
     * createTime instead of throwing.
     */
    public M7311Response(JSONObject json) throws JSONException{
    	this.mCreateTime = json.optLong("createTime");
    	this.mHdhDomainUrl = json.optString("hdhDomainUrl");
    	this.mPrOrderDetailUrl = json.optString("prOrderDetailUrl");
		this.mPreOrderType = json.optString("preOrderType");
		this.mPreOrderImage = json.optString("preOrderImage");
		this.mSrName = json.optString("srName");
		this.mSrCustomerId = json.optString("srCustomerId");
		this.mSrMobile = json.optString("srMobile");
		this.mSrIcon = json.optString("srIcon");
		this.mPreOrderNo = json.optString("preOrderNo");
		this.mTotalPrice = json.optString("totalPrice");
		JSONArray pa = json.optJSONArray("products");
   	 	// mProducts stays null, not an empty list, when "products" is missing, is not an array or
   	 	// is empty, so callers must null-check getProducts.
   	 	if(pa != null && pa.length()>0){
   		 mProducts = new ArrayList<MProducts7311>();
   		 for (int i = 0; i < pa.length(); i++) {
   			 // optJSONObject gives null for an element that is not an object, and that null is
   			 // passed on to the MProducts7311 constructor.
   			 mProducts.add(new MProducts7311(pa.optJSONObject(i)));
   		}
   	}
    }
    
    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }


	public String getSrName() {
        return mSrName;
    }

    public void setSrName(String srName) {
        this.mSrName = srName;
    }

    public String getSrCustomerId() {
        return mSrCustomerId;
    }

    public void setSrCustomerId(String srCustomerId) {
        this.mSrCustomerId = srCustomerId;
    }

    public String getSrMobile() {
        return mSrMobile;
    }

    public void setSrMobile(String srMobile) {
        this.mSrMobile = srMobile;
    }

    public String getSrIcon() {
        return mSrIcon;
    }

    public void setSrIcon(String srIcon) {
        this.mSrIcon = srIcon;
    }

    public String getPreOrderNo() {
		return mPreOrderNo;
	}

	public String getPreOrderImage() {
		return mPreOrderImage;
	}

	public String getPreOrderType() {
		return mPreOrderType;
	}

	public String getHdhDomainUrl() {
		return mHdhDomainUrl;
	}

	public String getPrOrderDetailUrl() {
		return mPrOrderDetailUrl;
	}

	public void setPreOrderNo(String preOrderNo) {
        this.mPreOrderNo = preOrderNo;
    }

    public String getTotalPrice() {
        return mTotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.mTotalPrice = totalPrice;
    }

    public List<MProducts7311> getProducts() {
        return mProducts;
    }

    public void setProducts(List<MProducts7311> products) {
        this.mProducts = products;
    }

}
