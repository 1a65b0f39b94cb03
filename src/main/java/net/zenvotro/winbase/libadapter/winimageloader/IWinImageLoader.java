/*
 * Declares the image operations the library needs, so that a concrete loader can sit behind
 * ImageManager, which forwards each of its calls to one implementation. It covers showing images
 * in an ImageView with optional options, listeners, progress callbacks and a minimum side length,
 * and loading bitmaps for a listener. It also covers downloading, URI building, cached files,
 * compression, size lookups, and cache and lifecycle control.
 */
package net.zenvotro.winbase.libadapter.winimageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;

import net.zenvotro.winbase.file.IFileCompressListener;

public interface IWinImageLoader {

	void displayImage(String imgUrl, ImageView imgView);

	void displayImage(String imgUrl, ImageView imgView,
			ImageOptions options);

	void displayImage(String imgUrl, ImageView imgView,
			ImageOptions options, int minSideLength);

	/**
	 * The public modifier changes nothing here, because interface methods are public anyway.
	 */
	public void displayImage(String imgUrl, ImageView imgView,
			ImageOptions options,
			IImageLoadingListener loadingListener, int minSideLength);

	void displayImage(String imgUrl, ImageView imgView,
			IImageLoadingListener backgroundLoadListener);

	/**
	 * This is the only overload whose image source is typed Object rather than String.
	 */
	void displayImage(Object imgUrl, ImageView imgView,
			ImageOptions options,
			IImageLoadingListener loadListener);

	void displayImage(String imgUrl, ImageView imgView,
			ImageOptions options, IImageLoadingListener loadListener,
			IImageLoadingProgressListener loadProgressListener);

	void displayImage(String imgUrl, ImageView imgView,
			ImageOptions options,
			IImageLoadingListener loadingListener);

	void loadImage(String imgUrl,
			IImageLoadingListener imgLoadListener);

	Bitmap getFileUriByAssets(String filePath);

	void loadImage(String imgUrl, ImageOptions options,
			IImageLoadingListener imgLoadListener);

	void loadImage(String imgUrl, ImageSize imgSize,
			IImageLoadingListener imgLoadListener);

	void loadImage(String imgUrl,
			ImageSize imgSize, ImageOptions options,
			IImageLoadingListener imgLoadListener);

	/**
	 * nRetries and connectionTimeout are left to the implementation to interpret.
	 */
	InputStream downloaderImage(Context _this, String resUrl, int nRetries,
			int connectionTimeout);

	void imageDownloadOnly(Context context, int imageSizeCache,
			String imageSize);

	String getFileUri(String fileUri);

	String getResourcesUri(int resourcesUri);

	File getImageFile(String url);

	void picCompress(String imgPath, final String outputPath,
			Context iActivity, IFileCompressListener listener);

	ImageSize getImageSize(Resources r, String relativePath);

    ImageSize getImageSize(Resources r, int index, int iconWidth);

    ImageSize getImageSize(Resources r, int index, String mIconPath);

	void cancelDisplayTask(ImageView img);

	void clearMemoryCache();

	void clearDiskCache();

	void stop();

	void pause();

	void resume();

	void recycleBitMap(Bitmap bitmap);

	/**
	 * ImageManager.isInited reports this value when a loader is present.
	 */
	boolean isInited();

}
