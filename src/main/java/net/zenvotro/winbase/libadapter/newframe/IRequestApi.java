/*
 * Generic network contract whose implementations run GET, POST and image-upload calls, either
 * asynchronously through an IRequestCallback or blocking with a ResponseData result. T is the
 * payload type, and the request methods also take a reflective Type (and, when blocking, a Class)
 * so the response can be decoded into T. A tag string travels with each request beside the URL.
 */
package net.zenvotro.winbase.libadapter.newframe;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public interface IRequestApi<T> {

    void asyGet(String url, String tag, String params, Type type, IRequestCallback<T> requestCallback);

    void asyGet(String url, String tag, HashMap<String, String> params, Type type, IRequestCallback<T> requestCallback);

    void asyPost(String url, String tag, JsonObject body, Type type, IRequestCallback<T> requestCallback);

    void asyPost(String url, String tag, String body, Type type, IRequestCallback<T> requestCallback);

    void upLoadImage(String url, String tag, Type type, Map<String, byte[]> image, IRequestCallback<T> requestCallback);
    void upLoadFormImage(String url, String tag, Type type, Map<String, byte[]> image, IRequestCallback<T> requestCallback);

    long getContentLength(final String url);

    ResponseData<T> blockGet(String url, String tag, String params, Type type, Class<T> clazz);

    ResponseData<T> blockGet(String url, String tag, HashMap<String, String> params, Type type, Class<T> clazz);

    ResponseData<T> blockPost(String url, String tag, JsonObject json, Type type, Class<T> clazz);

    ResponseData<T> blockPost(String url, String tag, String params, Type type, Class<T> clazz);

    /**
     * Reports through IWebChatRequestCallback as plain strings instead of the typed
     * IRequestCallback used by the other asynchronous calls.
     */
    void webChatAsyGet(String url, String tag, String params, Type type, IWebChatRequestCallback requestCallback);
}
