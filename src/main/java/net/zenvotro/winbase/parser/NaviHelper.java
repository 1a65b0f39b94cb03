package net.zenvotro.winbase.parser;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.db.NaviDBOperator;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * The navi document fetched at start: the old protocol's query and upload URLs, the salt, the
 * square-image URL and the base URL of each service. Saved in the navi table and read from there.
 */
public class NaviHelper {
    private static NaviHelper sInstance;
    private final Context mContext;
    private JSONObject mNavi;

    private NaviHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /** The helper of the running application (a new one when the application changed). */
    public static synchronized NaviHelper getInstance(Context context) {
        Context app = (context != null ? context : WinBase.getApplicationContext()).getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new NaviHelper(app);
        }
        return sInstance;
    }

    public synchronized void saveNaviModel(String content) {
        NaviDBOperator.getInstance(mContext).save(content);
        mNavi = null;
    }

    private synchronized JSONObject getNavi() {
        if (mNavi == null) {
            String content = NaviDBOperator.getInstance(mContext).query();
            try {
                mNavi = TextUtils.isEmpty(content) ? null : new JSONObject(content);
            } catch (JSONException e) {
                WinLog.e(e);
            }
        }
        return mNavi == null ? new JSONObject() : mNavi;
    }

    /** Every address the saved document names; empty when none is saved. */
    public List<String> getAllNaviAddrs() {
        JSONObject navi = getNavi();
        List<String> addrs = new ArrayList<String>();
        for (String key : new String[]{"query", "upload", "square"}) {
            if (!TextUtils.isEmpty(navi.optString(key))) {
                addrs.add(navi.optString(key));
            }
        }
        JSONObject urls = navi.optJSONObject("urls");
        if (urls != null) {
            for (Iterator<String> it = urls.keys(); it.hasNext(); ) {
                addrs.add(urls.optString(it.next()));
            }
        }
        return addrs;
    }

    public String getBaseUrl(BaseUrlType type) {
        JSONObject urls = getNavi().optJSONObject("urls");
        return urls == null ? "" : urls.optString(type.name());
    }

    public String getQueryUrl() {
        return getNavi().optString("query");
    }

    public String getUploadUrl() {
        return getNavi().optString("upload");
    }

    public String getSquareUrl() {
        return getNavi().optString("square");
    }

    public String getSalt() {
        return getNavi().optString("salt");
    }

    public long getDisPeriod() {
        return getNavi().optLong("disPeriod");
    }
}
