package net.zenvotro.component.protocol.datamodle;

import java.io.Serializable;

/**
 * One pay discount of M106. No field of it is read, so it keeps the JSON text it was given.
 */
public class PayDiscounts implements Serializable {

    private String mJson;

    public PayDiscounts(String json) {
        mJson = json;
    }

    @Override
    public String toString() {
        return mJson;
    }
}
