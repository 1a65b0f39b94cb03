package net.zenvotro.component.usermgr;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import net.zenvotro.winbase.libadapter.winkeep.M103Request;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.parser.ParserUtils;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.datemodel.ErrorInfoConstants;
import net.zenvotro.winbase.utils.UtilsPassword;
import net.zenvotro.wincrm.AppRun;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WinUserManagerImplTest {

    private static final String OWNER = "13800000000";
    private final Response[] mResponse = new Response[1];
    private final String[] mDesc = new String[1];
    private final IRequestListener mListener = (response, desc, result) -> {
        mDesc[0] = desc;
        mResponse[0] = response;
    };

    private static IWinUserManager manager() {
        return WinUserManagerHelper.getUserManager(RuntimeEnvironment.getApplication());
    }

    /** Runs a call of the manager and waits for its answer; gives the error code. */
    private int await(Runnable call) throws Exception {
        mResponse[0] = null;
        call.run();
        AppRun.idleUntil(() -> mResponse[0] != null);
        return mResponse[0].mError;
    }

    private int login(String user, String pwd) throws Exception {
        return await(() -> manager().login102(user, UtilsPassword.hashString(pwd), mListener));
    }

    @Test
    public void login102AndTheStoredUserEncrypted() throws Exception {
        AppRun.server();
        AppRun.start();
        login(OWNER, "123456");
        assertEquals(0, mResponse[0].mError);
        JSONObject user = new JSONObject(mResponse[0].mContent);
        assertEquals("selratec", user.getString("channel"));

        // A wrong password is refused, its code shown through ErrorInfoConstants.
        assertEquals(10202, login(OWNER, "654321"));
        assertEquals(ErrorInfoConstants.getErrMsg(10202), mDesc[0]);

        Context app = RuntimeEnvironment.getApplication();
        IWinUserManager manager = manager();
        String stored = "[" + user.toString() + "]";
        assertEquals(ParserUtils.shareEncrypt(stored), app.getSharedPreferences("personalInfo",
                Context.MODE_PRIVATE).getString("user_info", null));
        assertEquals(stored, manager.restore(app));
        assertEquals("10001", manager.getUserInfo().getId());
    }

    @Test
    public void smsCodeRegisterLoginAndOpenStore() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.start();
        String phone = "13900000123";
        M103Request req = new M103Request();
        req.setMobile(phone);
        req.setPassword(UtilsPassword.hashString("abc123"));
        req.setSmsCode("000000");
        req.setName("新店主");
        // No code was sent to the phone yet.
        assertEquals(100811, await(() -> manager().register(req, mListener)));
        assertEquals(0, await(() -> manager().getSmsCode(phone, 1, mListener, "1")));
        req.setSmsCode(server.smsCode(phone));
        assertEquals(0, await(() -> manager().register(req, mListener)));
        assertEquals(102122, await(() -> manager().register(req, mListener)));
        assertEquals(ErrorInfoConstants.getErrMsg(102122), mDesc[0]);

        assertEquals(0, login(phone, "abc123"));
        JSONObject user = new JSONObject(mResponse[0].mContent);
        assertEquals(0, await(() -> manager().invokeStore("22.54", "113.95", user, mListener)));
        assertFalse(new JSONObject(mResponse[0].mContent).optString("storeId").isEmpty());
    }

    @Test
    public void changePasswordThenResetItWithSmsCode() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.start();
        login(OWNER, "123456");
        manager().save(RuntimeEnvironment.getApplication(), "[" + mResponse[0].mContent + "]");
        assertEquals(10702, await(() -> manager().modifyPassword(UtilsPassword.hashString("000000"),
                UtilsPassword.hashString("abc123"), mListener)));
        assertEquals(0, await(() -> manager().modifyPassword(UtilsPassword.hashString("123456"),
                UtilsPassword.hashString("abc123"), mListener)));
        assertEquals(10202, login(OWNER, "123456"));
        assertEquals(0, login(OWNER, "abc123"));

        assertEquals(0, await(() -> manager().getSmsCode(OWNER, 2, mListener, "2")));
        assertEquals(100811, await(() -> manager().resetPassword(OWNER, "999999x", UtilsPassword.hashString("xyz789"), mListener)));
        assertEquals(0, await(() -> manager().resetPassword(OWNER, server.smsCode(OWNER),
                UtilsPassword.hashString("xyz789"), mListener)));
        assertEquals(10202, login(OWNER, "abc123"));
        assertEquals(0, login(OWNER, "xyz789"));
    }

    @Test
    public void updateUserWithPicture() throws Exception {
        StandInServer server = AppRun.server();
        AppRun.start();
        login(OWNER, "123456");
        JSONObject user = new JSONObject(mResponse[0].mContent).put("nickname", "王老板");
        byte[] pic = {1, 2, 3, 4, 5};
        assertEquals(0, await(() -> manager().updateUserInfo(new JSONArray().put(user), pic, "head.png",
                mListener, "selratec", "3")));
        JSONObject answered = new JSONObject(mResponse[0].mContent);
        assertEquals("王老板", answered.getString("nickname"));
        assertEquals("3", answered.getString("counterQuantity"));
        assertArrayEquals(pic, new OkHttpClient().newCall(new Request.Builder().url(answered.getString("photo"))
                .build()).execute().body().bytes());
        JsonObject stored = server.state("accounts").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("王老板", stored.get("nickname").getAsString());
    }

    @Test
    public void agreeingToTheAgreementIsRecorded() throws Exception {
        StandInServer server = AppRun.server();
        Activity main = AppRun.logIn(OWNER, "123456").get();
        Context app = RuntimeEnvironment.getApplication();
        String page = NaviHelper.getInstance(app).getBaseUrl(BaseUrlType.WEB_ADDRESS) + "app-h5/index.html#/contract";
        JSONObject user = new JSONArray(manager().restore(app)).getJSONObject(0).put("needSignAgreement", "1")
                .put("agreementType", "7").put("agreementAddress", page);
        manager().save(app, "[" + user + "]");
        final boolean[] agreed = new boolean[1];
        manager().showProtocols(main, new IOnShowProtocols() {
            @Override
            public void onAgree() {
                agreed[0] = true;
            }

            @Override
            public void onDisAgree() {
            }
        });
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(net.zenvotro.wingui.R.id.win_dialog_right_btn).performClick();
        AppRun.idleUntil(() -> server.state("agreementRecords") != null);
        JsonObject record = server.state("agreementRecords").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("10001", record.get("customerId").getAsString());
        assertEquals("7", record.get("agreementType").getAsString());
        assertTrue(agreed[0]);
    }
}
