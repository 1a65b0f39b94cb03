/*
 * Process-wide singleton that fronts one IWinImageLoader, which it gets from WinImageLoaderHelper
 * when the instance is first built. Every public method checks that the loader is non-null and
 * then forwards its arguments unchanged. Without a loader, void calls do nothing, object-returning
 * calls return null and isInited returns false. The loader is fetched only in the constructor and
 * never reassigned, so a loader that becomes available later is not picked up by this instance.
 */
package net.zenvotro.winbase.libadapter.winimageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;

import net.zenvotro.winbase.file.IFileCompressListener;

public class ImageManager {

	/**
	 * Set once in the constructor and possibly null; every public method guards on it through
	 * winilIsEmpty before use.
	 */
	private IWinImageLoader mIwinImageLoader;

	/**
	 * Created lazily by the first getInstance call.
	 */
	private static ImageManager instance = null;

	/**
	 * Runs only inside getInstance's synchronized block, so WinImageLoaderHelper.getWinImageLoader
	 * is called once for the single instance.
	 */
	private ImageManager() {
		mIwinImageLoader = WinImageLoaderHelper.getWinImageLoader();
	}

	public static ImageManager getInstance() {
		// Locking on the class object means two threads making the first call concurrently still
		// build only one ImageManager.
		synchronized (ImageManager.class) {
			if (instance == null) {
				instance = new ImageManager();
			}
		}

		return instance;
	}

	/**
	 * init whether or not
	 */
	public boolean isInited() {
		// A missing loader counts as not initialized, so callers never see a null loader here.
		if (winilIsEmpty()) {
			return mIwinImageLoader.isInited();
		}
		return false;
	}

	public void displayImage(String imgUrl, ImageView imgView) {
		if (winilIsEmpty()) {
			mIwinImageLoader.displayImage(imgUrl, imgView);
		}
	}

	public void displayImage(String imgUrl, ImageView imgView,
			ImageOptions options) {
		if (winilIsEmpty()) {
			mIwinImageLoader.displayImage(imgUrl, imgView, options);
		}
	}

	public void displayImage(String imgUrl, ImageView imgView,
			ImageOptions options, int minSideLength) {
		if (winilIsEmpty()) {
			mIwinImageLoader.displayImage(imgUrl, imgView, options, minSideLength);
		}
	}

	public void displayImage(String imgUrl, ImageView imgView,
			ImageOptions options, IImageLoadingListener loadingListener,
			int minSideLength) {
		if (winilIsEmpty()) {
			mIwinImageLoader.displayImage(imgUrl, imgView, options, loadingListener, minSideLength);
		}
	}

	public void displayImage(String imgUrl, ImageView imgView,
			IImageLoadingListener loadingListener) {
		if (winilIsEmpty()) {
			mIwinImageLoader.displayImage(imgUrl, imgView, loadingListener);
		}
	}

	/**
	 * The Object argument makes this call resolve to the interface's Object overload of
	 * displayImage.
	 */
	public void displayImage(Object imgUrl, ImageView imgView,
			ImageOptions options, IImageLoadingListener loadingListener) {
		if (winilIsEmpty()) {
			mIwinImageLoader.displayImage(imgUrl, imgView, options, loadingListener);
		}
	}

	public void displayImage(String imgUrl, ImageView imgView,
			ImageOptions options, IImageLoadingListener loadingListener,
			IImageLoadingProgressListener loadingProgressListener) {
		if (winilIsEmpty()) {
			mIwinImageLoader.displayImage(imgUrl, imgView, options, loadingListener, loadingProgressListener);
		}
	}

	/**
	 * For a String url, Java picks this overload over the Object one above because String is the
	 * more specific parameter type.
	 */
	public void displayImage(String imgUrl, ImageView imgView,
			ImageOptions options, IImageLoadingListener loadingListener) {
		if (winilIsEmpty()) {
			mIwinImageLoader.displayImage(imgUrl, imgView, options, loadingListener);
		}
	}

	public void loadImage(String imgUrl,
			IImageLoadingListener imgLoadListener) {
		if (winilIsEmpty()) {
			mIwinImageLoader.loadImage(imgUrl, imgLoadListener);
		}
	}

	/**
	 * Returns null when no loader is present, so callers must handle null as well as a failed
	 * lookup.
	 */
	public Bitmap getFileUriByAssets(String filePath) {
		if (winilIsEmpty()) {
			return mIwinImageLoader.getFileUriByAssets(filePath);
		}
		return null;
	}

	public void loadImage(String imgUrl, ImageOptions options,
			IImageLoadingListener imgLoadListener) {
		if (winilIsEmpty()) {
			mIwinImageLoader.loadImage(imgUrl, options, imgLoadListener);
		}
	}

	public void loadImage(String imgUrl, ImageSize imgSize,
			IImageLoadingListener imgLoadListener) {
		if (winilIsEmpty()) {
			mIwinImageLoader.loadImage(imgUrl, imgSize, imgLoadListener);
		}
	}

	public void loadImage(String imgUrl, ImageSize imgSize,
			ImageOptions options, IImageLoadingListener imgLoadListener) {
		if (winilIsEmpty()) {
			mIwinImageLoader.loadImage(imgUrl, imgSize, options, imgLoadListener);
		}
	}

	/**
	 * The stream comes straight from the loader; this class neither wraps nor closes it, and it
	 * returns null without a loader.
	 */
	public InputStream downloaderImage(Context _this, String resUrl,
			int nRetries, int connectionTimeout) {
		if (winilIsEmpty()) {
			return mIwinImageLoader.downloaderImage(_this, resUrl, nRetries, connectionTimeout);
		}
		return null;
	}

	public void imageDownloadOnly(Context context, int imageSizeCache,
			String imageSize) {
		if (winilIsEmpty()) {
			mIwinImageLoader.imageDownloadOnly(context, imageSizeCache, imageSize);
		}
	}

	public String getFileUri(String fileUri) {
		if (winilIsEmpty()) {
			return mIwinImageLoader.getFileUri(fileUri);
		}
		return null;
	}

	public String getResourcesUri(int resourcesUri) {
		if (winilIsEmpty()) {
			return mIwinImageLoader.getResourcesUri(resourcesUri);
		}
		return null;
	}

	public File getImageFile(String url) {
		if (winilIsEmpty()) {
			return mIwinImageLoader.getImageFile(url);
		}
		return null;
	}

	/**
	 * The listener is never called when no loader is present, so a caller waiting on it gets no
	 * callback.
	 */
	public void picCompress(String imgPath, final String outputPath,
			Context iActivity, IFileCompressListener listener) {
		if (winilIsEmpty()) {
			mIwinImageLoader.picCompress(imgPath, outputPath, iActivity, listener);
		}
	}

	/**
	 * Each getImageSize overload returns null without a loader, whatever its arguments.
	 */
	public ImageSize getImageSize(Resources r, String relativePath) {
		if (winilIsEmpty()) {
			return mIwinImageLoader.getImageSize(r, relativePath);
		}
		return null;
	}

	public ImageSize getImageSize(Resources r, int index, int iconWidth) {
		if (winilIsEmpty()) {
			return mIwinImageLoader.getImageSize(r, index, iconWidth);
		}
		return null;
	}

	public ImageSize getImageSize(Resources r, int index, String mIconPath) {
		if (winilIsEmpty()) {
			return mIwinImageLoader.getImageSize(r, index, mIconPath);
		}
		return null;
	}

	public void cancelDisplayTask(ImageView imgView) {
		if (winilIsEmpty()) {
			mIwinImageLoader.cancelDisplayTask(imgView);
		}
	}

	public void clearMemoryCache() {
		if (winilIsEmpty()) {
			mIwinImageLoader.clearMemoryCache();
		}
	}

	public void clearDiskCache() {
		if (winilIsEmpty()) {
			mIwinImageLoader.clearDiskCache();
		}
	}

	/**
	 * stop, pause and resume are plain pass-throughs, and each does nothing silently without a
	 * loader.
	 */
	public void stop() {
		if (winilIsEmpty()) {
			mIwinImageLoader.stop();
		}
	}

	public void pause() {
		if (winilIsEmpty()) {
			mIwinImageLoader.pause();
		}
	}

	public void resume() {
		if (winilIsEmpty()) {
			mIwinImageLoader.resume();
		}
	}

	/**
	 * Only forwarded to the loader; without one the bitmap is left untouched.
	 */
	public void recycleBitMap(Bitmap bitmap) {
		if (winilIsEmpty()) {
			mIwinImageLoader.recycleBitMap(bitmap);
		}
	}

	// true when a loader is available
	private boolean winilIsEmpty() {
		return mIwinImageLoader != null;
	}
}
