package selratec.net.zenvotro.wincrm.frame.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.config.WinConfig;
import net.zenvotro.winbase.libadapter.rbnetwork.RBNetworkHeaderUtils;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import selratec.net.zenvotro.wincrm.R;
import stubs.wechat.WeChatSignIn;

/** The seller login and onboarding jobs, each from its screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RbLoginJobsTest extends RbScreenTestBase {
    static final String MAIN_TABS = "net.zenvotro.component.common.MainTabFragmentActivity";

    /** Logs the owner in with the phone and password; returns the screen it routes to. */
    String phoneLogin(String pwd) throws Exception {
        Activity a = open(RetailRbPhoneNumLoginFragment.class, null);
        type(a, R.id.et_input_phone, OWNER);
        type(a, R.id.et_pwd, pwd);
        click(a, R.id.btn_login);
        return awaitNext(a);
    }

    void loggedIn() {
        RBNetworkHeaderUtils.saveHeaderParams(app, "token", server.newSession(OWNER));
        WinUserManagerHelper.getUserManager(app).save(app,
                "[{\"customerId\":10001,\"mobile\":\"" + OWNER + "\",\"personRole\":\"STORE_BOSS\"}]");
    }

    static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.win_dialog_right_btn).performClick();
    }

    @Test
    public void phoneLoginSavesUserAndOpensMainTabs() throws Exception {
        Activity a = open(RetailRbPhoneNumLoginFragment.class, null);
        type(a, R.id.et_input_phone, OWNER);
        assertFalse(a.findViewById(R.id.btn_login).isEnabled());
        type(a, R.id.et_pwd, OWNER_PWD);
        assertTrue(a.findViewById(R.id.btn_login).isEnabled());
        click(a, R.id.btn_login);
        assertEquals(MAIN_TABS, awaitNext(a));
        assertFalse(token().isEmpty());
        assertEquals("10001", WinUserManagerHelper.getUserManager(app).getUserInfo().getId());
        assertTrue(UtilsSharedPreferencesCommonSetting.getStringValue("maplist").contains("tabBarList"));
    }

    @Test
    public void forgotPasswordResetsIt() throws Exception {
        Activity a = open(RetailRbForgetPwdFragment.class, null);
        type(a, R.id.et_phone_num, OWNER);
        click(a, R.id.get_identify_code);
        await(() -> server.smsCode(OWNER) != null);
        type(a, R.id.et_identify_code, server.smsCode(OWNER));
        type(a, R.id.et_set_pwd, "newpass77");
        click(a, R.id.btn_confirm);
        await(a::isFinishing);
        assertEquals(MAIN_TABS, phoneLogin("newpass77"));
    }

    @Test
    public void weChatLoginOfABoundAccount() throws Exception {
        WeChatSignIn.install();
        WeChatSignIn.setUser("wx_openid_owner_0001", "owner", "http://127.0.0.1/img/h.png");
        Activity a = open(RetailRbLoginMainFragment.class, null);
        click(a, R.id.iv_weChat_login);
        assertEquals(MAIN_TABS, awaitNext(a));
    }

    @Test
    public void weChatLoginOfANewAccountBindsThePhone() throws Exception {
        WeChatSignIn.install();
        WeChatSignIn.setUser("wx_openid_new_0003", "newbie", "http://127.0.0.1/img/h.png");
        Activity a = open(RetailRbLoginMainFragment.class, null);
        click(a, R.id.iv_weChat_login);
        Intent next = awaitNextIntent(a);
        assertEquals(RetailRbWeChartBindFragment.class.getName(), next.getStringExtra("key_fragment_class"));
        Intent bind = new Intent().putExtra("wechat_data", next.getStringExtra("wechat_data"));
        Activity b = open(RetailRbWeChartBindFragment.class, bind);
        type(b, R.id.et_input_phone, OWNER);
        click(b, R.id.get_identify_code);
        await(() -> server.smsCode(OWNER) != null);
        type(b, R.id.et_pwd, server.smsCode(OWNER));
        click(b, R.id.btn_bind);
        assertEquals(MAIN_TABS, awaitNext(b));
        assertTrue(server.state("wechat").toString().contains("wx_openid_new_0003"));
    }

    @Test
    public void checkAreaLogsOutToTheStart() throws Exception {
        storeStatus(0, 1, 1);
        assertEquals(RetailRbCheckAreaFragment.class.getName(), phoneLogin(OWNER_PWD));
        Activity a = open(RetailRbCheckAreaFragment.class, null);
        click(a, R.id.titlebar_back_btn);
        confirmDialog();
        assertTrue(awaitNext(a).endsWith("StartFragmentActivity"));
        assertEquals("", token());
    }

    @Test
    public void createShopShowsTheStoreAndOpensTheContract() throws Exception {
        storeStatus(1, 0, 1);
        assertEquals(RetailRbCreateShopFragment.class.getName(), phoneLogin(OWNER_PWD));
        Activity a = open(RetailRbCreateShopFragment.class, null);
        await(() -> ((TextView) a.findViewById(R.id.tv_store_name)).getText().length() > 0);
        assertEquals("臻品便利店（科技园店）", ((TextView) a.findViewById(R.id.tv_store_name)).getText().toString());
        assertTrue(clickForH5(a, R.id.confirm_btn).endsWith("app-h5/index.html#/contract"));
    }

    @Test
    public void myInfoShowsTheStoreAndLogsOut() throws Exception {
        loggedIn();
        Activity a = open(RetailRbMyInformationFragment.class, null);
        await(() -> ((TextView) a.findViewById(R.id.user_mobile)).getText().length() > 0);
        assertEquals("臻品便利店", ((TextView) a.findViewById(R.id.store_name)).getText().toString());
        assertEquals("138****0000", ((TextView) a.findViewById(R.id.user_mobile)).getText().toString());
        click(a, R.id.tv_store_setting);
        assertEquals(RetailRbStoreBusinessSettingFragment.class.getName(), awaitNext(a));
        final boolean[] logout = new boolean[1];
        listen("MSG_LOGOUT", logout);
        click(a, R.id.login_out);
        confirmDialog();
        await(() -> logout[0]);
        WinConfig.handleLogout(a);
        assertEquals(RetailRbLoginMainFragment.class.getName(), awaitNext(a));
        assertNull(WinUserManagerHelper.getUserManager(app).getUserInfo());
        assertEquals("", token());
    }

    @Test
    public void storeSettingsSaveKeepsTheUser() throws Exception {
        loggedIn();
        Intent extras = new Intent().putExtra("store_setting", 1);
        Activity a = open(RetailRbStoreBusinessSettingFragment.class, extras);
        await(() -> ((TextView) a.findViewById(R.id.tv_hxd_name)).getText().length() > 0);
        type(a, R.id.et_set_name, "臻品小店");
        click(a, R.id.ll_delivery);
        click(a, R.id.setting_down_btn);
        await(a::isFinishing);
        JsonObject store = server.state("store").getAsJsonObject();
        assertEquals("臻品小店", store.get("storeShortName").getAsString());
        assertTrue(store.get("pickupType").toString().contains("\"code\":\"2\",\"name\":\"送货上门\",\"status\":\"0\""));
        assertEquals("10001", WinUserManagerHelper.getUserManager(app).getUserInfo().getId());
        Activity again = open(RetailRbStoreBusinessSettingFragment.class, extras);
        await(() -> "臻品小店".equals(((TextView) again.findViewById(R.id.et_set_name)).getText().toString()));
    }

    @Test
    public void aBadTokenLogsOut() throws Exception {
        RBNetworkHeaderUtils.saveHeaderParams(app, "token", "not-a-session");
        final boolean[] logout = new boolean[1];
        listen("MSG_LOGOUT", logout);
        open(RetailRbMyInformationFragment.class, null);
        await(() -> logout[0]);
    }

    void listen(String action, final boolean[] flag) {
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                flag[0] = true;
            }
        }, new IntentFilter(action));
    }
}
