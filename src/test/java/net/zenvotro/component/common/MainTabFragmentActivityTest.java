package net.zenvotro.component.common;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.zenvotro.component.R;
import net.zenvotro.component.naviengine.NaviEngineBase;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.winbase.db.NotExistInDBException;
import net.zenvotro.component.resmgr.image.ResourceImageHelper;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.wincrm.AppRun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTabFragmentActivityTest {
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = NaviTestEnv.start();
        NaviTestEnv.login();
    }

    private ViewGroup tabs(final MainTabFragmentActivity activity) throws Exception {
        final ViewGroup bar = (ViewGroup) activity.findViewById(R.id.component_maintab_bottom_layout);
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bar.getChildCount() > 0;
            }
        });
        return bar;
    }

    private static List<String> labels(ViewGroup bar) {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            labels.add(((TextView) bar.getChildAt(i).findViewById(R.id.component_maintab_tab_textview)).getText().toString());
        }
        return labels;
    }

    private MainTabFragmentActivity open() {
        return Robolectric.buildActivity(MainTabFragmentActivity.class, new Intent(mApp, MainTabFragmentActivity.class))
                .setup().get();
    }

    @Test
    public void showsOneTabPerChildOfTheServersRoot() throws Exception {
        ViewGroup bar = tabs(open());
        assertEquals("[店铺, 订单, 资金, 消息, 我的]", labels(bar).toString());
        assertEquals(true, bar.getChildAt(0).isSelected());
    }

    private MainTabFragmentActivity openSeededRoot() throws Exception {
        NaviTestEnv.node("ROOT2", "", "FC_RB_MAINTAB", "", "normal", "{}", "T0", "T1", "T2");
        NaviTestEnv.node("T0", "ROOT2", "FC_NONE", "", "normal", "{}");
        NaviTestEnv.node("T1", "ROOT2", "FC_NONE", "", "normal", "{}");
        NaviTestEnv.node("T2", "ROOT2", "FC_NONE", "", "normal", "{\"default\":\"1\"}");
        Bundle data = new Bundle();
        data.putString("treecode", "ROOT2");
        Intent intent = new Intent(mApp, MainTabFragmentActivity.class).putExtra("bundledata", data);
        return Robolectric.buildActivity(MainTabFragmentActivity.class, intent).setup().get();
    }

    @Test
    public void hidesTheTabsThatMaplistSwitchesOff() throws Exception {
        UtilsSharedPreferencesCommonSetting.setStringValue("maplist", "{\"tabBarList\":["
                + "{\"treeCode\":\"T0\",\"permissionShow\":true},{\"treeCode\":\"T1\",\"permissionShow\":false}]}");
        assertEquals("[T0, T2]", labels(tabs(openSeededRoot())).toString());
    }

    @Test
    public void opensTheDefaultTabAndSwitchesOnTap() throws Exception {
        MainTabFragmentActivity activity = openSeededRoot();
        ViewGroup bar = tabs(activity);
        assertEquals(true, bar.getChildAt(2).isSelected());

        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ResourceImageHelper.getCachedImagePath("http://127.0.0.1:18080/img/T1.png").isEmpty();
            }
        });
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        bar.getChildAt(1).performClick();
        assertEquals(true, bar.getChildAt(1).isSelected());
        assertEquals(false, bar.getChildAt(2).isSelected());
        assertEquals(1, UtilsSharedPreferencesCommonSetting.getMainActivityCurrentTabIndex());
    }

    @Test
    public void followsTheStoredDeepLinkAfterTheTabs() throws Exception {
        NaviTestEnv.node("LIST", "", "FC_3100", "FV_1P00", "normal", "{}");
        UtilsSharedPreferencesCommonSetting.setStringValue("repalce_order_num", "LIST");
        UtilsSharedPreferencesCommonSetting.setIntValue("pagetype", 1);
        final MainTabFragmentActivity activity = openSeededRoot();
        final Intent[] next = new Intent[1];
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals("LIST", next[0].getBundleExtra("bundledata").getString("treecode"));
        assertEquals("", UtilsSharedPreferencesCommonSetting.getStringValue("repalce_order_num"));
    }

    @Test
    public void logoutBroadcastsLeaveTheTabs() throws Exception {
        MainTabFragmentActivity activity = openSeededRoot();
        tabs(activity);
        LocalBroadcastManager.getInstance(mApp).sendBroadcast(new Intent("selratec.net.zenvotro.action.ACTION_FORCE_LOGOUT"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        try {
            ResourceObject.get("T0");
            throw new AssertionError("the stored tree survived the forced logout");
        } catch (NotExistInDBException expected) {
            // cleared
        }

        LocalBroadcastManager.getInstance(mApp).sendBroadcast(new Intent("MSG_LOGOUT"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("selratec.net.zenvotro.wincrm.frame.fragment.login.RetailRbLoginMainFragment",
                login.getStringExtra(NaviEngineBase.KEY_FRAGMENT_CLASS));
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void aBadgeTabShowsItsNewMessageCount() throws Exception {
        NaviTestEnv.node("ROOT3", "", "FC_RB_MAINTAB", "", "normal", "{}", "B0");
        NaviTestEnv.node("B0", "ROOT3", "FC_NONE", "", "normal", "{\"productCode\":\"2\",\"desc\":\"store\"}");
        Bundle data = new Bundle();
        data.putString("treecode", "ROOT3");
        Intent intent = new Intent(mApp, MainTabFragmentActivity.class).putExtra("bundledata", data);
        ViewGroup bar = tabs(Robolectric.buildActivity(MainTabFragmentActivity.class, intent).setup().get());
        LocalBroadcastManager.getInstance(mApp).sendBroadcast(new Intent("ORDER_INCOME_TAG_NEW_MESSAGE_ACTION")
                .putExtra("ORDER_INCOME_TAG_NEW_MESSAGE", "store").putExtra("ORDER_MRG_TAG_MESSAGE_COUNT", 3));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.VISIBLE, bar.getChildAt(0).findViewById(R.id.wdUnreadMessge).getVisibility());
    }
}
