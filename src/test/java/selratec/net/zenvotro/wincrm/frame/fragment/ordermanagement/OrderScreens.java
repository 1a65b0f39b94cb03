package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import net.zenvotro.wincrm.AppRun;
import stubs.server.StandInServer;
import selratec.net.zenvotro.wincrm.R;

/** Test steps on the order screens: open the orders tab, find rows, wait with the clock running. */
final class OrderScreens {

    static StandInServer sServer;

    private OrderScreens() {
    }

    private static Activity sMain;
    private static Activity sScreen;

    /**
     * Waits for the condition, letting delayed main-thread work run too. The window here gets no
     * layout passes of its own, so each round lays the main screen out as a frame would.
     */
    static void until(final Callable<Boolean> condition) throws Exception {
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                if (sMain != null) {
                    layOut(sMain.getWindow().getDecorView());
                }
                if (sScreen != null) {
                    layOut(sScreen.getWindow().getDecorView());
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    layOut(dialog.getWindow().getDecorView());
                }
                return condition.call();
            }
        });
    }

    /** A tall screen, so that every row of a list is laid out. */
    private static void layOut(View d) {
        d.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 320, 4000);
    }

    /** Logs in through the screens and taps the orders tab; returns once the counts show. */
    static Activity openOrders(String mobile) throws Exception {
        sServer = AppRun.server();
        final Activity main = AppRun.logIn(mobile, "123456").get();
        sMain = main;
        sScreen = null;
        final ViewGroup bar = (ViewGroup) main.findViewById(R.id.component_maintab_bottom_layout);
        // The tabs come with the root node from the server, and a tab answers a tap only once its
        // icons have arrived: tap the orders tab until its screen is up, then wait for the counts.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (tabs(main) == null) {
                    for (int i = 0; i < bar.getChildCount(); i++) {
                        TextView name = (TextView) bar.getChildAt(i).findViewById(R.id.component_maintab_tab_textview);
                        if ("订单".equals(name.getText().toString())) {
                            bar.getChildAt(i).performClick();
                        }
                    }
                    return false;
                }
                return "11".equals(badge(main, 0).getText().toString());
            }
        });
        return main;
    }

    static TabLayout tabs(Activity main) {
        return (TabLayout) main.findViewById(R.id.id_om_tablayout);
    }

    static TextView badge(Activity main, int tab) {
        TabLayout tabs = tabs(main);
        if (tabs == null || tabs.getTabAt(tab) == null || tabs.getTabAt(tab).getCustomView() == null) {
            return new TextView(main);
        }
        return (TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.id_item_tab_count);
    }

    /** Selects a tab and waits until its list shows the order (or, with null, any row or the empty view). */
    static View showTab(Activity main, int tab, String orderNo) throws Exception {
        tabs(main).getTabAt(tab).select();
        return waitRow(main, tab, orderNo);
    }

    static View page(Activity main, int tab) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.id_om_viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    static View waitRow(final Activity main, final int tab, final String orderNo) throws Exception {
        final View[] row = new View[1];
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                row[0] = row(page(main, tab), orderNo);
                return row[0] != null;
            }
        });
        return row[0];
    }

    /** The tab's list, without item animations (no animation frames run here). */
    private static ViewGroup list(View page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.id_om_all_list);
        list.setItemAnimator(null);
        return list;
    }

    /** The list row that shows this order number, or null. */
    static View row(View page, String orderNo) {
        ViewGroup list = list(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView no = (TextView) child.findViewById(R.id.id_omlist_orderid);
            if (no != null && orderNo.equals(no.getText().toString())) {
                return child;
            }
        }
        return null;
    }

    /** Number of order rows the tab's list shows. */
    static int rows(View page) {
        ViewGroup list = list(page);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.id_omlist_orderid) != null) {
                n++;
            }
        }
        return n;
    }

    /** The order's status as the stand-in server now holds it. */
    static int status(String orderNo) throws Exception {
        for (JsonElement o : sServer.state("orders").getAsJsonArray()) {
            if (orderNo.equals(o.getAsJsonObject().get("orderNo").getAsString())) {
                return o.getAsJsonObject().get("orderStatus").getAsInt();
            }
        }
        return -1;
    }

    /** Waits until the server holds the order in the given status. */
    static void untilStatus(final String orderNo, final int status) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return status(orderNo) == status;
            }
        });
    }

    /** Shows the screen the main screen started and waits until the view is there. */
    static ActivityController<? extends Activity> follow(final int viewId) throws Exception {
        ActivityController<? extends Activity> next = AppRun.follow(sMain);
        sScreen = next.get();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sScreen.findViewById(viewId) != null;
            }
        });
        return next;
    }

    /** The texts of the toast shown last, joined. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? "" : texts(toast.getView());
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        String out = "";
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out += texts(((ViewGroup) v).getChildAt(i));
            }
        }
        return out;
    }

    /** Taps a button of the dialog shown last. */
    static void tapDialog(int buttonId) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
    }
}
