package net.zenvotro.wincrm.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Retrofit services on a base URL; paths are joined to it as Retrofit joins them.
 */
public class RetrofitUtils {
    private static final int DEFAULT_TIMEOUT_SECONDS = 30;
    // Answers reach the callbacks on the main thread, as Retrofit does on Android; the callbacks
    // update the screens.
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static IBaseApiServer getApiServer(String baseUrl) {
        return create(baseUrl, DEFAULT_TIMEOUT_SECONDS, DEFAULT_TIMEOUT_SECONDS);
    }

    /** A service for downloads; a timeout of 0 means none. */
    public static IBaseApiServer getDownloadServer(String baseUrl, int connectTimeoutSeconds, int readTimeoutSeconds) {
        return create(baseUrl, connectTimeoutSeconds, readTimeoutSeconds);
    }

    private static IBaseApiServer create(String baseUrl, int connectTimeoutSeconds, int readTimeoutSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .build();
        HttpUrl url = HttpUrl.parse(baseUrl);
        // Retrofit needs a base ending in "/"; a base such as http://host/api keeps its path.
        if (url != null && !url.encodedPath().endsWith("/")) {
            url = url.newBuilder().addPathSegment("").build();
        }
        return new Retrofit.Builder().baseUrl(url).client(client).callbackExecutor(MAIN_THREAD).build().create(IBaseApiServer.class);
    }
}
