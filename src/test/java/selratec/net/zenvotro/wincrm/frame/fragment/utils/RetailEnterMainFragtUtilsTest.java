package selratec.net.zenvotro.wincrm.frame.fragment.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.zenvotro.component.libadapter.nimhelper.WinNimHelper;
import net.zenvotro.component.libadapter.winim.IMequestCallback;
import net.zenvotro.component.libadapter.winim.WinChatParserHelper;
import net.zenvotro.wincrm.AppRun;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RetailEnterMainFragtUtilsTest {

    @Test
    public void signingInLogsIntoImWithTheAccountTheLoginGave() throws Exception {
        AppRun.server();
        WinNimHelper.login("buyer_carol", "pwd", new IMequestCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        WinNimHelper.sendChatMsg("rb13800000000", "Is it in stock?");

        AppRun.logIn("13800000000", "123456");

        assertEquals(1, WinChatParserHelper.getWinChatLibHelper().getUnreadCount());
    }
}
