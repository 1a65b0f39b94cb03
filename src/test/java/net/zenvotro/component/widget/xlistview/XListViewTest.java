package net.zenvotro.component.widget.xlistview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XListViewTest {

    private final List<String> mCalls = new ArrayList<>();

    private void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, from + (to - from) * i / 4, 0));
            v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 480, 800);
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, to, 0));
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsMore() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        XListView lv = new XListView(act);
        act.setContentView(lv);
        lv.setAdapter(new ArrayAdapter<>(act, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        lv.setPullRefreshEnable(true);
        lv.setPullLoadEnable(true);
        lv.lsetXListViewListener(new XListView.IXListViewListener() {
            @Override public void onRefresh() { mCalls.add("refresh"); }
            @Override public void onLoadMore() { mCalls.add("more"); }
        });
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 800);
        // idle, the refresh header row takes no room
        assertEquals(0, lv.getChildAt(0).getHeight());

        drag(lv, 100, 600);
        assertEquals(Arrays.asList("refresh"), mCalls);
        lv.stopRefresh();
        drag(lv, 600, 100);
        assertEquals(Arrays.asList("refresh", "more"), mCalls);
    }
}
