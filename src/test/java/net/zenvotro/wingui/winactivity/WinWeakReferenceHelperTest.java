package net.zenvotro.wingui.winactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WinWeakReferenceHelperTest {

    @Test
    public void aProxyWhoseTargetIsReleasedAnswersZeroAndFalse() {
        WinWeakReferenceHelper helper = new WinWeakReferenceHelper();
        Comparable<String> proxy = helper.getWRP(new Comparable<String>() {
            @Override
            public int compareTo(String other) {
                return 1;
            }
        });
        assertEquals(1, proxy.compareTo("a"));

        helper.onDestroy();
        assertEquals(0, proxy.compareTo("a"));
        assertFalse(proxy.equals(proxy));
    }
}
