package net.zenvotro.wincrm.winjsbridge;

import android.app.Activity;
import android.content.Intent;

import net.zenvotro.component.common.WinResFragmentActivity;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.naviengine.NaviEngineBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.wincrm.AppRun;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeBaseFragmentTest {

    @Test
    public void onlyActionClassesRunAndUndeclaredNamesGetTheDefaultAnswer() throws Exception {
        AppRun.server();
        Activity start = AppRun.start().get();
        String url = NaviHelper.getInstance(start).getBaseUrl(BaseUrlType.WEB_ADDRESS) + "app-h5/bridge.html";
        Intent intent = new Intent(start, BridgewebViewFragment.class).putExtra("contentdir", url);
        Activity activity = AppRun.launch(NaviEngineBase.changeIntent(start, intent)).get();
        H5Page page = new H5Page(activity).load();

        JSONObject reply = new JSONObject(page.call("noSuchAction", new JSONArray()));
        assertEquals("unsupported", reply.getString("error"));

        BridgewebViewFragment fragment = (BridgewebViewFragment) ((WinResFragmentActivity) activity).getFragment();
        final String[] answer = new String[1];
        CallBackFunction keep = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                answer[0] = data;
            }
        };
        assertFalse(fragment.executeAction("noSuchAction", "{}", keep));
        assertFalse(fragment.executeAction("setTitle", "{\"getInterfaceInfo\":[\"T\"]}", keep));
        assertTrue(fragment.executeAction("queryUploadFile", "{}", keep));
        assertEquals("0", answer[0]);
    }
}
