package net.zenvotro.wincrm.frame.common;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import net.zenvotro.wincrm.AppRun;
import net.zenvotro.wincrm.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FV_1N00FragmentTest {

    @Test
    public void eachRowShowsItsOrderCountFrom731() throws Exception {
        ProtoEnv.start();
        String img = "http://127.0.0.1:18080/img/row.png?c=42A5F5";
        ProtoEnv.node("RB_ROW_ALL", "RB_ORDER_ROWS", "FC_3100", "", new JSONObject().put("resUrl", img));
        ProtoEnv.node("RB_ROW_CHECK", "RB_ORDER_ROWS", "FC_3100", "", new JSONObject().put("resUrl", img).put("sapCode", "order_check"));
        final Activity activity = ProtoEnv.open("RB_ORDER_ROWS", "FC_3100", "FV_1N00", "RB_ROW_ALL", "RB_ROW_CHECK");
        int all = 0;
        int waiting = 0;
        for (JsonElement order : ProtoEnv.sServer.state("orders").getAsJsonArray()) {
            all++;
            if (order.getAsJsonObject().get("orderStatus").getAsInt() == 3) {
                waiting++;
            }
        }
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView total = (TextView) activity.findViewById(R.id.num_order_count);
                return total != null && total.getText().length() > 0;
            }
        });
        android.view.ViewGroup rows = (android.view.ViewGroup) activity.findViewById(R.id.bg_item).getParent().getParent();
        assertEquals(activity.getString(R.string.format_order_num, String.valueOf(all)),
                ((TextView) rows.getChildAt(0).findViewById(R.id.num_order_count)).getText().toString());
        assertEquals(activity.getString(R.string.format_order_num, String.valueOf(waiting)),
                ((TextView) rows.getChildAt(1).findViewById(R.id.num_order_count)).getText().toString());
    }
}
