/*
 * Contract for a frame that queues WinSyncRunnable tasks, starts syncing, marks tasks finished,
 * and clears or resets task state.
 */
package net.zenvotro.component.libadapter.winframe;

public interface IFrame {

    void init();

    /**
     * 添加一个同步任务
     */
    void addSyncTask(WinSyncRunnable runnable);

    /**
     * 开始同步
     */
    void startSync();

    void clearSyncTask();

    void initSyncTask();

    void setSyncTaskFinished(WinSyncRunnable task);

    void taskReset();

}
