package net.zenvotro.component.protocol.retailexpress.datamodle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The driver fields sent by the add and modify calls; toJson is the request body.
 */
public class WinPojoDriverRequest {

    public JsonObject toJson() {
        return new Gson().toJsonTree(this).getAsJsonObject();
    }
}
