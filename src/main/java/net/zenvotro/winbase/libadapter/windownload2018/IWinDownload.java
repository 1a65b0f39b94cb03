package net.zenvotro.winbase.libadapter.windownload2018;

/**
 * Downloads files over HTTP into a folder.
 */
public interface IWinDownload {

    /**
     * Downloads url into dir/name. The listener and the check may be null.
     */
    void start(String url, String name, String dir, WinDownloadStrategy strategy,
               WinDownloadListener<String> listener, IDownloadValid valid);

    /**
     * Stops the download of url; the bytes so far stay on disk and a later start goes on from them.
     */
    void pause(String url);

    /**
     * True when url was downloaded completely and its file is still there.
     */
    boolean isFinished(String url);
}
