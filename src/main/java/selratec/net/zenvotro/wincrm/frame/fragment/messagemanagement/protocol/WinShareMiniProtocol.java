/*
 * Requests the mini-program configuration. It has no inputs: both the JSON body and the parameter
 * map are empty. The result is parsed as RBResponseData<MiniParamMessage> and delivered through
 * whatever callback the caller sets before sendRequest, as SharePresenter.getShareMiniContent
 * does.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.protocol;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain.MiniParamMessage;

/**
 * 获取小程序配置
 */

public class WinShareMiniProtocol extends WinProtocolRBBase<MiniParamMessage> {

    @Override
    protected String getUrl() {
        return "api-message/message/7002/v1/fetchMiniProgramConfig";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject obj = new JsonObject();
        return obj;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        HashMap<String, String> map = new HashMap<>();
        return map;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    /**
     * The TypeToken captures the generic response type, so the data field is deserialised as
     * MiniParamMessage.
     */
    @Override
    protected Type getPojoType() {
        return new TypeToken<RBResponseData<MiniParamMessage>>(){}.getType();
    }

}
