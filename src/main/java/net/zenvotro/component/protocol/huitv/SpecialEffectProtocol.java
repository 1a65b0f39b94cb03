/*
 * Fetches the face-effect list. It needs no input, so it has no constructor arguments or
 * RequestPara, posts an empty JSON object, and expects ResponseData wrapping a list of
 * SpecialEffectPojo rather than a single object.
 */
package net.zenvotro.component.protocol.huitv;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.zenvotro.component.protocol.huitv.model.SpecialEffectPojo;
import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class SpecialEffectProtocol extends WinServiceAddressProtocolBase<List<SpecialEffectPojo>> {

    @Override
    protected String getUrl() {
        return Constants.GET_SPA_EFFECT_LIST;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<List<SpecialEffectPojo>>>(){}.getType();
    }

    @Override
    protected JsonObject getPostBody() {
        // A fresh empty object on each call, so no filter or paging field is ever included.
        return new JsonObject();
    }
}
