/*
 * Builds the check-in image save request from an SfaTaskSaveRequest and expects
 * ResponseData<SfaImageResponse> in reply. getPostBody copies four identifiers, the start
 * longitude and latitude, and the image path list into one JSON object. The image list must be
 * non-null, because the loop calls size() on it directly.
 */
package net.zenvotro.component.protocol.p9xx;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.p9xx.model.SfaImageResponse;
import net.zenvotro.component.protocol.p9xx.model.SfaTaskSaveRequest;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinProtocol98022 extends WinServiceAddressProtocolBase<SfaImageResponse> {
    private SfaTaskSaveRequest mRequest;

    public WinProtocol98022(SfaTaskSaveRequest info) {
        this.mRequest = info;
    }

    @Override
    protected String getUrl() {
        return WinretailSrConstants.SAVE_SAVE_STORE_IMG;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<SfaImageResponse>>() {
        }.getType();
    }

    @Override
    protected JsonObject getPostBody() {
        // Gson's JsonObject keeps insertion order, so the serialized keys follow the order of
        // these calls, with imagePaths last.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("srCode", mRequest.getSrCode());
        jsonObject.addProperty("dealerCode", mRequest.getDealerCode());
        jsonObject.addProperty("customerId", mRequest.getCustomerId());
        jsonObject.addProperty("storeCode", mRequest.getStoreCode());
        JsonArray jsonArray = new JsonArray();
        // The loop copies each path in list order. For example, ["a.jpg", "b.jpg"] becomes
        // "imagePaths":["a.jpg","b.jpg"], and an empty list becomes [].
        for (int i = 0; i < mRequest.getImagePaths().size(); i++) {
            jsonArray.add(mRequest.getImagePaths().get(i));
        }
        jsonObject.addProperty("startLon", mRequest.getStartLon());
        jsonObject.addProperty("startLat", mRequest.getStartLat());

        // The array is attached after the coordinates, so it is built first and added at the end.
        jsonObject.add("imagePaths", jsonArray);
        return jsonObject;
    }
}
