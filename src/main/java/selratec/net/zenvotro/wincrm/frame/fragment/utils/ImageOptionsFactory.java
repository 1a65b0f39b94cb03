package selratec.net.zenvotro.wincrm.frame.fragment.utils;

import android.graphics.Bitmap;

import net.zenvotro.winbase.libadapter.winimageloader.ImageOptions;
import net.zenvotro.winbase.libadapter.winimageloader.ImageScaleType;

import selratec.net.zenvotro.wincrm.R;

/**
 * Builds the shared image-loading options so every caller gets the same cache, pixel format and
 * placeholder settings.
 */
public class ImageOptionsFactory {

    /**
     * One cached instance serves the no-argument overload for the rest of the process.
     */
    private static ImageOptions mImageOptions = null;

    public static ImageOptions generateOptions() {
        if (mImageOptions == null) {
            // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel.
            mImageOptions = new ImageOptions.Builder()
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageOnFail(R.drawable.crm_bg_retail_icon_default)
                    .showImageForEmptyUri(R.drawable.crm_bg_retail_icon_default)
                    .showImageOnLoading(R.drawable.crm_bg_retail_icon_default)
                    .build();
        }
        return mImageOptions;
    }

    /**
     * Builds a new instance for the given emptyPhotoId on every call; the cached instance of the
     * no-argument overload is not touched.
     */
    public static ImageOptions generateOptions(int emptyPhotoId) {
        return new ImageOptions.Builder()
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageOnFail(emptyPhotoId)
                    .showImageForEmptyUri(emptyPhotoId)
                    .showImageOnLoading(emptyPhotoId)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
    }

}
