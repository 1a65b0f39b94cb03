package net.zenvotro.winbase.libadapter.winimageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Display options of an image load, made with {@link Builder}. Images are given as resource ids;
 * 0 means no image.
 */
public class ImageOptions {

    private final int imageResOnLoading;
    private final int imageResForEmptyUri;
    private final int imageResOnFail;
    private final boolean cacheInMemory;
    private final boolean cacheOnDisk;
    private final boolean considerExifParams;
    private final Bitmap.Config bitmapConfig;
    private final ImageScaleType imageScaleType;

    private ImageOptions(Builder builder) {
        imageResOnLoading = builder.imageResOnLoading;
        imageResForEmptyUri = builder.imageResForEmptyUri;
        imageResOnFail = builder.imageResOnFail;
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        considerExifParams = builder.considerExifParams;
        bitmapConfig = builder.bitmapConfig;
        imageScaleType = builder.imageScaleType;
    }

    /**
     * The builder takes no Drawable, so loaders fall back to {@link #getImageResOnLoading()}.
     */
    public Drawable getImageOnLoading() {
        return null;
    }

    /**
     * The builder takes no Drawable, so loaders fall back to {@link #getImageResOnFail()}.
     */
    public Drawable getImageOnFail() {
        return null;
    }

    public int getImageResOnLoading() {
        return imageResOnLoading;
    }

    public int getImageResOnFail() {
        return imageResOnFail;
    }

    /**
     * Corner radius. The builder sets none, so images keep square corners.
     */
    public int getConers() {
        return 0;
    }

    public static class Builder {
        private int imageResOnLoading = 0;
        private int imageResForEmptyUri = 0;
        private int imageResOnFail = 0;
        private boolean cacheInMemory = false;
        private boolean cacheOnDisk = false;
        private boolean considerExifParams = false;
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        private ImageScaleType imageScaleType = null;

        public Builder showImageOnLoading(int imageRes) {
            imageResOnLoading = imageRes;
            return this;
        }

        public Builder showImageForEmptyUri(int imageRes) {
            imageResForEmptyUri = imageRes;
            return this;
        }

        public Builder showImageOnFail(int imageRes) {
            imageResOnFail = imageRes;
            return this;
        }

        public Builder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        public Builder considerExifParams(boolean considerExifParams) {
            this.considerExifParams = considerExifParams;
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        public Builder imageScaleType(ImageScaleType imageScaleType) {
            this.imageScaleType = imageScaleType;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
