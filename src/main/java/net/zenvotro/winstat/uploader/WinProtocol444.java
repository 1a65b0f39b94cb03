package net.zenvotro.winstat.uploader;

import android.content.Context;

import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.protocol.datemodel.M444Request;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts contacts: {"manufacturer","phonetype","osver","items":[{"name","phone"}]}. The result goes
 * to the callback set on it.
 */
public class WinProtocol444 extends WinProtocolBase {

    private M444Request mRequest;

    public WinProtocol444(Context context, M444Request request) {
        super(context);
        PID = 444;
        mRequest = request;
    }

    @Override
    public String getRequestInfo() {
        getBaseContent();
        JSONObject obj = new JSONObject();
        try {
            obj.put(MANUFACTURER, manufacturer);
            obj.put(PHONETYPE, phonetype);
            obj.put(OSVER, osver);
            JSONArray items = new JSONArray();
            for (M444Request.Contact contact : mRequest.getContacts()) {
                JSONObject item = new JSONObject();
                item.put("name", contact.name);
                item.put("phone", contact.phone);
                items.put(item);
            }
            obj.put("items", items);
        } catch (JSONException e) {
            WinLog.e(e);
        }
        return obj.toString();
    }

    @Override
    public int getProtocalType() {
        return POST;
    }

    @Override
    public void onResult(int pid, Response response, String userData) {
        WinLog.t("contacts upload result", response.mError);
    }
}
