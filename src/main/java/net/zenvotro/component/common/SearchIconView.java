/*
 * Frame layout holding one TitleBarBtnView, placed bottom-centre, whose background is a
 * normal/pressed state drawable. Each background setter leads into setBackground(name, normal,
 * pressed). That method scales each drawable to the default title-bar button height and sets it on
 * the inner button, not on this frame. The target height is the title-bar height minus the top and
 * bottom margins, read once from dimension resources.
 */
package net.zenvotro.component.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.FrameLayout;

import net.zenvotro.component.R;
import net.zenvotro.component.widget.TitleBarBtnView;

public class SearchIconView extends FrameLayout {
    private TitleBarBtnView mIconView;
    private Context mContext;
    /**
     * 0 until initDftHeight first runs; the computed value is cached afterwards.
     */
    private	int mDftHeight = 0;
    public SearchIconView(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;

        FrameLayout.LayoutParams iconLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        mIconView = new TitleBarBtnView(mContext);
        addView(mIconView, iconLp);

    }

    @Override
    public void setBackground(Drawable background) {
        // The single drawable is used for both the normal and pressed states.
        setBackground("", background, background);
    }

    @Override
    public void setBackgroundResource(int resid) {
        Drawable drawable = getResources().getDrawable(resid);
        setBackground(drawable);
    }

    public void setBackground(String name, Drawable normal, Drawable pressed) {
        // A null drawable skips scaling, and its state is left out of the state list.
        Drawable drawable = initPressDrawable(normal != null ? scaleDrawable(normal) : null,
                pressed != null ? scaleDrawable(pressed) : null);
        mIconView.setBackgroundDrawable(drawable);
    }

    private Drawable initPressDrawable(Drawable norIcon, Drawable pressedIcon) {
        StateListDrawable statelistDrawable = new StateListDrawable();
        // StateListDrawable uses the first matching entry; the negated attribute below matches
        // whenever the view is not pressed.
        int pressed = android.R.attr.state_pressed;
        if (pressedIcon != null) {
            statelistDrawable.addState(new int[] { pressed },
                    pressedIcon);
        }
        int normal = -android.R.attr.state_pressed;
        if (norIcon != null) {
            statelistDrawable.addState(new int[] { normal }, norIcon);
        }
        return statelistDrawable;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void initDftHeight() {
        if (mDftHeight == 0) {
            int margin = getResources().getDimensionPixelSize(
                    R.dimen.default_titlebar_btn_marginTB) * 2;
            int theight = getResources().getDimensionPixelSize(
                    R.dimen.default_titlebar_height);
            // For example, a 48px title bar with a 6px margin gives 48 − 12 = 36px.
            mDftHeight = theight - margin;
        }
    }

    private Bitmap drawable2Bitmap(Drawable d) {
        // Needs a positive intrinsic size: drawables that report -1, such as plain colour
        // drawables, make createBitmap throw.
        int width = d.getIntrinsicWidth();
        int height = d.getIntrinsicHeight();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, width, height);
        d.draw(canvas);
        return bitmap;
    }

    private Drawable scaleDrawable(Drawable d) {
        initDftHeight();
        // A drawable already at the target height is returned as it is; any other is drawn to a
        // bitmap and rescaled.
        if (d.getMinimumHeight() != mDftHeight) {
            Bitmap bitmap = drawable2Bitmap(d);
            bitmap = scaleBitmap(bitmap);
            d = new BitmapDrawable(getResources(), bitmap);
        }
        return d;
    }

    private Bitmap scaleBitmap(Bitmap bitmap) {
        initDftHeight();
        if (bitmap.getHeight() != mDftHeight) {
            // The same factor on both axes keeps the aspect ratio: a 72px-high, 100px-wide bitmap
            // with target 36 gives s = 0.5 and a 50 × 36 result, with filtering on.
            float s = (mDftHeight * 1.0f) / bitmap.getHeight();
            Matrix m = new Matrix();
            m.postScale(s, s);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, true);
        }
        return bitmap;
    }

    /**
     * Exposes the inner button so callers can set listeners or other properties on it.
     */
    public TitleBarBtnView getBtnView() {
        return mIconView;
    }
}
