package selratec.net.zenvotro.wincrm.frame.fragment.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.zenvotro.component.common.WinResFragmentActivity;
import net.zenvotro.component.libadapter.winjsbridge.WinJSBridgeHelper;
import net.zenvotro.component.naviengine.NaviEngineBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.IParserListener;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.parser.ParserManager;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.utils.UtilsConfigProperties;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import net.zenvotro.wincrm.AppRun;

import selratec.net.zenvotro.wincrm.R;
import stubs.server.StandInServer;

/**
 * Opens seller screens in their host activity (as NaviEngineBase.changeIntent does) against the
 * stand-in server, with the navi addresses loaded and no user or token stored.
 */
public abstract class RbScreenTestBase {
    protected static final String OWNER = "13800000000";
    protected static final String OWNER_PWD = "123456";
    /** -Dstandin.port runs a server of this class's own there instead of the shared one on the settings' port. */
    protected static final Integer OWN_PORT = Integer.getInteger("standin.port");
    protected static StandInServer server;
    protected Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = OWN_PORT == null ? AppRun.server() : StandInServer.start(OWN_PORT);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("standin.data");
        server.reset();
        if (OWN_PORT != null) {
            server.stop();
        }
    }

    @Before
    public void setUpApp() throws Exception {
        System.clearProperty("standin.data");
        server.reset();
        app = RuntimeEnvironment.getApplication();
        WinBase.setApplication(app);
        final Response[] navi = new Response[1];
        ParserManager parser = new ParserManager();
        parser.addListener(new IParserListener() {
            public void onResult(int pid, Response response, String userData) {
                navi[0] = response;
            }
        });
        parser.getInfo(-1, OWN_PORT == null ? UtilsConfigProperties.getNaviAddress()
                : "http://127.0.0.1:" + OWN_PORT + "/navi", null, false);
        await(() -> navi[0] != null);
        NaviHelper.getInstance(app).saveNaviModel(navi[0].mContent);
    }

    /** Reseeds the server with the store's 1000 statuses changed. */
    protected void storeStatus(int region, int store, int perfect) throws Exception {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject st = seed.getAsJsonObject("store");
        st.addProperty("regionStatus", region);
        st.addProperty("storeStatus", store);
        st.addProperty("storePerfectStatus", perfect);
        File f = File.createTempFile("standin", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.data", f.getPath());
        server.reset();
    }

    protected Activity open(Class<?> fragment, Intent extras) {
        Intent intent = new Intent(app, fragment);
        if (extras != null) {
            intent.putExtras(extras);
        }
        NaviEngineBase.changeIntent(app, intent);
        Activity a = Robolectric.buildActivity(WinResFragmentActivity.class, intent).setup().get();
        // initFragment runs 100 ms after the view is made.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return a;
    }

    protected static void await(Callable<Boolean> cond) throws Exception {
        AppRun.idleUntil(cond);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The fragment (or activity) the screen opened next, waiting for the server's answer. */
    protected static String awaitNext(final Activity a) throws Exception {
        Intent next = awaitNextIntent(a);
        String fragment = next.getStringExtra(NaviEngineBase.KEY_FRAGMENT_CLASS);
        return fragment != null ? fragment : next.getComponent().getClassName();
    }

    protected static Intent awaitNextIntent(final Activity a) throws Exception {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Clicks and returns the text of the toast that follows. */
    protected static String clickForToast(Activity a, int id) throws Exception {
        ShadowToast.reset();
        click(a, id);
        await(() -> ShadowToast.getLatestToast() != null);
        Toast t = ShadowToast.getLatestToast();
        View v = t.getView();
        return ((TextView) v.findViewById(R.id.winsdk_toast_tv)).getText().toString();
    }

    /** The H5 page a click opens; skips the test while the web module's page is not built. */
    protected static String clickForH5(Activity a, int id) throws Exception {
        Assume.assumeTrue("no web page module", WinJSBridgeHelper.getBridgeContentFragment() != null);
        click(a, id);
        return awaitNextIntent(a).getStringExtra("contentdir");
    }

    protected String token() {
        return app.getSharedPreferences("http_header_params", Context.MODE_PRIVATE).getString("token", "");
    }
}
