package net.zenvotro.wincrm.wincordova;

import android.net.Uri;

import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays a Cordova 3.7.2 page's cordova.js in a CordovaWebView, since Robolectric runs no script:
 * opens the bridge with gap_init and calls cordova.exec over the prompt bridge, as cordova.js does.
 */
final class CordovaPage {
    private final Object mBridge;
    private final Method mPrompt;
    private final String mUrl;
    private final int mSecret;
    private int mCallbackId;

    CordovaPage(CordovaWebView web) throws Exception {
        mUrl = shadowOf(web).getLastLoadedUrl();
        // the page loads, then cordova.js asks for the bridge
        shadowOf(web).getWebViewClient().onPageStarted(web, mUrl, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, mUrl);
        Field field = CordovaWebView.class.getDeclaredField("bridge");
        field.setAccessible(true);
        mBridge = field.get(web);
        mPrompt = mBridge.getClass().getMethod("promptOnJsPrompt", String.class, String.class, String.class);
        // bridge mode 0: results wait in the queue and come back with the next exec or poll
        mSecret = Integer.parseInt((String) mPrompt.invoke(mBridge, origin(), "0", "gap_init:0"));
    }

    /** The page's origin, as the web view reports it to the prompt (file: pages give their URL). */
    private String origin() {
        Uri uri = Uri.parse(mUrl);
        return "file".equals(uri.getScheme()) ? mUrl : uri.getScheme() + "://" + uri.getAuthority();
    }

    /** cordova.exec(service, action, args): what the native side sends back (encoded messages). */
    String exec(String service, String action, JSONArray args) throws Exception {
        String callbackId = service + (++mCallbackId);
        String r = (String) mPrompt.invoke(mBridge, origin(), args.toString(),
                "gap:" + new JSONArray().put(mSecret).put(service).put(action).put(callbackId));
        ShadowLooper.idleMainLooper();
        return r + poll();
    }

    /** Messages that came later, e.g. from an activity result. */
    String poll() throws Exception {
        String r = (String) mPrompt.invoke(mBridge, origin(), "", "gap_poll:" + mSecret);
        return r == null ? "" : r;
    }
}
