package net.zenvotro.component.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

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
}
