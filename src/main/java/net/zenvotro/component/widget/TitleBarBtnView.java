/*
 * A TextView used as a title bar button that rescales its background images to a fixed height: the
 * title bar height minus the top and bottom button margins, read from dimension resources. Each
 * background setter runs drawables or bitmaps through scaleDrawable or scaleBitmap. The two-image
 * setters wrap the results in a StateListDrawable with a pressed entry and a not-pressed entry.
 * The target height is loaded lazily into mDftHeight.
 */
package net.zenvotro.component.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标题栏按钮简单封装。
 *
 */
public class TitleBarBtnView extends TextView {
    
	/**
	 * 0 means not loaded yet; initDftHeight fills it on first use and reads it again while it
	 * stays 0.
	 */
	private int mDftHeight = 0;
    
    public TitleBarBtnView(Context context) {
    	super(context);
    }

    public TitleBarBtnView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    }
    
	/**
	 * 设置两个背景
	 * @param normalBg 普通状态的背景，若为null，则设置成透明背景
	 * @param pressBg 按住或获取焦点状态的背景
	 * @deprecated
	 * @ATTENTION 调了该方法之后，不该再调原始的{@link #setBackgroundDrawable(Drawable)}
	 */
	@Deprecated
	public void setBackgroundDrawable(Drawable normalBg, Drawable pressBg) {
		// 只保存最后调用的那个
		normalBg = (normalBg != null) ? scaleDrawable(normalBg) : normalBg;
		// A null image is passed through, and initPressDrawable then leaves out that state.
		pressBg = (pressBg != null) ? scaleDrawable(pressBg) : pressBg;
		Drawable d = initPressDrawable(normalBg, pressBg);
		// Calls the superclass directly, so the one-argument override below does not scale the
		// state list a second time.
		super.setBackgroundDrawable(d);
	}

	/**
	 * 设置两个背景(来自于string)
	 * @param src_n 按钮文字，为null时不设置
	 * @param nor 普通状态的背景
	 * @param prs 按住状态的背景
	 * @ATTENTION 调了该方法之后，不该再调原始的{@link #setBackgroundDrawable(Drawable)}
	 * @deprecated
	 */
	@Deprecated
	public void setBackgroundDrawable(String src_n, Drawable nor, Drawable prs) {
		// 只保存最后调用的那个
		nor = (nor != null) ? scaleDrawable(nor) : nor;
		prs = (prs != null) ? scaleDrawable(prs) : prs;
		Drawable d = initPressDrawable(nor, prs);
		super.setBackgroundDrawable(d);
		if (src_n != null) {
			setText(src_n);
		}
	}
	
	/**
	 * 设置背景。该接口不推荐调用，应先调用{@link #setBackgroundDrawable(Drawable, Drawable)}方法，
	 * 阻止预期内的调用，以免发生背景状态混乱。
	 * @param background 背景
	 * @deprecated
	 */
	@Override
	@Deprecated
	public void setBackgroundDrawable(Drawable background) {
		// 只保存最后调用的那个
		Drawable d = (background != null) ? scaleDrawable(background) : background;
		super.setBackgroundDrawable(d);
	}
	
	public void setBackgroundBitmap(String src_n, Bitmap nor, Bitmap prs) {
		Drawable dnor = null;
		if (nor != null) {
			Bitmap bitmap = scaleBitmap(nor);
			dnor = new BitmapDrawable(getResources(), bitmap);
		}
		Drawable dprs = null;
		if (prs != null) {
			Bitmap bitmap = scaleBitmap(prs);
			dprs = new BitmapDrawable(getResources(), bitmap);
		}
		Drawable d = initPressDrawable(dnor, dprs);
		super.setBackgroundDrawable(d);
		if (src_n != null) {
			setText(src_n);
		}
	}
	
	private Drawable initPressDrawable(Drawable norIcon, Drawable pressedIcon) {
		StateListDrawable statelistDrawable = new StateListDrawable();
		final int pressed = android.R.attr.state_pressed;
		if (pressedIcon != null) {
			// The pressed entry is added first because StateListDrawable picks the first entry
			// that matches; the negated entry matches every non-pressed state, and with both
			// images null the list is empty.
			statelistDrawable.addState(new int[] {pressed}, pressedIcon);
		} 
		
		if (norIcon != null) {
			statelistDrawable.addState(new int[] {-pressed}, norIcon);
		} 
		return statelistDrawable;
	}
	
    @Override
	public void setBackgroundResource(int resid) {
    	Drawable d = null;
    	if (resid != 0) {
    		// resid 0 clears the background instead of loading a resource.
    		d = getResources().getDrawable(resid);
    		if (d != null) {
    			d = scaleDrawable(d);
    		}
    	}
    	// Calls the superclass directly so the drawable is scaled only once.
    	super.setBackgroundDrawable(d);
	}

	private void initDftHeight() {
		if (mDftHeight == 0) {
			int margin = getResources()
					.getDimensionPixelSize(
							R.dimen.default_titlebar_btn_marginTB) * 2;
			int theight = getResources().getDimensionPixelSize(
					R.dimen.default_titlebar_height);
			// For example, a 48px title bar with a 6px margin gives 48 - 2*6 = 36.
			mDftHeight = (theight - margin);
		}
	}

	private Bitmap drawable2Bitmap(Drawable drawable) {
        // scaleDrawable calls this only when neither intrinsic size is -1, so the bitmap gets the
        // drawable's natural size.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
	
	private Drawable scaleDrawable(Drawable drawable) {
		if (drawable != null) {
			if (drawable.getIntrinsicHeight() != -1 && drawable.getIntrinsicWidth() != -1) {
				this.initDftHeight();
				// A drawable whose minimum height already equals the target is kept as it is; any
				// other height is rendered to a bitmap and rescaled.
				if (drawable.getMinimumHeight() != mDftHeight) {
					Bitmap bitmap = this.drawable2Bitmap(drawable);
					bitmap = this.scaleBitmap(bitmap);
					drawable = new BitmapDrawable(getResources(), bitmap);
				}
			}
		}
		return drawable;
	}
	
	private Bitmap scaleBitmap(Bitmap bitmap) {
		
		this.initDftHeight();
		
		if (!bitmap.isRecycled() && bitmap.getHeight() != mDftHeight) {
			// Scaling uses one factor for both axes to keep the aspect ratio, e.g. 100x72 with
			// target 36 becomes 50x36 with filtering; a recycled bitmap is returned unchanged.
			float ss = mDftHeight * 1.0F / bitmap.getHeight();
			Matrix matrix = new Matrix();
			matrix.postScale(ss, ss);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		
		return bitmap;
	}
}
