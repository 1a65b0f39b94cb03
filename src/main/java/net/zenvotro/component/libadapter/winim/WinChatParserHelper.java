package net.zenvotro.component.libadapter.winim;

/**
 * Hands out the IM library; null while no IM module is joined to the app, as callers allow.
 */
public class WinChatParserHelper {

    public static IWinChatIF getWinChatLibHelper() {
        return null;
    }
}
