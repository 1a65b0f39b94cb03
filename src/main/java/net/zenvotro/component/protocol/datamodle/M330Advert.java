package net.zenvotro.component.protocol.datamodle;

import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One start-page advert of the 330 reply: its picture or video, the file name it is stored
 * under, when it runs (yyyyMMddHHmmss) and its type.
 */
public class M330Advert {

    private String mImgUrl;
    private String mFileName;
    private String mStartTime;
    private String mEndTime;
    private String mAdvertType;

    public M330Advert(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            mImgUrl = jo.optString("imgUrl");
            mFileName = jo.optString("fileName");
            mStartTime = jo.optString("startTime");
            mEndTime = jo.optString("endTime");
            mAdvertType = jo.optString("advertType");
        } catch (JSONException e) {
            WinLog.e(e);
        }
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public String getAdvertType() {
        return mAdvertType;
    }
}
