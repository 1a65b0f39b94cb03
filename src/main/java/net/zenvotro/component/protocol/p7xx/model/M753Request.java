/*
 * Carries the parameters of one request as plain strings: a dealer id, a brand name and code, a
 * hot flag, and three ids that may be left empty. Each accessor reads or writes a single field
 * with no checks, so every value stays null until its setter is called.
 */
package net.zenvotro.component.protocol.p7xx.model;

public class M753Request {

	//经销商的品牌的名称
	private String mBrandName;
	//经销商的id
	private String mDealerId;
	//经销商的品牌的code
	private String mBrandCode;
	//是否是热门经销商(true: 热门经销商 false: 非热门)
	private String mIsHot;
	//代下单商店的customerId(可为空)
	private String mProxiedStoreCustomerId;
	//代下单商店RP_TACST_TASK的id(可为空)
	private String mTaskId;
	//司机的customerId(可为空)
	private String mDriverCustomerId;


	public String getBrandName() {
		return mBrandName;
	}
	public void setBrandName(String brandName) {
		mBrandName = brandName;
	}

	public String getDealerId() {
		return mDealerId;
	}
	public void setDealerId(String dealerId) {
		mDealerId = dealerId;
	}

	public String getBrandCode() {
		return mBrandCode;
	}
	public void setBrandCode(String brandCode) {
		mBrandCode = brandCode;
	}

	/**
	 * The hot flag is kept as text, not a boolean, so callers compare strings such as "true" and
	 * must handle null when it was never set.
	 */
	public String getIsHot() {
		return mIsHot;
	}
	public void setIsHot(String isHot) {
		mIsHot = isHot;
	}
	public String getProxiedStoreCustomerId() {
		return mProxiedStoreCustomerId;
	}
	public void setProxiedStoreCustomerId(String proxiedStoreCustomerId) {
		mProxiedStoreCustomerId = proxiedStoreCustomerId;
	}
	public String getTaskId() {
		return mTaskId;
	}
	public void setTaskId(String taskId) {
		mTaskId = taskId;
	}
	public String getDriverCustomerId() {
		return mDriverCustomerId;
	}
	public void setDriverCustomerId(String driverCustomerId) {
		mDriverCustomerId = driverCustomerId;
	}
}
