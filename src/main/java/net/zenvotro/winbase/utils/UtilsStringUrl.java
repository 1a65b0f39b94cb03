package net.zenvotro.winbase.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UtilsStringUrl {

    /** The query parameters of a URI, e.g. "app://x?page=12&amp;pagetype=3" gives page and pagetype. */
    public static Map<String, String> getParamsMapFromUri(String uriString) {
        Uri uri = Uri.parse(uriString);
        if (uri.isOpaque()) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }
}
