/*
 * Product record read from JSON, holding codes, names, category and brand keys, prices and order
 * limits, that also serves as an IProduct for shared product views. Prices and order limits arrive
 * as strings, and getProdPrice parses the market price on each call. Two in-memory flags are not
 * tied to JSON keys: the check state, and whether the selection may be cancelled. ProdList sets
 * both when it hands out its list.
 */
package net.zenvotro.component.protocol.winretailcod.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.zenvotro.component.protocol.newprotocol.winsr.IProduct;

public class Prod implements IProduct,  Serializable{

    @Expose
    @SerializedName("prodId")
    private String mProdId;

    @Expose
    @SerializedName("promotionActivityProdId")
    private String mPromotionActivityProdId;
    
    @Expose
    @SerializedName("prodCode")
    private String mProdCode;
    
    @Expose
    @SerializedName("prodName")
    private String mProdName;
    
    @Expose
    @SerializedName("brandName")
    private String mBrandName;
    
    @Expose
    @SerializedName("parentCatCode")
    private String mParentCatCode;
    
    @Expose
    @SerializedName("catName")
    private String mCatName;
    
    @Expose
    @SerializedName("catCode")
    private String mCatCode;
    
    @Expose
    @SerializedName("brandCode")
    private String mBrandCode;
    
    @Expose
    @SerializedName("subBrand")
    private String mSubBrand;
  
    @Expose
    @SerializedName("marketPrice")
    private String mMarketPrice;
    
    @Expose
    @SerializedName("memberPrice")
    private String mMemberPrice;
    
    @Expose
    @SerializedName("minOrderRatio")
    private String mMinOrderRatio;
    
    @Expose
    @SerializedName("maxOrderQuantity")
    private String mMaxOrderQuantity;
    
    @Expose
    @SerializedName("minOrderQuantity")
    private String mMinOrderQuantity;
    
    /**
     * Quantity is the one mapped numeric field. getProdNum returns it for the IProduct view, and
     * setQantity lets the caller change it.
     */
    @Expose
	@SerializedName("quantity")
    private int mQantity;
    
    @Expose
	@SerializedName("prodSmallImgUrl")
    private String mProdSmallImgUrl;
    
    @Expose
	@SerializedName("prodBarCode")
    private String mProdBarCode;
    
    @Expose
	@SerializedName("brandId")
    private String mBrandId;
    
    /**
     * Selection flag that defaults to false. ProdList forces it to true when its list is not
     * cancellable.
     */
    private boolean mCheckState;
    
    @Expose
	@SerializedName("sort")
    private String mSort;
    
    /**
     * Starts true, so a product stays cancellable unless ProdList or a caller turns the flag off.
     */
    private boolean mCancelAble = true;
    
	public String getBrandCode() {
		return mBrandCode;
	}

	public String getBrandName() {
		return mBrandName;
	}

	public String getCatCode() {
		return mCatCode;
	}

	public String getCatName() {
		return mCatName;
	}

	public String getMarketPrice() {
		return mMarketPrice;
	}

	public String getMaxOrderQuantity() {
		return mMaxOrderQuantity;
	}

	public String getMemberPrice() {
		return mMemberPrice;
	}

	public String getMinOrderQuantity() {
		return mMinOrderQuantity;
	}

	public String getMinOrderRatio() {
		return mMinOrderRatio;
	}

	public String getProdCode() {
		return mProdCode;
	}

	@Override
	public String getProdName() {
		return mProdName;
	}

	@Override
	public double getProdPrice() {
		// Parses mMarketPrice with Double.valueOf, so a null value throws NullPointerException and
		// a non-numeric one throws NumberFormatException. For "12.50" it returns 12.5. The member
		// price is not used here.
		return Double.valueOf(mMarketPrice);
	}

	@Override
	public String getProdImgSmallUrl() {
		return getProdSmallImgUrl();
	}

	@Override
	public int getProdNum() {
		return getQantity();
	}
	
	public String getProdSmallImgUrl() {
		return mProdSmallImgUrl;
	}

	public String getProdId() {
		return mProdId;
	}

    public int getQantity() {
        return mQantity;
    }

    public void setQantity(int qantity) {
        mQantity = qantity;
    }

    public boolean isCheckState() {
        return mCheckState;
    }
    
    public void setCheckState( boolean checked) {
        mCheckState = checked;
    }

    public boolean isCancelAble() {
        return mCancelAble;
    }
    
    public void setCancelAble( boolean cancelAble) {
        mCancelAble = cancelAble;
    }
    
    public void setMaxOrderQuantity(String max) {
    	mMaxOrderQuantity = max;
    }
    
    public void setMinOrderQuantity(String min) {
    	mMinOrderQuantity = min;
    }
    

	public String getPromotionActivityProdId() {
		return mPromotionActivityProdId;
	}

	public void setPromotionActivityProdId(String promotionActivityProdId) {
		mPromotionActivityProdId = promotionActivityProdId;
	}
}
