package net.zenvotro.wincrm.api;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The HTTP calls of the transports; each takes the path (or a full URL) it goes to.
 */
public interface IBaseApiServer {

    @GET
    Call<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> headers);

    @POST
    Call<ResponseBody> postWithJsonStringBody(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    @Multipart
    @POST
    Call<ResponseBody> upLoadImg(@Url String url, @HeaderMap Map<String, String> headers, @Part MultipartBody.Part file);

    @Multipart
    @POST
    Call<ResponseBody> upLoadImgs(@Url String url, @HeaderMap Map<String, String> headers, @Part List<MultipartBody.Part> files);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);
}
