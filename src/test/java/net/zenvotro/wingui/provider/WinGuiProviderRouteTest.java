package net.zenvotro.wingui.provider;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zenvotro.winarouter.AndroidRouter;
import net.zenvotro.winarouter.IResolve;
import net.zenvotro.wincrm.AppRun;
import net.zenvotro.wingui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WinGuiProviderRouteTest {

    @Test
    public void routeShowsTheProtocolDialogAndItsButtonAnswers() throws Exception {
        AppRun.server();
        Activity activity = AppRun.start().get();
        Map<String, Object> params = new HashMap<>();
        params.put("activity", activity);
        params.put("url", "http://127.0.0.1:18080/app-h5/index.html#/contract");
        final List<String> answers = new ArrayList<>();
        AndroidRouter.open("hxd", "winguiprovider", "/showWebViewDialog", params).call(new IResolve<String>() {
            @Override
            public void call(String result) {
                answers.add(result);
            }
        });
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((Button) dialog.findViewById(R.id.win_dialog_left_btn)).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[cancel]", answers.toString());
    }
}
