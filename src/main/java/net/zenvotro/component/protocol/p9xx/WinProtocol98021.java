/*
 * Sets up the image-upload call with type code 5 and ResponseData<SfaImageInfo> as the reply type.
 * The constructor takes no input, and each override returns a new empty HashMap or an empty
 * JsonObject, so this class adds no parameters or body fields of its own.
 */
package net.zenvotro.component.protocol.p9xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.p9xx.model.SfaImageInfo;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinProtocol98021 extends WinServiceAddressProtocolBase<SfaImageInfo> {
    public WinProtocol98021() {

    }

    @Override
    protected String getUrl() {
        return WinretailSrConstants.SAVE_UPLOAD_IMG;
    }

    @Override
    protected byte getProtocolType() {
        return 5;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<SfaImageInfo>>() {
        }.getType();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        // A new empty map on each call, so nothing is kept between requests.
        return new HashMap<>();
    }

    @Override
    protected JsonObject getPostBody() {
        // An empty object serializes as {}.
        JsonObject jsonObject = new JsonObject();
        return jsonObject;
    }
}
