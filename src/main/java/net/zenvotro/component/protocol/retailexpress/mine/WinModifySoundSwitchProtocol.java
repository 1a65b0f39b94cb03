/*
 * Sets a user's sound switch by posting the user id, the switch value and an operator in a JSON
 * body, with protocol type 2 and no query parameters.
 */
package net.zenvotro.component.protocol.retailexpress.mine;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

public class WinModifySoundSwitchProtocol extends WinNProtocolBase<String> {

    private String mUserId;
    private String mSoundSwitch;

    public WinModifySoundSwitchProtocol(String userId,String soundSwitch){
        mUserId = userId;
        // The switch is kept as a String and sent as a JSON string, not as a boolean or a number.
        mSoundSwitch = soundSwitch;
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);
    }


    @Override
    protected String getUrl() {
        return "api-ms/hph/distributor/user/api/1888/v1/distributor/user/modifySoundSwitch";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id",mUserId);
        jsonObject.addProperty("soundSwitch",mSoundSwitch);
        // As in the password change, the user id also fills operator.
        jsonObject.addProperty("operator",mUserId);
        return jsonObject;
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
