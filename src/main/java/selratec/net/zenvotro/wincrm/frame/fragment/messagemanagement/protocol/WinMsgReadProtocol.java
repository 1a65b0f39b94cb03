/*
 * Builds the request that changes the read status of messages. The constructor stores the message
 * ids, an all-read flag and a time type, and getPostBody writes them into a JSON body sent to the
 * fixed endpoint path. The query parameter map is always empty, and the protocol type is 2.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.protocol;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import net.zenvotro.component.protocol.selratec.WinProtocolRBBase;

public class WinMsgReadProtocol extends WinProtocolRBBase{

    private List<Long> mMsgIds;
    private int mAllRead;
    private int mTimeType;

    public static final int MSGTYPE_TODAY   = 0;
    public static final int MSGTYPE_HISTORY = 1;

    private static final String ALLREAD = "allRead";
    private static final String MSGIDS = "msgIds";
    private static final String TIMETYPE = "timeType";

    public WinMsgReadProtocol(List<Long> msgIds, int allRead, int timeType){
        mMsgIds = msgIds;
        mAllRead = allRead;
        mTimeType = timeType;
    }

    @Override
    protected String getUrl() {
        return "/api-message/netease/7010/v1/modifyNeteaseMsgReadStatus";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject jsonObject = new JsonObject();
        JsonArray arr = new JsonArray();
        // A null id list still sends msgIds, as an empty array, so the key is always present in
        // the body.
        if (mMsgIds != null) {
            for (Long content : mMsgIds) {
                arr.add(content);
            }
        }
        // allRead and timeType are written as JSON numbers exactly as passed, with no range check
        // against the MSGTYPE constants.
        jsonObject.addProperty(ALLREAD, mAllRead);
        jsonObject.addProperty(TIMETYPE, mTimeType);
        jsonObject.add(MSGIDS, arr);
        return jsonObject;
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

}
