package net.zenvotro.component.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleBarViewTest {

    @Test
    public void backAndRightButtonsCallTheirListeners() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        TitleBarView bar = new TitleBarView(act);
        final StringBuilder clicks = new StringBuilder();
        bar.setBackListener(new View.OnClickListener() {
            @Override public void onClick(View v) { clicks.append("back;"); }
        });
        bar.setRightBtnVisiable(View.VISIBLE);
        bar.setRightBtnTitle("OK");
        bar.setRightBtnListener(new View.OnClickListener() {
            @Override public void onClick(View v) { clicks.append("right;"); }
        });
        bar.setTitle("Orders");

        bar.findViewById(R.id.titlebar_back_btn).performClick();
        bar.findViewById(R.id.titlebar_right_btn).performClick();

        assertEquals("back;right;", clicks.toString());
        assertEquals("Orders", bar.getCenterTitle());
    }

    @Test
    public void aWrapContentBarLeavesTheRestToTheContentUnderIt() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(act);
        page.setOrientation(LinearLayout.VERTICAL);
        TitleBarView bar = new TitleBarView(act);
        page.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = new View(act);
        page.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 480, 800);

        assertTrue(content.getHeight() > 0);
        assertEquals(800, bar.getHeight() + content.getHeight());
    }
}
