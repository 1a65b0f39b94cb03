/*
 * Changes a user's password by posting the old password, the new one and the user id in a JSON
 * body, with protocol type 2 and no query parameters.
 */
package net.zenvotro.component.protocol.retailexpress.mine;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 我的-修改密码
 */
public class WinModifyPwdProtocol extends WinNProtocolBase<String> {

    private String mOldPwd;
    private String mNewPwd;
    private String mUserid;

    /**
     * Arguments come in the order old password, new password, user id.
     */
    public WinModifyPwdProtocol(String oldPwd, String newPwd, String userId) {
        mOldPwd = oldPwd;
        mNewPwd = newPwd;
        mUserid = userId;
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);

    }

    @Override
    protected String getUrl() {
        return "api-ms/hph/distributor/api/51513/distributor/user/changePassword";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        params.addProperty("oldPassword", mOldPwd);
        params.addProperty("newPassword", mNewPwd);
        // The one user id is written under both id and operator, so the two always match in this
        // request.
        params.addProperty("id", mUserid);
        params.addProperty("operator", mUserid);
        return params;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return null;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }
}
