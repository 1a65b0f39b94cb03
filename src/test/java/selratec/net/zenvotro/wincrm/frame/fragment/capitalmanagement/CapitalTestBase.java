package selratec.net.zenvotro.wincrm.frame.fragment.capitalmanagement;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.zenvotro.wincrm.AppRun;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import selratec.net.zenvotro.wincrm.R;
import stubs.server.StandInServer;
import stubs.wechat.WeChatSignIn;

/**
 * Capital screens from the main tabs: log in through the screens, tap the capital tab, then follow
 * the screens it opens, against the stand-in server.
 */
public abstract class CapitalTestBase {
    protected static final String OWNER = "13800000000";
    protected StandInServer server;

    @Before
    public void setUpServer() throws Exception {
        System.clearProperty("standin.data");
        server = AppRun.server();
        WeChatSignIn.install();
    }

    @After
    public void dropSeed() {
        System.clearProperty("standin.data");
        server.reset();
    }

    /** Reseeds the server with one more collection replaced. */
    protected void seed(String key, com.google.gson.JsonElement value) throws Exception {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(new File(System.getProperty("standin.data", "stubs/server/data.json")).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        seed.add(key, value);
        File f = File.createTempFile("capital", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.data", f.getPath());
        server.reset();
    }

    /** Logs in, taps the capital tab and waits for the balances (6013). */
    protected Activity capitalTab() throws Exception {
        final Activity main = AppRun.logIn(OWNER, "123456").get();
        final ViewGroup bar = (ViewGroup) main.findViewById(R.id.component_maintab_bottom_layout);
        // A tab answers taps once its icon has come from the server.
        await(() -> tab(bar) != null && hasIcon(tab(bar)));
        tab(bar).performClick();
        idle();
        await(() -> main.findViewById(R.id.tv_areal) != null && text(main, R.id.tv_areal).length() > 0);
        return main;
    }

    /** Either of the tab's icons (normal, selected) has come. */
    private static boolean hasIcon(View tab) {
        StateListDrawable icons = (StateListDrawable) ((ImageView) tab.findViewById(R.id.component_maintab_tab_imageview)).getDrawable();
        for (int i = 0; i < icons.getStateCount(); i++) {
            if (icons.getStateDrawable(i) instanceof BitmapDrawable) {
                return true;
            }
        }
        return false;
    }

    private static View tab(ViewGroup bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            View t = bar.getChildAt(i);
            if ("资金".contentEquals(((TextView) t.findViewById(R.id.component_maintab_tab_textview)).getText())) {
                return t;
            }
        }
        return null;
    }

    /** Withdraw on the capital tab, the type at this wheel row, confirm: the withdraw screen with its account. */
    protected Activity withdrawScreen(Activity main, int typeRow) throws Exception {
        click(main, R.id.tv_cash);
        pick(typeRow);
        Activity put = next(main);
        await(() -> !text(put, R.id.prent_money).isEmpty());
        return put;
    }

    /** Turns the shown wheel popup by this many rows and confirms it. */
    protected static void pick(int rows) throws Exception {
        final PopupWindow[] p = new PopupWindow[1];
        await(() -> (p[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && p[0].isShowing());
        View wheel = p[0].getContentView().findViewById(R.id.select_content);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 200);
        if (rows > 0) {
            // Rows are 40px: a drag of 40 per row and a bit settles on the row wanted.
            float y = 190 - rows * 40 - 5;
            long t = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 190, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (190 + y) / 2, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y, 0));
        }
        p[0].getContentView().findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The screen this one opened, once its first load has started. */
    protected static Activity next(Activity from) throws Exception {
        Activity a = AppRun.follow(from).get();
        idle();
        return a;
    }

    /** Back through the title bar; the result goes to the screen that opened this one. */
    protected static void back(Activity sub, Activity parent) {
        sub.findViewById(R.id.titlebar_back_btn).performClick();
        deliver(sub, parent);
    }

    /** Hands the result of the finished screen to the one that opened it. */
    protected static void deliver(Activity sub, Activity parent) {
        assertTrue(sub.isFinishing());
        shadowOf(parent).receiveResult(sub.getIntent(), shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        idle();
    }

    /** The shown confirm dialog, waiting for the server's answer. */
    protected static Dialog awaitDialog() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks and returns the text of the toast that follows. */
    protected static String clickForToast(View v) throws Exception {
        ShadowToast.reset();
        v.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        Toast t = ShadowToast.getLatestToast();
        return ((TextView) t.getView().findViewById(R.id.winsdk_toast_tv)).getText().toString();
    }

    protected static int rows(Activity a) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(R.id.income_list)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        // Screens start their first load 100 ms after their view is made.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    protected static void await(Callable<Boolean> cond) throws Exception {
        AppRun.idleUntil(cond);
    }
}
