package net.zenvotro.winbase.libadapter.windownload2018;

/**
 * Callbacks of one download, called on the download's own thread.
 */
public interface WinDownloadListener<T> {

    /**
     * The finished item (for a file download, its path), just before {@link #onComplete()}.
     */
    void onNext(T t);

    /**
     * An attempt begins; a retry after an error begins with this again.
     */
    void onStart();

    void onComplete();

    /**
     * Bytes on disk so far and the full length, or -1 when the server gives no length.
     */
    void updateProgress(long readLength, long countLength);

    /**
     * An attempt failed; the download retries while its strategy allows.
     */
    void onError(Throwable e);

    void onPause();
}
