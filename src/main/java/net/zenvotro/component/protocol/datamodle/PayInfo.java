package net.zenvotro.component.protocol.datamodle;

import java.io.Serializable;

/**
 * One payInfo entry of M106. No field of it is read, so it keeps the JSON text it was given.
 */
public class PayInfo implements Serializable {

    private String mJson;

    public void instance(String json) {
        mJson = json;
    }

    @Override
    public String toString() {
        return mJson;
    }
}
