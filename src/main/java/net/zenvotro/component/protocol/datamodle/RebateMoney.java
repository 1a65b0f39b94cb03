package net.zenvotro.component.protocol.datamodle;

import java.io.Serializable;

/**
 * One rebate of M106. No field of it is read, so it keeps the JSON text it was given.
 */
public class RebateMoney implements Serializable {

    private String mJson;

    public RebateMoney(String json) {
        mJson = json;
    }

    @Override
    public String toString() {
        return mJson;
    }
}
