package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.wincrm.AppRun;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;
import selratec.net.zenvotro.wincrm.R;
import stubs.server.StandInServer;

/**
 * Logs in through the screens to the main tabs, then opens store screens the way the store tab
 * does (by tree code) or the way a store screen does (an intent naming the fragment).
 */
public abstract class StoreTestBase {
    protected StandInServer server;
    protected Activity main;

    protected void logIn() throws Exception {
        server = AppRun.server();
        main = AppRun.logIn("13800000000", "123456").get();
    }

    /** Opens a tree code from the main tabs, as a store home row does. */
    protected Activity openTreecode(String treecode) throws Exception {
        NaviTreecodeJump.jumpByTreecode(main, treecode);
        return settle(AppRun.follow(main).get());
    }

    protected Activity open(Class<?> fragment, Intent extras) throws Exception {
        Intent intent = new Intent(main, fragment);
        if (extras != null) {
            intent.putExtras(extras);
        }
        NaviEngine.doJumpForward(main, intent);
        return settle(AppRun.follow(main).get());
    }

    /** initFragment runs a moment after the view is made. */
    protected static Activity settle(Activity a) {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return a;
    }

    protected static <T> T fragment(Activity a, Class<T> cls) {
        return fragment(((FragmentActivity) a).getSupportFragmentManager(), cls);
    }

    /** Pages of a pager inside a fragment live in that fragment's child manager. */
    private static <T> T fragment(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), cls) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The row view at an adapter position, after laying the list out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of the first row whose data has this SKU code (reflectively: getSkuCode), or -1. */
    protected static int indexOfSku(RecyclerView list, String skuCode) throws Exception {
        List<?> data = ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getDataList();
        for (int i = 0; data != null && i < data.size(); i++) {
            Object sku = data.get(i).getClass().getMethod("getSkuCode").invoke(data.get(i));
            if (skuCode.equals(sku)) {
                return i;
            }
        }
        return -1;
    }

    /** The text of the last toast (WinToast shows its text in its own view). */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.winsdk_toast_tv)).getText().toString();
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The store's product record for this SKU on the server, or null. */
    protected JsonObject storeProduct(String skuCode) {
        for (JsonElement e : server.state("storeProducts").getAsJsonArray()) {
            if (skuCode.equals(e.getAsJsonObject().get("skuCode").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Lets replies already on their way arrive (the main looper idled for this long). */
    protected static void pause(final long ms) throws Exception {
        final long end = System.currentTimeMillis() + ms;
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    protected static void idleUntil(Callable<Boolean> cond) throws Exception {
        AppRun.idleUntil(cond);
    }
}
