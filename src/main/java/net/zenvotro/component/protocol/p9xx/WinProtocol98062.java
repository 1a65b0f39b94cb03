/*
 * Looks up question feedback for one task visit with type code 2 and parses the reply as
 * ResponseData<M98062Response>. The constructor stores customerId, taskId and an int visitId.
 * getPostBody sends those three values, and getParameter returns an empty map.
 */
package net.zenvotro.component.protocol.p9xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinServiceAddressProtocolBase;
import net.zenvotro.component.protocol.p9xx.model.M98062Response;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

public class WinProtocol98062 extends WinServiceAddressProtocolBase<M98062Response> {
    private String mCustomerId;
    private String mTaskId;
    /**
     * An int, so it cannot be null and is always present in the body.
     */
    private int mVisitId;

    public WinProtocol98062(String customerId, String taskId, int visitId) {
        this.mCustomerId = customerId;
        this.mTaskId = taskId;
        this.mVisitId = visitId;

    }

    @Override
    protected String getUrl() {
        return WinretailSrConstants.GET_QUESTION_FEEDBACK;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<M98062Response>>() {
        }.getType();
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return new HashMap<>();
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("customerId", mCustomerId);
        jsonObject.addProperty("taskId", mTaskId);
        // The int overload writes a JSON number. For example, visitId 7 gives "visitId":7, while
        // taskId "7" gives "taskId":"7".
        jsonObject.addProperty("visitId", mVisitId);
        return jsonObject;
    }
}
