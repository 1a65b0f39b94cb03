package net.zenvotro.wincrm.winjsbridge.library;

import android.net.Uri;
import android.text.TextUtils;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.parser.BaseUrlType;

/**
 * Whether a URL a page asks to load is one of the app's own H5 pages (on the host of the
 * WEB_ADDRESS base URL), which the page that opened this one shows after a refresh.
 */
public class ExpectUrl {
    public static boolean expectUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String base = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.WEB_ADDRESS);
        if (TextUtils.isEmpty(base)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri own = Uri.parse(base);
        return target.getHost() != null && TextUtils.equals(target.getHost(), own.getHost())
                && target.getPort() == own.getPort();
    }
}
