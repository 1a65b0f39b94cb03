package net.zenvotro.winbase.utils;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.InputStream;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.file.FileHelper;
import net.zenvotro.winbase.libadapter.winimageloader.ImageSize;

public class UtilsAssertFile {
	public static final String ASSETS = "file:///android_asset/";

	public static String getResourcesUri(int resId)
	{
		return "drawable://"+resId;
	}
	@SuppressLint("DefaultLocale")
	public static String getFileUri(String uri)
	{
		// 支持assets文件
		String result;
		if (uri.contains("assets://"))
		{
			result = uri;
		} else {
			String temp = uri.toLowerCase();

			if (isFromNet(temp)) {
				result = uri;
			} else {
				File imageFile = new File(uri);
				result = "file://" + imageFile.getAbsolutePath();
			}
		}
		return result;
	}

	public static ImageSize getImageSize(Resources resources,int num,int resId){
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the header is read, so outWidth and outHeight are filled without allocating a
		// bitmap.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, resId, options);
		int w = num;
		int h = w;
		int w2 = options.outWidth;
		int h2 = options.outHeight;
		if (w2 != 0) {
			// Height keeps the aspect ratio for width num; for example, a 600x400 image with num
			// 300 gives 300x200. If the width is 0, the size stays num by num.
			h = (h2 * w) / w2;
		}
		ImageSize imageSize = new ImageSize(w, h);

		return imageSize;
	}

	public static ImageSize getImageSize(Resources resources,int num,String resUri){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = FileHelper.getFileInputStream(WinBase.getApplicationContext(), resUri);
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		UtilsClose.close(in);
		// Guards the recycle in case the decoder returned a bitmap object.
		if(bitmap!=null && !bitmap.isRecycled())
		{
			bitmap.recycle();
		}
		int w = num;
		int h = w;
		int w2 = options.outWidth;
		int h2 = options.outHeight;
		if (w2 != 0) {
			h = (h2 * w) / w2;
		}
		ImageSize imageSize = new ImageSize(w, h);

		return imageSize;
	}
	public static ImageSize getImageSize(Resources resources,String resUri){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = FileHelper.getFileInputStream(WinBase.getApplicationContext(), resUri);
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		UtilsClose.close(in);
		if(bitmap!=null && !bitmap.isRecycled()){
			bitmap.recycle();
		}
		// Unlike the other overloads, this returns the image's own dimensions without scaling to a
		// target width.
		int w = options.outWidth;
		int h = options.outHeight;

		ImageSize imageSize = new ImageSize(w, h);

		return imageSize;
	}
	/**
	 * 获取Uri,支持assets文件
	 * @param uri
	 * @return
	 */
	public static String getFileUriByAssets(String uri)
	{
		String result;
		if (uri.contains("assets://"))
		{
			result = uri.replace("assets://", UtilsAssertFile.ASSETS);
		} else {
			String temp = uri.toLowerCase();

			if (isFromNet(temp)) {
				result = uri;
			} else if (temp.startsWith("file://")) {
				result = uri;
			} else {
				// 文件前缀
				File imageFile = new File(uri);
				result = "file://" + imageFile.getAbsolutePath();
			}
		}
		return result;
	}

	/**
	 * 判断资源是否来自网络
	 * @param uri
	 * @return
	 */
	private static boolean isFromNet(@NonNull String uri) {
		return uri.startsWith("http://") || uri.startsWith("https://");
	}
}
