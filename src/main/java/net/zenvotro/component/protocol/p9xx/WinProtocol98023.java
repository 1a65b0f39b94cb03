/*
 * Builds the task-photo save request from an SfaTaskSaveRequest and parses the reply as
 * ResponseData<SfaImageInfo>. The JSON body holds the same four identifiers as the check-in save,
 * plus taskId, visitId and the image path array. getParameter returns an empty map. getImagePaths
 * must return a non-null list, because the loop reads its size directly.
 */
package net.zenvotro.component.protocol.p9xx;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.p9xx.model.SfaImageInfo;
import net.zenvotro.component.protocol.p9xx.model.SfaTaskSaveRequest;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinProtocol98023 extends WinServiceAddressProtocolBase<SfaImageInfo> {
    private SfaTaskSaveRequest mRequest;

    public WinProtocol98023(SfaTaskSaveRequest requestInfo) {
        this.mRequest = requestInfo;
    }

    @Override
    protected String getUrl() {
        return WinretailSrConstants.SAVE_VISIT_TASK_IMG;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<SfaImageInfo>>() {
        }.getType();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        // A new empty map on each call, so no URL parameters are added here.
        return new HashMap<>();
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("srCode", mRequest.getSrCode());
        jsonObject.addProperty("dealerCode", mRequest.getDealerCode());
        jsonObject.addProperty("customerId", mRequest.getCustomerId());
        jsonObject.addProperty("storeCode", mRequest.getStoreCode());
        JsonArray jsonArray = new JsonArray();
        // Paths are copied one by one in list order. For two paths p1 and p2 the body gets
        // "imagePaths":[p1,p2], and an empty list gives [].
        for (int i = 0; i < mRequest.getImagePaths().size(); i++) {
            jsonArray.add(mRequest.getImagePaths().get(i));
        }
        // Unlike the check-in save, this body carries taskId and visitId and has no start
        // coordinates.
        jsonObject.addProperty("taskId", mRequest.getTaskId());
        jsonObject.addProperty("visitId", mRequest.getVisitId());
        jsonObject.add("imagePaths", jsonArray);
        return jsonObject;
    }
}
