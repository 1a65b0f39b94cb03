package net.zenvotro.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for use inside a scrolling parent. Without its own scrollbar (setHaveScrollbar(false))
 * it measures all of its rows, so the parent scrolls the whole grid.
 */
public class FullExpansionGridView extends GridView {

    private boolean mHaveScrollbar = true;

    public FullExpansionGridView(Context context) {
        super(context);
    }

    public FullExpansionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullExpansionGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHaveScrollbar(boolean haveScrollbar) {
        mHaveScrollbar = haveScrollbar;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mHaveScrollbar) {
            // The largest AT_MOST height lets the grid take the height of all its rows.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
