package net.zenvotro.wincrm.frame.ecommerce.activity;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import net.zenvotro.wincrm.AppRun;
import net.zenvotro.wincrm.R;
import net.zenvotro.wincrm.frame.common.ProtoEnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetailQstGesturesFragmentTest {

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void aSignatureIsUploadedAndItsUrlHandedBack() throws Exception {
        ProtoEnv.start();
        final Activity activity = ProtoEnv.open("RB_SIGNATURE", "FC_3100", "FV_SIGNATURE");
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View save = activity.findViewById(net.zenvotro.component.R.id.titlebar_right_btn);
                return save != null && save.getVisibility() == View.VISIBLE;
            }
        });
        View save = activity.findViewById(net.zenvotro.component.R.id.titlebar_right_btn);
        View pad = activity.findViewById(R.id.gestureView);
        pad.layout(0, 0, 400, 300);
        touch(pad, MotionEvent.ACTION_DOWN, 20, 20);
        touch(pad, MotionEvent.ACTION_MOVE, 120, 80);
        touch(pad, MotionEvent.ACTION_MOVE, 220, 160);
        touch(pad, MotionEvent.ACTION_UP, 220, 160);

        save.performClick();
        AppRun.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).getResultIntent() != null;
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String url = shadowOf(activity).getResultIntent().getStringExtra("component_param_guest");
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/files/"));
    }

    @Test
    public void leavingABlankPadAsksForASignatureAndHandsNothingBack() throws Exception {
        ProtoEnv.start();
        final Activity activity = ProtoEnv.open("RB_SIGNATURE", "FC_3100", "FV_SIGNATURE");
        AppRun.idleUntil(() -> activity.findViewById(net.zenvotro.component.R.id.titlebar_right_btn) != null);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(shadowOf(activity).getResultIntent());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
