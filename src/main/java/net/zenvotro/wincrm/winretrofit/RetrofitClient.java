package net.zenvotro.wincrm.winretrofit;

import java.util.HashMap;

import net.zenvotro.wincrm.api.RetrofitUtils;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * A plain GET of a full URL, with no headers.
 */
public class RetrofitClient {

    public Call<ResponseBody> get(String fullUrl) {
        HttpUrl url = HttpUrl.parse(fullUrl);
        String base = url == null ? fullUrl : url.scheme() + "://" + url.host() + ":" + url.port() + "/";
        return RetrofitUtils.getApiServer(base).get(fullUrl, new HashMap<String, String>());
    }
}
