/*
 * Requests the share QR-code picture. It sends an empty JSON body and no query parameters to a
 * fixed path, and parses the reply as RBResponseData<ShareContentVo>.
 * SharePresenter.getShareContent creates it, attaches the caller's callback and sends it. The
 * resulting store name and code URL then feed the share dialogs.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.protocol;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

import selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain.ShareContentVo;

/**
 * 生成分享用的二维码图片
 */

public class WinShareProtocol extends WinProtocolRBBase<ShareContentVo> {

    @Override
    protected String getUrl() {
        return "/api-message/message/7001/v1/generateQRCodePic";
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
     * The TypeToken subclass keeps the generic argument, so the data field is deserialised as
     * ShareContentVo.
     */
    @Override
    protected Type getPojoType() {
        return new TypeToken<RBResponseData<ShareContentVo>>(){}.getType();
    }
}
