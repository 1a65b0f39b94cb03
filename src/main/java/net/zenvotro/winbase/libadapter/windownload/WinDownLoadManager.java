package net.zenvotro.winbase.libadapter.windownload;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.winbase.libadapter.windownload2018.WinDownloadTask;

/**
 * The queue of downloads that have not ended. While the queue runs, a new download starts at
 * once; while it is paused, downloads wait in it and go on when it starts again.
 */
public class WinDownLoadManager {

    private static final WinDownLoadManager INSTANCE = new WinDownLoadManager();

    private final List<WinDownloadTask> mQueue = new ArrayList<>();
    private boolean mRunning = true;

    public static WinDownLoadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(WinDownloadTask task) {
        mQueue.add(task);
        if (mRunning) {
            task.start();
        }
    }

    public synchronized void remove(WinDownloadTask task) {
        mQueue.remove(task);
    }

    public synchronized boolean contains(WinDownloadTask task) {
        return mQueue.contains(task);
    }

    public synchronized void startDownloadQueue(Context context) {
        mRunning = true;
        for (WinDownloadTask task : mQueue) {
            task.start();
        }
    }

    public synchronized void pauseDownloadQueue(Context context) {
        mRunning = false;
        for (WinDownloadTask task : mQueue) {
            task.pause();
        }
    }

    /**
     * Pauses every download and empties the queue; their part files stay for a later start.
     */
    public synchronized void sotpDownloadQueue(Context context) {
        pauseDownloadQueue(context);
        mQueue.clear();
    }
}
