package net.zenvotro.winbase.parser;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * A server reply: the error code (0 ok, -1 network failure) and the content.
 */
public class Response {
    public int mError = -1;
    public String mContent;

    /**
     * Reads the navi document {"code":int,"message":...,"data":{...}}: mError is its code and
     * mContent its data as JSON text.
     */
    public void doParseringNavi(byte[] bytes) {
        try {
            JSONObject json = new JSONObject(new String(bytes, Charset.forName("UTF-8")));
            mError = json.optInt("code", -1);
            JSONObject data = json.optJSONObject("data");
            mContent = data == null ? json.optString("message") : data.toString();
        } catch (JSONException e) {
            mError = -1;
            mContent = null;
        }
    }
}
