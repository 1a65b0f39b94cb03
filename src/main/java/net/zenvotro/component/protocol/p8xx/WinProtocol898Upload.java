package net.zenvotro.component.protocol.p8xx;

import android.content.Context;
import android.text.TextUtils;

import net.zenvotro.component.protocol.datamodle.M898Response;
import net.zenvotro.component.protocol.p8xx.model.M898UploadRequest;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.WinProtocolBase;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 898 upload: one image (the file part) with its owner, business type, place and note. POST. The
 * reply is the stored record with its "pics", read into getM898Response().
 */
public class WinProtocol898Upload extends WinProtocolBase {

    private String mUserId;
    private byte[] mContents;
    private String mFileKey;
    private String mBelongs;
    private String mBelongsId;
    private String mDesc;
    private double mLat;
    private double mLon;
    private String mBsType;
    private boolean mIsBusiness;
    private M898Response mM898Response;

    public WinProtocol898Upload(Context context, M898UploadRequest request) {
        this(context, request.getUserId(), request.getFileByte(), request.getFilename(), null, null,
                request.getDscr(), request.getLat(), request.getLon(), request.getBsType(), false);
    }

    public WinProtocol898Upload(Context context, String userId, byte[] contents, String fileKey,
            String belongs, String belongsId, String desc, double lat, double lon) {
        this(context, userId, contents, fileKey, belongs, belongsId, desc, lat, lon, null, false);
    }

    public WinProtocol898Upload(Context context, String userId, byte[] contents, String fileKey,
            String belongs, String belongsId, String desc, double lat, double lon, String bsType,
            boolean isBusiness) {
        super(context);
        PID = 898;
        mUserId = userId;
        mContents = contents;
        mFileKey = fileKey;
        mBelongs = belongs;
        mBelongsId = belongsId;
        mDesc = desc;
        mLat = lat;
        mLon = lon;
        mBsType = bsType;
        mIsBusiness = isBusiness;
    }

    public M898Response getM898Response() {
        return mM898Response;
    }

    @Override
    public String getRequestInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", mUserId);
            obj.put("filename", mFileKey);
            obj.put("belongs", mBelongs);
            obj.put("belongsid", mBelongsId);
            obj.put("description", mDesc);
            obj.put("latitude", mLat);
            obj.put("longitude", mLon);
            obj.put("bstype", mBsType);
            if (mIsBusiness) {
                obj.put("isbusiness", "1");
            }
        } catch (JSONException e) {
            WinLog.e(e);
        }
        return obj.toString();
    }

    @Override
    public byte[] getPostFile() {
        return mContents;
    }

    @Override
    public int getProtocalType() {
        return POST;
    }

    @Override
    public void onResult(int pid, Response response, String userData) {
        if (response != null && response.mError == 0 && !TextUtils.isEmpty(response.mContent)) {
            try {
                mM898Response = new M898Response(new JSONObject(response.mContent));
            } catch (JSONException e) {
                WinLog.e(e);
            }
        }
    }
}
