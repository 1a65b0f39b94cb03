package net.zenvotro.component.libadapter.wintakecropphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.zenvotro.wincrm.AppRun;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TakeCropPhotoTest {

    private final List<Intent> mJumps = new ArrayList<Intent>();
    private final Bitmap[] mPhoto = new Bitmap[1];

    private static File jpeg(File file, int w, int h) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    @Test
    public void pickedPictureIsCroppedAndHandedBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TakeCropPhoto photo = new TakeCropPhoto(activity, new ITakePhotoActivity() {
            @Override
            public void addPhoto(Bitmap bitmap) {
                mPhoto[0] = bitmap;
            }

            @Override
            public void jumpActivity(Intent intent, int reqCode) {
                mJumps.add(intent);
            }
        }, 100, 100);

        photo.openGallery();
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mJumps.size() == 1;
            }
        });
        assertEquals(Intent.ACTION_PICK, mJumps.get(0).getAction());

        File picked = jpeg(new File(activity.getCacheDir(), "picked.jpg"), 400, 300);
        photo.onActivityResult(SysTakeCropPhotoHelper.IMAGE_CODE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mJumps.size() == 2;
            }
        });
        Intent crop = mJumps.get(1);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picked), crop.getData());

        // The crop screen writes its result where it was told to.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(out.getPath()), 200, 200);
        photo.onActivityResult(SysTakeCropPhotoHelper.PHOTO_REQUEST_CUT, Activity.RESULT_OK, null);
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mPhoto[0] != null;
            }
        });
        assertEquals(200, mPhoto[0].getWidth());
    }
}
