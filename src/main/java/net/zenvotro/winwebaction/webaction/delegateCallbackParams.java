/*
 * Lets a web page ask for a refresh. When the first argument of "getInterfaceInfo" is "1",
 * jsbridge stores true under "refresh" in TempData for other code to read. cordova does nothing.
 */
package net.zenvotro.winwebaction.webaction;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.winbase.TempData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置 回调的参数
 *
 */
public class delegateCallbackParams extends BaseWebAction
{
    @Override
    public boolean cordova(JSONArray jsonArray, CordovaCallback callback) throws JSONException
    {
    	return true;
    }

    @Override
    public boolean jsbridge(String data, CallBackFunction jsBridgeCallback) throws Exception
    {
        JSONObject jsonObject = new JSONObject(data);
        JSONArray interfaceArgs = jsonObject.optJSONArray("getInterfaceInfo");
        if (interfaceArgs != null && interfaceArgs.length() > 0) {
            String refresh = interfaceArgs.getString(0);

            // Only the exact string "1" sets the flag; other values leave TempData unchanged and
            // nothing here clears an earlier true.
            if("1".equals(refresh))
            {
                TempData.put("refresh", true);
            }
        }

        return true;
    }
}
