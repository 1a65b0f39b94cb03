/*
 * Holds the ITakePhotoActivity callback for the capture helpers and wraps each hand-off, a
 * finished bitmap or an activity launch, in a ForeTask, including calls made from TakeCropPhoto's
 * BackTask.
 */
package net.zenvotro.component.libadapter.wintakecropphoto;

import android.content.Intent;
import android.graphics.Bitmap;

import net.zenvotro.winbase.task.ForeTask;

public class TakeCropPhotoHelperBase {

    protected ITakePhotoActivity mAddPhoto;

    public void handPhotoBitmap(final Bitmap bitmap) {
        new ForeTask() {
            @Override
            public void onFore() {
                mAddPhoto.addPhoto(bitmap);
            }
        }.start();
    }

    public void jumpActivity(final Intent intent, final int reqCode) {
        new ForeTask() {
            @Override
            public void onFore() {
                mAddPhoto.jumpActivity(intent, reqCode);
            }
        }.start();
    }
}
