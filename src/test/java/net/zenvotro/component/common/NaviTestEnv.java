package net.zenvotro.component.common;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import net.zenvotro.component.resmgr.db.TreeCodeRecord;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.wincrm.AppRun;

/**
 * The app state the navigation tests start from: the stand-in server with its navi document saved,
 * an empty resource store, and optionally the store owner logged in.
 */
public final class NaviTestEnv {

    private NaviTestEnv() {
    }

    public static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WinBase.setApplication(app);
        // the seller app's users read Chinese: picture URLs are used as the server gives them
        java.util.Locale.setDefault(java.util.Locale.CHINA);
        WinBase.setResourcesStrings("Selratec Store", "selratec", "selratec", "selratec");
        AppRun.server();
        InputStream in = new URL("http://127.0.0.1:18080/navi").openStream();
        Response navi = new Response();
        navi.doParseringNavi(new Scanner(in, "UTF-8").useDelimiter("\\A").next().getBytes("UTF-8"));
        in.close();
        NaviHelper.getInstance(app).saveNaviModel(navi.mContent);
        new TreeCodeRecord().clearTable();
        ResourceObject.cleanAllCache();
        return app;
    }

    public static void login() {
        WinUserManagerHelper.getUserManager(WinBase.getApplication()).save(WinBase.getApplication(),
                "[{\"customerId\":\"10001\",\"mobile\":\"13800000000\",\"personRole\":\"STORE_BOSS\"}]");
    }

    /** Stores a node as if the server had sent it. */
    public static void node(String treecode, String ptreecode, String fc, String fv, String actionType,
            String data, String... children) throws Exception {
        JSONObject node = new JSONObject().put("treecode", treecode).put("ptreecode", ptreecode)
                .put("fc", fc).put("fv", fv).put("cache", "0")
                .put("action", new JSONObject().put("type", actionType).put("name", treecode)
                        .put("normalUrl", "http://127.0.0.1:18080/img/" + treecode + ".png"))
                .put("title", new JSONObject().put("center", treecode + " title"))
                .put("data", new JSONObject(data)).put("children", new JSONArray(children));
        ResourceObject.save(node);
    }
}
