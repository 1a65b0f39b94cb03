package net.zenvotro.wincrm.winjsbridge;

import android.app.Activity;
import android.net.Uri;

import net.zenvotro.wincrm.AppRun;
import net.zenvotro.wincrm.winjsbridge.library.BridgeWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import selratec.net.zenvotro.wincrm.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the part of the stand-in server's H5 page (stubs/server/h5, app-h5/page.js) in a bridge web
 * view, since Robolectric runs no script: fetches the page the view loaded, reads its route, and
 * talks to the native bridge the way page.js and bridge.js do.
 */
public final class H5Page {
    private static final Pattern ROUTES = Pattern.compile("<script type=\"application/json\" id=\"routes\">(.*?)</script>",
            Pattern.DOTALL);
    private static final String TO_PAGE = "WebViewJavascriptBridge._handleMessageFromNative(";

    public final BridgeWebView web;
    public final String url;
    final JSONObject route;
    /** The answers to the page's calls, as "name: answer", the lines page.js shows. */
    public final List<String> shown = new ArrayList<>();
    private String mSeen;
    private int mNextId;

    public H5Page(Activity activity) throws Exception {
        web = (BridgeWebView) activity.findViewById(R.id.webView);
        url = shadowOf(web).getLastLoadedUrl();
        String html = fetch(url);
        Matcher m = ROUTES.matcher(html);
        if (!m.find()) {
            throw new AssertionError("no routes in " + url);
        }
        JSONObject routes = new JSONObject(m.group(1));
        Uri uri = Uri.parse(url);
        String action = uri.getQueryParameter("action");
        if (action != null) {
            route = new JSONObject().put("actions", new JSONArray().put(action))
                    .put("calls", new JSONArray().put(new JSONArray().put(action)
                            .put(new JSONArray(uri.getQueryParameter("args") == null ? "[]" : uri.getQueryParameter("args")))));
        } else {
            String hash = uri.getFragment() == null || uri.getFragment().isEmpty() ? "/" : uri.getFragment();
            route = routes.has(hash) ? routes.getJSONObject(hash) : routes.getJSONObject("/");
        }
    }

    public static String fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The page finished loading: answers getInterfaceInfo and ready, which runs the route's calls. */
    public H5Page load() throws Exception {
        ShadowWebView shadow = shadowOf(web);
        shadow.getWebViewClient().onPageStarted(web, url, null);
        shadow.getWebViewClient().onPageFinished(web, url);
        JSONObject ask = waitMessage();
        if (!"getInterfaceInfo".equals(ask.getString("handlerName"))) {
            throw new AssertionError("asked " + ask);
        }
        answer(ask, new JSONObject().put("interfaceinfo", route.getJSONArray("actions")).toString());
        JSONObject ready = waitMessage();
        if (!"ready".equals(ready.optString("handlerName"))) {
            throw new AssertionError("expected ready, got " + ready);
        }
        answer(ready, "");
        JSONArray calls = route.getJSONArray("calls");
        for (int i = 0; i < calls.length(); i++) {
            JSONArray call = calls.getJSONArray(i);
            call(call.getString(0), call.getJSONArray(1));
        }
        return this;
    }

    /** Calls a native name as page.js does; returns the answer shown, or null when none came. */
    public String call(String name, JSONArray args) throws Exception {
        String id = "cb_" + (++mNextId);
        send(new JSONObject().put("handlerName", name)
                .put("data", new JSONObject().put("getInterfaceInfo", args).toString()).put("callbackId", id));
        JSONObject reply = pollMessage();
        if (reply != null && id.equals(reply.optString("responseId"))) {
            String line = name + ": " + reply.optString("responseData");
            shown.add(line);
            return reply.optString("responseData");
        }
        return null;
    }

    /** Waits for the answer to an earlier call (one that needs the server or an activity result). */
    public String awaitAnswer() throws Exception {
        final JSONObject[] got = new JSONObject[1];
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                got[0] = next();
                return got[0] != null && got[0].has("responseId");
            }
        });
        return got[0].optString("responseData");
    }

    void send(JSONObject message) throws Exception {
        Object api = shadowOf(web).getJavascriptInterface("WinJsBridgeNative");
        Method send = api.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(api, message.toString());
        ShadowLooper.idleMainLooper();
    }

    private void answer(JSONObject message, String data) throws Exception {
        if (!message.has("callbackId")) {
            return;
        }
        send(new JSONObject().put("responseId", message.getString("callbackId")).put("responseData", data));
    }

    /** The latest message the native side sent, when it is new. */
    private JSONObject next() throws Exception {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        if (js == null || js == mSeen || !js.startsWith(TO_PAGE)) {
            return null;
        }
        mSeen = js;
        return new JSONObject(js.substring(TO_PAGE.length(), js.length() - 2));
    }

    private JSONObject pollMessage() throws Exception {
        ShadowLooper.idleMainLooper();
        return next();
    }

    private JSONObject waitMessage() throws Exception {
        final JSONObject[] got = new JSONObject[1];
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                got[0] = next();
                return got[0] != null;
            }
        });
        return got[0];
    }
}
