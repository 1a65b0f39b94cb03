package net.zenvotro.component.libadapter.winim;

import android.content.Context;

/**
 * The IM library as the app calls it.
 */
public interface IWinChatIF {
    void init(Context context);

    void login(String userId, String pwd, IMequestCallback callback);

    void jumpChatActivity(ImChatInfo info);

    void startTeamChatting(ImChatInfo info);

    int getUnreadCount();
}
