package net.zenvotro.component.widget.wheelview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.widget.WeelIml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    static WeelIml bank(final String name) {
        return new WeelIml() {
            public String getId() { return name; }
            public String getName() { return name; }
            public boolean isIsSelected() { return false; }
            public void setIsSelected(boolean b) { }
        };
    }

    @Test
    public void dragSettlesOnNearestItemAndReportsIt() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(act);
        act.setContentView(wheel);
        List<WeelIml> banks = new ArrayList<>();
        for (String n : new String[] {"A", "B", "C", "D"}) banks.add(bank(n));
        wheel.setData(banks);
        wheel.setDefault(0);
        final List<String> picked = new ArrayList<>();
        wheel.lsetOnSelectListener(new WheelView.IOnSelectListener() {
            @Override public void endSelect(int id, WeelIml text) { picked.add(id + text.getName()); }
        });
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 200);

        // Rows are 40px at mdpi: dragging up 90px passes two rows and a bit, settling on "C".
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 150, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 60, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 60, 0));

        assertEquals("[2C]", picked.toString());
        assertEquals(2, wheel.getSelected());
    }
}
