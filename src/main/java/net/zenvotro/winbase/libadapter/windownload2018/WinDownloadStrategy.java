package net.zenvotro.winbase.libadapter.windownload2018;

/**
 * What a download does after a failed attempt: how often it tries again, and how many seconds it
 * waits first. A retry goes on from the bytes already on disk.
 */
public class WinDownloadStrategy {

    private int mError = 0;
    private int mRetrys = 0;

    /**
     * Seconds to wait after a failed attempt before the next one.
     */
    public WinDownloadStrategy setError(int error) {
        mError = error;
        return this;
    }

    /**
     * Attempts after the first that a download may make when attempts fail.
     */
    public WinDownloadStrategy setRetrys(int retrys) {
        mRetrys = retrys;
        return this;
    }

    int getError() {
        return mError;
    }

    int getRetrys() {
        return mRetrys;
    }
}
