package net.zenvotro.component.protocol.datamodle;

import java.io.Serializable;

/**
 * The shipping of an order (M106's shipInfo). No field of it is read, so it keeps the JSON text it was given.
 */
public class ShipInfo implements Serializable {

    private String mJson;

    public void instance(String json) {
        mJson = json;
    }

    @Override
    public String toString() {
        return mJson;
    }
}
