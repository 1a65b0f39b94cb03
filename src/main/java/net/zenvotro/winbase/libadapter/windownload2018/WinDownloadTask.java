package net.zenvotro.winbase.libadapter.windownload2018;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.windownload.WinDownLoadManager;
import net.zenvotro.winbase.winlog.WinLog;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One file download, run on its own thread. The bytes go to "name.part" beside the target file
 * and the part file is renamed once complete, so a paused or failed download goes on from where
 * it stopped (HTTP Range). Tasks wait in the {@link WinDownLoadManager} queue until they end.
 */
public class WinDownloadTask implements Runnable {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** Prefs file of finished downloads: url to file path. */
    private static final String FINISHED_PREFS = "win_download_finished";
    private static final long STEP_UNKNOWN_LENGTH = 64 * 1024;

    private final String mUrl;
    private final File mFile;
    private final File mPart;
    private final WinDownloadStrategy mStrategy;
    private final WinDownloadListener<String> mListener;
    private final IDownloadValid mValid;

    private boolean mRunning = false;
    private boolean mPaused = false;
    private Call mCall;

    WinDownloadTask(String url, File file, WinDownloadStrategy strategy,
                    WinDownloadListener<String> listener, IDownloadValid valid) {
        mUrl = url;
        mFile = file;
        mPart = new File(file.getPath() + ".part");
        mStrategy = strategy != null ? strategy : new WinDownloadStrategy();
        mListener = listener;
        mValid = valid;
    }

    static SharedPreferences finishedRecords() {
        return WinBase.getApplicationContext().getSharedPreferences(FINISHED_PREFS, Context.MODE_PRIVATE);
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Runs the download unless it is running already.
     */
    public synchronized void start() {
        mPaused = false;
        if (!mRunning) {
            mRunning = true;
            EXECUTOR.execute(this);
        }
    }

    /**
     * Stops the transfer; the listener hears onPause once the thread has stopped.
     */
    public synchronized void pause() {
        mPaused = true;
        if (mCall != null) {
            mCall.cancel();
        }
        notifyAll();
    }

    @Override
    public void run() {
        finishedRecords().edit().remove(mUrl).apply();
        int failures = 0;
        while (true) {
            if (stopIfPaused()) {
                return;
            }
            if (mListener != null) {
                mListener.onStart();
            }
            try {
                transfer();
                complete();
                end();
                return;
            } catch (IOException e) {
                if (stopIfPaused()) {
                    return;
                }
                WinLog.e(e);
                if (mListener != null) {
                    mListener.onError(e);
                }
                if (failures++ >= mStrategy.getRetrys()) {
                    end();
                    return;
                }
                waitBeforeRetry();
            }
        }
    }

    private boolean stopIfPaused() {
        synchronized (this) {
            if (!mPaused) {
                return false;
            }
            mRunning = false;
            mCall = null;
        }
        if (mListener != null) {
            mListener.onPause();
        }
        return true;
    }

    private synchronized void waitBeforeRetry() {
        long until = System.currentTimeMillis() + mStrategy.getError() * 1000L;
        long left;
        while (!mPaused && (left = until - System.currentTimeMillis()) > 0) {
            try {
                wait(left);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void end() {
        synchronized (this) {
            mRunning = false;
            mCall = null;
        }
        WinDownLoadManager.getInstance().remove(this);
    }

    private void transfer() throws IOException {
        long done = mPart.isFile() ? mPart.length() : 0;
        Request.Builder builder = new Request.Builder().url(mUrl);
        if (done > 0) {
            builder.header("Range", "bytes=" + done + "-");
        }
        Call call;
        synchronized (this) {
            if (mPaused) {
                throw new IOException("paused");
            }
            call = CLIENT.newCall(builder.build());
            mCall = call;
        }
        Response response = call.execute();
        try {
            if (response.code() == 416) {
                // The part file does not fit the server's file; the next attempt starts over.
                mPart.delete();
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + mUrl);
            }
            boolean append = response.code() == 206;
            if (!append) {
                done = 0;
            }
            ResponseBody body = response.body();
            long length = body.contentLength();
            long total = length < 0 ? -1 : done + length;
            File dir = mFile.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(mPart, append);
            try {
                byte[] buffer = new byte[8192];
                long reported = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Reported at each whole percent, or every 64 KB when the length is unknown.
                    boolean step = total > 0 ? done * 100 / total != reported * 100 / total
                            : done - reported >= STEP_UNKNOWN_LENGTH;
                    if (step && mListener != null) {
                        mListener.updateProgress(done, total);
                        reported = done;
                    }
                }
                if (reported != done && mListener != null) {
                    mListener.updateProgress(done, total);
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }

    private void complete() throws IOException {
        if (mFile.exists() && !mFile.delete()) {
            throw new IOException("cannot replace " + mFile);
        }
        if (!mPart.renameTo(mFile)) {
            throw new IOException("cannot rename " + mPart);
        }
        if (mValid != null && !mValid.fileValid(mFile)) {
            mFile.delete();
            throw new IOException("downloaded file not valid: " + mFile);
        }
        finishedRecords().edit().putString(mUrl, mFile.getPath()).apply();
        if (mListener != null) {
            mListener.onNext(mFile.getPath());
            mListener.onComplete();
        }
    }
}
