package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.wincrm.AppRun;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.server.StandInServer;

/**
 * Logs in through the screens, then opens the message screens and the share actions by their
 * tree codes, against the stand-in server.
 */
public abstract class MessagesTestBase {
    protected StandInServer server;
    protected Activity main;

    @Before
    public void startServer() throws Exception {
        System.clearProperty("standin.data");
        server = AppRun.server();
    }

    /** Logs in through the screens (after any reseeding: a reseed drops the sessions). */
    protected void logIn() throws Exception {
        main = AppRun.logIn("13800000000", "123456").get();
    }

    @After
    public void dropSeed() {
        System.clearProperty("standin.data");
        server.reset();
    }

    /** A copy of a collection of the seed file. */
    protected static JsonArray seeded(String key) throws Exception {
        return new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray(key);
    }

    /** Reseeds the server with one collection replaced (before the screen is opened). */
    protected void seed(String key, JsonElement value) throws Exception {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        seed.add(key, value);
        File f = File.createTempFile("messages", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.data", f.getPath());
        server.reset();
    }

    /** Opens a tree code from the main tabs; a screen node gives the screen it opened. */
    protected Activity openTreecode(String treecode) throws Exception {
        if (main == null) {
            logIn();
        }
        NaviTreecodeJump.jumpByTreecode(main, treecode);
        Activity a = AppRun.follow(main).get();
        idle();
        return a;
    }

    /** Runs an action node (a local FC) from the main tabs. */
    protected void runTreecode(String treecode) throws Exception {
        if (main == null) {
            logIn();
        }
        NaviTreecodeJump.jumpByTreecode(main, treecode);
        idle();
    }

    /** The intent of the screen this one opened. */
    protected static android.content.Intent started(final Activity from) throws Exception {
        final android.content.Intent[] next = new android.content.Intent[1];
        await(() -> (next[0] = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static ListView list(Activity a) {
        return (ListView) a.findViewById(selratec.net.zenvotro.wincrm.R.id.acvt_fc1130_msgs_listview);
    }

    /** Data rows of the list (its adapter holds the header and footer too). */
    protected static int rows(Activity a) {
        ListView l = list(a);
        return l.getAdapter() == null ? -1 : l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** Taps data row i as the user does (the list counts its header first). */
    protected static void tap(Activity a, int i) {
        ListView l = list(a);
        int position = i + l.getHeaderViewsCount();
        View row = l.getAdapter().getView(position, null, l);
        l.performItemClick(row, position, l.getAdapter().getItemId(position));
        idle();
    }

    protected static String rowText(Activity a, int i, int id) {
        ListView l = list(a);
        View row = l.getAdapter().getView(i + l.getHeaderViewsCount(), null, l);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The shown QR dialog (the progress dialog comes and goes beside it), or null. */
    protected static android.app.Dialog qrDialog() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(selratec.net.zenvotro.wincrm.R.id.id_sharemystore_text) != null) {
                return d;
            }
        }
        return null;
    }

    protected JsonObject message(String collection, String msgId) {
        JsonArray all = server.state(collection).getAsJsonArray();
        for (JsonElement e : all) {
            if (msgId.equals(e.getAsJsonObject().get("msgId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Waits with the clock running: the old transport answers through a delayed post. */
    protected static void await(final Callable<Boolean> cond) throws Exception {
        AppRun.idleUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return cond.call();
        });
    }
}
