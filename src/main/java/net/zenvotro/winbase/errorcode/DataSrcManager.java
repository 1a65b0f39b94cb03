package net.zenvotro.winbase.errorcode;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import net.zenvotro.winbase.R;
import net.zenvotro.winbase.WinBase;

/**
 * Error texts by code, from the string resources named server_err_code_&lt;n&gt;, errorcode_&lt;n&gt;,
 * server_error_code_&lt;n&gt; or doc_&lt;n&gt;.
 */
public class DataSrcManager {
    private static final String[] PREFIXES = {"server_err_code_", "errorcode_", "server_error_code_", "doc_"};
    private static DataSrcManager sInstance;
    private final Map<Integer, Integer> mErrorCodes = new HashMap<Integer, Integer>();

    public static synchronized DataSrcManager getInstance() {
        if (sInstance == null) {
            sInstance = new DataSrcManager();
        }
        return sInstance;
    }

    public synchronized void initErrorCode() {
        if (!mErrorCodes.isEmpty()) {
            return;
        }
        for (Field field : R.string.class.getFields()) {
            for (String prefix : PREFIXES) {
                if (field.getName().startsWith(prefix)) {
                    try {
                        mErrorCodes.put(Integer.parseInt(field.getName().substring(prefix.length())), field.getInt(null));
                    } catch (NumberFormatException | IllegalAccessException e) {
                        // not an error-code string
                    }
                }
            }
        }
    }

    /** The text for the code, or null when no resource names it. */
    public synchronized String getErrorCodeDesc(int errcode) {
        initErrorCode();
        Integer resId = mErrorCodes.get(errcode);
        Context context = WinBase.getApplicationContext();
        return resId == null || context == null ? null : context.getString(resId);
    }
}
