/*
 * Plain holder for store, product and category request values; the strings start null, and
 * mCateType starts at 0 until its setter runs, with no range checked.
 */
package net.zenvotro.component.protocol.p7xx.model;

public class M7161Request {

	private String mStoreId;
	
	private String mProdId;
	
	private String mCateCode;
	
	private int mCateType;

	public String getStoreId() {
		return mStoreId;
	}

	public void setStoreId(String mStoreId) {
		this.mStoreId = mStoreId;
	}

	public String getProdId() {
		return mProdId;
	}

	public void setProdId(String mProdId) {
		this.mProdId = mProdId;
	}

	public String getCateCode() {
		return mCateCode;
	}

	public void setCateCode(String mCateCode) {
		this.mCateCode = mCateCode;
	}

	public int getCateType() {
		return mCateType;
	}

	public void setCateType(int mCateType) {
		this.mCateType = mCateType;
	}
	
	
}
