/*
 * Turns Retrofit callbacks for raw response bodies into either a success string or a ResponseData
 * error object for subclasses. An HTTP 200 body is read fully, decoded as plain UTF-8 or decrypted
 * depending on the media type, and parsed with Gson only to check its code field. Non-200
 * statuses, empty or undecryptable bodies, parse failures, non-200 body codes and transport
 * exceptions all end in the abstract onFailure(ResponseData) overload. Only a 200 status with body
 * code 200 reaches onSuccessful.
 */
package net.zenvotro.wincrm.newframe;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.winbase.parser.ParserUtils;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.utils.NetworkUtils;
import net.zenvotro.wincrm.winretrofit.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * <p>描述：此类为自定义retofit回调handler.<br/>
 * <p>包含自定义错误码错误消息以及预校验<br/>
 *
 */
abstract class RetrofitCallback implements Callback<ResponseBody>{

    private static final String TAG = RetrofitCallback.class.getSimpleName();

    /**
     * Checked against the code field inside the parsed body, while HTTP_CODE_OK is checked against
     * the HTTP status.
     */
    private static final int CODE_OK = 200;

    /**
     * http 200
     */
    protected static final int HTTP_CODE_OK = 200;

    /**
     * http 500错误
     */
    private static final int HTTP_CODE_INTERNAL_SERVER_ERROR = 500;

    /**
     * http 502错误
     */
    private static final int HTTP_CODE_BAD_GATEWAY = 502;

    /**
     * http 404错误
     */
    private static final int HTTP_CODE_NOT_FOUND = 404;

    /**
     * 连接失败错误码
     */
    protected static final int HTTP_CODE_CONNECTION_OUT = 10000;

    /**
     * 该错误码是统一HTTP服务器错误码
     */
    protected static final int HTTP_SERVER_ERROR_CODE = -1;

    /**
     * json解析失败
     */
    protected static final int JSON_PARSER_ERROR = 10001;

    /**
     * 服务器非200错误码
     */
    protected static final int OTHER_ERROR_CODE = -3;

    /**
     * 该错误码是客户端获取到数据为空
     */
    protected static final int OTHER_ERROR_CODE_EMPTY = -1;

    /**
     * 该错误码是客户端获取到键值解密错误
     */
    protected static final int OTHER_ERROR_CODE_DECRYPT = -2;

    /**
     * 服务器返回业务错误码
     */
    protected static final int SERVER_OTHER_ERROR_CODE  = 1;

    /**
     * 媒体类型
     */
    private String mMediaType;

    /**
     * Only an exact "multipart/form-data" reads the body as plain UTF-8; null or any other value
     * takes the decrypt path.
     */
    public RetrofitCallback(String mediaType) {
        mMediaType = mediaType;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        final int httpCode = response.code();
        // Every status other than 200, including other 2xx codes, is reported with
        // HTTP_SERVER_ERROR_CODE and the status as text, for example "404".
        switch (httpCode) {
            case HTTP_CODE_OK:
                handleSuccessful(call,response);
                break;
            default:
                logHttpCode(httpCode,response.message());
                onFailure(NetworkUtils.getErrorResponseData(HTTP_SERVER_ERROR_CODE, R.string.server_error, String.valueOf(httpCode)));
                break;
        }
    }

    /**
     * http code为200情况下对返回的数据预处理
     * @param call 请求
     * @param response 回复
     */
    private void handleSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {

        String data = null;
        // The whole body is read into memory before the decode path is chosen.
        byte[] resultBytes = NetworkUtils.inStreamToByte(response.body().byteStream());
        // Records which path produced data; it is read only when data is empty, to pick the error
        // message.
        int errorCode = SERVER_OTHER_ERROR_CODE;

        if(TextUtils.equals("multipart/form-data", mMediaType)) {
            errorCode = OTHER_ERROR_CODE_EMPTY;
            try {
                data = new String(resultBytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                WinLog.e(e);
                errorCode = OTHER_ERROR_CODE_EMPTY;
            }
        } else {
            data = ParserUtils.decryptWithoutBase64(resultBytes);
            errorCode = OTHER_ERROR_CODE_DECRYPT;
        }

        if(!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            Type type = new TypeToken<ResponseData<Object>>(){}.getType();
            ResponseData<Object> object = null;
            try {
                object = gson.fromJson(data, type);
            } catch (Exception e) {
                WinLog.e(e);
            }
            if(object != null){
                // For a body such as {"code":200,...}, onSuccessful gets the raw decoded string
                // rather than the parsed object, so subclasses parse it again into their own type.
                switch (object.getCode()) {
                    case CODE_OK:
                        onSuccessful(call, data);
                        break;
                    default:
                        onFailure(NetworkUtils.getErrorResponseData(OTHER_ERROR_CODE, R.string.server_code_error));
                        break;
                }
            } else {
                // Reached when Gson throws or returns null.
                onFailure(NetworkUtils.getErrorResponseData(JSON_PARSER_ERROR, R.string.json_parser_error));
            }
        } else {
            // Both cases report code -1 with detail "1"; only the message resource differs.
            switch (errorCode) {
                case OTHER_ERROR_CODE_DECRYPT:
                    onFailure(NetworkUtils.getErrorResponseData(OTHER_ERROR_CODE_EMPTY,R.string.data_decrypt_error, String.valueOf(SERVER_OTHER_ERROR_CODE)));
                    break;
                case OTHER_ERROR_CODE_EMPTY:
                    onFailure(NetworkUtils.getErrorResponseData(OTHER_ERROR_CODE_EMPTY,R.string.data_empty, String.valueOf(SERVER_OTHER_ERROR_CODE)));
                    break;
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        WinLog.e(t.getMessage());

        ResponseData<Object> errorData = new ResponseData<>();
        // Starts with OTHER_ERROR_CODE and the connection_failure message. The branches below
        // change only the message, and for the first three also log, so the sub-code stays -3 for
        // every throwable.
        errorData.setSubCode(OTHER_ERROR_CODE);
        errorData.setSubMessage(WinBase.getApplication().getResources().getString(R.string.connection_failure));
        // The first matching class wins; any other throwable keeps the default message.
        if (t instanceof HttpException) {
            logHttpCode(0, "httpException");
            errorData.setSubMessage(WinBase.getApplication().getResources().
                    getString(R.string.connection_failure));
        } else if (t instanceof ConnectException) {
            logHttpCode(HTTP_CODE_CONNECTION_OUT, WinBase.getApplication().getResources()
                    .getString(R.string.connection_out));
            errorData.setSubMessage(WinBase.getApplication().getResources().
                    getString(R.string.connection_out));
        } else if (t instanceof IllegalStateException) {
            logHttpCode(JSON_PARSER_ERROR, WinBase.getApplication().getResources()
                    .getString(R.string.json_parser_error));
            errorData.setSubMessage(WinBase.getApplication().getResources()
                    .getString(R.string.json_parser_error));
        } else if (t instanceof SocketTimeoutException) {
            errorData.setSubMessage(WinBase.getApplication().getResources().
                    getString(R.string.connected_timeout));
        } else if (t instanceof SSLHandshakeException) {
            errorData.setSubMessage(WinBase.getApplication().getResources().
                    getString(R.string.ssl_error));
        }
        // Hands transport errors to the same overload as response errors, so subclasses handle all
        // failures in one place.
        onFailure(errorData);
    }

    /**
     * 处理请求失败及错误数据
     */
    abstract void onFailure(ResponseData<Object> errorData);

    /**
     * 处理200的Http返回结果
     * @param data 返回的具体数据
     */
    abstract void onSuccessful(Call<ResponseBody> call, String data);

    private void logHttpCode(int code, String responseMessage) {
        // The code and message are joined without a separator, for example "onFailure=502Bad
        // Gateway".
        WinLog.t(TAG, "onFailure=" + code + responseMessage);
    }
}
