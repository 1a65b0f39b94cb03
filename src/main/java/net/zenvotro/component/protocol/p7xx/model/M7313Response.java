/*
 * Builds one pre-order record from a JSONObject, including timing fields for expiry, cancellation
 * and confirmation, a status and a dealer id. The constructor copies scalar values first and then
 * turns each "products" element into a ProdInfo. The dealer id is read before the products are
 * parsed, and that order is needed because each product is stamped with it.
 */
package net.zenvotro.component.protocol.p7xx.model;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.protocol.datamodle.ProdInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M7313Response {

    public M7313Response() {}
    
    /**
     * Scalars use opt readers, so missing keys give "" or 0. Only pa.getString(i) and
     * ProdInfo.instance can throw here, and the JSONException propagates to the caller.
     */
    public M7313Response(JSONObject json) throws JSONException {
    	this.mCreateTime = json.optLong("createTime");
    	this.mPreOrderImage = json.optString("preOrderImage");
		this.mPreOrderType = json.optString("preOrderType");
		// The store keys fill the mSr fields: storeName goes into mSrName, storeCustomerId into
		// mSrCustomerId and storeMobile into mSrMobile, while srIcon keeps its own key.
		this.mSrName = json.optString("storeName"); 
		this.mSrCustomerId = json.optString("storeCustomerId");
		this.mSrMobile = json.optString("storeMobile");
		this.mSrIcon = json.optString("srIcon");
		this.mPreOrderNo = json.optString("preOrderNo");
		this.mTotalPrice = json.optString("totalPrice");
		// Each of the three times reads 0 when its key is absent, for example a preOrder that was
		// never canceled and has no "canceledTime".
		this.mExpiredTime = json.optLong("expiredTime");
		this.mCanceledTime = json.optLong("canceledTime");
		this.mStatus = json.optString("status");
		this.mDealerId = json.optString("dealerId");
		this.mConfirmTime = json.optLong("confirmTime");
		JSONArray pa = json.optJSONArray("products");
		  // With a missing or empty "products" array, mProducts stays null rather than becoming an
		  // empty list.
		  if(pa != null && pa.length()>0){
			  	 mProducts = new ArrayList<ProdInfo>();
		         for (int i = 0; i < pa.length(); i++) {
		        	 ProdInfo prodInfo = new ProdInfo();
		        	 // The dealer id is set before instance parses the element, so the product
		        	 // already carries the order's dealer when parsing runs.
		        	 prodInfo.setDealId(mDealerId);
		        	 // The element is handed over as text through getString.
		        	 prodInfo.instance(pa.getString(i));
		        	 // Runs after instance, so any car id that parsing set is cleared.
		        	 prodInfo.setCarId(null);
		        	 mProducts.add(prodInfo); 
		         }
		  }
	}


	private long mCreateTime;
	
    private String mPreOrderImage;
    private long mExpiredTime;
    private long mCanceledTime;
    
    private String mPreOrderType;
    private String mSrName;
    private String mSrCustomerId;
    private String mSrMobile;
    private String mSrIcon;
    private String mPreOrderNo;
    private String mTotalPrice;
    private String mStatus;
    
    private long   mConfirmTime;
    
    private String mDealerId;
    
    private List<ProdInfo> mProducts;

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

    public void setPreOrderNo(String preOrderNo) {
        this.mPreOrderNo = preOrderNo;
    }

    public String getTotalPrice() {
        return mTotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.mTotalPrice = totalPrice;
    }

    public List<ProdInfo> getProducts() {
        return mProducts;
    }

    public void setProducts(List<ProdInfo> products) {
        this.mProducts = products;
    }

	public long getExpiredTime() {
		return mExpiredTime;
	}

	public void setExpiredTime(long mExpiredTime) {
		this.mExpiredTime = mExpiredTime;
	}

	public long getCanceledTime() {
		return mCanceledTime;
	}

	public void setCanceledTime(long mCanceledTime) {
		this.mCanceledTime = mCanceledTime;
	}

	public String getStatus() {
		return mStatus;
	}

	public void setStatus(String mStatus) {
		this.mStatus = mStatus;
	}

	public String getDealerId() {
		return mDealerId;
	}

	public String getPreOrderImage() {
		return mPreOrderImage;
	}

	public String getPreOrderType() {
		return mPreOrderType;
	}

	public void setDealerId(String mDealerId) {
		this.mDealerId = mDealerId;
	}

	public long getConfirmTime() {
		return mConfirmTime;
	}

	public void setConfirmTime(long mConfirmTime) {
		this.mConfirmTime = mConfirmTime;
	}


}
