/*
 * Closes the current web page. Both entry points normally run back(), which jumps back and then
 * exits the web content. Only a jsbridge call whose first argument is "1" jumps back without
 * exiting the web content.
 */
package net.zenvotro.winwebaction.webaction;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.wincrm.frame.contentshare.webcontent.WebContentManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回键
 *
 */
public class back extends BaseWebAction
{
    @Override
    public boolean cordova(JSONArray jsonArray, CordovaCallback callback) throws JSONException
    {
        back();
        return true;
    }

    @Override
    public boolean jsbridge(String data, CallBackFunction jsBridgeCallback) throws Exception
    {
        JSONObject objApi = new JSONObject(data);
        String key = "getInterfaceInfo";
        JSONArray interfaceArgs = objApi.optJSONArray(key);
        if(interfaceArgs != null && interfaceArgs.length() > 0)
        {
            // "1" jumps back and leaves WebContentManager untouched; any other value, or a missing
            // argument, also runs exitWebContent.
            String type = interfaceArgs.getString(0);

            if("1".equals(type))
                NaviEngine.doJumpBack(mActivity);
            else
                back();
        }
        else
        {
            back();
        }
        return true;
    }

    private void back()
    {
        NaviEngine.doJumpBack(mActivity);
        // Runs after the jump back, in the order written.
        WebContentManager.exitWebContent();
    }
}
