/*
 * Turns a failure from a network call into a short Chinese message by testing the throwable's type
 * in a fixed order: HTTP status errors, ServerException, JSON parse errors, connection failures,
 * TLS handshake failures, socket timeouts, then anything else. handleException shows the message
 * as a toast on the activity WinBase reports as current, while getMessage returns the same text
 * without showing it. Both first log e.toString() through WinLog.t, which prints only while
 * logging is enabled. e must not be null, since toString() is called on it before any check.
 */
package net.zenvotro.wincrm;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Describe: 服务返回异常处理
 */
public class ExceptionHandle {

    /**
     * 无权限
     */
    private static final int UNAUTHORIZED = 401;
    /**
     * 拒绝
     */
    private static final int FORBIDDEN = 403;
    /**
     * 找不到
     */
    private static final int NOT_FOUND = 404;
    /**
     * 超时
     */
    private static final int REQUEST_TIMEOUT = 408;
    /**
     * 网关超时
     */
    private static final int GATEWAY_TIMEOUT = 504;
    /**
     * 网关错误
     */
    private static final int BAD_GATEWAY = 502;
    /**
     * 内部服务异常
     */
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int SERVICE_UNAVAILABLE = 503;


    public static void handleException(Throwable e) {
        // With logging on, this prints "tag : e.toString = ..." because WinLog joins its arguments
        // with " : ".
        WinLog.t("tag", "e.toString = " + e.toString());
        String msg = "";
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
          httpException.code();
          msg = "网络错误";
            // The status code is appended without a separator, so a 404 response shows "网络错误404".
            WinToast.showNormal(WinBase.getCurrentActivity(WinBase.getApplicationContext()), msg+httpException.code());

        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // The toast shows the server's message followed directly by its code. For example,
            // message "失败" with code 500 gives "失败500".
            WinToast.showNormal(WinBase.getCurrentActivity(WinBase.getApplicationContext()), resultException.message+resultException.code);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
        ) {
            msg = "解析错误";
            WinToast.showNormal(WinBase.getCurrentActivity(WinBase.getApplicationContext()), msg);
        } else if (e instanceof ConnectException) {
            msg = "服务器请求超时";
            WinToast.showNormal(WinBase.getCurrentActivity(WinBase.getApplicationContext()), msg);
        }else if(e instanceof SSLHandshakeException){
            msg = "证书验证失败";
            WinToast.showNormal(WinBase.getCurrentActivity(WinBase.getApplicationContext()), msg);
        }else if(e instanceof SocketTimeoutException){
            msg = "服务器响应超时";
            WinToast.showNormal(WinBase.getCurrentActivity(WinBase.getApplicationContext()), msg);
        }else {
            msg = "未知错误";
            WinToast.showNormal(WinBase.getCurrentActivity(WinBase.getApplicationContext()), msg);
        }
    }


    public static String getMessage(Throwable e) {
            WinLog.t("tag", "e.toString = " + e.toString());
        String msg = "";
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
          httpException.code();
          msg = "网络错误";

        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // Produces the same text as the toast in handleException. Both methods must be changed
            // together when a case is added.
            msg = resultException.message+resultException.code;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException ) {
            msg = "解析错误";
        } else if (e instanceof ConnectException) {
            msg = "服务器请求超时";
        } else if(e instanceof SSLHandshakeException){
            msg = "证书验证失败";
        } else if(e instanceof SocketTimeoutException){
            msg = "服务器响应超时";
        } else {
            msg = "未知错误";
        }
        return msg;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing ExceptionHandle instance. Both
     * methods read its code and message fields directly.
     */
    class ServerException extends RuntimeException {
        int code;
        String message;
    }

}
