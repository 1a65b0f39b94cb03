/*
 * Sends a list of image paths for deletion with type code 2 and parses the reply as raw
 * ResponseData. The whole list goes into one JSON array, so a single request carries every path.
 */
package net.zenvotro.component.protocol.p9xx;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinProtocol98024 extends WinServiceAddressProtocolBase {
    /**
     * Held as passed in, so later changes the caller makes to the list show up in the body if
     * getPostBody runs afterwards.
     */
    private List<String> mInfo;

    public WinProtocol98024(List<String> info) {
        this.mInfo = info;
    }

    @Override
    protected String getUrl() {
        return WinretailSrConstants.SAVE_DELETE_IMG;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData>() {
        }.getType();
    }

    @Override
    protected JsonObject getPostBody() {
        JsonArray jsonArray = new JsonArray();
        // A null list throws here. An empty list sends {"imagePath":[]}.
        for (int i = 0; i < mInfo.size(); i++) {
            jsonArray.add(mInfo.get(i));
        }
        JsonObject jsonObject = new JsonObject();
        // The key is imagePath, while the save requests use imagePaths.
        jsonObject.add("imagePath", jsonArray);
        return jsonObject;
    }
}
