package selratec.net.zenvotro.wincrm.frame.fragment.ordermanagement.shelf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import net.zenvotro.component.widget.FlowLayout;
import net.zenvotro.wincrm.AppRun;
import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.storemanagement.StoreTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShelvingTest extends StoreTestBase {

    private Activity awaitRows(final Activity a, final int id) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count((RecyclerView) a.findViewById(id)) > 0;
            }
        });
        return a;
    }

    /** Types a price (and a commission) into the edit row of this SKU. */
    private static void price(RecyclerView list, String sku, String yuan, String tip) throws Exception {
        View row = row(list, indexOfSku(list, sku));
        ((EditText) row.findViewById(R.id.prod_price)).setText(yuan);
        if (tip != null) {
            ((EditText) row.findViewById(R.id.prod_sell_tip)).setText(tip);
        }
    }

    private JsonObject awaitShelved(final String sku) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                JsonObject p = storeProduct(sku);
                return p != null && p.get("prodStatus").getAsInt() == 1 && p.getAsJsonArray("storeProductItemList").size() > 0;
            }
        });
        return storeProduct(sku);
    }

    @Test
    public void oneKeyShelvingPicksTheCategorySetsPricesAndShelves() throws Exception {
        logIn();
        Activity shelf = awaitRows(openTreecode("RB_SM_SHELVES"), R.id.prod_recycler_view);
        pause(500);
        // one-key shelving comes with every product of the category picked
        assertTrue(((CompoundButton) shelf.findViewById(R.id.rb_all_check)).isChecked());
        shelf.findViewById(R.id.btn_shelf_ok).performClick();
        Activity edit = awaitRows(settle(AppRun.follow(shelf).get()), R.id.prod_recycler_view);
        RecyclerView list = (RecyclerView) edit.findViewById(R.id.prod_recycler_view);
        for (int i = 0; i < count(list); i++) {
            ((EditText) row(list, i).findViewById(R.id.prod_price)).setText("9");
        }
        edit.findViewById(R.id.btn_shelf_ok).performClick();
        JsonObject shelved = awaitShelved("S00301");
        assertEquals(9, shelved.getAsJsonArray("storeProductItemList").get(0).getAsJsonObject().get("sellMoney").getAsInt());

        // the shelf list shows it
        final RecyclerView on = (RecyclerView) openTreecode("RB_SM_GOODS").findViewById(R.id.id_gm_shelf);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return indexOfSku(on, "S00301") >= 0;
            }
        });
    }

    @Test
    public void priceEditWithoutProductsLoadsTheUnpricedOnesAndRefusesATipAbovePrice() throws Exception {
        logIn();
        final Activity edit = awaitRows(open(RbShelfProdEditFragment.class, null), R.id.prod_recycler_view);
        RecyclerView list = (RecyclerView) edit.findViewById(R.id.prod_recycler_view);
        assertTrue(indexOfSku(list, "S00501") >= 0);
        assertEquals(-1, indexOfSku(list, "S00101"));

        price(list, "S00501", "3", "5");
        ShadowToast.reset();
        edit.findViewById(R.id.btn_shelf_ok).performClick();
        assertEquals(edit.getString(R.string.rb_prod_high_tip), toast());

        price(list, "S00501", "6", "1");
        edit.findViewById(R.id.btn_shelf_ok).performClick();
        JsonObject priced = awaitShelved("S00501");
        assertEquals(6, priced.getAsJsonArray("storeProductItemList").get(0).getAsJsonObject().get("sellMoney").getAsInt());
    }

    @Test
    public void searchFindsByNameKeepsHistoryAndTheDeleteIconClearsIt() throws Exception {
        logIn();
        Activity shelf = awaitRows(openTreecode("RB_SM_QUICKSHELF"), R.id.prod_recycler_view);
        shelf.findViewById(R.id.et_search).performClick();
        final Activity search = settle(AppRun.follow(shelf).get());
        FlowLayout history = (FlowLayout) search.findViewById(R.id.fl_history);
        EditText key = (EditText) search.findViewById(R.id.et_search);

        key.setText("坚果");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.prod_recycler_view);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(list) == 1;
            }
        });
        assertEquals("乐滋每日坚果", ((TextView) row(list, 0).findViewById(R.id.prod_title)).getText().toString());
        // an empty keyword is not kept
        key.setText("");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        search.findViewById(R.id.iv_del).performClick();
        assertEquals(1, history.getChildCount());
        assertEquals("坚果", ((TextView) history.getChildAt(0)).getText().toString());

        search.findViewById(R.id.img_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.win_dialog_right_btn).performClick();
        assertEquals(0, history.getChildCount());
        assertNull(firstHistory());
    }

    private Object firstHistory() {
        java.util.List<?> rows = new net.zenvotro.wincrm.frame.common.task.DbUtils<selratec.net.zenvotro.wincrm.frame.db.RbHistory>()
                .query(new selratec.net.zenvotro.wincrm.frame.db.RbHistory(), null);
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }
}
