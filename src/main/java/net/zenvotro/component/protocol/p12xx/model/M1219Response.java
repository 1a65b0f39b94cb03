/*
 * Reuses M1211Response parsing unchanged, so 1219 replies are read in the same store-list and
 * bgIconList layout.
 */
package net.zenvotro.component.protocol.p12xx.model;

import org.json.JSONObject;

public class M1219Response extends M1211Response {
    public M1219Response(JSONObject jsonObject) {
        super(jsonObject);
    }
}
