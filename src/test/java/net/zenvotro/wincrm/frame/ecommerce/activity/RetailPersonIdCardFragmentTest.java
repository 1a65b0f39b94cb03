package net.zenvotro.wincrm.frame.ecommerce.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import net.zenvotro.component.libadapter.wintakecropphoto.SysTakeCropPhotoHelper;
import net.zenvotro.component.naviengine.NaviTreecodeJump;
import net.zenvotro.wincrm.AppRun;
import net.zenvotro.wincrm.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RetailPersonIdCardFragmentTest {

    private static void jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** Tap a side, pick a picture, crop it: the cropped picture is uploaded and shown. */
    private static void takeSide(final Activity card, Fragment fragment, int imageId) throws Exception {
        final ImageView image = (ImageView) card.findViewById(imageId);
        image.performClick();
        File picked = new File(card.getCacheDir(), "picked.jpg");
        jpeg(picked);
        fragment.onActivityResult(SysTakeCropPhotoHelper.IMAGE_CODE, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        final Intent[] crop = new Intent[1];
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                crop[0] = shadowOf(card).getNextStartedActivity();
                return crop[0] != null && "com.android.camera.action.CROP".equals(crop[0].getAction());
            }
        });
        Uri out = crop[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(out.getPath()));
        fragment.onActivityResult(SysTakeCropPhotoHelper.PHOTO_REQUEST_CUT, Activity.RESULT_OK, null);
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.getDrawable() != null;
            }
        });
    }

    @Test
    public void bothSidesAreUploadedAndSaveHandsBackTheirUrls() throws Exception {
        AppRun.server();
        Activity main = AppRun.logIn("13800000000", "123456").get();
        NaviTreecodeJump.jumpByTreecode(main, "RB_ID_CARD");
        Activity card = AppRun.follow(main).get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Fragment fragment = null;
        for (Fragment f : ((FragmentActivity) card).getSupportFragmentManager().getFragments()) {
            if (f instanceof RetailPersonIdCardFragment) {
                fragment = f;
            }
        }

        takeSide(card, fragment, R.id.img_id_positive);
        takeSide(card, fragment, R.id.img_id_opposite);
        card.findViewById(R.id.titlebar_right_btn).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        Intent result = shadowOf(card).getResultIntent();
        assertTrue(result.getStringExtra("component_param_face").contains("/files/"));
        assertTrue(result.getStringExtra("component_param_back").contains("/files/"));
        assertTrue(!result.getStringExtra("component_param_face").equals(result.getStringExtra("component_param_back")));
    }
}
