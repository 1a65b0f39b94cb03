package net.zenvotro.wincrm.frame.common;

import android.app.Activity;
import android.app.Application;

import java.util.concurrent.Callable;

import org.json.JSONObject;

import stubs.server.StandInServer;

/** ProtoEnv for the tests of other packages. */
public final class ProtoEnvAccess {
    private ProtoEnvAccess() {
    }

    public static Application start() throws Exception {
        return ProtoEnv.start();
    }

    public static Activity open(String treecode, String fc, String fv) throws Exception {
        return ProtoEnv.open(treecode, fc, fv);
    }

    public static void node(String treecode, String ptreecode, String fc, String fv, JSONObject data, String... children)
            throws Exception {
        ProtoEnv.node(treecode, ptreecode, fc, fv, data, children);
    }

    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        ProtoEnv.idleUntil(condition);
    }

    public static StandInServer server() {
        return ProtoEnv.sServer;
    }
}
