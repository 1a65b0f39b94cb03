package net.zenvotro.component.common;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.zenvotro.component.R;
import net.zenvotro.component.resmgr.image.ResourceImageHelper;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainTabFragmentActivityTest {
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = NaviTestEnv.start();
        NaviTestEnv.login();
    }

    private ViewGroup tabs(final MainTabFragmentActivity activity) throws Exception {
        final ViewGroup bar = (ViewGroup) activity.findViewById(R.id.component_maintab_bottom_layout);
        NaviTestEnv.idleUntil(new Callable<Boolean>() {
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

        NaviTestEnv.idleUntil(new Callable<Boolean>() {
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
}
