package net.zenvotro.wincrm.frame.common;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import net.zenvotro.component.libadapter.baidulocation.BaiduMapHelper;
import net.zenvotro.wincrm.AppRun;
import net.zenvotro.wincrm.R;
import net.zenvotro.wingui.winprogress.WinCrmProgressDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetailFC2242FragmentTest {
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = ProtoEnv.start();
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        LocationManager lm = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    @Test
    public void theReportIsUploadedWithTheDeviceUserAndLocation() throws Exception {
        final Activity activity = ProtoEnv.open("RB_DIAGNOSIS", "FC_2242", "");
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View upload = activity.findViewById(R.id.rl_upload);
                return upload != null && upload.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("Mobile: 13800000000", ((TextView) activity.findViewById(R.id.tv_user_phone_num)).getText().toString());
        assertEquals(22.54, BaiduMapHelper.getLatitude(), 1e-6);

        activity.findViewById(R.id.btn_upload_report).performClick();
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && !(dialog instanceof WinCrmProgressDialog);
            }
        });
        TextView msg = (TextView) ShadowDialog.getLatestDialog().findViewById(net.zenvotro.wingui.R.id.dlg_cmmn_alert_msg);
        assertEquals(mApp.getString(R.string.diagnosis_upload_report_success), msg.getText().toString());
        JsonArray reports = ProtoEnv.sServer.state("diagnosisReports").getAsJsonArray();
        assertEquals(1, reports.size());
        JsonObject report = reports.get(0).getAsJsonObject();
        assertEquals("13800000000", report.get("mobile").getAsString());
        JsonObject body = report.getAsJsonObject("report");
        assertEquals("Selratec Store", body.get("storename").getAsString());
        assertEquals("22.54", body.get("currentLatitude").getAsString());
        assertEquals(mApp.getString(R.string.diagnosis_switcher_true), body.get("isEnableLinkToWinRetail").getAsString());
    }
}
