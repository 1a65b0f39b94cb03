package net.zenvotro.winbase.parser;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.winlog.WinLog;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The old protocol's transport. A request is GET url?pid=&amp;info=&lt;json&gt; or a multipart POST with
 * the fields pid, info and an optional part "file"; the reply {"error":int,"content":string}
 * reaches the listener on the main thread. A pid below 0 fetches the navi document at url.
 */
public class ParserManager {
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    private static final OkHttpClient sClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IParserListener mListener;

    public void addListener(IParserListener listener) {
        mListener = listener;
    }

    public void removeListener() {
        mListener = null;
    }

    public void getInfo(final int pid, final String url, final String json, final boolean needAccount) {
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String fullUrl = url;
                try {
                    if (pid >= 0) {
                        String info = ParserUtils.setPublicInfo(WinBase.getApplicationContext(), json);
                        fullUrl += (url.contains("?") ? "&" : "?") + "pid=" + pid
                                + "&info=" + URLEncoder.encode(info == null ? "" : info, "UTF-8");
                    }
                    deliver(pid, execute(new Request.Builder().url(fullUrl).get().build(), pid));
                } catch (Exception e) {
                    WinLog.e(e);
                    deliver(pid, networkError());
                }
            }
        });
    }

    public void postInfo(final int pid, final String url, final String json, final byte[] file, final boolean needAccount) {
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String info = ParserUtils.setPublicInfo(WinBase.getApplicationContext(), json);
                    MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("pid", String.valueOf(pid))
                            .addFormDataPart("info", info == null ? "" : info);
                    if (file != null) {
                        body.addFormDataPart("file", "file", RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    }
                    deliver(pid, execute(new Request.Builder().url(url).post(body.build()).build(), pid));
                } catch (Exception e) {
                    WinLog.e(e);
                    deliver(pid, networkError());
                }
            }
        });
    }

    private Response execute(Request request, int pid) throws IOException {
        okhttp3.Response reply = sClient.newCall(request).execute();
        try {
            if (!reply.isSuccessful() || reply.body() == null) {
                return networkError();
            }
            byte[] bytes = reply.body().bytes();
            Response response = new Response();
            if (pid < 0) {
                response.doParseringNavi(bytes);
            } else {
                JSONObject json = new JSONObject(ParserUtils.getString(bytes));
                response.mError = json.optInt("error", -1);
                response.mContent = json.optString("content");
            }
            return response;
        } catch (Exception e) {
            WinLog.e(e);
            return networkError();
        } finally {
            reply.close();
        }
    }

    private static Response networkError() {
        Response response = new Response();
        response.mError = -1;
        return response;
    }

    private void deliver(final int pid, final Response response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                IParserListener listener = mListener;
                if (listener != null) {
                    listener.onResult(pid, response, TextUtils.isEmpty(response.mContent) ? "" : response.mContent);
                }
            }
        });
    }
}
