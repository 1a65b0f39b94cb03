package net.zenvotro.winbase.task;

import net.zenvotro.winbase.utils.UtilsThread;

/**
 * Work for the main thread: start() posts onFore() to the main looper.
 */
public abstract class ForeTask {

    public abstract void onFore();

    public void start() {
        UtilsThread.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                onFore();
            }
        });
    }
}
