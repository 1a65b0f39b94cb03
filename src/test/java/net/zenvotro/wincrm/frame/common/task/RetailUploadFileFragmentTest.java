package net.zenvotro.wincrm.frame.common.task;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import net.zenvotro.winbase.utils.UtilsSharedPreferencesCommonSetting;
import net.zenvotro.wincrm.AppRun;
import net.zenvotro.wincrm.R;
import net.zenvotro.wincrm.frame.common.ProtoEnv;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetailUploadFileFragmentTest {
    private WinPhotoInfoDbManager mDb;

    @Before
    public void setUp() throws Exception {
        ProtoEnv.start();
        UtilsSharedPreferencesCommonSetting.setTakePhotoUploadSwither(true);
        mDb = new WinPhotoInfoDbManager();
        mDb.deleteAllPhoto();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        String photo = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        for (int i = 1; i <= 6; i++) {
            WinPhotoInfoEntity e = new WinPhotoInfoEntity();
            e.photoName = "P" + i;
            e.photo = photo;
            e.orderId = "RB2026000" + i;
            e.photoTime = "2026121710000" + i;
            e.latitude = "22.54";
            e.longitude = "113.95";
            mDb.addPhotoInfo(e);
        }
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void pagesWithoutOverlapThenUploadsAPhotoAndDropsItsRow() throws Exception {
        Activity activity = ProtoEnv.open("RB_UPLOAD_FILE", "FC_3100", "FV_UPLOAD_FILE");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(list) == 5;
            }
        });
        RetailUploadFileFragment page = null;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof RetailUploadFileFragment) {
                page = (RetailUploadFileFragment) f;
            }
        }
        page.onLoadMore();
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(list) == 6;
            }
        });
        Set<String> names = new HashSet<String>();
        for (WinPhotoInfoEntity e : mDb.queryAndPagePhoto(0, 10)) {
            names.add(e.photoName);
        }
        assertEquals(6, names.size());

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.getChildAt(0).findViewById(R.id.uploadFileBT).performClick();
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(list) == 5;
            }
        });
        JsonArray photos = ProtoEnv.sServer.state("orderPhotos").getAsJsonArray();
        assertEquals(1, photos.size());
        assertEquals("RB20260001", photos.get(0).getAsJsonObject().get("orderid").getAsString());
        List<WinPhotoInfoEntity> left = mDb.queryAndPagePhoto(0, 10);
        assertEquals(5, left.size());
        assertEquals("P2", left.get(0).photoName);
    }

    @Test
    public void uploadingARowOfTheFirstPageLeavesNoRowOutOfTheNextPage() throws Exception {
        Activity activity = ProtoEnv.open("RB_UPLOAD_FILE", "FC_3100", "FV_UPLOAD_FILE");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        AppRun.idleUntil(() -> count(list) == 5);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.getChildAt(0).findViewById(R.id.uploadFileBT).performClick();
        AppRun.idleUntil(() -> count(list) == 4);
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof RetailUploadFileFragment) {
                ((RetailUploadFileFragment) f).onLoadMore();
            }
        }
        AppRun.idleUntil(() -> count(list) == 5);
    }
}
