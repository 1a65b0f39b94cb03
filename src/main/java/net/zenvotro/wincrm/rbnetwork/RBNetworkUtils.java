/*
 * Static helpers for the request code. inStreamToByte reads a response stream fully into memory.
 * getErrorResponseData builds an RBResponseData error from a code and a localized message.
 * getContentLength sends a blocking download request just to read a remote file's size.
 */
package net.zenvotro.wincrm.rbnetwork;

import android.net.Uri;
import android.support.annotation.StringRes;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.api.IBaseApiServer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class RBNetworkUtils {

    /**
     * inputstream转字节数组
     */
    public static byte[] inStreamToByte(InputStream instream) {
        // Stays null, and null is returned, when the stream is null or reading throws; the callers
        // hand the result straight to ParserUtils.getString.
        byte[] buf = null;
        if (instream != null) {
            try {
                BufferedInputStream bis = new BufferedInputStream(instream);
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                int len = 0;

                // A 1024-byte chunk buffer; each pass copies only the len bytes actually read, so
                // a 2500-byte stream arrives as 1024 + 1024 + 452.
                buf = new byte[1024];

                while ((len = bis.read(buf, 0, buf.length)) != -1) {
                    buffer.write(buf, 0, len);
                }
                return buffer.toByteArray();
            } catch (Exception e) {
                WinLog.t(e);
            }
        }
        return null;
    }

    /**
     * 根据错误码获取错误信息
     */
    public static RBResponseData getErrorResponseData(int errorCode, @StringRes int errorMessageResId) {
        // Built as a raw type, so the typed callers can return the same object as
        // RBResponseData<T> for any T.
        RBResponseData errData = new RBResponseData<>();
        errData.setCode(errorCode);
        // The message comes from the application's Resources, so the id must resolve in this
        // module's R.
        errData.setMessage(WinBase.getApplication().getResources().getString(errorMessageResId));
        return errData;
    }

    public static long getContentLength(String url) {
        // Stays 0 when the request throws or the response is not successful.
        long length = 0;

        Uri filePathUri = Uri.parse(url);
        String baseUrl = filePathUri.getScheme() + "://" + filePathUri.getAuthority() + "/";
        String fileUrl = filePathUri.getPath();
        IBaseApiServer apiServer = RBRetrofitUtils.getDownloadServer(baseUrl, 0, 0);
        Call<ResponseBody> call = apiServer.downloadFileWithDynamicUrlSync(fileUrl);
        try {
            // Blocking call, so on Android this must not run on the main thread.
            Response<ResponseBody> response = call.execute();
            if (response.isSuccessful()) {
                // OkHttp reports -1 here when the server sends no length.
                length = response.body().contentLength();
            }
        } catch (Exception e) {
            WinLog.e(e);
        }
        return length;
    }
}
