/*
 * Fills a four-image layout from a list of Data399Item entries and sizes the left image from the
 * loaded bottom-right image. creator looks up the views. startViewCreator maps list positions to
 * them and calls the inherited viewParam with a display option for each position. The listener
 * attached to the fourth image sets the left image's height once that bitmap arrives. creator must
 * run before startViewCreator.
 */
package net.zenvotro.wincrm.frame.common.fcactivity.mp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import net.zenvotro.winbase.datasrc.entity.Data399Item;
import net.zenvotro.winbase.libadapter.winimageloader.FailReason;
import net.zenvotro.winbase.libadapter.winimageloader.IImageLoadingListener;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.wincrm.R;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

public class HomeTypeV4 extends HomeTypeBase {
    private ImageView mPictureLIV;
    private ImageView mPictureCTopIV;
    private ImageView mPictureRLBottomIV;
    private ImageView mPictureRRBottomIV;

    public HomeTypeV4(WinStatBaseActivity activity, String tc, String ptc, View view) {
        super(activity, tc, ptc, view);
    }

    @Override
    public void creator(View convertView) {
        mPictureLIV = (ImageView) convertView.findViewById(R.id.pictureLIV);
        // The second entry's view is the one with id pictureRTopIV, even though the field is named
        // CTop.
        mPictureCTopIV = (ImageView) convertView.findViewById(R.id.pictureRTopIV);
        mPictureRLBottomIV = (ImageView) convertView.findViewById(R.id.pictureRLBottomIV);
        mPictureRRBottomIV = (ImageView) convertView.findViewById(R.id.pictureRRBottomIV);
    }

    @Override
    public void startCarousel() {

    }

    @Override
    public void stopCarousel() {

    }

    @Override
    public void destory() {

    }

    @Override
    public void startViewCreator(List<Data399Item> talentShowList) {
        // An empty list changes nothing, and entries past index 3 hit the default branch and are
        // dropped. Every call here passes true as the extra last argument to viewParam.
        if (!UtilsCollections.isEmpty(talentShowList)) {
            for (int i = 0; i < talentShowList.size(); i++) {
                Data399Item nameFromUri = talentShowList.get(i);
                String url = nameFromUri.url;
                switch (i) {
                    case 0:
                        mPictureLIV.setTag(nameFromUri);
                        viewParam(mPictureLIV, 2, 1, url, HomeDisplayImageOption.IMAGE_OPTION_VERTCAL, null, true);
                        break;
                    case 1:
                        mPictureCTopIV.setTag(nameFromUri);
                        viewParam(mPictureCTopIV, 1, 2, url, HomeDisplayImageOption.IMAGE_OPTION_TOP_RIGHT, null, true);
                        break;
                    case 2:
                        mPictureRLBottomIV.setTag(nameFromUri);
                        viewParam(mPictureRLBottomIV, 2, 2, url, HomeDisplayImageOption.IMAGE_OPTION_BOTTOM_LEFT, null, true);
                        break;
                    case 3:
                        mPictureRRBottomIV.setTag(nameFromUri);
                        // Only the bottom-right load carries mImageLoadingListener. Once that
                        // listener has handled a non-null bitmap the field becomes null, so later
                        // calls pass null and the left height is not recomputed.
                        viewParam(mPictureRRBottomIV, 2, 2, url, HomeDisplayImageOption.IMAGE_OPTION_BOTTOM_RIGHT, mImageLoadingListener, true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void broadcastReceiver(Intent intent) {

    }

    /**
     * 右下图片加载完成后,按其比例计算左侧图片的高度并进行设置
     */
    private IImageLoadingListener mImageLoadingListener = new IImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                // The bitmap is scaled to a third of the screen width and its scaled height is
                // doubled. With mScreenWidth 1080 and a 180x120 bitmap, ratio is 360/180 = 2, the
                // scaled height is 240 and rightHeight is 480. The cast truncates before doubling,
                // so the result is always even.
                float ratio = (mScreenWidth / 3f) / loadedImage.getWidth();
                int rightHeight = (int) (loadedImage.getHeight() * ratio) * 2;
                // The layout params are replaced only when the height differs. The cast requires
                // the left image's parent to be a LinearLayout.
                if (rightHeight != mPictureLIV.getHeight()) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPictureLIV.getLayoutParams();
                    params.height = rightHeight;
                    mPictureLIV.setLayoutParams(params);
                }
                // The field is cleared only after a non-null bitmap, so a load that delivers no
                // bitmap leaves the listener in place for the next startViewCreator call.
                mImageLoadingListener = null;
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    };
}
