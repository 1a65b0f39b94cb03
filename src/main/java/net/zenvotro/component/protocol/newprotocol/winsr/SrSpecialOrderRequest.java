/*
 * Submits a special-channel offline order. The constructor stores a SpecialOrderParam, and
 * getPostBody turns the whole object into the request body using a fresh Gson instance.
 */
package net.zenvotro.component.protocol.newprotocol.winsr;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class SrSpecialOrderRequest extends WinServiceAddressProtocolBase {

    private SpecialOrderParam mParam;

    public SrSpecialOrderRequest(SpecialOrderParam param) {
        this.mParam = param;
    }

    @Override
    protected String getUrl() {
        return "api-dealer/api/specialChannel/1554/v1/createOfflineOrder";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected JsonObject getPostBody() {
        // toJsonTree maps the fields of the parameter object to JSON properties. If mParam is
        // null, it becomes JSON null, and getAsJsonObject then throws IllegalStateException, so
        // the body cannot be built.
        JsonElement jsonElement = new Gson().toJsonTree(mParam);
        JsonObject jsonObj = jsonElement.getAsJsonObject();
        return jsonObj;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData>(){}.getType();
    }
}
