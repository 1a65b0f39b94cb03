package net.zenvotro.wincrm.frame.common.fcactivity.mp;

import android.graphics.Bitmap;

import net.zenvotro.winbase.libadapter.winimageloader.ImageOptions;
import net.zenvotro.wincrm.R;

/**
 * Image options of the home page pictures, by where the picture sits: cached in memory and on disk,
 * with the grey placeholder while loading, for an empty address and on failure.
 */
public class HomeDisplayImageOption {

    public static final ImageOptions IMAGE_OPTION_BANNER = options();
    public static final ImageOptions IMAGE_OPTION_VERTCAL = options();
    public static final ImageOptions IMAGE_OPTION_TOP_RIGHT = options();
    public static final ImageOptions IMAGE_OPTION_BOTTOM_LEFT = options();
    public static final ImageOptions IMAGE_OPTION_BOTTOM_RIGHT = options();
    public static final ImageOptions IMAGE_OPTION_HOME_CAROUSEL = options();

    private HomeDisplayImageOption() {
    }

    private static ImageOptions options() {
        int placeholder = R.drawable.crm_bg_retail_icon_default;
        return new ImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .build();
    }
}
