package net.zenvotro.component.common;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import net.zenvotro.component.R;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.component.widget.TitleBarView;
import net.zenvotro.wincrm.AppRun;
import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WinResBaseFragmentTest {
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = NaviTestEnv.start();
    }

    private WinResFragmentActivity open(String treecode, String fc, String fv) {
        Bundle data = new Bundle();
        data.putString("treecode", treecode);
        data.putString("fccode", fc);
        data.putString("fvcode", fv);
        Intent intent = new Intent(mApp, WinResFragmentActivity.class).putExtra("bundledata", data);
        return Robolectric.buildActivity(WinResFragmentActivity.class, intent).setup().get();
    }

    @Test
    public void aResourcePageTakesItsTitleAndChildrenFromItsNode() throws Exception {
        // LIST is stored as its parent's answer left it (its children not stored): its first open
        // fetches it with its children
        NaviTestEnv.node("LIST", "", "FC_3100", "FV_1P00", "normal", "{}", "C1", "C2");
        StandInServer server = AppRun.server();
        server.publish("resources", JsonParser.parseString("{\"treecode\":\"LIST\",\"fc\":\"FC_3100\",\"fv\":\"FV_1P00\","
                + "\"title\":{\"center\":\"LIST title\"}}"));
        server.publish("resources", JsonParser.parseString("{\"treecode\":\"C1\",\"ptreecode\":\"LIST\",\"fc\":\"FC_3110\","
                + "\"data\":{\"name\":\"one\",\"desc\":\"first\"}}"));
        server.publish("resources", JsonParser.parseString("{\"treecode\":\"C2\",\"ptreecode\":\"LIST\",\"fc\":\"FC_3110\","
                + "\"data\":{\"name\":\"two\"}}"));
        WinResFragmentActivity activity = open("LIST", "FC_3100", "FV_1P00");
        final TitleBarView title = (TitleBarView) activity.findViewById(R.id.title_bar);
        final ListView list = (ListView) activity.findViewById(selratec.net.zenvotro.wincrm.R.id.list);
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        });
        assertEquals("LIST title", title.getCenterTitle());
        assertEquals("one", ((ResourceObject) list.getAdapter().getItem(0)).getResData().getName());
    }

    @Test
    public void aProductWithoutPicturesShowsItsNameAndPrice() throws Exception {
        NaviTestEnv.node("P1", "", "FC_3110", "", "normal", "{\"name\":\"one\",\"price\":\"9.9\",\"longDesc\":\"first\"}");
        WinResFragmentActivity activity = open("P1", "FC_3110", "");
        final TextView name = (TextView) activity.findViewById(selratec.net.zenvotro.wincrm.R.id.product_serial_name);
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.length() > 0;
            }
        });
        assertEquals("one", name.getText().toString());
        assertEquals("\uffe59.9", ((TextView) activity.findViewById(selratec.net.zenvotro.wincrm.R.id.product_price)).getText().toString());
    }

    @Test
    public void aNodeTheServerDoesNotKnowShowsTheLoadError() throws Exception {
        ResourceObject.save(new JSONObject().put("treecode", "GONE").put("fc", "FC_3100").put("fv", "FV_1P00").put("cache", "1"));
        open("GONE", "FC_3100", "FV_1P00");
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest != null && latest.isShowing() && latest.findViewById(R.id.dlg_cmmn_alert_msg) != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView msg = (TextView) dialog.findViewById(R.id.dlg_cmmn_alert_msg);
        assertEquals(mApp.getString(R.string.res_download_err_message), msg.getText().toString());
    }

    @Test
    public void aCanvasPageStacksItsChildrensPages() throws Exception {
        NaviTestEnv.node("CANVAS", "", "FC_3100", "FV_CANVAS", "normal", "{}", "PART1", "PART2");
        NaviTestEnv.node("PART1", "CANVAS", "FC_3100", "FV_1P00", "normal", "{}", "C1");
        NaviTestEnv.node("PART2", "CANVAS", "FC_3100", "FV_1P00", "normal", "{}");
        NaviTestEnv.node("C1", "PART1", "FC_3110", "", "normal", "{\"name\":\"one\"}");
        WinResFragmentActivity activity = open("CANVAS", "FC_3100", "FV_CANVAS");
        final ViewGroup content = (ViewGroup) activity.findViewById(selratec.net.zenvotro.wincrm.R.id.acvt_fv_canvas_content);
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return content.getChildCount() == 2;
            }
        });
        final ListView first = (ListView) content.getChildAt(0).findViewById(selratec.net.zenvotro.wincrm.R.id.list);
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return first.getAdapter().getCount() == 1;
            }
        });
    }
}
