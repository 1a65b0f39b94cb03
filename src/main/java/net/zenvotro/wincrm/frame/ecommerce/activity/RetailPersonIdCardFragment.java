/*
 * Lets a salesperson photograph or pick images of both sides of an identity card, uploads each
 * image to the mall server and returns the resulting image URLs to the calling screen. Tapping a
 * card side records which side is wanted and opens a camera or album chooser. TakeCropPhoto crops
 * the chosen picture and hands the bitmap to uploadBitmap, which uploads it on a background
 * thread. A successful upload stores the URL, sets that side's flag and shows the picture. Save
 * returns both URLs only when both flags are set, and leaving asks for confirmation once any side
 * is uploaded.
 */
package net.zenvotro.wincrm.frame.ecommerce.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.libadapter.wintakecropphoto.ITakePhotoActivity;
import net.zenvotro.component.libadapter.wintakecropphoto.TakeCropPhoto;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.newprotocol.IProtocolCallback;
import net.zenvotro.component.protocol.retailexpress.datamodle.WinPojoImg;
import net.zenvotro.component.resmgr.object.ResourceObjTitle;
import net.zenvotro.component.widget.OpenCameraPopWindow;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;
import net.zenvotro.winbase.utils.UtilsBitmap;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsOS;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.R;
import net.zenvotro.wincrm.frame.mall.manager.MallManager;
import net.zenvotro.wingui.windialog.WinDialog;
import net.zenvotro.wingui.windialog.WinDialogHelper;
import net.zenvotro.wingui.windialog.WinDialogParam;

/**
 * 营业员身份证
 *
 */
public class RetailPersonIdCardFragment extends WinResBaseFragment implements View.OnClickListener {

    private static final String TAG = RetailPersonIdCardFragment.class.getSimpleName();

    private ImageView mIdPositiveImg, mIdOppositeImg;

    private TakeCropPhoto mTakeCropPhoto;

    /**
     * Side chosen by the last tap, either "salerIdentityFace" or "salerIdentityBack"; it is read
     * when the cropped bitmap arrives.
     */
    private String mImgType;

    /**
     * URL of the uploaded front image, set only together with mIsFaceUploadPhoto.
     */
    private String mFaceUploadPhoto;

    private String mBackUploadPhoto;

    /**
     * Set after a successful upload. Save needs both flags, and goBack uses them to decide whether
     * to confirm.
     */
    private boolean mIsFaceUploadPhoto = false;

    private boolean mIsBackUploadPhoto = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setContentView(R.layout.crm_frgt_mmbr_id_card);

        mIdPositiveImg = (ImageView) findViewById(R.id.img_id_positive);
        mIdOppositeImg = (ImageView) findViewById(R.id.img_id_opposite);

        mIdPositiveImg.setOnClickListener(this);
        mIdOppositeImg.setOnClickListener(this);

        initTakeCropPhoto();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onInitTitleBar(ResourceObjTitle resobj) {
        super.onInitTitleBar(resobj);

        mTitleBarView.setTitle(getResources().getString(R.string.saler_id_card));
        mTitleBarView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               goBack();
            }
        });
        mTitleBarView.setRightBtnVisiable(View.VISIBLE);
        mTitleBarView.setRightBtnTitle(getString(R.string.saveuse));
        mTitleBarView.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存
                if( !mIsFaceUploadPhoto){
                    WinToast.show(mActivity, R.string.saler_id_positive_face);
                }else if( !mIsBackUploadPhoto){
                    WinToast.show(mActivity, R.string.saler_id_positive_back);
                }else{
                    Intent intent = new Intent();
                    // The caller receives the two URLs under these extra keys, with RESULT_OK,
                    // before the screen is left.
                    intent.putExtra("component_param_face", mFaceUploadPhoto);
                    intent.putExtra("component_param_back", mBackUploadPhoto);
                    setResult(Activity.RESULT_OK, intent);
                    NaviEngine.doJumpBack(mActivity);
                }
            }
        });
    }

    private void goBack(){
        // With nothing uploaded the screen is left at once with RESULT_OK. The URL fields are only
        // assigned along with their flags, so the extras carry no URL from an upload on this
        // screen.
        if( !mIsFaceUploadPhoto && !mIsBackUploadPhoto){
            Intent intent = new Intent();
            intent.putExtra("component_param_face", mFaceUploadPhoto);
            intent.putExtra("component_param_back", mBackUploadPhoto);
            setResult(Activity.RESULT_OK, intent);

            addClickEvent(TAG, mTreeCode, mPTreeCode, mFaceUploadPhoto);
            WinLog.t(mFaceUploadPhoto);

            NaviEngine.doJumpBack(mActivity);
        }else {
            WinDialogParam sWdp = new WinDialogParam(21);

            sWdp.setMsgTxt(getString(R.string.dealer_idcard_quit_hint));
            sWdp.setmMsgViewGravity(Gravity.CENTER);
            sWdp.setOkOnClick(new WinDialog.IWinDialogOnClick() {

                @Override
                public void onClick(WinDialog dialog) {
                    dialog.dismiss();
                    NaviEngine.doJumpBack(mActivity);
                }
            });

            sWdp.setCancelOnClick(new WinDialog.IWinDialogOnClick() {

                @Override
                public void onClick(WinDialog dialog) {
                    dialog.dismiss();
                }
            });

            WinLog.t();
            WinDialogHelper.create(mActivity, sWdp).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is always consumed and sent through goBack, so it gets the same
        // confirmation as the title bar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                goBack();
                return true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    private void initTakeCropPhoto() {
        if (mTakeCropPhoto == null) {
            // Crops to 792 by 500, given both in the constructor and in setScale. addPhoto ignores
            // a null bitmap and passes the current mImgType on to the upload.
            mTakeCropPhoto = new TakeCropPhoto(mActivity,
                    new ITakePhotoActivity() {
                        @Override
                        public void addPhoto(Bitmap bitmap) {
                            if (bitmap != null) {
                                uploadBitmap(bitmap, mImgType);
                            }
                        }

                        @Override
                        public void jumpActivity(Intent intent, int requestCode) {
                            try {
                                // Launches the camera or gallery for a result, which comes back
                                // through onActivityResult; a launch error is only logged.
                                NaviEngine.doJumpForwardWithResult(mActivity,
                                        intent, requestCode);
                            } catch (Exception e) {
                                WinLog.t(e);
                            }
                        }
                    }, 792, 500);
            mTakeCropPhoto.setScale(792, 500);
        }
    }

    @Override
    public void onClick(View view) {
        // A click from any other view keeps the previous mImgType.
        if (view.getId() == R.id.img_id_positive) {
            mImgType = "salerIdentityFace";
        } else if (view.getId() == R.id.img_id_opposite) {
            mImgType = "salerIdentityBack";
        }

        new OpenCameraPopWindow(mActivity, mActivity.getWindow()
                .getDecorView(), new OpenCameraPopWindow.IClickCallBack() {
            @Override
            public void clickOpenCreame() {
                // UtilsOS.getPhoneModel() selects between openWinCamera(0) and openCamera.
                if (UtilsOS.getPhoneModel()) {
                    mTakeCropPhoto
                            .openWinCamera(0);
                } else {
                    mTakeCropPhoto.openCamera();
                }
            }

            @Override
            public void clickOpenAlbum() {
                mTakeCropPhoto.openGallery();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cropper is rebuilt if missing before the result is forwarded, so this call never
        // uses a null mTakeCropPhoto.
        initTakeCropPhoto();
        mTakeCropPhoto.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * imgType is fixed when the upload starts, so a later tap on the other side cannot change
     * where this result is stored.
     */
    private void uploadBitmap(final Bitmap bitmap, final String imgType) {
        showProgressDialog(getString(R.string.upload_idcard_message));
        new Thread() {
            @Override
            public void run() {
                // The bitmap is converted to bytes on the new thread and sent as the single "file"
                // entry.
                byte[] fileBytes = UtilsBitmap.getByteFromBitmap(bitmap);
                HashMap<String, byte[]> uploadFile = new HashMap<String, byte[]>();
                uploadFile.put("file", fileBytes);
                MallManager.upLoadImg(uploadFile, getWRP(new IProtocolCallback() {
                    @Override
                    public void onSuccessful(ResponseData data) {
                        hideProgressDialog();
                        List<WinPojoImg> winPojoImg = (List<WinPojoImg>) data
                                .getData();
                        // Only the first returned image is used; an empty list closes the progress
                        // dialog and changes nothing else.
                        if (!UtilsCollections.isEmpty(winPojoImg)) {
                            if (imgType.equals("salerIdentityFace")) {
                                mIsFaceUploadPhoto = true;
                                mFaceUploadPhoto = (winPojoImg.get(0).getmPurl());

                                mIdPositiveImg.setImageBitmap(bitmap);
                            } else if (imgType.equals("salerIdentityBack")) {
                                mIsBackUploadPhoto = true;
                                mBackUploadPhoto = (winPojoImg.get(0).getmPurl());

                                mIdOppositeImg.setImageBitmap(bitmap);
                            }
                            // The toast is shown only while the fragment is attached, because
                            // getString needs an attached fragment.
                            if ( isAdded() ){
                                WinToast.show( mActivity, getString(R.string.user_update_id_success) );
                            }
                        }
                    }

                    @Override
                    public void onFailure(ResponseData data) {
                        hideProgressDialog();
                        WinToast.show(mActivity, data.getSubMessage());
                    }

                    @Override
                    public void onDone() {
                        // Releases the reference held for this callback through
                        // removeStrongReference once the request is done.
                        removeStrongReference(this);
                    }
                }));

            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears both upload flags when the fragment is destroyed; the URL fields keep their
        // values.
        mIsFaceUploadPhoto = false;
        mIsBackUploadPhoto = false;
    }
}
