package net.zenvotro.component.libadapter.winim;

import net.zenvotro.component.libadapter.nimhelper.WinNimChatAdapter;

/**
 * Hands out the IM library; null while no IM module is joined to the app, as callers allow.
 */
public class WinChatParserHelper {

    private static IWinChatIF sChat = WinNimChatAdapter.create();

    public static IWinChatIF getWinChatLibHelper() {
        return sChat;
    }
}
