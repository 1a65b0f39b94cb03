package net.zenvotro.winbase.winlog;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends WinLog lines to one file per day, winlog_yyyyMMdd.txt, in the folder given to
 * initLogfileHelper. WinLog decides which lines come here; lines before initLogfileHelper and
 * after finishLog are dropped.
 */
public class LogFileHelper {

    private static final String TAG = LogFileHelper.class.getSimpleName();
    private static final String FILE_PREFIX = "winlog_";
    private static final String FILE_SUFFIX = ".txt";

    private static LogFileHelper instance = null;

    private File mDir;
    private Writer mWriter;
    private String mFileDay;

    public static synchronized LogFileHelper getInstance() {
        if (instance == null) {
            instance = new LogFileHelper();
        }
        return instance;
    }

    public synchronized void initLogfileHelper(File dir) {
        closeWriter();
        mDir = dir;
    }

    public synchronized void logtofile(String tag, String msg) {
        if (mDir == null) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        try {
            if (mWriter == null || !day.equals(mFileDay)) {
                closeWriter();
                if (!mDir.isDirectory() && !mDir.mkdirs()) {
                    return;
                }
                mWriter = new OutputStreamWriter(new FileOutputStream(new File(mDir, FILE_PREFIX + day + FILE_SUFFIX), true), "UTF-8");
                mFileDay = day;
            }
            mWriter.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + " " + tag + ": " + msg + "\n");
            mWriter.flush();
        } catch (IOException e) {
            // Not through WinLog: its error path would come straight back here.
            Log.e(TAG, "log file write failed", e);
            closeWriter();
        }
    }

    /**
     * Closes the file; nothing more is written until initLogfileHelper is called again.
     */
    public synchronized void finishLog() {
        closeWriter();
        mDir = null;
    }

    private void closeWriter() {
        if (mWriter != null) {
            try {
                mWriter.close();
            } catch (IOException e) {
                Log.e(TAG, "log file close failed", e);
            }
            mWriter = null;
        }
    }
}
