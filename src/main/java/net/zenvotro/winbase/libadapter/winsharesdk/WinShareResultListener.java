package net.zenvotro.winbase.libadapter.winsharesdk;

/**
 * Told how a share ended, and on which platform.
 */
public interface WinShareResultListener {
    void onResults(String platform, ShareResultListenerType type);
}
