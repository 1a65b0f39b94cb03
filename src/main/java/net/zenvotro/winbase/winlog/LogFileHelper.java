package net.zenvotro.winbase.winlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import net.zenvotro.winbase.utils.UtilsClose;
import net.zenvotro.winbase.utils.UtilsDate;
import net.zenvotro.winbase.utils.UtilsDir;

/**
 * Appends log lines to the log file in the log folder that initLogfileHelper names; lines written
 * before that are dropped.
 */
public class LogFileHelper {
    private static final LogFileHelper sInstance = new LogFileHelper();
    private Writer mWriter;

    public static LogFileHelper getInstance() {
        return sInstance;
    }

    public synchronized void initLogfileHelper(File dir) {
        finishLog();
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            mWriter = new FileWriter(new File(dir, UtilsDir.getLogFileName()), true);
        } catch (IOException e) {
            mWriter = null;
        }
    }

    public synchronized void logtofile(String tag, String msg) {
        if (mWriter == null) {
            return;
        }
        try {
            mWriter.write(UtilsDate.getyyyyMMddHHmmss_f2(System.currentTimeMillis()) + " " + tag + ": " + msg + "\n");
            mWriter.flush();
        } catch (IOException e) {
            finishLog();
        }
    }

    public synchronized void finishLog() {
        UtilsClose.closeWriter(mWriter);
        mWriter = null;
    }
}
