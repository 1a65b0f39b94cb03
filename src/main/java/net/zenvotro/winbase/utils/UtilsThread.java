package net.zenvotro.winbase.utils;

import android.os.Handler;
import android.os.Looper;

public class UtilsThread {
    private static Handler sUIHandler;

    public static synchronized Handler getUIHandler() {
        if (sUIHandler == null) {
            sUIHandler = new Handler(Looper.getMainLooper());
        }
        return sUIHandler;
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getUIHandler().post(runnable);
        }
    }
}
