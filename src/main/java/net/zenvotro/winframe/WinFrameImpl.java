package net.zenvotro.winframe;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.zenvotro.component.libadapter.winframe.IFrame;
import net.zenvotro.component.libadapter.winframe.WinSyncRunnable;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * Runs the sync tasks one after another on a background thread: a task runs until it reports
 * itself finished, then the next queued one starts.
 */
public class WinFrameImpl implements IFrame {
    private final LinkedList<WinSyncRunnable> mTasks = new LinkedList<WinSyncRunnable>();
    private ExecutorService mExecutor;
    private WinSyncRunnable mRunning;

    @Override
    public synchronized void init() {
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    public synchronized void addSyncTask(WinSyncRunnable runnable) {
        mTasks.add(runnable);
        startSync();
    }

    @Override
    public synchronized void startSync() {
        if (mRunning != null || mTasks.isEmpty()) {
            return;
        }
        init();
        final WinSyncRunnable task = mTasks.removeFirst();
        mRunning = task;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    WinLog.e(e);
                    setSyncTaskFinished(task);
                }
            }
        });
    }

    @Override
    public synchronized void clearSyncTask() {
        mTasks.clear();
    }

    @Override
    public synchronized void initSyncTask() {
        init();
        startSync();
    }

    @Override
    public synchronized void setSyncTaskFinished(WinSyncRunnable task) {
        if (mRunning == task) {
            mRunning = null;
            startSync();
        }
    }

    @Override
    public synchronized void taskReset() {
        mRunning = null;
        startSync();
    }
}
