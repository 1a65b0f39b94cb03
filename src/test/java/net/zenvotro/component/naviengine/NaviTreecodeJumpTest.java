package net.zenvotro.component.naviengine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import net.zenvotro.component.R;
import net.zenvotro.component.activity.FCNotFoundFragment;
import net.zenvotro.component.common.NaviTestEnv;
import net.zenvotro.component.common.WinResFragmentActivity;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.winbase.Project;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.wincrm.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NaviTreecodeJumpTest {
    private static final String LIST = "net.zenvotro.wincrm.frame.common.FV_1P00_ListViewFragment";
    private Activity mActivity;

    @Before
    public void setUp() throws Exception {
        NaviTestEnv.start();
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        NaviTestEnv.node("LIST", "", "FC_3100", "FV_1P00", "normal", "{}");
    }

    private Intent jump(String treecode) throws Exception {
        new NaviTreecodeJump(mActivity).doJump(treecode);
        final Intent[] next = new Intent[1];
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(mActivity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    private static String treecodeOf(Intent intent) {
        Bundle data = intent.getBundleExtra("bundledata");
        return data == null ? null : data.getString("treecode");
    }

    @Test
    public void opensTheNodesScreenFromTheFcFvMap() throws Exception {
        Intent intent = jump("LIST");
        assertEquals(WinResFragmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("LIST", treecodeOf(intent));
        assertEquals("FV_1P00", intent.getBundleExtra("bundledata").getString("fvcode"));
    }

    @Test
    public void loadsAnUnstoredNodeFromTheServer() throws Exception {
        NaviTestEnv.login();
        Intent intent = jump("RB_TAB_MY");
        assertEquals("RB_TAB_MY", treecodeOf(intent));
        assertEquals("FC_RB_MYINFO", intent.getBundleExtra("bundledata").getString("fccode"));
    }

    @Test
    public void followsAnAlias() throws Exception {
        NaviTestEnv.node("ALIAS", "", "FC_REFER", "", "normal", "{\"sapCode\":\"LIST\"}");
        assertEquals("LIST", treecodeOf(jump("ALIAS")));
    }

    @Test
    public void addsTheCityCode() throws Exception {
        UtilsSharedPreferencesCommonSetting.initCityCode("selratec_0755");
        NaviTestEnv.node("CITY", "", "FC_REFER_CON", "", "normal", "{}");
        NaviTestEnv.node("CITY0755", "", "FC_3100", "FV_1P00", "normal", "{}");
        assertEquals("CITY0755", treecodeOf(jump("CITY")));
    }

    @Test
    public void logsInFirstWhenTheNodeNeedsIt() throws Exception {
        NaviTestEnv.node("MINE", "", "FC_3100", "FV_1P00", "normal", "{\"default\":\"1\"}");
        Intent intent = jump("MINE");
        assertEquals("selratec.net.zenvotro.wincrm.frame.fragment.login.RetailRbLoginMainFragment",
                intent.getStringExtra(NaviEngineBase.KEY_FRAGMENT_CLASS));
    }

    @Test
    public void anUnmappedFcOpensTheNotFoundPage() throws Exception {
        NaviTestEnv.node("ODD", "", "FC_UNKNOWN", "", "normal", "{}");
        assertEquals(FCNotFoundFragment.class.getName(), jump("ODD").getStringExtra(NaviEngineBase.KEY_FRAGMENT_CLASS));
    }

    @Test
    public void aForbiddenTreecodeShowsNoPermitAndOpensNothing() throws Exception {
        WinBase.setResourcesStrings("Selratec Store", "selratec", "selratec", Project.WINRETAILDEALER);
        WinUserManagerHelper.getUserManager(mActivity).save(mActivity,
                "[{\"customerId\":\"10001\",\"mobile\":\"13800000000\",\"tag\":\"jxs|shy\"}]");
        NaviTestEnv.node("SECRET", "", "FC_3100", "FV_1P00", "normal", "{\"filter\":\"[\\\"sdy\\\"]\"}");

        new NaviTreecodeJump(mActivity).doJump("SECRET");
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals(true, texts(ShadowToast.getLatestToast().getView()).contains(mActivity.getString(R.string.no_permit)));
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i))).append('|');
        }
        return sb.toString();
    }

    @Test
    public void anExecuteActionRunsItsLocalFc() throws Exception {
        NaviTestEnv.node("CALL", "", "FC_CONTACT", "", "execute", "{\"sapCode\":\"13800000000\"}");
        new NaviTreecodeJump(mActivity).doJump("CALL");
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        Intent dial = shadowOf(mActivity).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
    }
}
