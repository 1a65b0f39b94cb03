package net.zenvotro.component.usermgr;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import net.zenvotro.winbase.parser.ParserUtils;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.datemodel.ErrorInfoConstants;
import net.zenvotro.winbase.utils.UtilsPassword;
import net.zenvotro.wincrm.AppRun;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WinUserManagerImplTest {

    private final Response[] mResponse = new Response[1];
    private final String[] mDesc = new String[1];

    private void login(String pwd) throws Exception {
        mResponse[0] = null;
        WinUserManagerHelper.getUserManager(RuntimeEnvironment.getApplication()).login102("13800000000",
                UtilsPassword.hashString(pwd), new IRequestListener() {
                    @Override
                    public void onUserRequestResult(Response response, String desc, Object result) {
                        mDesc[0] = desc;
                        mResponse[0] = response;
                    }
                });
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mResponse[0] != null;
            }
        });
    }

    @Test
    public void login102AndTheStoredUserEncrypted() throws Exception {
        AppRun.server();
        AppRun.start();
        login("123456");
        assertEquals(0, mResponse[0].mError);
        JSONObject user = new JSONObject(mResponse[0].mContent);
        assertEquals("selratec", user.getString("channel"));

        // A wrong password is refused, its code shown through ErrorInfoConstants.
        login("654321");
        assertEquals(10202, mResponse[0].mError);
        assertEquals(ErrorInfoConstants.getErrMsg(10202), mDesc[0]);

        Context app = RuntimeEnvironment.getApplication();
        IWinUserManager manager = WinUserManagerHelper.getUserManager(app);
        String stored = "[" + user.toString() + "]";
        manager.save(app, stored);
        assertEquals(ParserUtils.shareEncrypt(stored), app.getSharedPreferences("personalInfo",
                Context.MODE_PRIVATE).getString("user_info", null));
        assertEquals(stored, manager.restore(app));
        assertEquals("10001", manager.getUserInfo().getId());
    }
}
