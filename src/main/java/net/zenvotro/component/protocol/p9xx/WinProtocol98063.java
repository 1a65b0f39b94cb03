package net.zenvotro.component.protocol.p9xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.p9xx.model.SfaTaskSaveRequest;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

/**
 * Saves question feedback with type code 2 and parses the reply as raw ResponseData. The body is
 * built from an SfaTaskSaveRequest: the four identifiers, taskId, visitId and the feedback text.
 * getParameter returns an empty map.
 */
public class WinProtocol98063 extends WinServiceAddressProtocolBase {
    /**
     * Shares the SfaTaskSaveRequest model with the 98022 and 98023 image saves, but this class
     * reads only the feedback, task and visit fields together with the identifiers.
     */
    private SfaTaskSaveRequest mRequest;

    public WinProtocol98063(SfaTaskSaveRequest savaRequest) {
        this.mRequest = savaRequest;
    }

    @Override
    protected String getUrl() {
        return WinretailSrConstants.SAVE_QUESTION_FEEDBACK;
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
    protected HashMap<String, String> getParameter() {
        // A new empty map on each call, so no URL parameters are added.
        return new HashMap<>();
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("srCode", mRequest.getSrCode());
        jsonObject.addProperty("dealerCode", mRequest.getDealerCode());
        jsonObject.addProperty("customerId", mRequest.getCustomerId());
        jsonObject.addProperty("storeCode", mRequest.getStoreCode());
        jsonObject.addProperty("taskId", mRequest.getTaskId());
        jsonObject.addProperty("visitId", mRequest.getVisitId());
        // The body key is feedback, filled from getFeedBack, and it is written last.
        jsonObject.addProperty("feedback", mRequest.getFeedBack());
        return jsonObject;
    }
}
