package net.zenvotro.wincrm;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import selratec.net.zenvotro.wincrm.R;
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

    /** The stand-in server on NAVI_ADDRESS's port, started once, its data and switches reset. */
    public static synchronized StandInServer server() throws Exception {
        if (sServer == null) {
            String conf = new String(Files.readAllBytes(Paths.get("src/main/assets/conf.json")), StandardCharsets.UTF_8);
            sServer = StandInServer.start(new URL(new JSONObject(conf).getString("NAVI_ADDRESS")).getPort());
        }
        sServer.reset();
        sServer.setNaviFails(false);
        return sServer;
    }

    /**
     * Runs the main looper, its clock moving with real time so that delayed posts run too, until
     * the condition holds, for at most thirty seconds.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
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

    /** From the launcher, with the start permissions granted, to the first screen after the start screen. */
    public static ActivityController<? extends Activity> start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Context context = app;
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> start = follow(launch(launcher).get());
        start.windowFocusChanged(true);
        return follow(start.get());
    }

    /** Logs in from the launcher with phone and password, as a user does; gives the screen login opens. */
    public static ActivityController<? extends Activity> logIn(String mobile, String password) throws Exception {
        Activity login = start().get();
        login.findViewById(R.id.iv_mobile_login).performClick();
        Activity phoneLogin = follow(login).get();
        ((EditText) phoneLogin.findViewById(R.id.et_input_phone)).setText(mobile);
        ((EditText) phoneLogin.findViewById(R.id.et_pwd)).setText(password);
        phoneLogin.findViewById(R.id.btn_login).performClick();
        return follow(phoneLogin);
    }
}
