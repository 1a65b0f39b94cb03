/*
 * Describes one endpoint call for the shared service-address protocol base: a fixed path with no
 * scheme or host, type code 5, the Gson type used to read the reply, and empty parameters and
 * body. It keeps no state, so the no-argument constructor is all it needs.
 */
package net.zenvotro.component.protocol.p2xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.p2xx.modle.M22501Response;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

/**
 * 上传图片接口；
 */
public class WinProtocol22501 extends WinServiceAddressProtocolBase<M22501Response> {

    public WinProtocol22501(){
    }

    @Override
    protected String getUrl() {
        return "api-taskpackage/api/exhibittaskpackage/22501/v1/uploadExhibitTaskPackageImg";
    }

    @Override
    protected byte getProtocolType() {
        return 5;
    }

    @Override
    protected Type getPojoType() {
        // The anonymous TypeToken subclass keeps the full generic type
        // ResponseData<M22501Response>, which a plain class literal would lose to erasure.
        Type tokenType = new TypeToken<ResponseData<M22501Response>>() {
        }.getType();
        return tokenType;
    }

    @Override
    protected HashMap<String, String> getParameter() { return new HashMap<String, String>(); }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        return params;
    }
}
