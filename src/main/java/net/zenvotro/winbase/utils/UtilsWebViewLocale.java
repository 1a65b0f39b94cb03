package net.zenvotro.winbase.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Tells an H5 page the app's language: the URL gets a "lang" parameter (e.g. zh_CN) unless it has one.
 */
public class UtilsWebViewLocale {
    private static final String KEY_LANG = "lang";

    public static String addLocale2WebViewUrl(String url, String fcCode) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.getQueryParameter(KEY_LANG) != null) {
            return url;
        }
        String lang = Locale.getDefault().toString();
        // The parameter goes before the fragment, which single-page apps use as their route.
        int hash = url.indexOf('#');
        String head = hash < 0 ? url : url.substring(0, hash);
        String tail = hash < 0 ? "" : url.substring(hash);
        return head + (head.contains("?") ? "&" : "?") + KEY_LANG + "=" + Uri.encode(lang) + tail;
    }
}
