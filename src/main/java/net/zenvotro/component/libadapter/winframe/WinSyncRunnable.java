package net.zenvotro.component.libadapter.winframe;

/**
 * A sync task: add() queues it on the frame, and it calls notifyTaskFinished() when done so that
 * the next task starts.
 */
public abstract class WinSyncRunnable implements Runnable {

    public void add() {
        WinFrameHelper.getFrameImpl().addSyncTask(this);
    }

    public void notifyTaskFinished() {
        WinFrameHelper.getFrameImpl().setSyncTaskFinished(this);
    }
}
