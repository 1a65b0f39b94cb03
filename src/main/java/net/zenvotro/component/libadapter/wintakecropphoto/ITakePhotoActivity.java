package net.zenvotro.component.libadapter.wintakecropphoto;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * The screen that asked for a picture: opens the camera, gallery and crop screens for result and
 * receives the finished picture.
 */
public interface ITakePhotoActivity {

    void addPhoto(Bitmap bitmap);

    void jumpActivity(Intent intent, int reqCode);
}
