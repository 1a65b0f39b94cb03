/*
 * Uploads images for a user and fetches the user's image lists, reporting each result through an
 * optional IGeneralImgCallback; with no callback, results are dropped. Uploads go through
 * WinProtocol898Upload or, for an M1401Request, WinProtocol1401. The 898 uploads and fetches share
 * a per-user cache in shared preferences. Successful 898 uploads append to it, and the two plain
 * list getters report it first, then overwrite it with the server reply. A getter can therefore
 * call onSucc(List) twice, once from the cache and once from the network.
 */
package net.zenvotro.wincrm.frame.common.task;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.libadapter.baidulocation.BaiduMapHelper;
import net.zenvotro.component.protocol.datamodle.M898Response;
import net.zenvotro.component.protocol.p14xx.WinProtocol1401;
import net.zenvotro.component.protocol.p14xx.model.M1401Request;
import net.zenvotro.component.protocol.p8xx.WinProtocol898Get;
import net.zenvotro.component.protocol.p8xx.WinProtocol898Upload;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.winstat.WinStatHelper;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.IOnResultCallback;
import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeneralImgManager {

    private static final String TAG = GeneralImgManager.class.getSimpleName();

    /**
     * May be null; every callSucc and callFail overload checks it before calling.
     */
    private IGeneralImgCallback mCallback = null;
    private Context mContext;

    public GeneralImgManager(Context context, IGeneralImgCallback callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    public GeneralImgManager(Context context) {
        this(context, null);
    }

    public interface IGeneralImgCallback {
        void onSucc(M898Response resp);
        void onSucc(List<M898Response> response);
        void onSucc(JSONObject resp);
        void onFail(int errNo, String errDesc);
    }

    private void callSucc(M898Response resp) {
        if (null != mCallback) {
            mCallback.onSucc(resp);
        }
    }

    private void callSucc(List<M898Response> response) {
        if (null != mCallback) {
            mCallback.onSucc(response);
        }
    }

    private void callSucc(JSONObject json) {
        if (null != mCallback) {
            mCallback.onSucc(json);
        }
    }

    private void callFail(int errNo, String errDesc) {
        if (null != mCallback) {
            mCallback.onFail(errNo, errDesc);
        }
    }

    /**
     * Success needs error code 0, a parsed M898Response, and a non-empty pics array in the body;
     * the pics entries replace the response's items. Any other outcome with error 0 is reported as
     * code 1 with the mall_request_error text. A non-zero error code is passed on with the
     * protocol's description.
     */
    public void uploadImg(String userId, String fileKey,
            byte[] contents, String desc) {

        final WinProtocol898Upload sPtl = new WinProtocol898Upload(
                mContext, userId, contents, fileKey, null, null, desc, BaiduMapHelper.getLatitude(), BaiduMapHelper.getLongitude());
        sPtl.setCallback(new IOnResultCallback() {
            @Override
            public void onProtocolResult(int action, Response response, String description) {
                if (0 == response.mError) {
                    M898Response resp = sPtl.getM898Response();
                    boolean issucc = true;
                    if (null != resp) {
                        try {
                            JSONObject jsonResp = new JSONObject(response.mContent);
                            JSONArray itemArray = jsonResp.optJSONArray("pics");

                            // Example: a body of {"pics":[]} with error 0 still ends in
                            // callFail(1, …) here.
                            if (null != itemArray && 0 < itemArray.length()) {
                                List<M898Response.M898ResponseItem> items = new ArrayList<M898Response.M898ResponseItem>();
                                for (int i = 0; i < itemArray.length(); i++) {
                                    JSONObject json = itemArray.getJSONObject(i);
                                    M898Response.M898ResponseItem item = new M898Response.M898ResponseItem(json);
                                    items.add(item);
                                }
                                resp.setItems(items);
                            } else {
                                issucc = false;
                            }
                        } catch (JSONException e) {
                            WinLog.e(e);
                            issucc = false;
                        }
                    } else {
                        issucc = false;
                    }

                    if (!issucc) {
                        String errDesc = mContext.getString(R.string.mall_request_error);
                        callFail(1, errDesc);
                    } else {
                        callSucc(resp);
                        // The cache is updated only after onSucc returns, so code inside onSucc
                        // does not yet see the new item in the cache.
                        store4Upd(resp);
                    }
                } else {
                    callFail(response.mError, description);
                }
            }
        });
        sPtl.sendRequest(true);
    }

    /**
     * With no file bytes, this fails at once with -1 and an empty text, sending nothing and
     * recording no click event.
     */
    public void uploadImg(M1401Request m1401Request) {
        if (null != m1401Request.getFileByte())
        {
            // The click event, with the filename appended to its text, is recorded before the
            // request is sent.
            WinStatHelper.getInstance().addClickEvent(WinBase.getApplicationContext(),
                    "DEALER_REQUEST_1401",
                    "",
                    "",
                    WinBase.getApplicationContext().getString(R.string.dealer_request_1401) + " " + m1401Request.getFilename());
            final WinProtocol1401 sPtl = new WinProtocol1401(
                    mContext, m1401Request);

            sPtl.setCallback(new IOnResultCallback() {
                @Override
                public void onProtocolResult(int action, Response response, String description) {
                    // Error code 140100 is handled the same as 0. The body must parse as a JSON
                    // object, otherwise the result is callFail(-1, "").
                    if (0 == response.mError || 140100 == response.mError) {
                        try {
                            JSONObject json = new JSONObject(response.mContent);
                            callSucc(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callFail(-1, "");
                        }
                    } else {
                        callFail(response.mError, description);
                    }
                    // The callback is removed after each result, success or failure; the 898
                    // methods leave theirs set.
                    sPtl.removeCallback();
                }
            });

            sPtl.sendRequest(true);
        }
        else {
            callFail(-1, "");
        }
    }

    /**
     * Differs from uploadImg by passing bsType and isBusiness, and by treating a missing or empty
     * pics array as success, which leaves the response's items untouched.
     */
    public void uploadImgs(String userId, String fileKey,
                          byte[] contents, String desc, boolean isBusiness, String bsType) {

        final WinProtocol898Upload sPtl = new WinProtocol898Upload(
                mContext, userId, contents, fileKey, null, null, desc, BaiduMapHelper.getLatitude(), BaiduMapHelper.getLongitude(), bsType, isBusiness);
        sPtl.setCallback(new IOnResultCallback() {
            @Override
            public void onProtocolResult(int action, Response response, String description) {
                if (0 == response.mError) {
                    M898Response resp = sPtl.getM898Response();
                    boolean issucc = true;
                    if (null != resp) {
                        try {
                            JSONObject jsonResp = new JSONObject(response.mContent);
                            JSONArray itemArray = jsonResp.optJSONArray("pics");

                            // Example: {"pics":[]} with error 0 reaches callSucc here, where
                            // uploadImg would fail.
                            if (null != itemArray && 0 < itemArray.length()) {
                                List<M898Response.M898ResponseItem> items = new ArrayList<M898Response.M898ResponseItem>();
                                for (int i = 0; i < itemArray.length(); i++) {
                                    JSONObject json = itemArray.getJSONObject(i);
                                    M898Response.M898ResponseItem item = new M898Response.M898ResponseItem(json);
                                    items.add(item);
                                }
                                resp.setItems(items);
                            }
                        } catch (JSONException e) {
                            WinLog.e(e);
                            issucc = false;
                        }
                    } else {
                        issucc = false;
                    }

                    if (!issucc) {
                        String errDesc = mContext.getString(R.string.mall_request_error);
                        callFail(1, errDesc);
                    } else {
                        callSucc(resp);
                        store4Upd(resp);
                    }
                } else {
                    callFail(response.mError, description);
                }
            }
        });
        sPtl.sendRequest(true);
    }

    /**
     * This adds the item to the "items" list under the user's key, keeping any cached items for
     * that user, which getGeneralImgs then reads back.
     */
    private void store4Upd(M898Response item) {
        try {
            String key = getGrlKey(item.getUserId());
            JSONObject json = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            String cached = UtilsSharedPreferencesCommonSetting.getStringValue(key);
            // A cached value that does not parse is logged and ignored, so the cache is rewritten
            // with only the new item. Example: a cache of {"items":[A]} becomes {"items":[A,B]}.
            if (!TextUtils.isEmpty(cached)) {
                try {
                    JSONArray cachedArray = new JSONObject(cached).optJSONArray("items");
                    if (null != cachedArray) {
                        jsonArray = cachedArray;
                    }
                } catch (JSONException e) {
                    WinLog.e(e);
                }
            }
            jsonArray.put(item.toJson());
            // The new object holds only the items key, so any other keys in the old cached value
            // are dropped.
            json.put("items",jsonArray);
            String value = json.toString();
            UtilsSharedPreferencesCommonSetting.setStringValue(key, value);
        } catch (JSONException e) {
            WinLog.e(e);
        }
    }

    /**
     * The cached list is reported only when it parses to at least one item; the network request is
     * sent in every case.
     */
    public void getGeneralImgs(final String userId) {
        String grlimgs = getGrlImgsFromLocal(userId);
        if (!TextUtils.isEmpty(grlimgs)) {
            List<M898Response> items = json2Itmes(grlimgs);
            if (null != items && !items.isEmpty()) {
                callSucc(items);
            }
        }

        WinProtocol898Get ptl = new WinProtocol898Get(mContext, userId);
        ptl.setCallback(new IOnResultCallback() {
            @Override
            public void onProtocolResult(int action, Response response, String description) {
                if (0 == response.mError) {
                    // json2Itmes returns null when the reply has no items, and that null is passed
                    // on to onSucc.
                    List<M898Response> items = json2Itmes(response.mContent);
                    callSucc(items);
                    // The raw reply replaces the whole cached value, including any entries
                    // store4Upd appended.
                    saveGrlImgs(userId, response.mContent);
                } else {
                    callFail(response.mError, description);
                }
            }
        });
        ptl.sendRequest(true);
    }

    /**
     * Same flow as getGeneralImgs, but it asks the server with the getpicsbyuserid action; both
     * read and write the same cache key.
     */
    public void getGeneralImg(final String userId) {
        String grlimgs = getGrlImgsFromLocal(userId);
        if (!TextUtils.isEmpty(grlimgs)) {
            List<M898Response> items = json2Itmes(grlimgs);
            if (null != items && !items.isEmpty()) {
                callSucc(items);
            }
        }

        WinProtocol898Get ptl = new WinProtocol898Get(mContext, userId, "getpicsbyuserid");

        ptl.setCallback(new IOnResultCallback() {
            @Override
            public void onProtocolResult(int action, Response response, String description) {
                if (0 == response.mError) {
                    List<M898Response> items = json2Itmes(response.mContent);
                    callSucc(items);
                    saveGrlImgs(userId, response.mContent);
                } else {
                    callFail(response.mError, description);
                }
            }
        });
        ptl.sendRequest(true);
    }

    public void getGeneralBunessImg(final String userId) {

        // There is no cache read here, and the reply is not saved, so the cached list of the other
        // getters is kept.
        WinProtocol898Get ptl = new   WinProtocol898Get(mContext, userId, "getpicsbyuserid", "businessLicenses,businessLicensesScanCode");

        ptl.setCallback(new IOnResultCallback() {
            @Override
            public void onProtocolResult(int action, Response response, String description) {
                if (0 == response.mError) {
                    List<M898Response> items = json2Itmes(response.mContent);
                    callSucc(items);
                } else {
                    callFail(response.mError, description);
                }
            }
        });
        ptl.sendRequest(true);
    }

    /**
     * Returns null, not an empty list, when the items array is missing or empty or the text is not
     * a JSON object. If an element fails to parse, the entries before it are returned.
     */
    private List<M898Response> json2Itmes(String json) {

        List<M898Response> items = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray itemsJson = jsonObj.optJSONArray("items");
            if (null != itemsJson && 0 < itemsJson.length()) {
                items = new ArrayList<M898Response>();
                for (int i = 0; i < itemsJson.length(); i++) {
                    JSONObject objJson = itemsJson.getJSONObject(i);
                    M898Response item = new M898Response(objJson);
                    items.add(item);
                }
            }
        } catch (JSONException e) {
            WinLog.e(e);
        }
        return items;
    }

    private String getGrlImgsFromLocal(String userId) {
        String key = getGrlKey(userId);
        return UtilsSharedPreferencesCommonSetting.getStringValue(key);
    }

    /**
     * Example: user id 42 gives the key grlimg_u_42, and a null id gives grlimg_u_null.
     */
    private String getGrlKey(String userId) {

        return "grlimg_u_" + userId;
    }

    private void saveGrlImgs(String userId, String grlimgs) {
        String key = getGrlKey(userId);
        UtilsSharedPreferencesCommonSetting.setStringValue(key, grlimgs);
    }
}
