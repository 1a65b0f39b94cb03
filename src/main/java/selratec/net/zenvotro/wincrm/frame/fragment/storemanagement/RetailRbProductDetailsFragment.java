/*
 * Lets the user compose a product description as mixed text and images in a rich text editor, then
 * either returns it to the caller or saves it on the server. initFragment reads the intent extras:
 * a nonzero id loads the stored details through the presenter, a non-empty source marks cache
 * mode, and content pre-fills the editor. Photos taken from the camera or gallery are uploaded as
 * bytes, and the URL that comes back is inserted into the editor. The finish button serialises the
 * editor through the presenter; in cache mode the string goes back to the caller as a result,
 * otherwise a save request is sent and saveProdSuccess closes the screen.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.libadapter.wintakecropphoto.ITakePhotoActivity;
import net.zenvotro.component.libadapter.wintakecropphoto.TakeCropPhoto;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.protocol.selratec.WinSubmisstionUploadCommondityImgsProtocol;
import net.zenvotro.component.protocol.selratec.p10xx.model.M1052Request;
import net.zenvotro.component.widget.richtexteditor.EditData;
import net.zenvotro.component.widget.richtexteditor.RichTextEditor;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.utils.UtilsBitmap;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.windialog.WinDialogHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import selratec.net.zenvotro.wincrm.R;
import selratec.net.zenvotro.wincrm.frame.fragment.impl.IProdDetailsImpl;
import selratec.net.zenvotro.wincrm.frame.fragment.presenter.ProductDetailsPresenter;

public class RetailRbProductDetailsFragment extends WinResBaseFragment implements IProdDetailsImpl {
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_SOURCE = "source";
    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_PRODDETAILS = "prodDetails";
    private static final String TEXT = "text";
    private static final String IMAGE = "image";
    private static final String IMGURL = "imgUrl";

    private ProductDetailsPresenter mPresenter;

    private TextView mTvAddPhoto;
    private RichTextEditor mRteProdDetails;

    private String mProdDetails;

    private int mProdId;

    private TakeCropPhoto mTakeCropPhoto;
    // 是从缓存那边传过来的
    private boolean mIsCache;

    private DialogInterface.OnClickListener mOnPicItemClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Item indexes follow the order of the pic_get_ways array shown by addPhoto: 0 opens
            // the camera and 1 opens the gallery.
            switch (which) {
                case 0:
                    // 照相
                    addClickEvent(mActivity, "COMMON_TAKE_PHOTO_CLICK", getString(R.string.COMMON_TAKE_PHOTO_CLICK));
                    mTakeCropPhoto.openCamera();
                    break;
                case 1:
                    // 从相册获取
                    addClickEvent(mActivity, "COMMON_PHOTO_ALBUM_CLICK", getString(R.string.COMMON_PHOTO_ALBUM_CLICK));
                    mTakeCropPhoto.openGallery();
                    break;
                default :
                    break;
            }
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.rb_frgt_product_edtails);
        mTvAddPhoto = (TextView) findViewById(R.id.tv_add_photo);
        mRteProdDetails = (RichTextEditor) findViewById(R.id.rte_product_details);
        mTvAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPhoto();
            }
        });

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        // mTakeCropPhoto is created first because onActivityResult forwards every result to it.
        initTakeCropPhoto();

        // The presenter has to exist before getData below, which sends its request through it.
        mPresenter = new ProductDetailsPresenter(mActivity, this);

        // An id of 0, which is also the default when the extra is missing, means there is no
        // stored product to load.
        mProdId = getIntent().getIntExtra(EXTRA_ID, 0);
        if (mProdId != 0) {
            getData();
        }

        String source = getIntent().getStringExtra(EXTRA_SOURCE);
        if (!TextUtils.isEmpty(source)) {
            mIsCache = true;
        }

        String detail = getIntent().getStringExtra(EXTRA_CONTENT);
        if (!TextUtils.isEmpty(detail)) {
            getProdSuccess(detail);
        }
    }

    private void getData() {
        M1052Request request = new M1052Request();
        request.setProdId(mProdId);
        // Only the id matters when fetching details, so the detail field is sent empty.
        request.setmProdDetail("");
        mPresenter.getProdEdtails(request);
    }

    private void addPhoto() {
        // 强制隐藏软键盘
        mRteProdDetails.hideKeyBoard();
        mActivity.showDialog(WinDialogHelper.showSelectDialog(mActivity, getResources().getStringArray(R.array.pic_get_ways), mOnPicItemClickListener));
    }
    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();
        mTitleBarView.setTitle(getString(R.string.rb_prod_detail));
        mTitleBarView.setRightBtnVisiable(View.VISIBLE);
        mTitleBarView.setRightBtnTitle(getString(R.string.finish));
        mTitleBarView.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadProdDetails();
            }
        });
    }

    /**
     * If the serialised editor content is empty, the button does nothing: no request is sent, no
     * message is shown and the screen stays open.
     */
    private void uploadProdDetails() {
        List<EditData> editList =  mRteProdDetails.buildEditData();
        mProdDetails = mPresenter.dealEditData(editList);
        if (!TextUtils.isEmpty(mProdDetails)) {
            // In cache mode the details never reach the server here; the caller receives them
            // under the "prodDetails" extra and handles them itself.
            if (mIsCache) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_PRODDETAILS, mProdDetails);
                setResult(Activity.RESULT_OK, intent);
                NaviEngine.doJumpBack(mActivity);
            } else {
                M1052Request request = new M1052Request();
                request.setProdId(mProdId);
                request.setmProdDetail(mProdDetails);
                mPresenter.saveProdEdtails(request);
            }
        }

    }

    private void  initTakeCropPhoto(){
        // Each bitmap delivered after capture or crop is encoded to bytes under the key "image"
        // and uploaded. If starting the camera or gallery activity throws, the exception is only
        // logged.
        mTakeCropPhoto = new TakeCropPhoto(mActivity, new ITakePhotoActivity() {
            @Override
            public void addPhoto(Bitmap bitmap) {
                if (bitmap != null) {
                    HashMap<String, byte[]> param = new LinkedHashMap<String, byte[]>();
                    if (bitmap != null) {
                        param.put(IMAGE, UtilsBitmap.getByteFromBitmap(bitmap));
                    }
                    mPresenter.uploadImage(param);
                }
            }

            @Override
            public void jumpActivity(Intent intent, int reqCode) {
                try {
                    NaviEngine.doJumpForwardWithResult(mActivity, intent, reqCode);
                } catch (Exception e) {
                    WinLog.t(e);
                }
            }
        }, 200, 200);
    }

    private void insertBitmap(String imageUrl) {
        mRteProdDetails.insertImage(imageUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result here is what lets the camera, gallery and crop flow finish and
        // deliver its bitmap to addPhoto.
        mTakeCropPhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        hideProgressDialog();
        WinToast.show(mActivity, errorMsg);
    }

    @Override
    public void saveProdSuccess() {
        WinToast.show(mActivity, getString(R.string.rb_prod_detail_upload_success));
        NaviEngine.doJumpBack(mActivity);
    }

    @Override
    public void getProdSuccess(String spans) {
        if (!TextUtils.isEmpty(spans)) {
            try {
                JSONArray jsonArray  = new JSONArray(spans);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                    String text = jsonObject.getString(TEXT);
                    String imgUrl = jsonObject.getString(IMGURL);
                    builder.append(text);
                    if (i == jsonArray.length() - 1) {
                        mRteProdDetails.inserText(builder.toString());
                        builder.delete(0, builder.length());
                    }

                    if (!TextUtils.isEmpty(imgUrl)) {
                        mRteProdDetails.inserText(builder.toString());
                        builder.delete(0, builder.length());
                        // Inserts an empty text block before each image, after the accumulated
                        // text has been flushed.
                        mRteProdDetails.inserText("");
                        insertBitmap(imgUrl);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void uplodeImageSuccess(List<WinSubmisstionUploadCommondityImgsProtocol.CommondityImgPojo> imgsPojo) {
        // Only the first returned image's URL is inserted into the editor.
        if (imgsPojo != null) {
            insertBitmap(imgsPojo.get(0).getImageUrl());
        }
    }
}
