/*
 * Builds the store login request from an M1008Request. getPostBody maps the request's fields to
 * JSON keys and adds a platform value taken from WinBase. The base protocol sends the result to
 * the login endpoint with protocol type 2 and parses the reply as RBResponseData wrapping
 * M1008Response. WinProtocol1009 also takes this request type.
 */
package net.zenvotro.component.protocol.selratec.p10xx;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1008Request;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1008Response;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;

/**
 * 零售宝微商城版登录接口
 */

public class WinProtocol1008 extends WinProtocolRBBase<M1008Response> {

    /**
     * Kept by reference and read only when the body is built, so the request's values at send time
     * are the ones used.
     */
    private M1008Request mRequest;

    public WinProtocol1008(M1008Request request) {
        this.mRequest = request;
    }

    @Override
    protected String getUrl() {
        return "api-store/store/security/1008/v1/storeLogin";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject jsonObject = new JsonObject();
        if (mRequest != null) {
            jsonObject.addProperty("loginFlag", mRequest.getLoginFlag());
            // platform does not come from the request. It is read from WinBase each time the body
            // is built, and it is only sent when a request exists.
            jsonObject.addProperty("platform", WinBase.getGroupString());
            jsonObject.addProperty("loginPasswordFlag", mRequest.getLoginPasswordFlag());
            // Optional fields get empty-string defaults, so openid, shopOwnerImg, verificationCode
            // and the nickname are sent as "" rather than JSON null. For example, a request whose
            // getVerificationCode() returns null sends verificationCode as "".
            jsonObject.addProperty("openid", mRequest.getOpenid() != null?mRequest.getOpenid():"");
            jsonObject.addProperty("shopOwnerImg", mRequest.getShopOwnerImg()!= null ? mRequest.getShopOwnerImg():"");
            // storeMobile and storePassword have no default, so a null here is sent as JSON null.
            jsonObject.addProperty("storeMobile", mRequest.getStoreMobile());
            jsonObject.addProperty("storePassword", mRequest.getStorePassword());
            jsonObject.addProperty("verificationCode", mRequest.getVerificationCode()!= null? mRequest.getVerificationCode():"");
            // wechatName is filled from getNickName, not from a getter of the same name.
            jsonObject.addProperty("wechatName", mRequest.getNickName()!= null?mRequest.getNickName():"");
        }

        return jsonObject;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<RBResponseData<M1008Response>>() {}.getType();
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }
}
