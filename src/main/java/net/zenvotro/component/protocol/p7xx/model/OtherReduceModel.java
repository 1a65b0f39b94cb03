package net.zenvotro.component.protocol.p7xx.model;

import java.io.Serializable;

import org.json.JSONArray;

/**
 * The other reductions of M709 (otherReduceList). No entry is read, so it keeps the JSON text.
 */
public class OtherReduceModel implements Serializable {

    private String mJson;

    public void instance(JSONArray array) {
        mJson = array.toString();
    }

    @Override
    public String toString() {
        return mJson;
    }
}
