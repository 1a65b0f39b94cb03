package net.zenvotro.winupgrade;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import net.zenvotro.component.libadapter.winupgrade.WinUpgradeHelper;
import net.zenvotro.wincrm.AppRun;
import selratec.net.zenvotro.wincrm.R;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WinUpgradeImplTest {

    @Test
    public void publishedReleaseIsAnnouncedAndOfferedOnTheMainScreen() throws Exception {
        AppRun.server().publish("appVersions", JsonParser.parseString("{\"packageName\":\"selratec.net.zenvotro.wincrm\","
                + "\"versionCode\":2,\"versionName\":\"1.1\",\"force\":0,\"tip\":\"Faster order lists\","
                + "\"url\":\"{BASE}apk/wincrm.apk\"}"));
        assertNotNull(WinUpgradeHelper.getWinUpgrade());
        AppRun.logIn("13800000000", "123456");
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                TextView msg = d == null ? null : (TextView) d.findViewById(R.id.dlg_cmmn_alert_msg);
                return d != null && d.isShowing() && msg != null && msg.getText().toString().contains("Faster order lists");
            }
        });
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_cmmn_alert_title);
        assertTrue(title.getText().toString().contains("1.1"));
    }
}
