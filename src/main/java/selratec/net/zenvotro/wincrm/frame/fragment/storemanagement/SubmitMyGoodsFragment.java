/*
 * Lets the user photograph up to three goods images, add a text, and hand both to a presenter for
 * submission. Tapping an image slot records its number in mCurrentTakePhotoIdx and opens the
 * camera through TakeCropPhoto. Results are passed on to TakeCropPhoto in onActivityResult. Its
 * addPhoto callback stores the bitmap in the recorded slot and shows it. The title bar's right
 * button turns the non-null slot bitmaps into byte arrays and calls the presenter, which calls
 * doJumpBack once the submission succeeds.
 */
package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.libadapter.wintakecropphoto.ITakePhotoActivity;
import net.zenvotro.component.libadapter.wintakecropphoto.TakeCropPhoto;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.widget.WinImageView;
import net.zenvotro.widget.WinToast;
import net.zenvotro.winbase.utils.UtilsBitmap;

import selratec.net.zenvotro.wincrm.R;

public class SubmitMyGoodsFragment extends WinResBaseFragment implements SubmitMyGoodsContract.View {

    private WinImageView mModityImage1;
    private WinImageView mModityImage2;
    private WinImageView mModityImage3;
    private EditText mInfoET;

    private LinearLayout mImageLayout;

    private TakeCropPhoto mTakeCropPhoto;
    /**
     * Slot that the next returned photo belongs to. It is 0 until a slot is first tapped, then 1,
     * 2 or 3, and it keeps the last tapped value. The submit button uses 0 to mean no slot was
     * ever tapped.
     */
    private int mCurrentTakePhotoIdx = 0;
    /**
     * Bitmaps per slot, null until a photo arrives for that slot. These fields, not the image
     * views, decide what gets submitted.
     */
    private Bitmap mBitmap1;
    private Bitmap mBitmap2;
    private Bitmap mBitmap3;

    private SubmitMyGoodsContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setContentView(R.layout.rb_frgt_submitgoods);
        // The presenter gets this fragment as its view and keeps the submission stage for as long
        // as this fragment instance lives.
        mPresenter = new SubmitMyGoodsPresenter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initFragment() {
        super.initFragment();
        // addPhoto ignores a null bitmap and any index outside 1 to 3, so a capture that yields
        // nothing leaves the slot as it was. jumpActivity starts TakeCropPhoto's intent with a
        // request code through NaviEngine, and onActivityResult below hands results back to
        // TakeCropPhoto.
        mTakeCropPhoto = new TakeCropPhoto(mActivity, new ITakePhotoActivity() {
            @Override
            public void addPhoto(Bitmap b) {
                if (null != b) {
                    switch (mCurrentTakePhotoIdx) {
                        case 1:
                            mBitmap1 = b;
                            mModityImage1.setImageBitmap(b);
                            break;
                        case 2:
                            mBitmap2 = b;
                            mModityImage2.setImageBitmap(b);
                            break;
                        case 3:
                            mBitmap3 = b;
                            mModityImage3.setImageBitmap(b);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void jumpActivity(Intent i, int requestCode) {
                NaviEngine.doJumpForwardWithResult(mActivity, i, requestCode);
            }
        }, 200, 200);

        mModityImage1 = (WinImageView) findViewById(R.id.id_submitgoods_iv1);
        mModityImage2 = (WinImageView) findViewById(R.id.id_submitgoods_iv2);
        mModityImage3 = (WinImageView) findViewById(R.id.id_submitgoods_iv3);
        mInfoET = (EditText) findViewById(R.id.id_submitgoods_editinput);

        // Each slot starts with the take-photo drawable until a captured bitmap replaces it.
        mModityImage1.setImageResource(R.drawable.rb_btn_submission_takephoto);
        mModityImage2.setImageResource(R.drawable.rb_btn_submission_takephoto);
        mModityImage3.setImageResource(R.drawable.rb_btn_submission_takephoto);

        mModityImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index must be set before openCamera because addPhoto reads it only when the
                // photo comes back. For example, tapping slot 2 and then slot 3 before any result
                // puts the next photo into slot 3.
                mCurrentTakePhotoIdx = 1;
                mTakeCropPhoto.openCamera();
            }
        });

        mModityImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentTakePhotoIdx = 2;
                mTakeCropPhoto.openCamera();
            }
        });

        mModityImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentTakePhotoIdx = 3;
                mTakeCropPhoto.openCamera();
            }
        });

        mImageLayout = (LinearLayout) findViewById(R.id.id_submitgoods_layout);

        // make the three image views square once their width is known
        mImageLayout.post(new Runnable() {
            @Override
            public void run() {
                // All three views take the first view's width as both width and height, so slots
                // of equal width come out square. Posting to the layout defers this until after
                // layout, since getWidth returns 0 before a view is measured.
                int len = mModityImage1.getWidth();
                LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) mModityImage1.getLayoutParams();
                ll1.width = len;
                ll1.height = len;
                mModityImage1.setLayoutParams(ll1);
                LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) mModityImage2.getLayoutParams();
                ll2.width = len;
                ll2.height = len;
                mModityImage2.setLayoutParams(ll2);
                LinearLayout.LayoutParams ll3 = (LinearLayout.LayoutParams) mModityImage3.getLayoutParams();
                ll3.width = len;
                ll3.height = len;
                mModityImage3.setLayoutParams(ll3);
            }
        });

    }

    @Override
    public void onInitTitleBar() {
        super.onInitTitleBar();
        mTitleBarView.setTitle(getString(R.string.submitcommidity));
        mTitleBarView.setBackTitle(getString(R.string.cancel));
        mTitleBarView.setBackBackground(null);
        mTitleBarView.setRightBtnTitle(getString(R.string.rb_prod_sumission_title));
        mTitleBarView.setRightBtnVisiable(View.VISIBLE);
        mTitleBarView.setRightColor(getResources().getColor(R.color.C0));
        mTitleBarView.setRightBackground(getResources().getColor(R.color.transparent));

        mTitleBarView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NaviEngine.doJumpBack(mActivity);
            }
        });

        mTitleBarView.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two separate empty cases give the same toast. In the first, no slot was ever
                // tapped. In the second, slots were tapped but no bitmap was stored, for example
                // because the camera returned nothing.
                if (mCurrentTakePhotoIdx == 0) {
                    WinToast.show(mActivity, R.string.rb_prod_sumission_empty_text);
                } else if (mBitmap1 == null && mBitmap2 == null && mBitmap3 == null) {
                    WinToast.show(mActivity, R.string.rb_prod_sumission_empty_text);
                } else {
                    // The LinkedHashMap keeps the order image1, image2, image3 and holds only
                    // filled slots. For example, photos in slots 1 and 3 give the keys image1 and
                    // image3 and no image2. The text is sent as is, even when empty.
                    HashMap<String, byte[]> bitmaps = new LinkedHashMap<>();
                    if (mBitmap1 != null) {
                        bitmaps.put("image1", UtilsBitmap.getByteFromBitmap(mBitmap1));
                    }
                    if (mBitmap2 != null) {
                        bitmaps.put("image2", UtilsBitmap.getByteFromBitmap(mBitmap2));
                    }
                    if (mBitmap3 != null) {
                        bitmaps.put("image3", UtilsBitmap.getByteFromBitmap(mBitmap3));
                    }

                    mPresenter.submissionMyGood(bitmaps, mInfoET.getText().toString());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mTakeCropPhoto exists only after initFragment, so any result arriving earlier goes only
        // to super.
        if (mTakeCropPhoto != null) {
            mTakeCropPhoto.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refreshUI(int type) {

    }

    @Override
    public void doJumpBack() {
        // Called by the presenter only after the commodity submission succeeds, so result 1000
        // marks that outcome for the screen being returned to.
        setResult(1000);
        NaviEngine.doJumpBack(mActivity);
    }
}
