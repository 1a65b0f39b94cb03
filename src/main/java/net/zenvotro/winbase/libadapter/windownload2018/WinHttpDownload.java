package net.zenvotro.winbase.libadapter.windownload2018;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.zenvotro.winbase.libadapter.windownload.WinDownLoadManager;

/**
 * Downloads over HTTP (okhttp). Each download becomes a task in the shared download queue.
 */
class WinHttpDownload implements IWinDownload {

    private final Map<String, WinDownloadTask> mTasks = new HashMap<>();

    @Override
    public synchronized void start(String url, String name, String dir, WinDownloadStrategy strategy,
                                   WinDownloadListener<String> listener, IDownloadValid valid) {
        WinDownloadTask task = mTasks.get(url);
        if (task != null && WinDownLoadManager.getInstance().contains(task)) {
            // Already running, or waiting for the queue to start again.
            return;
        }
        task = new WinDownloadTask(url, new File(dir, name), strategy, listener, valid);
        mTasks.put(url, task);
        WinDownLoadManager.getInstance().add(task);
    }

    @Override
    public synchronized void pause(String url) {
        WinDownloadTask task = mTasks.remove(url);
        if (task != null) {
            WinDownLoadManager.getInstance().remove(task);
            task.pause();
        }
    }

    @Override
    public boolean isFinished(String url) {
        String path = WinDownloadTask.finishedRecords().getString(url, null);
        return path != null && new File(path).isFile();
    }
}
