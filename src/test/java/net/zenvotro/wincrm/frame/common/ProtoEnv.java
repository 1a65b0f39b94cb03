package net.zenvotro.wincrm.frame.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import net.zenvotro.component.common.NaviTestEnv;
import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.wincrm.AppRun;
import stubs.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Where the protocol-flow tests start: the navigation tests' start (the stand-in server with its
 * navi document saved) with the store owner logged in, and a screen opened by its treecode from a
 * plain activity.
 */
public final class ProtoEnv {

    public static StandInServer sServer;

    private ProtoEnv() {
    }

    public static Application start() throws Exception {
        sServer = AppRun.server();
        Application app = NaviTestEnv.start();
        WinUserManagerHelper.getUserManager(app).save(app, "[{\"customerId\":\"10001\",\"mobile\":\"13800000000\","
                + "\"personRole\":\"STORE_BOSS\",\"storeName\":\"Selratec Store\"}]");
        return app;
    }

    /** Stores a resource node as if the server had sent it. */
    public static void node(String treecode, String ptreecode, String fc, String fv, JSONObject data, String... children)
            throws Exception {
        NaviTestEnv.node(treecode, ptreecode, fc, fv, "normal", data.toString(), children);
    }

    /** Stores a resource node for the treecode, then opens it the way a tap on it does. */
    public static Activity open(String treecode, String fc, String fv, String... children) throws Exception {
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
