package net.zenvotro.component.libadapter.wincrashcapture;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.shared.WinBaseShared;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * Catches uncaught exceptions: the trace goes to crash_yyyyMMddHHmmss.txt in the given folder and
 * the class of the page on screen to the shared value "crashclass" (both shown by the diagnosis
 * page), then the handler that was there before gets the exception, so the process still ends.
 */
public class CrashCaptureHelper {

    private static final String CRASH_CLASS = "crashclass";

    /**
     * @param statCrash also store the crash (time and trace file) in the usage statistics
     * @param dir       the folder for the trace files
     */
    public static void initCrashCapture(boolean statCrash, File dir) {
        Thread.setDefaultUncaughtExceptionHandler(
                new CrashHandler(statCrash, dir, Thread.getDefaultUncaughtExceptionHandler()));
    }

    private static class CrashHandler implements Thread.UncaughtExceptionHandler {
        private boolean mStatCrash;
        private File mDir;
        private Thread.UncaughtExceptionHandler mPrevious;

        CrashHandler(boolean statCrash, File dir, Thread.UncaughtExceptionHandler previous) {
            mStatCrash = statCrash;
            mDir = dir;
            mPrevious = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            try {
                capture(thread, ex);
            } catch (Throwable e) {
                WinLog.e(e);
            }
            if (mPrevious != null) {
                mPrevious.uncaughtException(thread, ex);
            }
        }

        private void capture(Thread thread, Throwable ex) throws IOException {
            long time = System.currentTimeMillis();
            Context context = WinBase.getApplicationContext();
            Context current = WinBase.getCurrentActivity(context);
            if (current instanceof Activity) {
                WinBaseShared.setShared(context, CRASH_CLASS, current.getClass().getName());
            }
            if (!mDir.isDirectory() && !mDir.mkdirs()) {
                return;
            }
            File file = new File(mDir, "crash_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(time)) + ".txt");
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
            try {
                writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time)));
                writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + " android " + Build.VERSION.RELEASE);
                writer.println("thread: " + thread.getName());
                ex.printStackTrace(writer);
            } finally {
                writer.close();
            }
            if (mStatCrash) {
                WinStatHelper.getInstance().addCrashEvent(context, file.getAbsolutePath(), time);
            }
        }
    }
}
