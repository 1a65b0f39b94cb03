/*
 * Carries the parameters of one request as strings: a dealer id, a first- and a second-level class
 * id, and three optional ids. Each field is read and written by one accessor with no checks and
 * stays null until set.
 */
package net.zenvotro.component.protocol.p7xx.model;

public class M755Request {

	//经销商的id
	private String mDealerId;
	//经销商的品牌的类别的一级的id
	private String mProdClassId;
	//经销商的品牌的类别的二级的id
	private String mProdSecondClassId;

	//代下单商店的customerId(可为空)
	private String mProxiedStoreCustomerId;
	//代下单商店RP_TACST_TASK的id(可为空)
	private String mTaskId;
	//司机的customerId(可为空)
	private String mDiverCustomerId;

	public String getDealerId() {
		return mDealerId;
	}
	public void setDealerId(String dealerId) {
		mDealerId = dealerId;
	}

	public String getProdClassId() {
		return mProdClassId;
	}
	public void setProdClassId(String prodClassId) {
		mProdClassId = prodClassId;
	}

	public String getProdSecondClassId() {
		return mProdSecondClassId;
	}
	public void setProdSecondClassId(String prodSecondClassId) {
		mProdSecondClassId = prodSecondClassId;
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

	/**
	 * The accessors keep the field's spelling, so callers use getDiverCustomerId and
	 * setDiverCustomerId here, while M753Request and M754Request name the matching field
	 * mDriverCustomerId.
	 */
	public String getDiverCustomerId() {
		return mDiverCustomerId;
	}
	public void setDiverCustomerId(String diverCustomerId) {
		mDiverCustomerId = diverCustomerId;
	}
}
