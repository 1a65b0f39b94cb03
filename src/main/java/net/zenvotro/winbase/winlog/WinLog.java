/*
 * Static logging facade. e always hands its message to the log file. t, s and tt write only while
 * the all-log flag is on. tl always appends to shared preferences. Each then routes to a file
 * through LogFileHelper and to logcat according to three static flags. getArgsStr joins the
 * arguments, getString renders each one, and getInfo adds the caller's file, method and line, the
 * gap since the previous call and the thread. e, t and tl share one gap timer, while s keeps its
 * own. getLog reads back logcat entries tagged WinLog and then clears the logcat buffer.
 */
package net.zenvotro.winbase.winlog;

import android.graphics.Color;
import android.support.annotation.Keep;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;

/**
 * log工具类，可以设置是否输出所有log，可以选择是否log输出到sd卡，可以选择是否通过adb系统输出log。<br>
 * 上层须自行开关输出log. <br>
 * <i>logtofile功能可以用于输出特殊重点log.</i>
 * <p>
 *
 */
@Keep
public class WinLog {

    /**
     * TAG is "WinLog". It is used as the logcat tag, as the file tag and as the first word of
     * every message. getLog filters logcat on the same literal "WinLog", so renaming the class
     * changes what this code writes but not what getLog looks for.
     */
    private static final String TAG = WinLog.class.getSimpleName();

    /**
     * Master switch. It gates t, s, tt and the file and logcat parts of tl, but not e.
     */
    private static boolean mEnableAllLog = false;
    /**
     * Gates file output in t, s, tt and tl. e writes to the file regardless of this flag.
     */
    private static boolean mFileEnable = false;
    /**
     * Gates logcat output in every public log method, including e.
     */
    private static boolean mSystemEnable = false;

    /**
     * Index into Thread.getStackTrace() that getInfo treats as the caller's frame. On Android the
     * four frames below it are the VM stack call, Thread.getStackTrace, getInfo and the public log
     * method. Adding another wrapper layer between the caller and getInfo would shift which frame
     * gets reported.
     */
    private static final int NESTLAYERS = 4;

    /**
     * 输出所有log.<br>
     * <b>程序默认关闭log。</b>
     *
     * @param toEnable  true/false
     */
    public static void enableAllLog(boolean toEnable) {
        mEnableAllLog = toEnable;
    }

    /**
     * 判断所有log输出是否启动，默认false。<br>
     *
     * @return true/false
     */
    public static boolean isEnableAllLog() {
        return mEnableAllLog;
    }

    /**
     * 开启或关闭log到sdcard输出。<br>
     *
     * @param toEnable true/false
     */
    public static void logToFile(boolean toEnable) {
        mFileEnable = toEnable;
    }

    /**
     * 是否开启adb系统输出。
     * <b>此功能如果需要暂时打开，上层可以手动开启，用完需要立即关闭。<br>
     *
     * @param toEnable true/false
     */
    public static void logToSystem(boolean toEnable) {
        mSystemEnable = toEnable;
    }

    /**
     *  是否开启system输出。
     * @return true/false
     */
    public static boolean isLogToSystem() {
        return mSystemEnable;
    }

    /**
     * 停止log输出。<br>
     */
    public static void finishLog() {
        LogFileHelper.getInstance().finishLog();
    }

    /**
     * get arguments string.
     * @param args 需要拼接的参数，以" : "分隔
     * @return
     */
    private static String getArgsStr(Object... args) {
        // Returns "" when there are no arguments. Otherwise each argument is rendered by getString
        // and joined with " : ", e.g. ("tag", 5, null) gives "tag : 5 : null". The capacity of 8
        // characters per argument is only an initial guess; the builder grows as needed.
        String msg = "";
        if (args.length == 0) {
            return msg;
        }
        StringBuilder sb = new StringBuilder(args.length * 8 + 8);
        boolean first = true;
        for (Object obj : args) {
            if (first) {
                first = false;
            } else {
                sb.append(" : ");
            }
            sb.append(getString(obj));
        }
        msg = sb.toString();
        return msg;
    }

    /**
     * get the log information.
     * @param gap
     * @param args
     * @return
     */
    private static String getInfo(long gap, String args) {
        // getArgsStr is applied again here to the already joined string. As a single String
        // element it passes through unchanged.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StringBuilder getInfoStringBuilder = new StringBuilder();
        getInfoStringBuilder.setLength(0);
        // With enough frames the output looks like "WinLog args:hello Main.java onCreate 42 Gap:15
        // ThreadName:main ThreadID:1". A shorter stack drops the file, method and line fields.
        if (stack.length > NESTLAYERS) {
            getInfoStringBuilder.append(TAG).append(BLANK)
                                .append("args:").append(getArgsStr(args))
                                .append(BLANK)
                                .append(stack[NESTLAYERS].getFileName())
                                .append(BLANK)
                                .append(stack[NESTLAYERS].getMethodName())
                                .append(BLANK)
                                .append(stack[NESTLAYERS].getLineNumber())
                                .append(BLANK)
                                .append("Gap:").append(gap)
                                .append(BLANK)
                                .append("ThreadName:")
                                .append(Thread.currentThread().getName())
                                .append(BLANK)
                                .append("ThreadID:")
                                .append(Thread.currentThread().getId());
        } else {
            getInfoStringBuilder.append(TAG).append(BLANK)
                                .append("args:").append(getArgsStr(args))
                                .append(BLANK)
                                .append("Gap:").append(gap)
                                .append(BLANK)
                                .append("ThreadName:")
                                .append(Thread.currentThread().getName())
                                .append(BLANK)
                                .append("ThreadID:")
                                .append(Thread.currentThread().getId());
        }
        return getInfoStringBuilder.toString();
    }

    /**
     * get  valid string.
     * @param obj
     * @return
     */
    private static String getString(Object obj) {
        String str;
        // Exception subclasses give only getMessage(), which can be null and then shows as "null"
        // in the joined text. Other Throwables, such as Errors, are rendered as their full printed
        // stack trace. The Exception branch must stay before the Throwable branch, or exceptions
        // would be printed with traces too.
        if (obj == null) {
            str = "null";
        } else if (obj instanceof Exception) {
            str = ((Exception) obj).getMessage();
        } else if (obj instanceof Throwable) {
            Throwable tr = (Throwable) obj;
            StringWriter sw = new StringWriter(128);
            PrintWriter pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            str = sw.toString();
        } else if (obj instanceof String) {
            str = (String) obj;
        } else {
            str = obj.toString();
        }
        return str;
    }

    private static final String BLANK = " ";
    /**
     * Timestamp of the last e, t or tl call, starting at class initialization. The first Gap
     * therefore counts from when WinLog was initialized.
     */
    private static long mMilliSec = System.currentTimeMillis();
    /**
     * Separate timestamp used only by s, so s reports gaps between s calls alone.
     */
    private static long mMilliSecSpecial = System.currentTimeMillis();

    /**
     * 输出错误log，有输出到sdcard功能，同时兼有输出到adb系统功能根据是否开启adb决定。<br>
     * 此功能上层可以判断条件永久开启。
     *
     * @param args    需要输出的参数列表
     */
    public static void e(Object ... args) {
        // The gap is measured and the shared timer reset before the message is built. The file
        // write ignores mEnableAllLog and mFileEnable, so e always hands the message to
        // LogFileHelper; only the logcat output depends on mSystemEnable.
        long gap = System.currentTimeMillis() - mMilliSec;
        mMilliSec = System.currentTimeMillis();
        String msg = getInfo(gap, getArgsStr(args));
        //write error info to file.
        LogFileHelper.getInstance().logtofile(TAG, msg);
        if (mSystemEnable) {
            // write error info to system.
            Log.e(TAG, msg);
        }
    }

    /**
     * 输出普通调试log，有输出到sdcard功能，同时兼有输出到adb系统功能根据是否开启adb决定。
     * <font color = 'red'><b>此方法打印的log一定要在开关全局控制log打开时起作用。<b></font>
     *
     * @param args    需要输出的参数列表
     */
    public static void t(Object ... args) {
        // While the master switch is off, everything here is skipped, including the timer reset.
        // The next reported gap therefore spans the silent period.
        if (mEnableAllLog) {
            long gap = System.currentTimeMillis() - mMilliSec;
            mMilliSec = System.currentTimeMillis();
            String msg = getInfo(gap, getArgsStr(args));

            if (mFileEnable) {
                LogFileHelper.getInstance().logtofile(TAG, msg);
            }
            if (mSystemEnable) {
                // Logcat output goes through overrideLog, so long messages are written in several
                // chunks.
                overrideLog(TAG, msg);
            }
        }
    }


    /**
     * 防止一次性输出log太长，超出限制，此方法分批输出。.
     * @param tag  界面名称
     * @param msg  要打印的msg
     */
    private static void overrideLog(String tag, String msg) {
        // The chunk size is 2001 minus the tag length. With TAG "WinLog" (6 characters), a
        // 4000-character message is written as 1995, 1995 and 10 characters. The split counts
        // characters only, so a boundary can fall mid-word.
        int max_str_length = 2001 - tag.length();
        while (msg.length() > max_str_length) {
            Log.d(tag, msg.substring(0, max_str_length));
            msg = msg.substring(max_str_length);
        }
        Log.d(tag, msg);
    }

    /**
     * 输出重要调试log，有输出到sdcard功能，同时兼有输出到adb系统功能根据是否开启adb决定，使用独立的计时。<br>
     * <b><font color = 'red'>此方法打印的log一定要在开关全局控制log打开时起作用。<b></font>
     *
     * @param args    需要输出的参数列表。
     */
    public static void s (Object ... args) {
        // Works like t but with its own timer and a single Log.d call, so long messages are not
        // split here.
        if (mEnableAllLog) {
            long gap = System.currentTimeMillis() - mMilliSecSpecial;
            mMilliSecSpecial = System.currentTimeMillis();
            String msg = getInfo(gap, getArgsStr(args));

            if (mFileEnable) {
                LogFileHelper.getInstance().logtofile(TAG, msg);
            }
            if (mSystemEnable) {
                Log.d(TAG, msg);
            }
        }
    }

    /**
     * 调试log，输出调用堆栈.<br>
     * <b><font color = 'red'>此方法打印的log一定要在开关全局控制log打开时起作用。<b></font>
     *
     * @param args
     */
    public static void tt(Integer ... args) {
        if (mEnableAllLog) {
            // Frames 0 to 2 are the stack-trace calls and tt itself, so stack[3] is tt's caller.
            // nums defaults to all remaining frames; args[0] can change it but is clamped to that
            // count. With 20 frames, args[0]=5 prints five lines and args[0]=50 prints seventeen.
            // A zero or negative count prints only the header, and logcat output is at error
            // level.
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            if (stack != null) {
                int nums = stack.length - 3;
                if (args != null && args.length > 0) {
                    nums = args[0];
                }
                nums = Math.min(nums, stack.length - 3);
                StringBuilder msg = new StringBuilder(TAG + "--[file:method:line]-");
                for (int i = 0; i < nums; i++) {
                    msg.append("[" + stack[i + 3].getFileName()).append(":")
                            .append(stack[i + 3].getMethodName()).append(":")
                            .append(stack[i + 3].getLineNumber() + "]").append("\n");
                }
                if (mFileEnable) {
                    LogFileHelper.getInstance().logtofile(TAG, msg.toString());
                }

                if (mSystemEnable) {
                    Log.e(TAG, msg.toString());
                }
            }
        }
    }

    /**
     * 必须以此方法启动log开关.
     *
     * @param value
     */
    public static void logSwither(boolean value) {
        // Sets all three flags to the same value. Use enableAllLog, logToSystem or logToFile
        // directly to set them separately.
        enableAllLog(value);
        logToSystem(value);
        logToFile(value);
    }
    
    /**
     * init the log information.
     */
    public static void initLogInfo() {
        UtilsSharedPreferencesCommonSetting.initLogInfo();
    }
    
    /**
     * log总是存到sharedpreference中。<br>
     * 如果debug开启，同时按开关输出到文件和adb log。
     * 
     * @param args
     */
    public static void tl(Object ... args) {
        // Shares the gap timer with e and t. Unlike t, the timer is reset and the
        // shared-preference record is written even while the master switch is off.
        long gap = System.currentTimeMillis() - mMilliSec;
        mMilliSec = System.currentTimeMillis();
        String msg = getInfo(gap, getArgsStr(args));
        //append the log information to the shared preference.
        UtilsSharedPreferencesCommonSetting.appendLogInfo(msg);
        if (mEnableAllLog) {
            if (mFileEnable) {
                //append the log information to the log file.
                LogFileHelper.getInstance().logtofile(TAG, msg);
            }
            if (mSystemEnable) {
                Log.d(TAG, msg);
            }
        }
    }

    /**
     * get the WinLog logcat output of this process, error lines marked red. <br>
     * <font color='orange'>这个函数会耗内存和cpu</font>
     *
     * @return log
     */
    public static SpannableStringBuilder getLog() {
        // Maps the start offset of each error line to its end offset, so red spans can be applied
        // after all reading is done.
        Map<Integer, Integer> redSpanPositionMap = new HashMap<Integer, Integer>();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        BufferedReader reader = null;
        Process process = null;
        try {
            ArrayList<String> getLog = new ArrayList<String>();
            // The command is "logcat -d -v time -s WinLog". -d dumps the buffer and exits, so
            // readLine eventually returns null. -v time adds timestamps, and -s WinLog keeps only
            // entries tagged WinLog.
            getLog.add("logcat");
            getLog.add("-d");
            getLog.add("-v");
            getLog.add("time");

            // Build the command
            getLog.add("-s");
            getLog.add("WinLog");

            // The clear command is only run after reading. The lines just returned are removed
            // from the logcat buffer, so the next getLog call shows only newer entries.
            ArrayList<String> clearLog = new ArrayList<String>();
            clearLog.add("logcat");
            clearLog.add("-c");

            process = Runtime.getRuntime().exec(getLog.toArray(new String[getLog.size()]));
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String newline = System.getProperty("line.separator");
            String str = null;
            while (true) {
                str = reader.readLine();
                if (str == null) {
                    break;
                }

                spannableStringBuilder.append(str);
                spannableStringBuilder.append(newline);
                // The span covers the line without its separator. For example, if the builder held
                // 100 characters and a 30-character error line plus "\n" is appended, the length
                // becomes 131 and the span runs from 100 to 130.
                if (str.contains("E/WinLog")) {
                    redSpanPositionMap.put(spannableStringBuilder.length() - str.length() - newline.length(), spannableStringBuilder.length() - newline.length());
                }
            }
            runAndWait(clearLog.toArray(new String[clearLog.size()]));

            Set<Map.Entry<Integer, Integer>> entries = redSpanPositionMap.entrySet();
            for (Map.Entry<Integer, Integer> entry : entries) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), entry.getKey(), entry.getValue(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            return spannableStringBuilder;
        } catch (Exception e) {
            // On any failure the error is logged through e and null is returned, so callers must
            // handle null. The finally block still closes the reader and destroys the logcat
            // process.
            e(e);
            spannableStringBuilder = null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e(e);
                }
            }
            if (process != null) {
                process.destroy();
            }
        }

        return spannableStringBuilder;
    }

    private static void runAndWait(String[] cmd) throws IOException, InterruptedException {
        // Blocks until the command exits. destroy runs even if waitFor is interrupted; the
        // InterruptedException then reaches getLog's catch block.
        Process p = Runtime.getRuntime().exec(cmd);
        try {
            p.waitFor();
        } finally {
            p.destroy();
        }
    }

}
