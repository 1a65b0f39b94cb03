/*
 * Implements IRBRequestApi on Retrofit with blocking and callback-based GET and POST plus a
 * multipart image upload, each yielding RBResponseData<T>. The HashMap and JsonObject overloads
 * serialize their argument to a JSON string and delegate to the String overloads. Those overloads
 * log the address to a file and pass the JSON through ParserUtils.setRBPublicInfo. GET sends the
 * result as a ?info= query parameter and POST sends it as a JSON body. Blocking methods check the
 * HTTP status and envelope code themselves, while asynchronous ones rely on an anonymous
 * RBRetrofitCallback and then parse with the caller's dataType.
 */
package net.zenvotro.wincrm.rbnetwork;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.rbnetwork.IRBRequestApi;
import net.zenvotro.winbase.libadapter.rbnetwork.IRBRequestCallback;
import net.zenvotro.winbase.libadapter.rbnetwork.RBNetworkHeaderUtils;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.parser.ParserUtils;
import net.zenvotro.winbase.utils.UtilsDate;
import net.zenvotro.winbase.utils.UtilsDir;
import net.zenvotro.winbase.utils.UtilsFile;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.winretrofit.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

@Keep
public class WinRBNetWorkHelper<T> implements IRBRequestApi<T> {

    //普通json请求的格式
    private static final String POST_STRING = "application/json; charset=UTF-8";
    //图片上传要用到
    private static final String IMAG_UPLOAD = "multipart/form-data";
    /**
     * Compared with the HTTP status in the blocking methods; it matches
     * RBRetrofitCallback.HTTP_CODE_OK.
     */
    private static final int CODE_OK = 200;
    // The RB envelope's own success code, as RBRetrofitCallback reads it.
    private static final int BODY_CODE_OK = 0;

    /**
     * One Gson instance is shared by the blocking methods and every asynchronous callback this
     * helper creates.
     */
    private Gson mGson = new Gson();

    @Deprecated
    @Override
    public RBResponseData<T> blockGet(String baseUrl,String url, final HashMap<String, String> param, final Type dataType, final Class<T> dataClazz) {
        RBResponseData<T> baseData;
        if(!TextUtils.isEmpty(baseUrl)){
            JsonObject obj = new JsonObject();
            String jsonString = "";
            // Each map entry becomes a string property, so {a=1} gives {"a":"1"}; a null map
            // leaves jsonString empty and no query is added.
            if(param!=null && param.size()>=0){
                Set<Map.Entry<String,String>> mapEntry = param.entrySet();
                Iterator<Map.Entry<String, String>> iter = mapEntry.iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> entry = iter.next();
                    obj.addProperty(entry.getKey(),entry.getValue());
                }
                jsonString =obj.toString();
            }
            // Delegates to the String overload, which checks baseUrl again.
            baseData = blockGet(baseUrl,url,jsonString,dataType,dataClazz);
        } else {
            WinLog.e("null args obj");
            // Code 4 with args_null_obj is what every overload here returns when baseUrl is empty.
            baseData = RBNetworkUtils.getErrorResponseData(4, R.string.args_null_obj);
        }
        return baseData;
    }

    @Override
    @Deprecated
    public RBResponseData<T> blockGet(String baseUrl, String url, String jsonString, Type dataType, Class<T> dataClazz) {
        RBResponseData<T> baseData = null;
        if(!TextUtils.isEmpty(baseUrl)) {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(jsonString)) {
                // The query key info carries the whole JSON after setRBPublicInfo has rewritten
                // it.
                builder.append("?info=");

                // Writes a timestamped line with the full address to the log file; only the
                // address is recorded, not the parameters.
                UtilsFile.writeToSDCardAsc(UtilsDate.getyyyyMMddHHmmss(System.currentTimeMillis())
                        + ":" +
                        baseUrl + url + "\r\n",
                        UtilsDir.getSystemPath(), UtilsDir.getLogFileName(), true);
                // The string returned by setRBPublicInfo replaces the caller's JSON and is what
                // actually gets sent.
                jsonString = ParserUtils.setRBPublicInfo(WinBase.getApplicationContext(), jsonString);
                builder.append(jsonString);
            }
            // Every request carries the headers from RBNetworkHeaderUtils.getHeaders(); the query
            // is glued onto the relative url.
            Call<ResponseBody> call = RBRetrofitUtils.getApiServer(baseUrl).get(url + builder.toString(), RBNetworkHeaderUtils.getHeaders());
            Response<ResponseBody> response;
            try {
                // Blocking; an IOException returns OTHER_ERROR_CODE with data_exception instead of
                // propagating.
                response = call.execute();
            } catch (IOException e) {
                WinLog.e(e);
                return RBNetworkUtils.getErrorResponseData(RBRetrofitCallback.OTHER_ERROR_CODE, R.string.data_exception);

            }

            // Needs exactly status 200 and a non-null body; anything else goes to the server_error
            // branch.
            if (response != null && response.body() != null && response.code() == CODE_OK) {

                NaviHelper.getInstance(WinBase.getApplicationContext());
                ResponseBody body = response.body();
                byte[] data = RBNetworkUtils.inStreamToByte(body.byteStream());
                String json = ParserUtils.getString(data);
                if(!TextUtils.isEmpty(json)){
                    try {
                        // dataType must describe the whole envelope, such as RBResponseData<Foo>;
                        // a parse or cast failure is caught and leaves baseData null.
                        baseData = mGson.fromJson(json, dataType);
                    } catch(Exception e){
                        WinLog.e(e);
                    }
                    if(baseData != null) {
                        // Only envelope code 0 keeps the parsed object. Any other code is replaced
                        // by a generic server_code_error, dropping the server's message, whereas
                        // the async path forwards the server's envelope.
                        switch(baseData.getCode()) {
                            case BODY_CODE_OK:
                                break;
                            default:
                                baseData = RBNetworkUtils.getErrorResponseData(RBRetrofitCallback.OTHER_ERROR_CODE, R.string.server_code_error);
                                break;
                        }
                    } else {
                        baseData = RBNetworkUtils.getErrorResponseData(RBRetrofitCallback.JSON_PARSER_ERROR, R.string.json_parser_error);
                    }
                } else {
                    baseData = RBNetworkUtils.getErrorResponseData(RBRetrofitCallback.HTTP_SERVER_ERROR_CODE, R.string.data_empty);
                }
            } else {
                // Closes the unread body on a failed status so OkHttp can release the connection.
                if (response != null && response.body() != null) {
                    response.body().close();
                }
                baseData = RBNetworkUtils.getErrorResponseData(RBRetrofitCallback.HTTP_SERVER_ERROR_CODE, R.string.server_error);
            }
        } else {
            baseData = RBNetworkUtils.getErrorResponseData(4, R.string.args_null_obj);
        }
        return baseData;
    }

    @Override
    public synchronized void asyGet(String baseUrl,String url, final HashMap<String, String> param, final Type dataType, final IRBRequestCallback<T> callback) {
        if(!TextUtils.isEmpty(baseUrl)){
            JsonObject obj = new JsonObject();
            String jsonString = "";
            if(param!=null && param.size()>=0){
                Set<Map.Entry<String,String>> mapEntry = param.entrySet();
                Iterator<Map.Entry<String, String>> iter = mapEntry.iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> entry = iter.next();
                    obj.addProperty(entry.getKey(),entry.getValue());
                }
                jsonString = obj.toString();
            }
            asyGet(baseUrl,url,jsonString,dataType,callback);
        } else {
            WinLog.e("baseUrl is null");
            // This failure reaches the callback synchronously, on the caller's thread.
            callback.onFailure(RBNetworkUtils.getErrorResponseData(4, R.string.args_null_obj));
        }
    }

    @Override
    public void asyGet(String baseUrl, String url, String jsonString, final Type dataType, final IRBRequestCallback<T> callback) {

        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(jsonString)) {
            builder.append("?info=");

            UtilsFile.writeToSDCardAsc(UtilsDate.getyyyyMMddHHmmss(System.currentTimeMillis())
                    + ":" +
                    baseUrl + url + "\r\n",
                    UtilsDir.getSystemPath(), UtilsDir.getLogFileName(), true);
            jsonString = ParserUtils.setRBPublicInfo(WinBase.getApplicationContext(), jsonString);
            builder.append(jsonString);
        }
        Call<ResponseBody> call = RBRetrofitUtils.getApiServer(baseUrl).get(url + builder.toString(), RBNetworkHeaderUtils.getHeaders());
        WinLog.t("get address-------" + baseUrl + url + builder.toString());
        WinLog.t("get params-------" + jsonString);
        // The callbacks run only after RBRetrofitCallback has seen HTTP 200 and envelope code 0;
        // this class's own job is to parse that JSON into the caller's type.
        call.enqueue(new RBRetrofitCallback() {
            @Override
            void onSuccessful(Call<ResponseBody> call, String json) {
                WinLog.t("\nget content-------" + json+"\n");
                RBResponseData<T> baseData = null;
                // The first attempt uses the caller's dataType; a failure is only logged, so the
                // fallback below can try again.
                try {
                    //有些时候dataType返回是T
                    baseData = mGson.fromJson(json, dataType);
                } catch (Exception e) {
                    WinLog.e(e.getMessage());
                }

                // Fallback: if the typed parse fails or yields null, the JSON is parsed again as
                // RBResponseData<Object>, so the caller still gets the envelope, with its data as
                // Gson's generic maps and lists.
                if (baseData == null) {
                    try {
                        Type type = new TypeToken<RBResponseData<Object>>() {
                        }.getType();
                        //有些时候dataType返回是RBResponseData<T>
                        baseData = mGson.fromJson(json, type);
                    } catch (Exception e) {
                        WinLog.e(e);
                    }
                }

                if (baseData != null) {
                    callback.onSuccessful(baseData);
                } else {
                    // Reached only when both parses fail.
                    callback.onFailure(RBNetworkUtils.getErrorResponseData(JSON_PARSER_ERROR,R.string.json_parser_error));
                }
            }

            @Override
            void onFailure(RBResponseData data) {
                WinLog.t("onFaulure" + data.getCode() + data.getMessage());
                callback.onFailure(data);
            }
        });
    }

    @Deprecated
    @Override
    public RBResponseData<T> blockPost(@NonNull String baseUrl,String url, final JsonObject obj, final Type dataType, final Class<T> dataClazz) {
        RBResponseData<T> baseData;

        if(!TextUtils.isEmpty(baseUrl)){
            String jsonString = "";
            if(obj!=null){
                // A null obj leads to an empty body string.
                jsonString =obj.toString();
            }
            baseData = blockPost(baseUrl,url,jsonString,dataType,dataClazz);
        } else {
            WinLog.e("has null args");
            baseData = RBNetworkUtils.getErrorResponseData(4, R.string.args_null_obj);
        }
        return baseData;
    }

    @Override
    @Deprecated
    public RBResponseData<T> blockPost(String baseUrl, String url, String jsonString, final Type dataType, final Class<T> dataClazz)
    {
        RBResponseData<T> baseData = null;
        if(!TextUtils.isEmpty(baseUrl)) {
            // setRBPublicInfo and the address log are applied only to non-empty JSON; an empty
            // string is still posted as an empty JSON-typed body.
            if (!TextUtils.isEmpty(jsonString)) {
                UtilsFile.writeToSDCardAsc(UtilsDate.getyyyyMMddHHmmss(System.currentTimeMillis())
                                + ":" +
                                baseUrl + url + "\r\n",
                        UtilsDir.getSystemPath(), UtilsDir.getLogFileName(), true);
                jsonString = ParserUtils.setRBPublicInfo(WinBase.getApplicationContext(), jsonString);
            } else {
                jsonString = "";
                WinLog.e("jsonString is null obj");
            }
            // The body is declared as application/json in UTF-8 whatever the string holds.
            RequestBody body = RequestBody.create(MediaType.parse(POST_STRING), jsonString);
            Call<ResponseBody> call = RBRetrofitUtils.getApiServer(baseUrl).postWithJsonStringBody(url, RBNetworkHeaderUtils.getHeaders(), body);
            Response<ResponseBody> response;
            try {
                response = call.execute();
            } catch (IOException e) {
                WinLog.e(e);
                return RBNetworkUtils.getErrorResponseData(RBRetrofitCallback.OTHER_ERROR_CODE,R.string.data_exception);
            }

            // Same status and body checks as blockGet; the rest of this method repeats its parse
            // and envelope-code handling.
            if (response != null && response.body() != null && response.code() == CODE_OK) {

                ResponseBody responseBodyGet = response.body();
                byte[] data = RBNetworkUtils.inStreamToByte(responseBodyGet.byteStream());
                String json = ParserUtils.getString(data);
                if(!TextUtils.isEmpty(json)){
                    try {
                        baseData = mGson.fromJson(json, dataType);
                    } catch(Exception e){
                        WinLog.e(e);
                    }
                    if(baseData != null) {
                        switch(baseData.getCode()) {
                            case BODY_CODE_OK:
                                break;
                            default:
                                // As in blockGet, a nonzero envelope code is replaced by
                                // server_code_error and the server's message is dropped.
                                baseData = RBNetworkUtils.getErrorResponseData(RBRetrofitCallback.OTHER_ERROR_CODE, R.string.server_code_error);
                                break;
                        }
                    } else {
                        baseData = RBNetworkUtils.getErrorResponseData(RBRetrofitCallback.JSON_PARSER_ERROR, R.string.json_parser_error);
                    }
                } else {
                    baseData = RBNetworkUtils.getErrorResponseData(RBRetrofitCallback.HTTP_SERVER_ERROR_CODE, R.string.data_empty);
                }
            } else {
                // Closes the unread body on a failed status so OkHttp can release the connection.
                if (response != null && response.body() != null) {
                    response.body().close();
                }
                baseData = RBNetworkUtils.getErrorResponseData(RBRetrofitCallback.HTTP_SERVER_ERROR_CODE,R.string.server_error);
            }
        } else {
            WinLog.e("baseUrl is null obj");
            baseData = RBNetworkUtils.getErrorResponseData(4,R.string.args_null_obj );
        }
        return baseData;
    }

    /**
     * Synchronized like asyGet; a null obj posts an empty body.
     */
    @Override
    public synchronized void asyPost(String baseUrl,String url, JsonObject obj, final Type dataType,
                                     final IRBRequestCallback<T> callback) {
        if(!TextUtils.isEmpty(baseUrl)){
            String jsonString = "";
            if(obj!=null){
                jsonString =obj.toString();
            }
            asyPost(baseUrl,url,jsonString,dataType,callback);
        } else {
            callback.onFailure(RBNetworkUtils.getErrorResponseData(4,R.string.args_null_obj));
        }
    }

    @Override
    public void asyPost(String baseUrl, String url, String jsonString, final Type dataType,
                        final IRBRequestCallback<T> callback) {

        WinLog.t("post address-------" + baseUrl + url);

        // A separate variable leaves the caller's jsonString unchanged; only the processed
        // jsonString1 is sent and logged.
        String jsonString1;

        if (!TextUtils.isEmpty(jsonString)) {
            UtilsFile.writeToSDCardAsc(UtilsDate.getyyyyMMddHHmmss(System.currentTimeMillis())
                            + ":" +
                            baseUrl + url + "\r\n",
                    UtilsDir.getSystemPath(), UtilsDir.getLogFileName(), true);
            jsonString1 = ParserUtils.setRBPublicInfo(WinBase.getApplicationContext(), jsonString);
        } else {
            jsonString1 = "";
        }
        RequestBody body = RequestBody.create(MediaType.parse(POST_STRING), jsonString1);
        Call<ResponseBody> call = RBRetrofitUtils.getApiServer(baseUrl).postWithJsonStringBody(url, RBNetworkHeaderUtils.getHeaders(), body);
        WinLog.t("post params 加密-------" + jsonString1);
        // Same envelope handling as asyGet: HTTP and envelope checks happen in RBRetrofitCallback,
        // and parsing happens here.
        call.enqueue(new RBRetrofitCallback() {
            @Override
            void onSuccessful(Call<ResponseBody> call, String json) {
                WinLog.t("post content-------" + json);
                RBResponseData<T> baseData = null;
                try {
                    //有些时候dataType返回是T
                    baseData = mGson.fromJson(json, dataType);
                } catch (Exception e1) {
                    WinLog.e(e1);
                }
                // Falls back to RBResponseData<Object> when the typed parse fails, as in asyGet.
                if (baseData == null) {
                    try {
                        Type type = new TypeToken<RBResponseData<Object>>() {}.getType();
                        //有些时候dataType返回是RBResponseData<T>
                        baseData = mGson.fromJson(json, type);
                    } catch (Exception e) {
                        WinLog.e(e);
                    }
                }

                if (baseData != null) {
                    callback.onSuccessful(baseData);
                } else {
                    callback.onFailure(RBNetworkUtils.getErrorResponseData(RBRetrofitCallback.JSON_PARSER_ERROR, R.string.json_parser_error));
                }
            }

            @Override
            void onFailure(RBResponseData data) {
                WinLog.t("onFaulure=" + data.getCode() + "  " + data.getMessage());
                callback.onFailure(data);
            }
        });
    }

    @Override
    public void upLoadImage(String baseUrl, String url, final Type dataType, Map<String, byte[]> fileMap, final IRBRequestCallback<T> callback) {
        // A null or empty map is rejected through the callback before any request is built.
        if(fileMap==null || fileMap.isEmpty()){
            callback.onFailure(RBNetworkUtils.getErrorResponseData(4,R.string.args_null_obj));
            return;
        }
        MediaType imageType = MediaType.parse(IMAG_UPLOAD);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Every part uses the same form field name, file; each map key becomes the file name with
        // .jpeg appended, so key avatar gives avatar.jpeg.
        String name = "file";
        for( Map.Entry<String, byte[]> item:fileMap.entrySet()){
            String fileName = item.getKey() + ".jpeg";
            byte[] file = item.getValue();
            RequestBody requestFile = RequestBody.create(imageType, file);
            builder.addFormDataPart(name, fileName, requestFile);
        }
        // Only the parts of the built body are kept and handed to upLoadImgs.
        List<MultipartBody.Part> parts = builder.build().parts();
        WinLog.t("post params -------"+baseUrl + url);
        Call<ResponseBody> call = RBRetrofitUtils.getApiServer(baseUrl).upLoadImgs(url, RBNetworkHeaderUtils.getHeaders(), parts);

        call.enqueue(new RBRetrofitCallback() {
            @Override
            void onSuccessful(Call<ResponseBody> call, String json) {
                //有些时候dataType返回是T
                RBResponseData<T> baseData = null;
                // Unlike GET and POST there is no RBResponseData<Object> fallback; a failed typed
                // parse goes straight to JSON_PARSER_ERROR.
                try {
                    baseData = mGson.fromJson(json, dataType);
                } catch (Exception e) {
                    WinLog.e(e);
                }
                if (baseData != null) {
                    callback.onSuccessful(baseData);
                } else {
                    callback.onFailure(RBNetworkUtils.getErrorResponseData(JSON_PARSER_ERROR,R.string.json_parser_error));
                }
            }

            @Override
            void onFailure(RBResponseData data) {
                WinLog.t("onFaulure=" + data.getCode() + data.getMessage());
                callback.onFailure(data);
            }
        });
    }

    @Override
    public long getContentLength(String url) {
        // Delegates to the blocking RBNetworkUtils.getContentLength, so the caller must be off the
        // main thread; the result is 0 when the request fails.
        return RBNetworkUtils.getContentLength(url);
    }
}
