package net.zenvotro.component.protocol.winretailsr;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import net.zenvotro.winbase.utils.UtilsGson;

/**
 * Gson helpers of the protocol code; the parsing helpers are those of UtilsGson.
 */
public class GsonUtil extends UtilsGson {

    /**
     * Null fields are written as "name": null.
     */
    public static String toJsonWithSerializeNulls(Object object) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(object);
    }

    /**
     * The object as a Gson tree (null fields left out), for a request body.
     */
    public static JsonObject toJsonObject(Object object) {
        return new Gson().toJsonTree(object).getAsJsonObject();
    }
}
