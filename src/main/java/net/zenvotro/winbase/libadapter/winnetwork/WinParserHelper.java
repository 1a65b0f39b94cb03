package net.zenvotro.winbase.libadapter.winnetwork;

/**
 * The network layer as an activity sees it when it closes. The transports keep no calls per
 * activity (each reply reaches its own callback, which checks its screen), so there is nothing to
 * cancel when one closes.
 */
public class WinParserHelper {
    private static final WinParserHelper sInstance = new WinParserHelper();

    public static WinParserHelper getWinParserHelper() {
        return sInstance;
    }

    public void cleanCall() {
    }
}
