package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;
import selratec.net.zenvotro.wincrm.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement.OrderScreens.*;

@RunWith(RobolectricTestRunner.class)
public class OMListFragmentTest {

    @Test
    public void acceptingAPickupOrderMovesItAndRefreshesListAndCounts() throws Exception {
        final Activity main = openOrders("13800000000");
        View row = showTab(main, 1, "RB20260001");
        assertTrue(waitRow(main, 1, "RB20260002") != null && waitRow(main, 1, "RB20260003") != null);
        row.findViewById(R.id.id_omlist_btn_right).performClick();
        untilStatus("RB20260001", 9);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(badge(main, 1).getText().toString()) && row(page(main, 1), "RB20260001") == null;
            }
        });
        assertEquals("2", badge(main, 2).getText().toString());
    }

    @Test
    public void bossPicksADelivererBeforeADeliveryOrderIsAccepted() throws Exception {
        Activity main = openOrders("13800000000");
        showTab(main, 1, "RB20260002").findViewById(R.id.id_omlist_btn_right).performClick();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.tv_reason) != null;
            }
        });
        View person = ShadowDialog.getLatestDialog().findViewById(R.id.tv_reason);
        assertEquals("李师傅", ((TextView) person).getText().toString());
        assertEquals(3, status("RB20260002"));
        ((View) person.getParent()).performClick();
        tapDialog(R.id.win_dialog_right_btn);
        untilStatus("RB20260002", 10);
    }

    @Test
    public void refusingCancelsTheOrder() throws Exception {
        Activity main = openOrders("13800000000");
        showTab(main, 1, "RB20260003").findViewById(R.id.id_omlist_btn_left).performClick();
        untilStatus("RB20260003", 99);
    }

    @Test
    public void confirmingPickupFinishesTheOrder() throws Exception {
        Activity main = openOrders("13800000000");
        showTab(main, 2, "RB20260004").findViewById(R.id.id_omlist_btn_right).performClick();
        tapDialog(R.id.win_dialog_right_btn);
        untilStatus("RB20260004", 22);
    }

    @Test
    public void refundAgreedOrRefused() throws Exception {
        Activity main = openOrders("13800000000");
        showTab(main, 5, "RB20260008").findViewById(R.id.id_omlist_btn_right).performClick();
        tapDialog(R.id.win_dialog_left_btn);
        untilStatus("RB20260008", 22);
    }

    @Test
    public void pickupCodeSearchFindsTheOrderAndAWrongCodeNone() throws Exception {
        final Activity main = openOrders("13800000000");
        final View page = page(main, 0);
        waitRow(main, 0, "RB20260009");
        ((EditText) page.findViewById(R.id.id_et_om_search)).setText("683201");
        page.findViewById(R.id.id_btn_om_search).performClick();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(page) == 1;
            }
        });
        assertTrue(row(page, "RB20260001") != null);
        ((EditText) page.findViewById(R.id.id_et_om_search)).setText("999999");
        page.findViewById(R.id.id_btn_om_search).performClick();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(page) == 0 && page.findViewById(R.id.id_om_empty_hint) != null;
            }
        });
        assertEquals(main.getString(R.string.emptyviewsearch),
                ((TextView) page.findViewById(R.id.id_om_empty_hint)).getText().toString());
    }

    @Test
    public void buttonsFollowTheOrderStatus() throws Exception {
        Activity main = openOrders("13800000000");
        View waiting = waitRow(main, 0, "RB20260001");
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.id_omlist_btn_left).getVisibility());
        assertTrue(waiting.findViewById(R.id.id_omlist_btn_right).isEnabled());
        View unpaid = waitRow(main, 0, "RB20260009");
        assertEquals(View.GONE, unpaid.findViewById(R.id.id_omlist_btn_left).getVisibility());
        assertFalse(unpaid.findViewById(R.id.id_omlist_btn_right).isEnabled());
        // the order to be priced offers the price button, and accepting it sends nothing
        View priced = waitRow(main, 0, "RB20260003");
        assertEquals(main.getString(R.string.needsetprice),
                ((TextView) priced.findViewById(R.id.id_omlist_needpaymoneys)).getText().toString());
        priced.findViewById(R.id.id_omlist_btn_right).performClick();
        assertEquals(3, status("RB20260003"));
    }

    @Test
    public void loadMoreAddsTheNextPageAndSelectingTheTabAgainStartsFromPageOne() throws Exception {
        Activity main = openOrders("13800000000");
        JsonObject done = sServer.state("orders").getAsJsonArray().get(6).getAsJsonObject();
        for (int i = 0; i < 23; i++) {
            done.addProperty("orderNo", "RB2026F" + i);
            sServer.publish("orders", done);
        }
        tabs(main).getTabAt(7).select();
        waitRow(main, 7, "RB2026F0");
        final RecyclerView list = (RecyclerView) page(main, 7).findViewById(R.id.id_om_all_list);
        final BaseRecyclerAdapter<?, ?> orders = (BaseRecyclerAdapter<?, ?>) list.getAdapter();
        assertEquals(20, orders.getDataList().size());
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 1000);
        list.scrollBy(0, 100000);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return orders.getDataList().size() == 24;
            }
        });
        // as when coming back from an order's detail, the list reloads from page 1
        tabs(main).getTabAt(6).select();
        tabs(main).getTabAt(7).select();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return orders.getDataList().size() == 20;
            }
        });
    }
}
