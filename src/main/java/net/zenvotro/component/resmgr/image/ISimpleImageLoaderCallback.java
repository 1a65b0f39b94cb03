/*
 * Receives one load result: the bitmap, null when the load fails, and a trace string.
 */
package net.zenvotro.component.resmgr.image;

import android.graphics.Bitmap;

public interface ISimpleImageLoaderCallback {

    void onLoadImageComplete(Bitmap bmt, String op);

}
