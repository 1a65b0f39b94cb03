package net.zenvotro.wincrm.winjsbridge.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.winbase.utils.UtilsWebViewLocale;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView whose page and native code call each other's handlers by name.
 * <p>
 * Page to native: the injected script (asset winjsbridge/bridge.js) passes JSON messages to
 * {@code WinJsBridgeNative.send}: {"handlerName","data","callbackId"} for a call, {"responseId",
 * "responseData"} for an answer. Native to page: {@code WebViewJavascriptBridge._handleMessageFromNative}
 * with the same two shapes. Calls made before the script is in the page wait and go once it is.
 */
public class BridgeWebView extends WebView {

    public interface ILoadStateListener {
        void loadStateError404();

        void loadUrlForward(String url);

        void onTouchEvent(MotionEvent event);
    }

    static final String NATIVE_NAME = "WinJsBridgeNative";
    private static final String SCRIPT_ASSET = "winjsbridge/bridge.js";
    private static final String TO_PAGE = "WebViewJavascriptBridge._handleMessageFromNative(%s);";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeToHandler> mHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> mCallbacks = new HashMap<>();
    private List<String> mStartupMessages = new ArrayList<>();
    private BridgeHandler mDefaultHandler;
    private BridgeHandler mHandler;
    private ILoadStateListener mLoadStateListener;
    private boolean mGoingBack;
    private long mUniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        addJavascriptInterface(new NativeApi(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient());
    }

    public void lsetDefaultHandler(DefaultHandler handler) {
        mDefaultHandler = handler;
    }

    /** The handler of every name registered with {@link #registerHandler}. */
    public void lsetHandller(BridgeHandler handler) {
        mHandler = handler;
    }

    public void lsetLoadStateListener(ILoadStateListener listener) {
        mLoadStateListener = listener;
    }

    public void removeLoadStateListener() {
        mLoadStateListener = null;
    }

    public void registerHandler(BridgeToHandler handler) {
        if (handler != null) {
            mHandlers.put(handler.getName(), handler);
        }
    }

    /** Calls the page's handler of this name; the page's answer goes to function (may be null). */
    public void callHandler(String handlerName, String data, CallBackFunction function) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (function != null) {
                String callbackId = "java_cb_" + (++mUniqueId) + "_" + System.currentTimeMillis();
                mCallbacks.put(callbackId, function);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            WinLog.e(e);
        }
        queueMessage(message.toString());
    }

    /** Loads a local page (type 1) or a remote one (type 2, with the locale of fcCode). */
    public void loadUrl(int type, String url, Activity activity, boolean clearHistory, String fcCode) {
        WinLog.t(url);
        if (type == 2) {
            url = UtilsWebViewLocale.addLocale2WebViewUrl(url, fcCode);
        }
        loadUrl(url);
        if (clearHistory) {
            clearHistory();
        }
    }

    /** Whether back walks the web history rather than leaving the page. */
    public boolean handleBack() {
        return canGoBack();
    }

    @Override
    public void goBack() {
        mGoingBack = true;
        super.goBack();
    }

    public void clearCollections() {
        mHandlers.clear();
        mCallbacks.clear();
        mStartupMessages = null;
        mDefaultHandler = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLoadStateListener != null) {
            mLoadStateListener.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private void queueMessage(String message) {
        if (mStartupMessages != null) {
            mStartupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(String message) {
        evaluateJavascript(String.format(TO_PAGE, message), null);
    }

    /** A message the page sent; runs on the main thread. */
    void handleMessageFromPage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            String responseId = message.optString("responseId", null);
            if (!TextUtils.isEmpty(responseId)) {
                CallBackFunction function = mCallbacks.remove(responseId);
                if (function != null) {
                    function.onCallBack(message.optString("responseData", ""));
                }
                return;
            }
            final String callbackId = message.optString("callbackId", null);
            CallBackFunction answer = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (TextUtils.isEmpty(callbackId)) {
                        return;
                    }
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        WinLog.e(e);
                    }
                    queueMessage(response.toString());
                }
            };
            String name = message.optString("handlerName");
            String data = message.optString("data", "");
            BridgeToHandler registered = mHandlers.get(name);
            if (registered != null && registered.hasHandler()) {
                registered.handle(data, answer);
            } else if (registered != null && mHandler != null) {
                mHandler.handler(name, data, answer);
            } else if (mDefaultHandler != null) {
                mDefaultHandler.handler(name, data, answer);
            }
        } catch (JSONException e) {
            WinLog.e(e);
        }
    }

    private void injectScript() {
        InputStream in = null;
        try {
            in = getContext().getAssets().open(SCRIPT_ASSET);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            evaluateJavascript(out.toString("UTF-8"), null);
        } catch (IOException e) {
            WinLog.e(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    WinLog.e(e);
                }
            }
        }
        List<String> waiting = mStartupMessages;
        mStartupMessages = null;
        if (waiting != null) {
            for (String message : waiting) {
                dispatchMessage(message);
            }
        }
    }

    private class NativeApi {
        @JavascriptInterface
        public void send(final String json) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(json);
                }
            });
        }
    }

    private class BridgeWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new document has no bridge script yet: calls wait for it again.
            if (mStartupMessages == null) {
                mStartupMessages = new ArrayList<>();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            injectScript();
            boolean back = mGoingBack;
            mGoingBack = false;
            if (!back && mLoadStateListener != null) {
                mLoadStateListener.loadUrlForward(url);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (request.isForMainFrame() && errorResponse.getStatusCode() == 404 && mLoadStateListener != null) {
                mLoadStateListener.loadStateError404();
            }
        }
    }
}
