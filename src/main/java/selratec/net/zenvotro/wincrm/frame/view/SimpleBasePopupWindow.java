/*
 * PopupWindow base that dims the host Activity's window and shows optional extra dark views
 * whenever it is shown, then undoes both on dismiss. Every constructor calls
 * initPopupWindowParams, which sets a transparent background and a dismiss listener that restores
 * full alpha and hides the dark views. The Activity must be passed to setParentActivityDark before
 * showing for the window to dim; without it only the dark views change.
 */
package selratec.net.zenvotro.wincrm.frame.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 简单的实现PopuWindow基类，默认处理了dismiss时候的变暗背景消失
 */
public class SimpleBasePopupWindow extends PopupWindow {

    /**
     * Optional views made VISIBLE on show and GONE on dismiss; null means there are none.
     */
    private View[] mMineDarkLayoutBg;

    // 造成背景变暗
    protected Activity mActivity;
    /**
     * Window alpha used while the popup is showing; 1.0 means undimmed.
     */
    private static final float FLAG_DIM_BEHIND_ALPHA = 0.6f;

    public void setMineDarkLayoutBg(View... imageView) {
        mMineDarkLayoutBg = imageView;
    }

    public SimpleBasePopupWindow(Context context) {
        super(context);
        initPopupWindowParams();
    }

    public void setParentActivityDark(Activity activity) {
        mActivity = activity;
    }

    public SimpleBasePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPopupWindowParams();
    }

    public SimpleBasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPopupWindowParams();
    }

    public SimpleBasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPopupWindowParams();
    }

    public SimpleBasePopupWindow() {
        super();
        initPopupWindowParams();
    }

    public SimpleBasePopupWindow(View contentView) {
        super(contentView);
        initPopupWindowParams();
    }

    public SimpleBasePopupWindow(int width, int height) {
        super(width, height);
        initPopupWindowParams();
    }

    public SimpleBasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        initPopupWindowParams();
    }

    public SimpleBasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        initPopupWindowParams();
    }

    /**
     * A PopupWindow keeps a single dismiss listener, so a later setOnDismissListener call replaces
     * this one and its restore steps.
     */
    private void initPopupWindowParams() {
        // A zero color is fully transparent, so only the content view's own drawing is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // 所有的背景变暗消失在这里
                setMineDarkViewVisibility(View.GONE);
                setBackgroundAlpha(mActivity, 1.0f);
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Every show override follows this order: the window is shown first, then the dark views
        // appear and the alpha drops to 0.6.
        setMineDarkViewVisibility(View.VISIBLE);
        setBackgroundAlpha(mActivity, FLAG_DIM_BEHIND_ALPHA);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        setMineDarkViewVisibility(View.VISIBLE);
        setBackgroundAlpha(mActivity, FLAG_DIM_BEHIND_ALPHA);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setMineDarkViewVisibility(View.VISIBLE);
        setBackgroundAlpha(mActivity, FLAG_DIM_BEHIND_ALPHA);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setMineDarkViewVisibility(View.VISIBLE);
        setBackgroundAlpha(mActivity, FLAG_DIM_BEHIND_ALPHA);
    }

    public void setMineDarkViewVisibility(int visibility) {
        // The loop condition skips a null array, but each element in a non-null array must itself
        // be non-null.
        for (int i = 0; mMineDarkLayoutBg != null && i < mMineDarkLayoutBg.length; i++) {
            mMineDarkLayoutBg[i].setVisibility(visibility);
        }
    }

    /**
     * For example, 0.6 sets window alpha to 0.6 and adds FLAG_DIM_BEHIND, while exactly 1.0 clears
     * the flag. The attributes are read, changed and written back with setAttributes for the
     * change to apply. A null activity changes nothing.
     */
    protected void setBackgroundAlpha(Activity activity, float bgAlpha) {
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            if (bgAlpha == 1) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            activity.getWindow().setAttributes(lp);
        }
    }
}
