package net.zenvotro.winbase.utils;

/**
 * Runs work on the main thread.
 */
public class UtilsTask {

    /** Posts the runnable to the main thread, even when called there. */
    public static void fore(Runnable runnable) {
        UtilsThread.getUIHandler().post(runnable);
    }
}
