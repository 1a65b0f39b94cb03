package net.zenvotro.component.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import net.zenvotro.component.R;
import net.zenvotro.component.common.WinResFragmentActivity;
import net.zenvotro.component.naviengine.NaviEngineBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WinMovieRecorderFragmentTest {

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
    }

    @Test
    public void heldShootButtonRecordsAndHandsTheFileBack() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(app, WinMovieRecorderFragment.class);
        NaviEngineBase.changeIntent(app, intent);
        Activity host = Robolectric.buildActivity(WinResFragmentActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        View shoot = host.findViewById(R.id.shoot_button);
        touch(shoot, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        touch(shoot, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper();

        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        String file = shadowOf(host).getResultIntent().getStringExtra("file");
        assertTrue(file, file.endsWith(".mp4") && new File(file).exists());
    }
}
