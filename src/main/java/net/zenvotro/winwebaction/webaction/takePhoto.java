/*
 * Gets an image for a web page, either from the system picker or from the camera and crop flow of
 * TakeCropPhoto. For type "1", the ACTION_GET_CONTENT picker answers in onActivityResult with a
 * MediaStore file path. In the crop flow, type "1" returns the bitmap as a PNG data URI, while
 * type "0" uploads it via NewGeneralImgManager and returns the uploaded URL through mImg.
 * mPhotoType is set on every call, so later callbacks are always read against the type of the most
 * recent call.
 */
package net.zenvotro.winwebaction.webaction;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.UUID;

import net.zenvotro.component.libadapter.baidulocation.BaiduMapHelper;
import net.zenvotro.component.libadapter.wincordova.CordovaCallback;
import net.zenvotro.component.libadapter.winjsbridge.CallBackFunction;
import net.zenvotro.component.libadapter.wintakecropphoto.ITakePhotoActivity;
import net.zenvotro.component.libadapter.wintakecropphoto.TakeCropPhoto;
import net.zenvotro.component.libadapter.winwebaction.BaseWebAction;
import net.zenvotro.component.manager.IImgImpl;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.datamodle.M898Response;
import net.zenvotro.component.protocol.p8xx.model.M898UploadRequest;
import net.zenvotro.component.usermgr.IWinUserInfo;
import net.zenvotro.component.usermgr.WinUserManagerHelper;
import net.zenvotro.component.widget.OpenCameraPopWindow;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.utils.UtilsBase64;
import net.zenvotro.winbase.utils.UtilsBitmap;
import net.zenvotro.winbase.utils.UtilsClose;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsOS;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.frame.common.task.NewGeneralImgManager;
import net.zenvotro.wingui.winactivity.IActivityProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class takePhoto extends BaseWebAction {

    /**
     * This is the picker request code; onActivityResult treats a result as a picker result only
     * when its code matches this value.
     */
    private static final int IMAGE_CODE = 0; // 这里的IMAGE_CODE是自己任意定义的

    private static final String IMAGE_TYPE = "image/*";
    /**
     * Type "0" means capture and then upload, and "1" means system picker or inline data URI; in
     * jsbridge any other value only builds the crop helper without opening it.
     */
    private static final String IMAGE_TYPE_HY = "0";
    private static final String IMAGE_TYPE_SYS = "1";
    /**
     * Created lazily by toTakePhoto and kept for the life of this action; onActivityResult
     * forwards every result to it.
     */
    private TakeCropPhoto mTakeCropPhoto;
    private String mPhotoType;


    @Override
    public boolean cordova(JSONArray cordovaInfo, CordovaCallback cordovacallback) throws JSONException {
        String type = cordovaInfo.getString(0);
        mPhotoType = type;
        // For "1" the picker result comes back through onActivityResult; any other type only
        // prepares the crop helper and opens nothing.
        if (type.equals("1")) {
            setImage();
            cordovacallback.registCallback();
        } else {
            toTakePhoto(cordovacallback, null);
        }

        return true;
    }

    @Override
    public boolean jsbridge(String interfacecallData, CallBackFunction jsbridgecallback) throws Exception {
        JSONArray jsonArray = new JSONObject(interfacecallData).getJSONArray("getInterfaceInfo");
        String photoType = jsonArray.getString(0);
        mPhotoType = photoType;
        // Clears a Cordova callback left from an earlier cordova call, so later results of this
        // bridge request are not sent through it.
        mCordovaCallback = null;
        if (IMAGE_TYPE_SYS.equals(photoType)) {
            setImage();
        } else {
            if (IMAGE_TYPE_HY.equals(photoType)) {
                // The helper must exist before the popup, since both buttons call methods on
                // mTakeCropPhoto.
                toTakePhoto(null, jsbridgecallback);
                new OpenCameraPopWindow(mActivity, mActivity.getWindow().getDecorView(), new OpenCameraPopWindow.IClickCallBack() {
                    @Override
                    public void clickOpenCreame() {
                        if (UtilsOS.getPhoneModel()) {
                            mTakeCropPhoto.openWinCamera(0);
                        } else {
                            mTakeCropPhoto.openCamera();
                        }
                    }

                    @Override
                    public void clickOpenAlbum() {
                        mTakeCropPhoto.openGallery();
                    }
                });
            } else {
                toTakePhoto(null, jsbridgecallback);
            }
        }
        return true;
    }

    private void uploadBitmap(final Bitmap bitmap) {
        ((IActivityProgressDialog) mActivity).showProgressDialog();
        final byte[] fileBytes = UtilsBitmap.getByteFromBitmap(bitmap);
        // A random UUID plus ".jpg" gives each upload its own file name.
        final String filename = UUID.randomUUID().toString() + ".jpg";
        IWinUserInfo userInfo = WinUserManagerHelper.getUserManager(mActivity).getUserInfo();
        // Assumes a stored user; its id tags the upload together with the current map coordinates.
        String id = userInfo.getId();
        M898UploadRequest uploadRequest = new M898UploadRequest();
        uploadRequest.setUserId(id);
        uploadRequest.setFilename(filename);
        uploadRequest.setFileByte(fileBytes);
        uploadRequest.setBsType("identity");
        uploadRequest.setLat(BaiduMapHelper.getLatitude());
        uploadRequest.setLon(BaiduMapHelper.getLongitude());
        uploadRequest.setDscr(null);
        NewGeneralImgManager manager = new NewGeneralImgManager(mImg);
        manager.uploadBitmap(uploadRequest);
    }

    /**
     * Receives upload results from NewGeneralImgManager; every path hides the progress dialog
     * shown in uploadBitmap.
     */
    IImgImpl mImg = new IImgImpl() {
        @Override
        public void showImgsSuccess(String path, String imgType, List<M898Response> datas) {
            ((IActivityProgressDialog) mActivity).hideProgressDialog();

            if (!UtilsCollections.isEmpty(datas)) {
                // Only the first item of the first response is used, so two responses with three
                // items each still yield a single URL, sent as {"photoImage": url}.
                String url = datas.get(0).getItems().get(0).getPurl();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("photoImage", url);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                // When neither callback is set, the uploaded URL is dropped.
                if (mCordovaCallback != null) {
                    mCordovaCallback.success(jsonObject.toString());
                }
                if (mCallBackFunction != null) {
                    mCallBackFunction.onCallBack(jsonObject.toString());
                }
            }
        }

        @Override
        public void showError(String msg) {
            ((IActivityProgressDialog) mActivity).hideProgressDialog();
            // Errors are shown as a toast only; no callback reaches the page.
            WinToast.show(mActivity, msg);
        }


        @Override
        public void requestComplete() {
            ((IActivityProgressDialog) mActivity).hideProgressDialog();
        }
    };

    private void setImage() {
        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        getAlbum.setType(IMAGE_TYPE);
        NaviEngine.doJumpForwardWithResult(mActivity, getAlbum, IMAGE_CODE);
    }

    private void toTakePhoto(final CordovaCallback cordovaCallback, final CallBackFunction jsBridge) {
        // Built only once, so its listener keeps the callbacks passed on the first call, and later
        // calls reuse it with those same callbacks.
        if (mTakeCropPhoto == null) {
            mTakeCropPhoto = new TakeCropPhoto(mActivity, new ITakePhotoActivity() {
                @Override
                public void addPhoto(Bitmap bitmap) {
                    if (bitmap != null) {
                        // mPhotoType is read when the photo arrives, not when the helper was
                        // built, so it reflects the latest call.
                        if (IMAGE_TYPE_SYS.equals(mPhotoType)) {
                            ByteArrayOutputStream bou = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 50, bou);
                            String str = UtilsBase64.encodeToString(bou.toByteArray());
                            if (str != null) {
                                // The prefix makes the Base64 text a PNG data URI; both callbacks
                                // receive it when both are set.
                                str = "data:image/png;base64," + str;
                                if (cordovaCallback != null) {
                                    cordovaCallback.success(str);
                                }
                                if (jsBridge != null) {
                                    jsBridge.onCallBack(str);
                                }
                            }
                        } else if (IMAGE_TYPE_HY.equals(mPhotoType)) {
                            uploadBitmap(bitmap);
                        }
                    }
                }

                @Override
                public void jumpActivity(Intent camera, int type) {
                    // Launch failures are logged and swallowed, so the page gets no answer in that
                    // case.
                    try {
                        NaviEngine.doJumpForwardWithResult(mActivity, camera, type);
                    } catch (Exception exception) {
                        WinLog.t(exception);
                    }
                }
            }, 200, 200);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the crop helper first, whatever the request code, before the picker
        // branch is checked.
        if (mTakeCropPhoto != null) {
            mTakeCropPhoto.onActivityResult(requestCode, resultCode, data);
        }

        if (IMAGE_TYPE_SYS.equals(mPhotoType) && requestCode == IMAGE_CODE && resultCode == Activity.RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            String picturePath = null;
            Cursor cursor = null;
            try {
                cursor = mActivity.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                // picturePath stays null if the cursor is empty or lacks the DATA column, and null
                // is then passed to the callback.
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex >= 0) {
                        picturePath = cursor.getString(columnIndex);
                    }
                }
            } finally {
                // Closing in finally releases the cursor even when query or getString throws.
                UtilsClose.close(cursor);
            }
            // The Cordova callback takes precedence over the bridge; when neither is set, the
            // result falls through to the base class.
            if (mCordovaCallback != null) {
                mCordovaCallback.success(picturePath);
                return true;
            }
            if (mCallBackFunction != null) {
                mCallBackFunction.onCallBack(picturePath);
                return true;
            }
        }
        return super.onActivityResult(requestCode, resultCode, data);
    }
}
