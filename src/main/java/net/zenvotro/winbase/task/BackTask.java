package net.zenvotro.winbase.task;

/**
 * Work off the main thread: start() runs onBack() on a new thread.
 */
public abstract class BackTask {

    public abstract void onBack();

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                onBack();
            }
        }).start();
    }
}
