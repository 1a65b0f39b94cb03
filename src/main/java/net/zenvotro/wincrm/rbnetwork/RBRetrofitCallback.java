/*
 * Base Retrofit callback that turns a raw response into either the JSON text or an RBResponseData
 * error, so subclasses only implement the package-private onSuccessful and
 * onFailure(RBResponseData). Retrofit calls onResponse or onFailure(Call, Throwable). Only HTTP
 * 200 goes on to read the body, which is parsed once as an envelope just to check its code field.
 * Envelope code 0 passes the unchanged JSON string to onSuccessful for the subclass to parse into
 * its own type. A non-200 status, empty body, unparseable JSON, nonzero envelope code or transport
 * exception ends in onFailure(RBResponseData).
 */
package net.zenvotro.wincrm.rbnetwork;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.parser.ParserUtils;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.winretrofit.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

abstract class RBRetrofitCallback implements Callback<ResponseBody> {

    private static final String TAG = RBRetrofitCallback.class.getSimpleName();

    //请求成功
    private static final int CODE_OK = 0;

    //HTTP状态码
    static final int HTTP_CODE_OK = 200;
    private static final int HTTP_CODE_BAD_GATEWAY = 502;//bad gate way
    private static final int HTTP_CODE_NOT_FOUND = 404;//没有找到
    private static final int HTTP_CODE_INTERNAL_SERVER_ERROR = 500;//服务内部错误
    //链接服务器超时
    private static final int HTTP_CODE_CONNECTION_OUT = 10000;

    //服务器代码错误
    static final int OTHER_ERROR_CODE = -3;
    /**
     * These error codes are also returned by WinRBNetWorkHelper's blocking methods, so the
     * synchronous and asynchronous paths report the same numbers.
     */
    static final int HTTP_SERVER_ERROR_CODE = -1;
    static final int JSON_PARSER_ERROR = 10001;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Only exactly 200 counts; other 2xx codes such as 204 fall to the default branch and are
        // reported as server_error.
        int code = response.code();
        switch (code) {
            case HTTP_CODE_OK:
                handleSuccessful(call, response);
                break;
            default:
                logHttpCode(code, response.message());
                onFailure(RBNetworkUtils.getErrorResponseData(HTTP_SERVER_ERROR_CODE, R.string.server_error));
                break;
        }
    }

    private void handleSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseBody body = response.body();
        // The whole body is buffered in memory before decoding.
        byte[] data = RBNetworkUtils.inStreamToByte(body.byteStream());

        String json = ParserUtils.getString(data);
        if(!TextUtils.isEmpty(json)) {
            Gson gosn = new Gson();
            // Uses Object as the payload type only to read the envelope's code; the subclass later
            // parses the same JSON with the caller's concrete type.
            Type type = new TypeToken<RBResponseData<Object>>() {}.getType();
            RBResponseData<Object> baseData = null;
            try {
                // A parse exception is logged and leaves baseData null, which becomes
                // JSON_PARSER_ERROR below.
                baseData = gosn.fromJson(json, type);
            } catch (Exception e) {
                WinLog.e(e);
            }
            if(baseData != null) {
                switch(baseData.getCode()) {//json里面的code
                    case CODE_OK:
                        onSuccessful(call, json);
                        break;
                    default:
                        // The server's own envelope, with its code and message, is forwarded as
                        // the failure.
                        onFailure(baseData);
                        break;
                }
            } else {
                onFailure(RBNetworkUtils.getErrorResponseData(JSON_PARSER_ERROR, R.string.json_parser_error));
            }
        } else {
            // An empty or undecodable body is reported with HTTP_SERVER_ERROR_CODE and the
            // data_empty message.
            onFailure(RBNetworkUtils.getErrorResponseData(HTTP_SERVER_ERROR_CODE, R.string.data_empty));
        }
    }

    /**
     * Gets the raw JSON so the subclass can deserialize it against the caller's type.
     */
    abstract void onSuccessful(Call<ResponseBody> call, String json);

    abstract void onFailure(RBResponseData data);

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        WinLog.e(t.getMessage());

        // Defaults to OTHER_ERROR_CODE with a connection-failure message; the instanceof chain
        // below only swaps the message and never changes the code.
        RBResponseData errData = new RBResponseData();
        errData.setCode(OTHER_ERROR_CODE);//返回code值
        errData.setMessage(WinBase.getApplication().getResources().getString(R.string.connection_failure));

        if(t instanceof HttpException){
            logHttpCode(0, "httpException");
            errData.setMessage(WinBase.getApplication().getResources().getString(R.string.connection_failure));
        } else if(t instanceof ConnectException){
            logHttpCode(HTTP_CODE_CONNECTION_OUT, WinBase.getApplication().getResources().getString(R.string.connection_out));
            errData.setMessage(WinBase.getApplication().getResources().getString(R.string.connection_out));
        } else if (t instanceof IllegalStateException) {
            logHttpCode(JSON_PARSER_ERROR, WinBase.getApplication().getResources().getString(R.string.json_parser_error));
            errData.setMessage(WinBase.getApplication().getResources().getString(R.string.json_parser_error));
        } else if (t instanceof SocketTimeoutException) {
            // Timeouts and SSL failures change only the message and are not passed to logHttpCode.
            errData.setMessage(WinBase.getApplication().getResources().getString(R.string.connected_timeout));
        } else if (t instanceof SSLHandshakeException) {
            errData.setMessage(WinBase.getApplication().getResources().getString(R.string.ssl_error));
        }

        //返回给前台
        onFailure(errData);
    }

    /**
     * Code and message are joined without a separator, so code 502 with message Bad Gateway logs
     * as onFaulure502Bad Gateway.
     */
    private void logHttpCode(int code, String msg) {
        WinLog.t(TAG, "onFaulure" + code + msg);
    }
}
