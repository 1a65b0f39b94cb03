/*
 * Static entry point that sends protocol 1219 and converts its reply. Each call creates a new
 * WinProtocol1219 and gives it a one-time callback. That callback parses a successful response
 * into M1219Response, then reports either onSucc or onFail to the caller's IMallCallback.
 */
package net.zenvotro.component.protocol.p12xx.manager;

import android.content.Context;

import net.zenvotro.component.protocol.p12xx.WinProtocol1219;
import net.zenvotro.component.protocol.p12xx.model.M1219Request;
import net.zenvotro.component.protocol.p12xx.model.M1219Response;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.IOnResultCallback;
import net.zenvotro.winbase.winif.IMallCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百城万人.
 */

public class WinHandredWarManager {

    public static void getStoreList(Context context, M1219Request request, final IMallCallback<M1219Response> callback) {
        final WinProtocol1219 sProtocol = new WinProtocol1219(context, request);
        sProtocol.setCallback(new IOnResultCallback() {
            @Override
            public void onProtocolResult(int action, Response response, String errmsg) {
                // An mError of 0 counts as success; any other value goes straight to onFail with
                // that code, the message and the raw content.
                if (response.mError == 0) {
                    try {
                        // M1219Response catches its own JSONExceptions, so this catch only sees
                        // failures of the JSONObject constructor, such as mContent that is not
                        // valid JSON.
                        final JSONObject jsonObject = new JSONObject(response.mContent);
                        final M1219Response m1219Response = new M1219Response(jsonObject);
                        callback.onSucc(m1219Response, response.mContent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFail(response.mError, errmsg, response.mContent);
                    }
                } else {
                    callback.onFail(response.mError, errmsg, response.mContent);
                }
                // Runs after both branches, so the listener is detached once a result has been
                // delivered.
                sProtocol.removeCallback();
            }
        });
        sProtocol.sendRequest(true);
    }
}
