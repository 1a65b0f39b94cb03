package net.zenvotro.winbase.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import net.zenvotro.winbase.parser.ParserUtils;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The logged-in account as the user manager stored it (prefs "personalInfo", key "user_info",
 * a one-object JSON array) and the request token (prefs "http_header_params", key "token").
 */
public class AccountHelper {
    private static final String STORE_PERSONAL_INFO = "personalInfo";
    private static final String STORE_USER_INFO = "user_info";
    private static final String HEADER_PARAMS = "http_header_params";

    private static AccountHelper sInstance;
    private final Context mContext;

    private AccountHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AccountHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AccountHelper(context);
        }
        return sInstance;
    }

    /**
     * Null name: whether any account is stored; otherwise whether it is the account of that
     * mobile number.
     */
    public boolean hasAccountExist(String name) {
        JSONObject user = getUser();
        if (user == null) {
            return false;
        }
        return name == null || name.equals(user.optString("mobile"));
    }

    /**
     * The account's mobile number, "" when none is stored.
     */
    public String getUserName() {
        JSONObject user = getUser();
        return user == null ? "" : user.optString("mobile");
    }

    public String getAccountToken() {
        return mContext.getSharedPreferences(HEADER_PARAMS, Context.MODE_PRIVATE).getString("token", "");
    }

    /**
     * The account's tags ("jxs|shy"); with a phone, only when it is that account's number.
     */
    public String getTag(String phone) {
        JSONObject user = getUser();
        if (user == null || (phone != null && !phone.equals(user.optString("mobile")))) {
            return "";
        }
        return user.optString("tag");
    }

    private JSONObject getUser() {
        SharedPreferences sp = mContext.getSharedPreferences(STORE_PERSONAL_INFO, Context.MODE_PRIVATE);
        String text = ParserUtils.shareDecrypt(sp.getString(STORE_USER_INFO, ""));
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            Object value = new JSONTokener(text).nextValue();
            if (value instanceof JSONArray) {
                value = ((JSONArray) value).opt(0);
            }
            return value instanceof JSONObject ? (JSONObject) value : null;
        } catch (JSONException e) {
            WinLog.e(e);
            return null;
        }
    }
}
