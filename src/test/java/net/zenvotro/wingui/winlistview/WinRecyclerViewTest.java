package net.zenvotro.wingui.winlistview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WinRecyclerViewTest {

    static class Adapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.BaseRecyclerViewHolder, String> {
        Adapter(List<String> l) { super(l); }
        @Override public void onBindViewHolder(BaseRecyclerViewHolder h, int pos, String d) { ((TextView) h.itemView).setText(d); }
        @Override public BaseRecyclerViewHolder createViewHolder(LayoutInflater i, ViewGroup p, int t) { return new BaseRecyclerViewHolder(new TextView(p.getContext())); }
    }

    private final List<String> mCalls = new ArrayList<>();

    private void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, from + (to - from) * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, to, 0));
    }

    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsMore() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        WinRecyclerView rv = new WinRecyclerView(act);
        act.setContentView(rv);
        rv.setLayoutManager(new LinearLayoutManager(act));
        rv.setCustomAdapter(new Adapter(new ArrayList<>(Arrays.asList("a", "b"))));
        rv.setPullRefreshListViewListener(new IPullRefreshListViewListener() {
            @Override public void onRefresh() { mCalls.add("refresh"); }
            @Override public void onLoadMore() { mCalls.add("more"); }
        });
        layOut(rv);

        drag(rv, 100, 140);            // too short: springs back
        assertEquals(0, mCalls.size());
        drag(rv, 100, 600);
        drag(rv, 100, 600);            // ignored while refreshing
        assertEquals(Arrays.asList("refresh"), mCalls);

        rv.stopRefresh();
        drag(rv, 600, 100);
        assertEquals(Arrays.asList("refresh", "more"), mCalls);
    }

    @Test
    public void aSecondHeaderTakesTheFirstOnesPlace() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(act);
        act.setContentView(rv);
        rv.setLayoutManager(new LinearLayoutManager(act));
        Adapter adapter = new Adapter(new ArrayList<>(Arrays.asList("a", "b")));
        rv.setAdapter(adapter);
        View second = new TextView(act);
        adapter.setHeaderView(new TextView(act));
        layOut(rv);
        adapter.setHeaderView(second);
        layOut(rv);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(3, rv.getChildCount());
        assertEquals(second, rv.getChildAt(0));
    }
}
