/*
 * Builds Retrofit requests for GET, POST and file uploads, and turns their outcomes into
 * ResponseData<T> for callers. The JsonObject and map overloads flatten their input to a JSON
 * string and hand it to the String overloads, which do the real work. Those overloads first append
 * a timestamped line to a log file, then pass the JSON through ParserUtils.setPublicInfo and a
 * ParserUtils encoder, and send it either as an info query parameter or as the request body.
 * Blocking variants run the call on the calling thread and decode the body with ParserUtils before
 * Gson parses it. Async variants enqueue RetrofitCallback subclasses that receive the body as a
 * String, and every path reports failures through NetworkUtils.getErrorResponseData; the one Gson
 * instance is the only state shared between calls.
 */
package net.zenvotro.wincrm.newframe;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.newframe.IRequestApi;
import net.zenvotro.winbase.libadapter.newframe.IRequestCallback;
import net.zenvotro.winbase.libadapter.newframe.IWebChatRequestCallback;
import net.zenvotro.winbase.libadapter.newframe.NetworkHeaderUtils;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.parser.ParserUtils;
import net.zenvotro.winbase.utils.UtilsDate;
import net.zenvotro.winbase.utils.UtilsDir;
import net.zenvotro.winbase.utils.UtilsFile;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.api.RetrofitUtils;
import net.zenvotro.wincrm.utils.NetworkUtils;
import net.zenvotro.wincrm.winretrofit.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Generic helper whose type parameter T is the payload type inside ResponseData; callers pick the
 * concrete response shape through the dataType argument of each method.
 */
@Keep
public class WinNetWorkHelper<T> implements IRequestApi<T> {

    /**
     * Used both as the HTTP status that counts as success and as the code that a parsed
     * ResponseData must carry in the blocking methods.
     */
    private static final int CODE_OK = 200;
    /**
     * Media type for POST bodies; asyPost also passes it to the RetrofitCallback constructor.
     */
    private static final String POST_STRING = "application/json; charset=UTF-8";
    /**
     * Media type for the single part sent by upLoadImage, also passed to its RetrofitCallback.
     */
    private static final String IMAGE_UPLOAD = "application/octet-stream; charset=UTF-8";
    /**
     * One Gson instance serves every call made through this helper, including the callbacks that
     * Retrofit runs later.
     */
    private Gson mGson = new Gson();

    /**
     * 采用同步的方式去获取数据
     *
     * @param baseUrl     获取数据地址的跟目录
     * @param url         请求网络的URL中的path
     * @param params      参数的map
     * @param dataType    Type文件类型
     * @return T定义的 类名
     */
    @Override
    @Deprecated
    public ResponseData<T> blockGet(String baseUrl, String url, HashMap<String, String> params, Type dataType, Class<T> mResultCls) {
        ResponseData<T> data = null;
        // A null or empty baseUrl sends no request and returns code 4 with the args_null_obj
        // message.
        if (!TextUtils.isEmpty(baseUrl)) {
            String jsonString = "";
            // Each map entry becomes a string property of a flat JSON object, so {id=7} turns into
            // {"id":"7"}. With a null map, jsonString stays "" and the delegate builds a URL with
            // no query.
            if (params != null && params.size() >= 0) {
                JsonObject jsonObject = new JsonObject();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    jsonObject.addProperty(entry.getKey(), entry.getValue());
                }
                jsonString = jsonObject.toString();
            }
            // Delegates to the String overload, which does the encoding, the request and the
            // parsing.
            data = blockGet(baseUrl, url, jsonString, dataType, mResultCls);
        } else {
            WinLog.e("null args obj");
            data = NetworkUtils.getErrorResponseData(4, R.string.args_null_obj);
        }
        return data;
    }

    /**
     * 采用同步的方式去获取数据
     *
     * @param baseUrl    获取数据地址的跟目录
     * @param url        请求网络的URL中的path
     * @param jsonString 参数的json串
     * @param dataType   Type文件类型
     * @return T定义的 类名
     */
    @Override
    @Deprecated
    public ResponseData<T> blockGet(String baseUrl, String url, String jsonString, Type dataType, Class<T> mResultCls) {
        ResponseData<T> result = null;
        if (!TextUtils.isEmpty(baseUrl)) {
            StringBuilder builder = new StringBuilder();
            // The query is added only for non-empty JSON; otherwise the request path is url alone.
            if (!TextUtils.isEmpty(jsonString)) {
                builder.append("?info=");
                // Appends one "timestamp:baseUrl+url" line to the log file under the system path
                // before any network work.
                UtilsFile.writeToSDCardAsc(UtilsDate.getyyyyMMddHHmmss(System.currentTimeMillis()) + ":" + baseUrl + url + "\r\n", UtilsDir.getSystemPath(), UtilsDir.getLogFileName(), true);
                // The info parameter carries the output of setPublicInfo, not the caller's raw
                // JSON.
                jsonString = ParserUtils.setPublicInfo(WinBase.getApplicationContext(), jsonString);
                String content = ParserUtils.encryptWithBase64(jsonString);
                builder.append(content);
            }

            // url and query are joined into one path string, and the headers from
            // NetworkHeaderUtils go with every request.
            Call<ResponseBody> call = RetrofitUtils.getApiServer(baseUrl).get(url + builder.toString(), NetworkHeaderUtils.getHeaders());
            Response<ResponseBody> response = null;
            try {
                // execute blocks the calling thread until the server answers or an IOException is
                // thrown.
                response = call.execute();
            } catch (IOException e) {
                WinLog.e(e);
                // A transport failure returns at once with OTHER_ERROR_CODE, and none of the
                // response handling below runs.
                result = NetworkUtils.getErrorResponseData(RetrofitCallback.OTHER_ERROR_CODE, R.string.data_exception);
                return result;
            }
            // A missing body or any status other than 200 gives code -1 with server_error.
            if (response != null && response.body() != null) {
                switch (response.code()) {
                    case CODE_OK:
                        NaviHelper mNaviHelper = NaviHelper.getInstance(WinBase.getApplicationContext());
                        String salt = mNaviHelper.getSalt();
                        // The decode key comes from the salt held by NaviHelper. blockPost decodes
                        // without a key argument, so the two blocking paths expect different
                        // response encodings.
                        byte[] saltArray = ParserUtils.getInfoKey(salt);
                        byte[] byteArray = NetworkUtils.inStreamToByte(response.body().byteStream());
                        String data = ParserUtils.decryptWithoutBase64(byteArray, saltArray);
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                // Gson exceptions are caught so that result stays null and is
                                // mapped to JSON_PARSER_ERROR below.
                                result = mGson.fromJson(data, dataType);
                            } catch (Exception e) {
                                WinLog.e(e);
                            }
                            if (result != null) {
                                // The envelope's own code must also be 200. Any other code
                                // replaces the whole result with server_code_error, so the
                                // server's message is not passed to the caller.
                                switch (result.getCode()) {
                                    case CODE_OK:
                                        break;
                                    default:
                                        result = NetworkUtils.getErrorResponseData(RetrofitCallback.OTHER_ERROR_CODE, R.string.server_code_error);
                                        break;
                                }
                            } else {
                                result = NetworkUtils.getErrorResponseData(RetrofitCallback.JSON_PARSER_ERROR, R.string.json_parser_error);
                            }
                        } else {
                            // Decoded text that is empty yields -1 with data_empty, and url is
                            // passed as an extra argument to the error builder.
                            result = NetworkUtils.getErrorResponseData(-1, R.string.data_empty, url);
                        }
                        break;
                    default:
                        result = NetworkUtils.getErrorResponseData(-1, R.string.server_error);
                        break;
                }
            } else {
                result = NetworkUtils.getErrorResponseData(-1, R.string.server_error);
            }
        } else {
            result = NetworkUtils.getErrorResponseData(4, R.string.args_null_obj);
        }
        return result;
    }

    /**
     * 采用异步的方式去获取数据
     *
     * @param baseUrl  获取数据地址的跟目录
     * @param url      请求网络的URL中的path
     * @param params   参数的map
     * @param dataType Type文件类型
     * @param callback 网络安求的监听回调
     */
    @Override
    public synchronized void asyGet(String baseUrl, String url, HashMap<String, String> params, Type dataType, final IRequestCallback<T> callback) {
        // Same map-to-JSON flattening as blockGet. On an empty baseUrl the callback fails right
        // away on the caller's thread, and no request is made.
        if (!TextUtils.isEmpty(baseUrl)) {
            String params2 = "";
            if (params != null && params.size() >= 0) {
                JsonObject jsonObject = new JsonObject();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    jsonObject.addProperty(entry.getKey(), entry.getValue());
                }
                params2 = jsonObject.toString();
            }
            // The String overload does not check baseUrl itself; only this overload guards it.
            asyGet(baseUrl, url, params2, dataType, callback);
        } else {
            WinLog.e("baseUrl is null");
            callback.onFailure(NetworkUtils.getErrorResponseData(4, R.string.args_null_obj));
        }
    }

    /**
     * 采用异步的方式去获取数据
     *
     * @param baseUrl    获取数据地址的跟目录
     * @param url        请求网络的URL中的path
     * @param jsonString 参数的jsonString
     * @param dataType   Type文件类型
     * @param callback   网络安求的监听回调
     */
    @Override
    public void asyGet(String baseUrl, String url, String jsonString, Type dataType, final IRequestCallback<T> callback) {
        StringBuilder builder = new StringBuilder();
        // GET query building matches blockGet: log line, setPublicInfo, encryptWithBase64, then
        // ?info=.
        if (!TextUtils.isEmpty(jsonString)) {
            builder.append("?info=");
            UtilsFile.writeToSDCardAsc(UtilsDate.getyyyyMMddHHmmss(System.currentTimeMillis()) + ":" + baseUrl + url + "\r\n", UtilsDir.getSystemPath(), UtilsDir.getLogFileName(), true);
            jsonString = ParserUtils.setPublicInfo(WinBase.getApplicationContext(), jsonString);

            String content = ParserUtils.encryptWithBase64(jsonString);
            builder.append(content);
        }
        // Nothing is sent until enqueue below; building the Call does not start the request.
        Call<ResponseBody> call = RetrofitUtils.getApiServer(baseUrl).get(url + builder.toString(), NetworkHeaderUtils.getHeaders());
        WinLog.t("get address-------" + baseUrl + url + builder.toString());
        WinLog.t("get params-------" + jsonString);
        // The RetrofitCallback is built with null here, while asyPost and the upload methods pass
        // their media types. Its onSuccessful gets the body as a String, and Retrofit calls one of
        // the two overrides later.
        call.enqueue(new RetrofitCallback(null) {
            @Override
            void onSuccessful(Call<ResponseBody> call, String content) {
                WinLog.t("\nget content-------" + content + "\n");
                ResponseData<T> result = null;
                try {
                    // Parses first with the caller's dataType and falls back to
                    // ResponseData<Object>. An envelope whose data field does not fit T is still
                    // delivered, with data parsed as generic JSON.
                    result = mGson.fromJson(content, dataType);
                } catch (Exception e) {
                    WinLog.e(e.getMessage());
                }
                if (result == null) {
                    try {
                        result = mGson.fromJson(content, new TypeToken<ResponseData<Object>>() {
                        }.getType());
                    } catch (Exception e) {
                        WinLog.e(e);
                    }
                }
                if (result != null) {
                    // Unlike blockGet, the envelope code is not checked here, so responses that
                    // parse but carry a code other than 200 still arrive in onSuccessful.
                    callback.onSuccessful(result);
                } else {
                    callback.onFailure(NetworkUtils.getErrorResponseData(RetrofitCallback.JSON_PARSER_ERROR, R.string.json_parser_error));
                }

            }

            @Override
            void onFailure(ResponseData result) {
                // Failures built by RetrofitCallback are logged by sub code and sub message, then
                // forwarded to the caller unchanged.
                WinLog.t("onFailure" + result.getSubCode() + result.getSubMessage());
                callback.onFailure(result);
            }
        });
    }

    /**
     * 采用异步的方式去获取数据
     *
     * @param baseUrl            获取数据地址的跟目录
     * @param url                请求网络的URL中的path
     * @param jsonString         参数的jsonString
     * @param dataType           Type文件类型
     * @param webChatRequestCallback 网络安求的监听回调
     */
    @Override
    public void webChatAsyGet(String baseUrl, String url, String jsonString, Type dataType, final IWebChatRequestCallback webChatRequestCallback) {
        // jsonString is appended raw after "?" with no setPublicInfo or encoding, so callers must
        // pass a ready query string such as "a=1&b=2".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(jsonString)) {
            builder.append("?");
            builder.append(jsonString);
        }
        Call<ResponseBody> call = RetrofitUtils.getApiServer(baseUrl).get(url + builder.toString(), NetworkHeaderUtils.getHeaders());
        WinLog.t("get address-------" + baseUrl + url + builder.toString());
        WinLog.t("get params-------" + jsonString);
        // Uses a plain Retrofit Callback, so the callback gets raw text, not a parsed
        // ResponseData.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String data = "";
                int responseCode = response.code();
                try {
                    // Falls back to errorBody when body is null, so a failing status still
                    // delivers the server's text to onFailure.
                    ResponseBody responseBody = response.body() != null ? response.body() : response.errorBody();
                    // When neither body exists, data stays "" and an empty string reaches the
                    // callback.
                    byte[] byteArray = responseBody != null ? NetworkUtils.inStreamToByte(responseBody.byteStream()) : null;
                    if (byteArray != null) {
                        data = new String(byteArray, "UTF-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Only an exact 200 counts as success; a 201 or 204, for example, goes to
                // onFailure with whatever text was read.
                switch (responseCode) {
                    case CODE_OK:
                        webChatRequestCallback.onSuccessful(data);
                        break;
                    default:
                        webChatRequestCallback.onFailure(data);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Maps the throwable type to a localized message. Types not listed below leave
                // error as "", and onFailure receives an empty string.
                String error = "";
                // HttpException comes from Retrofit, ConnectException and SocketTimeoutException
                // from the socket layer; each picks its own string resource.
                if (t instanceof HttpException) {
                    error = WinBase.getApplication().getResources().getString(R.string.connection_failure);
                } else if (t instanceof ConnectException) {
                    error = WinBase.getApplication().getResources().getString(R.string.connection_out);
                } else if (t instanceof IllegalStateException) {
                    error = WinBase.getApplication().getResources().getString(R.string.json_parser_error);
                } else if (t instanceof SocketTimeoutException) {
                    error = WinBase.getApplication().getResources().getString(R.string.connected_timeout);
                }
                webChatRequestCallback.onFailure(error);
            }
        });

    }

    /**
     * 采用同步的方式去获取数据
     *
     * @param baseUrl   获取数据地址的跟目录
     * @param url       请求网络的URL中的path
     * @param jsonObj   参数的JsonObject
     * @param dataType  Type文件类型
     * @return T定义的 类
     */
    @Override
    @Deprecated
    public ResponseData<T> blockPost(@NonNull String baseUrl, String url, JsonObject jsonObj, Type dataType, Class<T> mResultCls) {
        ResponseData<T> data = null;
        // The same empty-baseUrl guard as blockGet returns code 4 without sending.
        if (!TextUtils.isEmpty(baseUrl)) {
            String jsonString = "";
            // A null JsonObject becomes "", which the delegate sends as an empty body.
            if (jsonObj != null) {
                jsonString = jsonObj.toString();
            }
            data = blockPost(baseUrl, url, jsonString, dataType, mResultCls);
        } else {
            WinLog.e("has null args");
            data = NetworkUtils.getErrorResponseData(4, R.string.args_null_obj);
        }
        return data;
    }

    /**
     * 采用同步的方式去获取数据
     *
     * @param baseUrl    获取数据地址的跟目录
     * @param url        请求网络的URL中的path
     * @param jsonString 参数的jsonString
     * @param dataType   Type文件类型
     * @return T定义的 类名
     */
    @Override
    @Deprecated
    public ResponseData<T> blockPost(String baseUrl, String url, String jsonString, Type dataType, Class<T> mResultCls) {
        ResponseData<T> result = null;
        if (!TextUtils.isEmpty(baseUrl)) {
            String params = "";
            // The JSON is encoded only when present. With empty input, params stays "" and an
            // empty body is still POSTed.
            if (!TextUtils.isEmpty(jsonString)) {
                //将加密数据发送过去
                UtilsFile.writeToSDCardAsc(UtilsDate.getyyyyMMddHHmmss(System.currentTimeMillis()) + ":" + baseUrl + url + "\r\n", UtilsDir.getSystemPath(), UtilsDir.getLogFileName(), true);
                jsonString = ParserUtils.setPublicInfo(WinBase.getApplicationContext(), jsonString);
                // The body uses encryptWithBase64NoUrlEncode, while GET query strings use
                // encryptWithBase64.
                params = ParserUtils.encryptWithBase64NoUrlEncode(jsonString);
            } else {
                WinLog.e("jsonString is null obj");
            }

            // The encoded text is sent as the whole body and labelled with POST_STRING.
            RequestBody body = RequestBody.create(MediaType.parse(POST_STRING), params);
            Call<ResponseBody> call = RetrofitUtils.getApiServer(baseUrl).postWithJsonStringBody(url, NetworkHeaderUtils.getHeaders(), body);
            Response<ResponseBody> response = null;
            try {
                // Blocks the calling thread; an IOException returns OTHER_ERROR_CODE at once.
                response = call.execute();
            } catch (IOException e) {
                WinLog.e(e);
                result = NetworkUtils.getErrorResponseData(RetrofitCallback.OTHER_ERROR_CODE, R.string.data_exception);
                return result;
            }
            if (response != null && response.body() != null) {
                switch (response.code()) {
                    case CODE_OK:
                        byte[] byteArray = NetworkUtils.inStreamToByte(response.body().byteStream());
                        // Decodes with no salt-derived key, unlike blockGet.
                        String data = ParserUtils.decryptWithoutBase64(byteArray);
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                result = mGson.fromJson(data, dataType);
                            } catch (Exception e) {
                                WinLog.e(e);
                            }
                            if (result != null) {
                                // As in blockGet, the envelope code must be 200 or the result
                                // becomes server_code_error.
                                switch (result.getCode()) {
                                    case CODE_OK:
                                        break;
                                    default:
                                        result = NetworkUtils.getErrorResponseData(RetrofitCallback.OTHER_ERROR_CODE, R.string.server_code_error);
                                        break;
                                }
                            } else {
                                result = NetworkUtils.getErrorResponseData(RetrofitCallback.JSON_PARSER_ERROR, R.string.json_parser_error);
                            }
                        } else {
                            // An empty decoded body gives -1 with data_empty and url.
                            result = NetworkUtils.getErrorResponseData(-1, R.string.data_empty, url);
                        }

                        break;

                    default:
                        result = NetworkUtils.getErrorResponseData(-1, R.string.server_error);
                        break;
                }

            } else {
                result = NetworkUtils.getErrorResponseData(-1, R.string.server_error);
            }
        } else {
            WinLog.e("baseUrl is null obj");
            result = NetworkUtils.getErrorResponseData(4, R.string.args_null_obj);
        }
        return result;
    }

    /***
     * @param baseUrl     获取数据地址的跟目录
     * @param url         子目录
     * @param json_object json数据
     * @param dataType    Type文件类型
     * @param callback    获取数据采用异步的方式
     */
    @Override
    public synchronized void asyPost(String baseUrl, String url, JsonObject json_object, Type dataType, final IRequestCallback<T> callback) {
        // A null JsonObject becomes "", and an empty baseUrl fails the callback synchronously
        // without sending.
        if (!TextUtils.isEmpty(baseUrl)) {
            String jsonString = "";
            if (json_object != null) {
                jsonString = json_object.toString();
            }
            asyPost(baseUrl, url, jsonString, dataType, callback);
        } else {
            callback.onFailure(NetworkUtils.getErrorResponseData(4, R.string.args_null_obj));
        }
    }

    /**
     * @param baseUrl     获取数据地址的跟目录
     * @param url         子目录
     * @param json_object json数据
     * @param dataType    Type文件类型
     * @param callback    获取数据采用异步的方式
     */
    @Override
    public void asyPost(String baseUrl, String url, String json_object, Type dataType, final IRequestCallback<T> callback) {
        // Logs the address before encoding, so the log shows baseUrl+url even when the body is
        // empty.
        WinLog.t("post address-------" + baseUrl + url);

        String path;

        // Non-empty JSON goes through the same log-file line, setPublicInfo and no-URL-encode
        // encoder as blockPost; empty input sends an empty body.
        if (!TextUtils.isEmpty(json_object)) {
            //将加密数据发送过去
            UtilsFile.writeToSDCardAsc(UtilsDate.getyyyyMMddHHmmss(System.currentTimeMillis()) + ":" + baseUrl + url + "\r\n", UtilsDir.getSystemPath(), UtilsDir.getLogFileName(), true);
            json_object = ParserUtils.setPublicInfo(WinBase.getApplicationContext(), json_object);
            WinLog.t("post params-------" + json_object);
            path = ParserUtils.encryptWithBase64NoUrlEncode(json_object);
        } else {
            path = "";
        }
        RequestBody body = RequestBody.create(MediaType.parse(POST_STRING), path);
        // The encoded text is the whole body, posted through postWithJsonStringBody with the
        // shared headers.
        Call<ResponseBody> call = RetrofitUtils.getApiServer(baseUrl).postWithJsonStringBody(url, NetworkHeaderUtils.getHeaders(), body);
        WinLog.t("post params 加密-------" + path);
        // The RetrofitCallback gets POST_STRING, unlike the null passed by asyGet.
        call.enqueue(new RetrofitCallback(POST_STRING) {
            @Override
            void onSuccessful(Call<ResponseBody> call, String content) {
                WinLog.t("post content-------" + content);
                ResponseData<T> result = null;
                try {
                    // Same two-step parse as asyGet: the caller's dataType first, then
                    // ResponseData<Object>.
                    result = mGson.fromJson(content, dataType);
                } catch (Exception e) {
                    WinLog.e(e);
                }
                if (result == null) {
                    try {
                        result = mGson.fromJson(content, new TypeToken<ResponseData<Object>>() {
                        }.getType());
                    } catch (Exception e) {
                        WinLog.e(e);
                    }
                }
                if (result != null) {
                    callback.onSuccessful(result);
                } else {
                    callback.onFailure(NetworkUtils.getErrorResponseData(RetrofitCallback.JSON_PARSER_ERROR, R.string.json_parser_error));
                }

            }

            @Override
            void onFailure(ResponseData result) {
                // Forwards the RetrofitCallback failure unchanged after logging its sub fields.
                WinLog.t("onFailure" + result.getSubCode() + result.getSubMessage());
                callback.onFailure(result);
            }
        });

    }

    /**
     * 上传文件（多选时为文件map序列化转字节）
     */
    @Override
    public void upLoadImage(String baseUrl, String url, Type dataType, Map<String, byte[]> fileByte, final IRequestCallback<T> callback) {
        // imgMapFile and mapSize become the part's bytes and filename, and fileName is the form
        // field name.
        byte[] imgMapFile = null;//上传的内容以byte形式 写入
        String fileName = "file";
        String mapSize = null;
        // A null or empty map fails the callback with code 4 and sends nothing.
        if (fileByte != null && !fileByte.isEmpty()) {
            // With one entry, its key becomes the part's filename and its bytes are sent as they
            // are, so {"a.jpg": bytes} uploads a part named "a.jpg".
            if (1 == fileByte.size()) {
                for (Map.Entry<String, byte[]> entry : fileByte.entrySet()) {
                    mapSize = entry.getKey();
                    imgMapFile = entry.getValue();
                }
            } else {
                // With several entries, the whole map is Java-serialized and the filename is the
                // decimal byte count, so a 1234-byte stream is named "1234".
                ByteArrayOutputStream bou = new ByteArrayOutputStream();
                ObjectOutputStream out = null;
                try {
                    out = new ObjectOutputStream(bou);
                    out.writeObject(fileByte);
                    // Flushing before toByteArray is needed because ObjectOutputStream buffers
                    // block data that would otherwise be missing from bou.
                    out.flush();
                    imgMapFile = bou.toByteArray();
                    mapSize = Integer.toString(imgMapFile.length);
                    out.close();
                    bou.close();
                } catch (IOException e) {
                    // On a serialization error both streams are closed, each close guarded
                    // separately, and the callback receives code 4 with args_null_obj.
                    if (bou != null) {
                        try {
                            bou.close();
                        } catch (IOException e1) {
                            WinLog.e(e1);
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e1) {
                            WinLog.e(e1);
                        }
                    }
                    WinLog.e(e);
                    callback.onFailure(NetworkUtils.getErrorResponseData(4, R.string.args_null_obj));
                }
            }
            //将上传的文件转成requestBody
            RequestBody params = RequestBody.create(MediaType.parse(IMAGE_UPLOAD), imgMapFile);
            //将上传的文件包装成part
            MultipartBody.Part resource = MultipartBody.Part.createFormData(fileName, mapSize, params);
            // The single part goes under form field "file" through upLoadImg with the shared
            // headers.
            Call<ResponseBody> call = RetrofitUtils.getApiServer(baseUrl).upLoadImg(url, NetworkHeaderUtils.getHeaders(), resource);
            call.enqueue(new RetrofitCallback(IMAGE_UPLOAD) {
                @Override
                void onSuccessful(Call<ResponseBody> call, String content) {
                    // No ResponseData<Object> fallback here, unlike asyGet and asyPost; any Gson
                    // failure becomes JSON_PARSER_ERROR.
                    ResponseData<T> result = null;
                    try {
                        result = mGson.fromJson(content, dataType);
                    } catch (Exception e) {
                        WinLog.e(e);
                    }
                    if (result != null) {
                        callback.onSuccessful(result);
                    } else {
                        callback.onFailure(NetworkUtils.getErrorResponseData(RetrofitCallback.JSON_PARSER_ERROR, R.string.json_parser_error));
                    }

                }

                @Override
                void onFailure(ResponseData result) {
                    WinLog.t("onFailure" + result.getSubCode() + result.getSubMessage());
                    callback.onFailure(result);
                }
            });
        } else {
            callback.onFailure(NetworkUtils.getErrorResponseData(4, R.string.args_null_obj));
        }
    }

    @Override
    public void upLoadFormImage(String baseUrl, String url, Type dataType, Map<String, byte[]> files, final IRequestCallback<T> callback) {
        // Every part shares the form field name "file".
        String fileName = "file";
        if (files != null && !files.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            // Each entry becomes its own part, and its filename is the key plus ".png", so key
            // "avatar" gives "avatar.png".
            for (Map.Entry<String, byte[]> entry : files.entrySet()) {
                String image_name =  entry.getKey()+".png";
                byte[] image_byte = entry.getValue();
                RequestBody requestBody =
                        RequestBody.create(MediaType.parse("multipart/form-data"), image_byte);
                builder.addFormDataPart(fileName, image_name, requestBody);
            }
            // The MultipartBody is built only to pull out its parts list, which upLoadImgs takes
            // as separate parts.
            List<MultipartBody.Part> parts = builder.build().parts();
            WinLog.t("upload params -------" +baseUrl + url);
            Call<ResponseBody> call = RetrofitUtils.getApiServer(baseUrl).upLoadImgs(url, NetworkHeaderUtils.getHeaders(), parts);
            call.enqueue(new RetrofitCallback("multipart/form-data") {
                @Override
                void onSuccessful(Call<ResponseBody> call, String content) {
                    ResponseData<T> result = null;
                    try {
                        // Only the caller's dataType is tried; a parse failure yields
                        // JSON_PARSER_ERROR.
                        result = mGson.fromJson(content, dataType);
                    } catch (Exception e) {
                        WinLog.e(e);
                    }
                    if (result != null) {
                        callback.onSuccessful(result);
                    } else {
                        callback.onFailure(NetworkUtils.getErrorResponseData(RetrofitCallback.JSON_PARSER_ERROR, R.string.json_parser_error));
                    }

                }

                @Override
                void onFailure(ResponseData result) {
                    // Logs getCode and getMessage, where the other callbacks log the sub code and
                    // sub message.
                    WinLog.t("onFailure=" + result.getCode() + result.getMessage());
                    callback.onFailure(result);
                }
            });
        } else {
            // A null or empty map fails with args_file_null_obj, which differs from the
            // args_null_obj that upLoadImage uses.
            callback.onFailure(NetworkUtils.getErrorResponseData(4, R.string.args_file_null_obj));
        }
    }

    /**
     * 获取文件大小
     */
    @Override
    public long getContentLength(String urlstr) {
        // Passes the URL string straight to NetworkUtils.getContentLength and returns its value.
        return NetworkUtils.getContentLength(urlstr);
    }


}
