package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import net.zenvotro.component.naviengine.NaviEngineBase;
import net.zenvotro.wincrm.AppRun;
import selratec.net.zenvotro.wincrm.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreHomeTest extends StoreTestBase {

    @Test
    public void homeShowsTodayAndRowsAndARowOpensItsTreecode() throws Exception {
        logIn();
        // the store tab, first of the main tabs, shows the store home
        final Activity home = main;
        final RecyclerView[] lists = new RecyclerView[1];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = lists[0] = (RecyclerView) home.findViewById(R.id.recycler_view);
                return list != null && count(list) == 3 && ((TextView) row(list, 0).findViewById(R.id.id_sm_visitors_today)).length() > 0;
            }
        });
        RecyclerView list = lists[0];
        list.requestLayout();
        layOutWindow();
        assertTrue(list.getHeight() > 0);
        View header = row(list, 0);
        assertEquals("128", ((TextView) header.findViewById(R.id.id_sm_visitors_today)).getText().toString());
        assertTrue(((TextView) header.findViewById(R.id.id_sm_totalprice_hint)).getText().toString().contains("王建国"));

        GridView grid = (GridView) row(list, 2).findViewById(R.id.gv);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        // the second cell is goods management
        grid.getChildAt(1).findViewById(R.id.iv).performClick();
        Activity goods = AppRun.follow(home).get();
        assertTrue(fragment(settle(goods), FVGoodsManagementFragment.class) != null);
    }

    /** Measures the main window at its own size and lays it out, as drawing the screen does. */
    private void layOutWindow() {
        View window = main.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(0, 0, window.getWidth(), window.getHeight());
    }

    /** The store tab's page, laid out in its window as the screen shows it; gives the store home's list. */
    private RecyclerView layOutHome() throws Exception {
        final RecyclerView[] list = new RecyclerView[1];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layOutWindow();
                list[0] = (RecyclerView) main.findViewById(R.id.recycler_view);
                // the banner's picture has arrived once its row is taller than the placeholder
                View banner = list[0] == null ? null : list[0].getLayoutManager().findViewByPosition(1);
                return banner != null && banner.getHeight() > 200;
            }
        });
        return list[0];
    }

    @Test
    public void theCanvasLaysOutTheLastTileRowUnderTheLoadedBanner() throws Exception {
        logIn();
        RecyclerView list = layOutHome();
        View tiles = list.getLayoutManager().findViewByPosition(2);
        assertTrue(tiles != null && tiles.getHeight() > 0);
        ScrollView canvas = (ScrollView) main.findViewById(R.id.slv);
        canvas.scrollTo(0, 100000);
        int[] tilesAt = new int[2];
        int[] canvasAt = new int[2];
        tiles.getLocationOnScreen(tilesAt);
        canvas.getLocationOnScreen(canvasAt);
        assertTrue(tilesAt[1] + tiles.getHeight() <= canvasAt[1] + canvas.getHeight());
    }

    @Test
    public void theStoreTabHasNoBackAndAPageOpenedFromItHasOne() throws Exception {
        logIn();
        layOutHome();
        assertEquals(0, shownBackButtons(main.getWindow().getDecorView()));
        assertEquals(1, shownBackButtons(openTreecode("RB_SM_SUBMISSION").getWindow().getDecorView()));
    }

    private static int shownBackButtons(View view) {
        int count = view.getId() == R.id.titlebar_back_btn && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shownBackButtons(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }
}
