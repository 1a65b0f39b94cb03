package net.zenvotro.component.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The "title_bar" view of a page: a back button on the left (with an unread badge beside it), a
 * centre title and a right button. The bar itself is the container whose background the pages
 * read and replace.
 */
public class TitleBarView extends RelativeLayout {

    private TitleBarBtnView mBackBtn;
    private TextView mBackBadge;
    private TextView mCenterTitle;
    private TitleBarBtnView mRightBtn;

    public TitleBarView(Context context) {
        super(context);
        init(context);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);
        mBackBtn = (TitleBarBtnView) findViewById(R.id.titlebar_back_btn);
        mBackBadge = (TextView) findViewById(R.id.titlebar_back_badge);
        mCenterTitle = (TextView) findViewById(R.id.titlebar_center_title);
        mRightBtn = (TitleBarBtnView) findViewById(R.id.titlebar_right_btn);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.default_titlebar_height));
        // A layout that gives no background gets the default bar colour.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.widget_titlebar_bg));
        }
    }

    public void setTitle(String title) {
        mCenterTitle.setText(title);
    }

    public void setTitleColor(int color) {
        mCenterTitle.setTextColor(color);
    }

    /**
     * The text of the centre title, "" when none is set.
     */
    public String getCenterTitle() {
        CharSequence text = mCenterTitle.getText();
        return text == null ? "" : text.toString();
    }

    public View getTitleCenterView() {
        return mCenterTitle;
    }

    /**
     * The view that carries the bar's background: the bar itself.
     */
    public View getContainer() {
        return this;
    }

    /**
     * @param visibility View.VISIBLE, View.INVISIBLE or View.GONE
     */
    public void setBackBtnVisiable(int visibility) {
        mBackBtn.setVisibility(visibility);
    }

    public void setBackListener(View.OnClickListener listener) {
        mBackBtn.setOnClickListener(listener);
    }

    /**
     * Text on the back button, e.g. "Cancel"; usually paired with setBackBackground(null).
     */
    public void setBackTitle(String title) {
        mBackBtn.setText(title);
    }

    /**
     * Background art of the back button; null removes the arrow.
     */
    public void setBackBackground(Drawable drawable) {
        mBackBtn.setBackgroundDrawable(drawable);
    }

    /**
     * The unread-count badge beside the back button (hidden until the page shows it). Its layout
     * params are RelativeLayout.LayoutParams.
     */
    public TextView getBackBadge() {
        return mBackBadge;
    }

    public void setRightBtnEnabled(boolean enabled) {
        mRightBtn.setEnabled(enabled);
    }

    public void setRightBtnTitle(String title) {
        mRightBtn.setText(title);
    }

    /**
     * @param visibility View.VISIBLE, View.INVISIBLE or View.GONE
     */
    public void setRightBtnVisiable(int visibility) {
        mRightBtn.setVisibility(visibility);
    }

    public void setRightBtnListener(View.OnClickListener listener) {
        mRightBtn.setOnClickListener(listener);
    }

    /**
     * Background of the right button from a drawable or colour resource; 0 clears it.
     */
    public void setRightBackground(int resId) {
        mRightBtn.setBackgroundResource(resId);
    }

    public void setRightColor(int color) {
        mRightBtn.setTextColor(color);
    }
}
