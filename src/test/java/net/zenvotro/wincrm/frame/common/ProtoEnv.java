package net.zenvotro.wincrm.frame.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.component.resmgr.db.TreeCodeRecord;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.wincrm.AppRun;
import stubs.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Where the protocol-flow tests start: the stand-in server with its navi document saved, the
 * store owner logged in, and a screen opened by its treecode from a plain activity.
 */
final class ProtoEnv {

    static StandInServer sServer;

    private ProtoEnv() {
    }

    static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WinBase.setApplication(app);
        WinBase.setResourcesStrings("Selratec Store", "selratec", "selratec", "selratec");
        sServer = AppRun.server();
        InputStream in = new URL("http://127.0.0.1:18080/navi").openStream();
        Response navi = new Response();
        navi.doParseringNavi(new Scanner(in, "UTF-8").useDelimiter("\\A").next().getBytes("UTF-8"));
        in.close();
        NaviHelper.getInstance(app).saveNaviModel(navi.mContent);
        new TreeCodeRecord().clearTable();
        ResourceObject.cleanAllCache();
        WinUserManagerHelper.getUserManager(app).save(app, "[{\"customerId\":\"10001\",\"mobile\":\"13800000000\","
                + "\"personRole\":\"STORE_BOSS\",\"storeName\":\"Selratec Store\"}]");
        return app;
    }

    /**
     * Idles the main looper, letting its clock run on 50 ms a round so that delayed posts (the
     * resource load after onResume) come due, until the condition holds; at most ten seconds.
     */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Stores a resource node as if the server had sent it. */
    static void node(String treecode, String ptreecode, String fc, String fv, JSONObject data, String... children)
            throws Exception {
        ResourceObject.save(new JSONObject().put("treecode", treecode).put("ptreecode", ptreecode).put("fc", fc)
                .put("fv", fv).put("cache", "0")
                .put("action", new JSONObject().put("type", "normal").put("name", treecode))
                .put("title", new JSONObject().put("center", treecode)).put("data", data)
                .put("children", new JSONArray(children)));
    }

    /** Stores a resource node for the treecode, then opens it the way a tap on it does. */
    static Activity open(String treecode, String fc, String fv, String... children) throws Exception {
        node(treecode, "", fc, fv, new JSONObject(), children);
        final Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new NaviTreecodeJump(from).doJump(treecode);
        final Intent[] next = new Intent[1];
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return AppRun.launch(next[0]).get();
    }
}
