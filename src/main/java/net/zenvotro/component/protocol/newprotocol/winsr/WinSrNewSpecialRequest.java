/*
 * Submits a new special-channel store. The constructor keeps a SrNewSpecialParam, and getPostBody
 * turns it into the body with Gson. The reply is read as ResponseData wrapping
 * NewSpecialOrderResponse, which carries the status code and order number.
 */
package net.zenvotro.component.protocol.newprotocol.winsr;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinSrNewSpecialRequest extends WinServiceAddressProtocolBase<NewSpecialOrderResponse> {

    private SrNewSpecialParam mRequest;

    public  WinSrNewSpecialRequest(SrNewSpecialParam request){
        this.mRequest = request;
    }

    @Override
    protected JsonObject getPostBody() {
        // The body's keys come from the parameter class's fields. If the parameter is null, it
        // becomes JSON null, and getAsJsonObject throws IllegalStateException.
        JsonElement jsonElement = new Gson().toJsonTree(mRequest);
        JsonObject jsonObj = jsonElement.getAsJsonObject();
        return jsonObj;
    }

    @Override
    protected String getUrl() {
        return "api-dealer/api/specialChannel/1552/v1/addSpecialChannelStore";
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<NewSpecialOrderResponse>>(){}.getType();
    }
}
