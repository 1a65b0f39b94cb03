package net.zenvotro.component.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WinCountDownTextViewTest {

    @Test
    public void countsDownOnceASecondAndStopsAtZero() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        WinCountDownTextView tv = new WinCountDownTextView(act);
        act.setContentView(tv);
        tv.setCountTime(3661);
        assertEquals("01:01:01", tv.getText().toString());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("01:00:59", tv.getText().toString());

        tv.setCountTime(2);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("00:00:00", tv.getText().toString());
    }
}
