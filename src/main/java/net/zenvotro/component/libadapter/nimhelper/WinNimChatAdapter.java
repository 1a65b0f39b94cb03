package net.zenvotro.component.libadapter.nimhelper;

import android.content.Context;

import java.lang.reflect.Method;

import net.zenvotro.component.libadapter.winim.IMequestCallback;
import net.zenvotro.component.libadapter.winim.IWinChatIF;
import net.zenvotro.component.libadapter.winim.ImChatInfo;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * The chat library as the app calls it, over the IM SDK module through WinNimHelper; the unread
 * count, which WinNimHelper does not wrap, is asked of the module the same way (by name).
 */
public class WinNimChatAdapter implements IWinChatIF {

    private static final String SDK_HELPER = "net.zenvotro.nimsdk.WinNimSdkHelper";

    private Object mSdk;
    private Method mGetUnreadCount;

    WinNimChatAdapter() throws Exception {
        Class<?> cls = Class.forName(SDK_HELPER);
        mSdk = cls.newInstance();
        mGetUnreadCount = cls.getMethod("getUnreadCount");
    }

    /**
     * The adapter, or null when the IM SDK module is not joined to the app.
     */
    public static IWinChatIF create() {
        try {
            return new WinNimChatAdapter();
        } catch (Exception e) {
            WinLog.e(e);
            return null;
        }
    }

    @Override
    public void init(Context context) {
        WinNimHelper.init(context);
    }

    @Override
    public void login(String userId, String pwd, IMequestCallback callback) {
        WinNimHelper.login(userId, pwd, callback);
    }

    @Override
    public void jumpChatActivity(ImChatInfo info) {
        WinNimHelper.jumpChatActivity(info);
    }

    @Override
    public void startTeamChatting(ImChatInfo info) {
        WinNimHelper.startTeamChatting(info);
    }

    @Override
    public int getUnreadCount() {
        try {
            return (Integer) mGetUnreadCount.invoke(mSdk);
        } catch (Exception e) {
            WinLog.e(e);
            return 0;
        }
    }
}
