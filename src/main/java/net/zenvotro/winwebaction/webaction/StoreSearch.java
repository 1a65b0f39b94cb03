/*
 * Handles a web page request that hands over an activity id and a team id. jsbridge takes both
 * from the first two entries of the "getInterfaceInfo" array and writes them to the "store_search"
 * preferences file. It then forwards the raw request text to the registered UI callback under the
 * "StoreSearch" tag. onActivityDestory deletes the same two keys, so the stored values last only
 * as long as the hosting activity.
 */
package net.zenvotro.winwebaction.webaction;

import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.winbase.libadapter.winjsbridge.WinJsBridgeCallBackHelper;
import net.zenvotro.winbase.utils.UtilsSharedPreferences;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreSearch extends BaseWebAction {

    /**
     * Tag passed to handUI so the receiving callback can tell this request apart from others it
     * handles.
     */
    public static final String STORE_SEARCH = "StoreSearch";

    @Override
    public boolean cordova(JSONArray jsonArray, CordovaCallback callback) throws JSONException {

        return false;
    }

    @Override
    public boolean jsbridge(String data, CallBackFunction jsBridgeCallback) throws Exception {

        JSONObject objApi = new JSONObject(data);
        String key = "getInterfaceInfo";
        // getJSONArray throws JSONException when the key is absent, so a request without
        // "getInterfaceInfo" fails here instead of reaching the length check.
        JSONArray interfaceArgs = objApi.getJSONArray(key);

        // With fewer than two entries nothing is stored or forwarded, yet the method still returns
        // true.
        if (interfaceArgs != null && interfaceArgs.length() >= 2) {
            String activityId = interfaceArgs.getString(0);
            String teamId = interfaceArgs.getString(1);

            WinLog.e("StoreSearch data:" + data + " \n activityId:" + activityId + "\n" +
                    " teamId:" + teamId);
            UtilsSharedPreferences spf = new UtilsSharedPreferences(mActivity,"store_search");
            spf.writeStringValue("activityId", activityId);
            spf.writeStringValue("teamId", teamId);

            // Forwarding is skipped silently when no callback is registered; the values are
            // already saved by then.
            if (WinJsBridgeCallBackHelper.getInstance().getCallBack() != null) {
                WinJsBridgeCallBackHelper.getInstance().getCallBack().handUI(STORE_SEARCH, data);
            }
        }
        return true;
    }

    @Override
    public boolean onActivityDestory() {
        UtilsSharedPreferences spf = new UtilsSharedPreferences(mActivity,"store_search");
        // These file and key names must match the ones written in jsbridge.
        spf.delete("activityId");
        spf.delete("teamId");
        return super.onActivityDestory();
    }
}
