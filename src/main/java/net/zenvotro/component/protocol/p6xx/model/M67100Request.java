/*
 * Carries the single customer id that WinProtocol67100 and WinProtocol67100New post as customerId.
 */
package net.zenvotro.component.protocol.p6xx.model;

public class M67100Request {
    private String mCustomerId;

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        this.mCustomerId = customerId;
    }
}
