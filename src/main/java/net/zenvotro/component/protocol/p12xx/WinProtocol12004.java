/*
 * Describes the dealer promoter list call to the newer protocol base class. It supplies the
 * endpoint path from WinretaildealerConstants, an empty JSON body, and the Gson type
 * ResponseData<M12004Response> used to parse the reply.
 */
package net.zenvotro.component.protocol.p12xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.p12xx.constants.WinretaildealerConstants;
import net.zenvotro.component.protocol.p12xx.model.M12004Response;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinProtocol12004 extends WinServiceAddressProtocolBase<M12004Response> {

    @Override
    protected String getUrl() {
        return WinretaildealerConstants.QUERY_DEALER_LIST;
    }

    @Override
    protected JsonObject getPostBody() {
        // No parameters are added, so the body sent is {}.
        JsonObject params = new JsonObject();
        return params;
    }

    @Override
    protected Type getPojoType() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, which a plain
        // class literal would lose to erasure.
        return new TypeToken<ResponseData<M12004Response>>() {}.getType();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }
}
