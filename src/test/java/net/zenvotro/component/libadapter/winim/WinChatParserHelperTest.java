package net.zenvotro.component.libadapter.winim;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.zenvotro.component.libadapter.nimhelper.WinNimHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class WinChatParserHelperTest {

    private int mFailed;

    private IMequestCallback callback() {
        return new IMequestCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(int code) {
                mFailed = code;
            }

            @Override
            public void onException(Throwable exception) {
            }
        };
    }

    @Test
    public void loggedInAccountCountsItsUnreadMessagesUntilTheChatOpens() {
        IWinChatIF chat = WinChatParserHelper.getWinChatLibHelper();
        assertNotNull(chat);
        chat.login("staff_bob", "", callback());
        assertEquals(302, mFailed);

        chat.login("staff_bob", "pwd1", callback());
        WinNimHelper.sendChatMsg("owner_alice", "New order 1001");
        WinNimHelper.sendChatMsg("owner_alice", "Please confirm");
        chat.login("owner_alice", "pwd2", callback());
        assertEquals(2, chat.getUnreadCount());

        ImChatInfo withBob = new ImChatInfo();
        withBob.setUserHxId("staff_bob");
        chat.jumpChatActivity(withBob);
        assertEquals(0, chat.getUnreadCount());
    }
}
