package net.zenvotro.rely;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import net.zenvotro.winbase.libadapter.newframe.NetworkHeaderUtils;
import net.zenvotro.wincrm.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WinRelyImplTest {

    @Test
    public void missingRequiredAppIsOfferedAndItsDownloadGoesToTheInstaller() throws Exception {
        AppRun.server().publish("relyApps", JsonParser.parseString("{\"packageName\":\"selratec.net.zenvotro.wincrm\","
                + "\"type\":0,\"tip\":\"The scanner app is needed to scan goods codes.\","
                + "\"relyPackage\":\"net.zenvotro.winscanner.app\",\"url\":\"{BASE}apk/winscanner.apk\"}"));
        AppRun.logIn("13800000000", "123456");
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.flikerbar) != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        String tip = ((TextView) dialog.findViewById(R.id.dlg_cmmn_alert_msg)).getText().toString();
        assertTrue(tip, tip.contains("scanner app"));

        dialog.findViewById(R.id.flikerbar).performClick();
        final Application app = RuntimeEnvironment.getApplication();
        final Intent[] install = new Intent[1];
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                install[0] = shadowOf(app).getNextStartedActivity();
                return install[0] != null && Intent.ACTION_VIEW.equals(install[0].getAction());
            }
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(install[0].getData().getPath().endsWith("winscanner.apk"));
    }

    @Test
    public void aTokenTheServerRefusesBroadcastsTheLogout() throws Exception {
        AppRun.server();
        Activity login = AppRun.start().get();
        NetworkHeaderUtils.saveHeaderParams(login, NetworkHeaderUtils.TOKEN_KEY, "expired");
        final boolean[] logout = new boolean[1];
        LocalBroadcastManager.getInstance(login).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                logout[0] = true;
            }
        }, new IntentFilter("MSG_LOGOUT"));
        new WinRelyImpl().checkRelyApk(login);
        AppRun.idleUntil(() -> logout[0]);
    }
}
