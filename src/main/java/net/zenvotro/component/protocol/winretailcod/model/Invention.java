/*
 * Gson-mapped vehicle inventory record. It reads a car number, a warehouse name and four integer
 * counts (load, product, SKU load and SKU) from JSON and exposes them only through getters.
 */
package net.zenvotro.component.protocol.winretailcod.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Invention {

	public String getCarNumber() {
		return mCarNumber;
	}

	public String getWarehouseName() {
		return mWarehouseName;
	}

	public int getLoadCarNum() {
		return mLoadCarNum;
	}

	public int getProdNum() {
		return mProdNum;
	}

	public int getSkuLoadCarNum() {
		return mSkuLoadCarNum;
	}

	public int getSkuNum() {
		return mSkuNum;
	}

	@Expose
	@SerializedName("carNumber")
	private String mCarNumber;

	@Expose
	@SerializedName("warehouseName")
	private String mWarehouseName;

	/**
	 * The counts are ints, so a missing key leaves 0 rather than null.
	 */
	@Expose
	@SerializedName("loadCarNum")
	private int mLoadCarNum;

	@Expose
	@SerializedName("prodNum")
	private int mProdNum;

	@Expose
	@SerializedName("skuLoadCarNum")
	private int mSkuLoadCarNum;

	@Expose
	@SerializedName("skuNum")
	private int mSkuNum;

}
