package net.zenvotro.winbase.libadapter.winimageloader;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Callbacks of one image load. The view is null for loads that have no view.
 */
public interface IImageLoadingListener {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);
}
