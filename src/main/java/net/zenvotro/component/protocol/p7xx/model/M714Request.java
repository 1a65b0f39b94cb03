/*
 * Holds request parameters for this call as plain strings, covering an operation code, a user, a
 * brand, a dealer and two customer ids; every field is null until set, and nothing is checked.
 */
package net.zenvotro.component.protocol.p7xx.model;

public class M714Request {
	
    private String mOpcode;
    private String mUserId;
    private String mBrandCode;
    private String mDealerId;
    
	private String mBusCustomerID;
    
    private String mDriverCustomerId;
    
    public String getOpcode() {
        return mOpcode;
    }

    public void setOpcode(String opcode) {
        this.mOpcode = opcode;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public String getBrandCode() {
        return mBrandCode;
    }

    public void setBrandCode(String brandCode) {
        this.mBrandCode = brandCode;
    }

    /**
     * The getter keeps the m in its name. Callers read the dealer id through getmDealerId and
     * write it through setDealerId; there is no getDealerId.
     */
    public String getmDealerId() {
        return mDealerId;
    }

    public void setDealerId(String dealerId) {
        this.mDealerId = dealerId;
    }

	
	public String getBusCustomerID() {
		return mBusCustomerID;
	}

	public void setBusCustomerID(String busCustomerID) {
		this.mBusCustomerID = busCustomerID;
	}

	public String getDriverCustomerId() {
		return mDriverCustomerId;
	}

	public void setDriverCustomerId(String driverCustomerId) {
		this.mDriverCustomerId = driverCustomerId;
	}
}
