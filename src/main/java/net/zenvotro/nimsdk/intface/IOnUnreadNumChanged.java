package net.zenvotro.nimsdk.intface;

/**
 * Told the number of unread messages whenever a message list learns it; type says which list
 * (1 = push messages).
 */
public interface IOnUnreadNumChanged {
    void onUnreadNumChanged(int count, int type);
}
