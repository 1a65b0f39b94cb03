package selratec.net.zenvotro.wincrm.frame.fragment.storemanagement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import net.zenvotro.component.libadapter.wintakecropphoto.SysTakeCropPhotoHelper;
import net.zenvotro.component.widget.richtexteditor.EditData;
import net.zenvotro.component.widget.richtexteditor.RichTextEditor;
import net.zenvotro.wincrm.AppRun;
import selratec.net.zenvotro.wincrm.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo paths of the store: product detail (1049, 1052, 1053) and goods submission (1049, 1014, 1015). */
@RunWith(RobolectricTestRunner.class)
public class PhotoJobsTest extends StoreTestBase {

    /** The screen started for this request code (earlier starts are skipped). */
    private static Intent started(final Activity a, final int requestCode) throws Exception {
        final ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(a).getNextStartedActivityForResult();
                return next[0] != null && next[0].requestCode == requestCode;
            }
        });
        return next[0].intent;
    }

    private static void jpeg(OutputStream out) throws Exception {
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** Answers the camera or album the photo classes opened with a picture, then their crop screen. */
    private static void handBackPhoto(Activity a, int requestCode) throws Exception {
        Intent shot = started(a, requestCode);
        Uri out = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File picked = new File(a.getCacheDir(), "picked.jpg");
        jpeg(out != null ? a.getContentResolver().openOutputStream(out) : new FileOutputStream(picked));
        shadowOf(a).receiveResult(shot, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = started(a, SysTakeCropPhotoHelper.PHOTO_REQUEST_CUT);
        jpeg(new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
    }

    private static String image(RichTextEditor editor) {
        for (EditData d : editor.buildEditData()) {
            if (d.getImagePath() != null) {
                return d.getImagePath();
            }
        }
        return null;
    }

    @Test
    public void albumPhotoIsUploadedIntoTheDetailSavedAndShownAgain() throws Exception {
        logIn();
        Intent extras = new Intent().putExtra("id", 1001);
        Activity detail = open(RetailRbProductDetailsFragment.class, extras);
        final RichTextEditor editor = (RichTextEditor) detail.findViewById(R.id.rte_product_details);
        detail.findViewById(R.id.tv_add_photo).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        handBackPhoto(detail, SysTakeCropPhotoHelper.IMAGE_CODE);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image(editor) != null;
            }
        });
        final String url = image(editor);
        assertTrue(url, url.contains("/files/"));
        detail.findViewById(R.id.titlebar_right_btn).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return storeProduct("S00101").get("prodDetail").getAsString().contains(url);
            }
        });

        final RichTextEditor again = (RichTextEditor) open(RetailRbProductDetailsFragment.class, extras)
                .findViewById(R.id.rte_product_details);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return url.equals(image(again));
            }
        });
    }

    @Test
    public void detailOverFiveHundredCharactersIsRefused() throws Exception {
        logIn();
        Activity detail = open(RetailRbProductDetailsFragment.class, new Intent().putExtra("id", 1001));
        RichTextEditor editor = (RichTextEditor) detail.findViewById(R.id.rte_product_details);
        editor.inserText(new String(new char[501]).replace('\0', '字'));
        detail.findViewById(R.id.titlebar_right_btn).performClick();
        assertEquals(detail.getString(R.string.rb_prod_detail_more_text), toast());
        pause(500);
        assertFalse(detail.isFinishing());
    }

    @Test
    public void threePhotosAndATextAreSubmittedAndListedAsWaitingForReview() throws Exception {
        logIn();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity list = openTreecode("RB_SM_SUBMISSION");
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.id_sm_submission_list);
        list.findViewById(R.id.id_sm_submission_btn).performClick();
        Activity submit = settle(AppRun.follow(list).get());
        for (int id : new int[]{R.id.id_submitgoods_iv1, R.id.id_submitgoods_iv2, R.id.id_submitgoods_iv3}) {
            final ImageView slot = (ImageView) submit.findViewById(id);
            // the take-photo placeholder is a picture too: wait for another one
            final Drawable placeholder = slot.getDrawable();
            slot.performClick();
            if (id == R.id.id_submitgoods_iv1) {
                // the first tap asks for the permissions; the user grants them
                ShadowActivity.PermissionsRequest asked = shadowOf(submit).getLastRequestedPermission();
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                submit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            handBackPhoto(submit, SysTakeCropPhotoHelper.CAMERA_CAPTURE_CODE);
            idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return slot.getDrawable() instanceof BitmapDrawable && slot.getDrawable() != placeholder;
                }
            });
        }
        ((EditText) submit.findViewById(R.id.id_submitgoods_editinput)).setText("自制酸奶");
        submit.findViewById(R.id.titlebar_right_btn).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.state("submissions").getAsJsonArray().size() == 3;
            }
        });
        JsonObject sent = server.state("submissions").getAsJsonArray().get(2).getAsJsonObject();
        for (String k : new String[]{"prodImage1", "prodImage2", "prodImage3"}) {
            assertTrue(sent.toString(), sent.get(k).getAsString().contains("/files/"));
        }
        assertEquals("自制酸奶", sent.get("prodInfoText").getAsString());

        assertEquals(1000, shadowOf(submit).getResultCode());
        shadowOf(list).receiveResult(submit.getIntent(), 1000, null);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(rows) == 3;
            }
        });
        assertEquals("自制酸奶", ((TextView) row(rows, 0).findViewById(R.id.id_item_submission_goods_name)).getText().toString());
        assertFalse(row(rows, 0).findViewById(R.id.id_item_submission_goods_action).isEnabled());
    }

    @Test
    public void submissionListLoadsTheNextPageBelowTheFirst() throws Exception {
        logIn();
        JsonObject first = server.state("submissions").getAsJsonArray().get(0).getAsJsonObject();
        for (int i = 0; i < 21; i++) {
            server.publish("submissions", first);
        }
        final RecyclerView rows = (RecyclerView) openTreecode("RB_SM_SUBMISSION").findViewById(R.id.id_sm_submission_list);
        awaitCount(rows, 20);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1000);
        rows.scrollBy(0, 100000);
        awaitCount(rows, 23);
    }

    private static void awaitCount(final RecyclerView list, final int n) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(list) == n;
            }
        });
    }
}
