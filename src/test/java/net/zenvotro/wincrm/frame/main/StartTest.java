package net.zenvotro.wincrm.frame.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import net.zenvotro.component.common.WinResFragmentActivity;
import net.zenvotro.component.naviengine.NaviEngineBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.wincrm.AppRun;
import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.login.RetailRbLoginMainFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** From the launcher to the start screen, focused. */
    private static Activity startScreen(Intent launcher) throws Exception {
        ActivityController<? extends Activity> splash = AppRun.launch(launcher);
        ActivityController<? extends Activity> start = AppRun.follow(splash.get());
        start.windowFocusChanged(true);
        return start.get();
    }

    @Test
    public void launcherFetchesNaviAndOpensLogin() throws Exception {
        AppRun.server();
        grantStartPermissions();
        Activity start = startScreen(launcher());
        Activity login = AppRun.follow(start).get();

        String service = NaviHelper.getInstance(login).getBaseUrl(BaseUrlType.SERVICE_ADDRESS);
        assertTrue(service, service.startsWith("http://127.0.0.1:"));
        assertTrue(login instanceof WinResFragmentActivity);
        assertTrue(((WinResFragmentActivity) login).getFragment() instanceof RetailRbLoginMainFragment);
        assertNotNull(login.findViewById(R.id.iv_mobile_login));
        assertTrue(start.isFinishing());
    }

    @Test
    public void refusedPermissionsShowDialogWhoseNegativeButtonClosesSplash() throws Exception {
        Activity splash = AppRun.launch(launcher()).get();
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        splash.onRequestPermissionsResult(100, new String[3], refused);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noNetworkShowsDialog() throws Exception {
        AppRun.server();
        grantStartPermissions();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity start = startScreen(launcher());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void failedNaviFetchOpensDiagnosisWithNaviAddress() throws Exception {
        AppRun.server().setNaviFails(true);
        grantStartPermissions();
        Activity start = startScreen(launcher());
        Activity diagnosis = AppRun.follow(start).get();

        assertEquals("net.zenvotro.component.activity.NetworkInfoFragment",
                diagnosis.getIntent().getStringExtra(NaviEngineBase.KEY_FRAGMENT_CLASS));
        assertEquals("http://127.0.0.1:18080/navi", diagnosis.getIntent().getStringExtra("url"));
        assertTrue(NaviHelper.getInstance(diagnosis).getAllNaviAddrs().isEmpty());
    }

    @Test
    public void deepLinkStoresPageOrAdvertTreecode() throws Exception {
        AppRun.server();
        grantStartPermissions();
        startScreen(launcher().setData(Uri.parse("selratec://open?page=12&pagetype=3")));
        assertEquals("12", UtilsSharedPreferencesCommonSetting.getStringValue("repalce_order_num"));
        assertEquals(3, UtilsSharedPreferencesCommonSetting.getIntValue("pagetype"));
        assertFalse("T".equals(UtilsSharedPreferencesCommonSetting.getAdvertTreeCode()));

        startScreen(launcher().setData(Uri.parse("selratec://open?treecode=T")));
        assertEquals("T", UtilsSharedPreferencesCommonSetting.getAdvertTreeCode());
    }
}
