/*
 * Reads a whole stream into a byte array, builds error responses whose message comes from a string
 * resource, and finds a remote file's size with a blocking download request. The three helpers
 * share no state. getContentLength runs its request on the calling thread, so callers must keep it
 * off the main thread.
 */
package net.zenvotro.wincrm.utils;

import android.net.Uri;
import android.support.annotation.StringRes;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.api.IBaseApiServer;
import net.zenvotro.wincrm.api.RetrofitUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class NetworkUtils {

    /**
     * Returns null when the stream is null or any exception is thrown; otherwise it returns every
     * byte up to end of stream, whatever available() reported.
     */
    public static byte[] inStreamToByte(InputStream inputStream) {
        byte[] bytes = null;
        if (inputStream != null) {
            try {
                BufferedInputStream bufin = new BufferedInputStream(inputStream);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int size = inputStream.available();
                bytes = new byte[size > 0 ? size : 8192];
                int len = -1;
                // The buffer size comes from available() at entry, or a default when that is 0. Each pass appends only the len
                // bytes actually read, so a short read never copies stale bytes.
                while ((len = bufin.read(bytes, 0, bytes.length)) != -1) {
                    out.write(bytes, 0, len);
                }
                return out.toByteArray();
            } catch (Exception e) {
                WinLog.t(e);
                bytes = null;
            }
        }
        return bytes;
    }


    /**
     * Only the first extra argument is used, wrapped in brackets before the resource text. For
     * example, args "404" gives "[404]" followed by the message, and no args gives the message
     * alone.
     */
    public static ResponseData getErrorResponseData(int errorCode, @StringRes int errorMessageResId, String... args) {
        ResponseData responseData = new ResponseData<>();
        responseData.setSubCode(errorCode);
        responseData.setSubMessage((args.length > 0 ? "[" + args[0] + "]" : "") + WinBase.getApplication().getResources().getString(errorMessageResId));
        return responseData;
    }

    public static long getContentLength(String fileUrl) {
        long fileLength = 0;
        Uri uri = Uri.parse(fileUrl);
        String baseUrl = uri.getScheme() + "://" + uri.getAuthority() + "/";
        String url = uri.getPath();

        IBaseApiServer downloadServer = RetrofitUtils.getDownloadServer(baseUrl, 0, 0);
        Call<ResponseBody> call = downloadServer.downloadFileWithDynamicUrlSync(url);
        try {
            Response<ResponseBody> response = call.execute();
            if (response.isSuccessful()) {
                fileLength = response.body().contentLength();
            }
        } catch (Exception e) {
            WinLog.e(e);
        }
        return fileLength;
    }
}
