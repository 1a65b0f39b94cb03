/*
 * Returns values that other code stored in TempData to the web page. jsbridge reads
 * "differenceType" and "operationType", each defaulting to -1, and "orderNo", and sends them as a
 * JSON string through the bridge callback. onActivityDestory removes operationType and orderNo, so
 * a later page sees the defaults; differenceType is not removed.
 */
package net.zenvotro.winwebaction.webaction;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.winbase.TempData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getJsonString extends BaseWebAction {

    @Override
    public boolean cordova(JSONArray jsonArray, CordovaCallback callback)
            throws JSONException {
        // The Cordova route is not supported and reports the action as unhandled.
        return false;
    }

    @Override
    public boolean jsbridge(String data, CallBackFunction jsBridgeCallback)
            throws Exception {
        int differenceType = TempData.get("differenceType", -1);
        int type = TempData.get("operationType", -1);
        // A missing order number is null, and JSONObject.put with a null value removes the key, so
        // "orderNo" is then left out of the reply.
        String orderNo = (String) TempData.get("orderNo");
        JSONObject json = new JSONObject();
        json.put("differenceType", differenceType);
        json.put("operationType", type);
        json.put("orderNo", orderNo);

        // The reply is sent before the method returns, e.g.
        // {"differenceType":-1,"operationType":2,"orderNo":"A1"}.
        jsBridgeCallback.onCallBack(json.toString());
        return false;
    }

    @Override
    public boolean onActivityDestory() {
        TempData.remove("operationType");
        TempData.remove("orderNo");
        return super.onActivityDestory();
    }
}
