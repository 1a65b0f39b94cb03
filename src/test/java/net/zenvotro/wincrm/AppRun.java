package net.zenvotro.wincrm;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import stubs.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app the way a user does under Robolectric: the stand-in server on the port the settings
 * name, the main looper idled while replies are on their way, and each screen an activity starts
 * built from its intent.
 */
public final class AppRun {
    private static StandInServer sServer;

    private AppRun() {
    }

    /** The stand-in server on NAVI_ADDRESS's port, started once, its data reset. */
    public static synchronized StandInServer server() throws Exception {
        if (sServer == null) {
            String conf = new String(Files.readAllBytes(Paths.get("src/main/assets/conf.json")), StandardCharsets.UTF_8);
            sServer = StandInServer.start(new URL(new JSONObject(conf).getString("NAVI_ADDRESS")).getPort());
        }
        sServer.reset();
        return sServer;
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Builds and shows the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Waits for the activity to start another screen, then shows that screen. */
    public static ActivityController<? extends Activity> follow(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return launch(next[0]);
    }
}
