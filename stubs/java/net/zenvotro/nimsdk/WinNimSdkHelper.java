// Stands in for the maker's IM module (net.zenvotro.nimsdk over the NetEase Yunxin NIM SDK and its service, not in the
// tree): one in-memory IM service in the process; a login with an account and password opens the session, messages
// sent to an account wait unread in its inbox until its chat is opened.
package net.zenvotro.nimsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zenvotro.component.libadapter.winim.IMequestCallback;
import net.zenvotro.component.libadapter.winim.ImChatInfo;

public class WinNimSdkHelper {

    /** NIM's answer to a login without an account or password. */
    static final int CODE_BAD_ACCOUNT = 302;

    private static final Map<String, List<String[]>> INBOXES = new HashMap<String, List<String[]>>();
    private static String sAccount;

    public void initImSdk(Context context) {
    }

    public void loginIm(String account, String pwd, IMequestCallback callback) {
        synchronized (INBOXES) {
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
                callback.onFailed(CODE_BAD_ACCOUNT);
                return;
            }
            sAccount = account;
        }
        callback.onSuccess();
    }

    public void logoutIm() {
        synchronized (INBOXES) {
            sAccount = null;
        }
    }

    /** Sends text from the logged-in account; it waits unread in the receiver's inbox. */
    public void sendChatMsg(String account, String text) {
        synchronized (INBOXES) {
            if (sAccount == null) {
                return;
            }
            inbox(account).add(new String[]{sAccount, text, "0"});
        }
    }

    public void startP2PChatting(Context context, String id) {
        read(id);
    }

    public void startTeamChatting(ImChatInfo info) {
        read(info.getUserHxId());
    }

    public void jumpChatActivity(ImChatInfo info) {
        read(info.getUserHxId());
    }

    /** Unread messages in the logged-in account's inbox; 0 when logged out. */
    public int getUnreadCount() {
        synchronized (INBOXES) {
            if (sAccount == null) {
                return 0;
            }
            int n = 0;
            for (String[] m : inbox(sAccount)) {
                n += "0".equals(m[2]) ? 1 : 0;
            }
            return n;
        }
    }

    /** Opening a chat with a peer reads what that peer sent. */
    private static void read(String peer) {
        synchronized (INBOXES) {
            if (sAccount == null) {
                return;
            }
            for (String[] m : inbox(sAccount)) {
                if (TextUtils.equals(m[0], peer)) {
                    m[2] = "1";
                }
            }
        }
    }

    private static List<String[]> inbox(String account) {
        List<String[]> box = INBOXES.get(account);
        if (box == null) {
            box = new ArrayList<String[]>();
            INBOXES.put(account, box);
        }
        return box;
    }
}
