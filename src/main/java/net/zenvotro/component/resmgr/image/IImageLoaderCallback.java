/*
 * Declares the callbacks for one image loaded in a numbered job and for that job ending.
 */
package net.zenvotro.component.resmgr.image;

import android.graphics.Bitmap;

public interface IImageLoaderCallback {

    void onLoadImageComplete(int jobId, String filepath, Bitmap loadedImage);

    void onLoadJobComplete(int jobId);

}
