package net.zenvotro.component.protocol.p7xx.model;

import java.io.Serializable;

/**
 * One errorInfo entry of M709. No field of it is read, so it keeps the JSON text it was given.
 */
public class ErrorInfo implements Serializable {

    private String mJson;

    public void instance(String json) {
        mJson = json;
    }

    @Override
    public String toString() {
        return mJson;
    }
}
