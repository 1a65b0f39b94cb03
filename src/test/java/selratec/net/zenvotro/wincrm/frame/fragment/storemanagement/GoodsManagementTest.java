package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import net.zenvotro.wincrm.AppRun;
import selratec.net.zenvotro.wincrm.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsManagementTest extends StoreTestBase {

    @After
    public void seed() {
        System.clearProperty("standin.data");
    }

    private RecyclerView tab(Activity goods, int index) {
        ShelfBaseFragment f = index == 0 ? fragment(goods, OnTheShelfFragment.class) : fragment(goods, OffTheShelfFragment.class);
        return (RecyclerView) f.getView().findViewById(R.id.id_gm_shelf);
    }

    @Test
    public void takeOffPutOnAndDeleteShowInBothTabs() throws Exception {
        logIn();
        final Activity goods = openTreecode("RB_SM_GOODS");
        final RecyclerView on = tab(goods, 0);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return indexOfSku(on, "S00101") >= 0;
            }
        });
        // status filter: the on tab lists only what is on the shelf
        assertEquals(-1, indexOfSku(on, "S00601"));
        row(on, indexOfSku(on, "S00101")).findViewById(R.id.id_item_gm_ontheshelf_off).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return indexOfSku(on, "S00101") < 0;
            }
        });
        assertEquals(0, storeProduct("S00101").get("prodStatus").getAsInt());

        ((ViewPager) goods.findViewById(R.id.id_gm_viewpager)).setCurrentItem(1);
        final RecyclerView off = tab(goods, 1);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return indexOfSku(off, "S00101") >= 0 && indexOfSku(off, "S00601") >= 0;
            }
        });
        row(off, indexOfSku(off, "S00601")).findViewById(R.id.id_item_gm_offtheshelf_on).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return indexOfSku(off, "S00601") < 0;
            }
        });
        assertEquals(1, storeProduct("S00601").get("prodStatus").getAsInt());

        row(off, indexOfSku(off, "S00101")).findViewById(R.id.id_item_gm_offtheshelf_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.win_dialog_right_btn).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return indexOfSku(off, "S00101") < 0;
            }
        });
        assertEquals(2, storeProduct("S00101").get("prodStatus").getAsInt());

        // the on tab reloads when shown again and has the product put on
        ((ViewPager) goods.findViewById(R.id.id_gm_viewpager)).setCurrentItem(0);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return indexOfSku(on, "S00601") >= 0;
            }
        });
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray products = seed.getAsJsonArray("storeProducts");
        JsonObject first = products.get(0).getAsJsonObject();
        for (int i = 0; i < 21; i++) {
            JsonObject copy = first.deepCopy();
            copy.addProperty("id", 9000 + i);
            products.add(copy);
        }
        File f = File.createTempFile("standin", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.data", f.getPath());
        logIn();
        Activity goods = openTreecode("RB_SM_GOODS");
        final RecyclerView on = tab(goods, 0);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(on) == 20;
            }
        });
        fragment(goods, OnTheShelfFragment.class).getMyCommondityList(2);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(on) == 25;
            }
        });
        assertTrue(indexOfSku(on, "S00201") >= 0);
    }
    @Test
    public void editSetsThePriceThroughUpdateAndTheTabsShowIt() throws Exception {
        logIn();
        Activity goods = openTreecode("RB_SM_GOODS");
        final RecyclerView on = tab(goods, 0);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return indexOfSku(on, "S00501") >= 0;
            }
        });
        row(on, indexOfSku(on, "S00501")).findViewById(R.id.id_item_gm_ontheshelf_edit).performClick();
        Intent started = shadowOf(goods).peekNextStartedActivityForResult().intent;
        final Activity edit = settle(AppRun.follow(goods).get());
        ((EditText) edit.findViewById(R.id.prod_price)).setText("4");
        ((EditText) edit.findViewById(R.id.prod_price_fen)).setText("50");
        edit.findViewById(R.id.titlebar_right_btn).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        assertEquals("4.5", storeProduct("S00501").getAsJsonArray("storeProductItemList").get(0).getAsJsonObject()
                .get("sellMoney").getAsBigDecimal().stripTrailingZeros().toPlainString());
        shadowOf(goods).receiveResult(started, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        String price = ((TextView) row(on, indexOfSku(on, "S00501")).findViewById(R.id.id_item_gm_ontheshelf_product_price)).getText().toString();
        assertTrue(price, price.contains("4.5"));
    }

    @Test
    public void editingADatedPriceKeepsItsStock() throws Exception {
        logIn();
        Activity goods = openTreecode("RB_SM_GOODS");
        final RecyclerView on = tab(goods, 0);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return indexOfSku(on, "S00101") >= 0;
            }
        });
        row(on, indexOfSku(on, "S00101")).findViewById(R.id.id_item_gm_ontheshelf_edit).performClick();
        final Activity edit = settle(AppRun.follow(goods).get());
        ViewGroup prices = (ViewGroup) edit.findViewById(R.id.ll_prod_price);
        EditText price = (EditText) prices.getChildAt(prices.getChildCount() - 1).findViewById(R.id.prod_price);
        price.setText("1234");
        assertEquals("123", price.getText().toString());
        price.setText("9");
        edit.findViewById(R.id.titlebar_right_btn).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        JsonObject after = storeProduct("S00101").getAsJsonArray("storeProductItemList").get(0).getAsJsonObject();
        assertEquals("9.8", after.get("sellMoney").getAsBigDecimal().stripTrailingZeros().toPlainString());
        assertEquals(50, after.get("inventory").getAsInt());
    }
}
