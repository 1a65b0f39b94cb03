/*
 * Request contract for the rbnetwork side, parallel to IRequestApi. Asynchronous GET, POST and
 * image upload report through IRBRequestCallback, while the blocking variants return an
 * RBResponseData for a T payload. Request methods take a reflective Type, and the blocking ones
 * also take a Class, to decode the response.
 */
package net.zenvotro.winbase.libadapter.rbnetwork;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public interface IRBRequestApi<T> {

    void asyGet(String url, String tag, String params, Type type, IRBRequestCallback<T> requestCallback);

    void asyGet(String url, String tag, HashMap<String, String> params, Type type, IRBRequestCallback<T> requestCallback);

    void asyPost(String url, String tag, JsonObject body, Type type, IRBRequestCallback<T> requestCallback);

    void asyPost(String url, String tag, String body, Type type, IRBRequestCallback<T> requestCallback);

    /**
     * Returns the length directly rather than through a callback, so the caller waits for the
     * result.
     */
    long getContentLength(final String url);

    void upLoadImage(String url, String tag, Type type, Map<String, byte[]> imageMap, IRBRequestCallback<T> requestCallback);

    RBResponseData<T> blockGet(String url, String tag, String params, Type type, Class<T> clazz);

    RBResponseData<T> blockGet(String url, String tag, HashMap<String, String> params, Type type, Class<T> clazz);

    RBResponseData<T> blockPost(String url, String tag, JsonObject json, Type type, Class<T> clazz);

    RBResponseData<T> blockPost(String url, String tag, String params, Type type, Class<T> clazz);

}
