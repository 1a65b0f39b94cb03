package selratec.net.zenvotro.wincrm.frame.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import net.zenvotro.component.common.WinResFragmentActivity;
import net.zenvotro.winbase.libadapter.rbnetwork.RBNetworkHeaderUtils;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.wincrm.rbnetwork.WinRBNetWorkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selratec.net.zenvotro.wincrm.R;
import stubs.wechat.WeChatSignIn;

/** The branches the login jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RbLoginBranchesTest extends RbScreenTestBase {

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Activity a = open(RetailRbPhoneNumLoginFragment.class, null);
        type(a, R.id.et_input_phone, OWNER);
        type(a, R.id.et_pwd, "654321");
        assertEquals("手机号或密码错误", clickForToast(a, R.id.btn_login));
        assertEquals("", token());
    }

    @Test
    public void unopenedStoreWithoutDetailsOpensTheNoticePage() throws Exception {
        storeStatus(1, 0, 0);
        Activity a = open(RetailRbPhoneNumLoginFragment.class, null);
        type(a, R.id.et_input_phone, OWNER);
        type(a, R.id.et_pwd, OWNER_PWD);
        assertTrue(clickForH5(a, R.id.btn_login).endsWith("app-h5/index.html#/"));
    }

    /** A wrong code, then a used (expired) one, are refused and the password stays. */
    @Test
    public void wrongOrUsedSmsCodeIsRefused() throws Exception {
        Activity a = open(RetailRbForgetPwdFragment.class, null);
        type(a, R.id.et_phone_num, OWNER);
        type(a, R.id.et_identify_code, "000000");
        type(a, R.id.et_set_pwd, "newpass77");
        assertEquals("验证码错误或已失效", clickForToast(a, R.id.btn_confirm));

        Activity b = open(RetailRbForgetPwdFragment.class, null);
        type(b, R.id.et_phone_num, OWNER);
        click(b, R.id.get_identify_code);
        await(() -> server.smsCode(OWNER) != null);
        String code = server.smsCode(OWNER);
        type(b, R.id.et_identify_code, code);
        type(b, R.id.et_set_pwd, "newpass77");
        click(b, R.id.btn_confirm);
        await(b::isFinishing);
        Activity c = open(RetailRbForgetPwdFragment.class, null);
        type(c, R.id.et_phone_num, OWNER);
        type(c, R.id.et_identify_code, code);
        type(c, R.id.et_set_pwd, "other0000");
        assertEquals("验证码错误或已失效", clickForToast(c, R.id.btn_confirm));
    }

    @Test
    public void weChatBoundToAStalePhoneOpensTheBindScreen() throws Exception {
        WeChatSignIn.install();
        WeChatSignIn.setUser("wx_openid_stale_0002", "old", "http://127.0.0.1/img/h.png");
        Activity a = open(RetailRbLoginMainFragment.class, null);
        click(a, R.id.iv_weChat_login);
        assertEquals(RetailRbWeChartBindFragment.class.getName(), awaitNext(a));
    }

    @Test
    public void loginWithoutATokenOpensTheBindScreen() throws Exception {
        Activity a = open(RetailRbLoginMainFragment.class, null);
        ((RetailRbLoginMainFragment) ((WinResFragmentActivity) a).getFragment()).toLoginSuccess();
        assertEquals(RetailRbWeChartBindFragment.class.getName(), awaitNext(a));
    }

    @Test
    public void blockingRbCallTakesTheEnvelopesSuccessCode() {
        RBNetworkHeaderUtils.saveHeaderParams(app, "token", server.newSession(OWNER));
        String base = NaviHelper.getInstance(app).getBaseUrl(BaseUrlType.SERVICE_ADDRESS);
        RBResponseData<Object> r = new WinRBNetWorkHelper<Object>().blockPost(base, "api-store/store/1005/v1/findStoreUserInfo",
                new JsonObject(), new TypeToken<RBResponseData<Object>>() { }.getType(), Object.class);
        assertEquals(0, r.getCode());
        assertTrue(r.getData().toString().contains("臻品便利店"));
    }
}
