/*
 * Wraps the two 898 protocol calls, one fetching a user's images of a given type and one uploading
 * an image, and reports each outcome to the IImgImpl given to the constructor. Each method builds
 * a request, attaches a callback and sends it. The callback first calls requestComplete. It then
 * calls either showImgsSuccess, with an operation tag ("imgget" or "imgupload") and a list of
 * M898Response, or showError. Results reach the caller only through mIml.
 */
package net.zenvotro.wincrm.frame.common.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.manager.IImgImpl;
import net.zenvotro.component.protocol.datamodle.M898Response;
import net.zenvotro.component.protocol.p8xx.WinProtocol898Get;
import net.zenvotro.component.protocol.p8xx.WinProtocol898Upload;
import net.zenvotro.component.protocol.p8xx.model.M898GetRequest;
import net.zenvotro.component.protocol.p8xx.model.M898UploadRequest;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.Response;
import net.zenvotro.winbase.protocol.IOnResultCallback;
import net.zenvotro.winbase.protocol.datemodel.ErrorInfoConstants;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGeneralImgManager {
    /**
     * Receives every result from the protocol callbacks; it is set once in the constructor and
     * must be non-null by the time a response arrives.
     */
    private IImgImpl mIml;

    public NewGeneralImgManager(IImgImpl iml) {
        mIml = iml;
    }

    /**
     * 898 图片信息获取
     */
    public void getImageInfo(final IWinUserInfo userInfo, final String imageType) {

        M898GetRequest m898GetRequest = new M898GetRequest();
        m898GetRequest.setUserId(userInfo.getId());
        m898GetRequest.setBstype(imageType);
        // The belongs id is read from the user info under the "storeid" key.
        m898GetRequest.setBelongsId(userInfo.getString("storeid"));
        WinProtocol898Get winProtocol898Get = new WinProtocol898Get(WinBase.getApplicationContext(), m898GetRequest);
        winProtocol898Get.setCallback(new IOnResultCallback() {

            @Override
            public void onProtocolResult(int type, Response response,
                                         String messge) {
                // requestComplete runs before any success or error report, whatever the outcome,
                // including a JSON parse failure below.
                mIml.requestComplete();
                if (response.mError == 0) {
                    List<M898Response> itemList = new ArrayList<M898Response>();
                    JSONObject resObj = null;
                    try {
                        resObj = new JSONObject(response.mContent);
                        final JSONArray items = resObj.optJSONArray("items");

                        // A missing or empty items array still reports success with an empty list.
                        // A non-empty array is parsed entry by entry, and getJSONObject throws
                        // into the catch if an entry is not an object.
                        if (items != null && items.length() > 0) {
                            for (int i = 0; i < items.length(); i++) {
                                itemList.add(new M898Response(items.getJSONObject(i)));
                            }

                            if (!UtilsCollections.isEmpty(itemList)) {
                                mIml.showImgsSuccess("imgget", imageType, itemList);
                            }
                        } else {
                            mIml.showImgsSuccess("imgget", imageType, itemList);
                        }

                    } catch (JSONException e) {
                        WinLog.e(e);
                        // On a parse failure the message text is looked up from response.mError,
                        // which is 0 on this path.
                        mIml.showError(ErrorInfoConstants.getErrMsg(response.mError));
                    }
                } else {
                    // A server message, when present, takes priority over the generic text derived
                    // from the error code.
                    if (!TextUtils.isEmpty(messge)) {
                        mIml.showError(messge);
                    } else {
                        mIml.showError(ErrorInfoConstants.getErrMsg(response.mError));
                    }
                }
            }
        });
        winProtocol898Get.sendRequest(true);
    }


    public void uploadBitmap(M898UploadRequest m898UploadRequest) {
        final WinProtocol898Upload sProtocol = new WinProtocol898Upload(WinBase.getApplicationContext(), m898UploadRequest);
        sProtocol.setCallback(new IOnResultCallback() {

            @Override
            public void onProtocolResult(int type, Response response, String messge) {

                mIml.requestComplete();
                if (response.mError == 0) {
                    List<M898Response> itemList = new ArrayList<M898Response>();
                    // The parsed upload result is read back from the protocol object, not from
                    // response.mContent, which is why sProtocol is final and captured by the
                    // callback.
                    M898Response m898Response = sProtocol.getM898Response();
                    // Success needs a non-null result with at least one item. The single
                    // M898Response is then wrapped in a one-element list tagged "imgupload" with a
                    // null image type.
                    boolean responseNull = m898Response == null || UtilsCollections
                            .isEmpty(m898Response.getItems());
                    if (!responseNull) {
                        itemList.add(m898Response);
                        mIml.showImgsSuccess("imgupload", null, itemList);
                    } else {
                        // An empty result shows a toast instead of calling showError, so mIml gets
                        // requestComplete and nothing else. The string resource is shown unless it
                        // is empty, in which case the text for error code 1 is used.
                        String permissionMsg = WinBase.getApplicationContext().getString(R.string
                                .mall_request_error);
                        if (!TextUtils.isEmpty(permissionMsg)) {
                            WinToast.show(WinBase.getApplicationContext(), permissionMsg);
                        } else {
                            WinToast.show(WinBase.getApplicationContext(), ErrorInfoConstants.getErrMsg(1));
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(messge)) {
                        mIml.showError(messge);
                    } else {
                        mIml.showError(ErrorInfoConstants.getErrMsg(response.mError));
                    }
                }
            }
        });
        sProtocol.sendRequest(false);
    }

    /**
     * Does nothing, so a request already sent still reports to mIml afterwards.
     */
    public void onDestroy() {

    }

}
