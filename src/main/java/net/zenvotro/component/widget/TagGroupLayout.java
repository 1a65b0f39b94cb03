/*
 * Lays out tag views in left-to-right rows, starting a new row when the next visible child would
 * pass the right content edge, with styled spacing between tags and between rows. setDataSource
 * clears the group and builds one TextView per ITagImpl through appendTag. appendTag styles each
 * tag from values read once in the constructor and hands the text, tag object and addView to
 * UtilsThread.runOnMainThread. Taps go through one shared InternalTagClickListener, which passes
 * the tag's ITagImpl and the proxy flag to the registered OnTagClickListener unless append mode is
 * on. The nested TagView draws a pill-shaped background and border whose geometry onSizeChanged
 * computes.
 */
package net.zenvotro.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.zenvotro.winbase.impl.ITagImpl;
import net.zenvotro.winbase.utils.UtilsThread;

public class TagGroupLayout extends ViewGroup {

	// Normal state.
	private final int mDefaultBorderColor = Color.rgb(0x49, 0xC1, 0x20);

	private final int mDefaultTextColor = Color.rgb(0x49, 0xC1, 0x20);

	private final int mDefaultBackgroundColor = Color.WHITE;

	private int mBorderColor;

	private int mTextColor;

	private int mBackgroundColor;

	private float mBorderStrokeWidth;

	private float mTextSize;

	// Layout spaces.
	private int mHorizontalSpacing;

	private int mVerticalSpacing;

	private int mHorizontalPadding;

	private int mVerticalPadding;

	/**
	 * One instance is shared by every tag that appendTag creates; it reads the listener and flags
	 * at click time, so a later setOnTagClickListener call also affects tags that already exist.
	 */
	private InternalTagClickListener mInternalTagClickListener = new InternalTagClickListener();

	private OnTagClickListener mOnTagClickListener;

	/**
	 * Passed unchanged with every click to OnTagClickListener.onTagClick; only the two-argument
	 * setOnTagClickListener sets it.
	 */
	private boolean mIsProxyBrand;

	/**
	 * Read from atg_isAppendMode; when true InternalTagClickListener forwards no clicks, TagView
	 * becomes clickable, and checked TagViews keep their last colors.
	 */
	private boolean mIsAppendMode;

	/**
	 * Template from atg_background; appendTag gives each tag a mutated copy when it can, so a
	 * state change on one tag's background stays on that tag.
	 */
	private Drawable mDrawable;

	/**
	 * These initializers run after super(context) and before the constructor body, so
	 * getResources() works here and the results can serve as attribute fallbacks; for example, 1dp
	 * at density 2.0 is 2px.
	 */
	private final float mDefaultBorderStrokeWidth = dp2px(1);

	private final float mDefaultTextSize = sp2px(15);

	private final float mDefaultHorizontalSpacing = dp2px(16);

	private final float mDefaultVerticalSpacing = dp2px(8);

	private final float mDefaultHorizontalPadding = dp2px(8);

	private final float mDefaultVerticalPadding = dp2px(5);

	public TagGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Values come from the XML attributes first, then from the theme attribute in
		// defStyleAttr, then from R.style.TagGroup, and last from the default passed to each
		// getter.
		TypedArray sArray = context.obtainStyledAttributes(attrs, R.styleable.TagGroupLayout, defStyleAttr, R.style.TagGroup);
		try {
			mIsAppendMode = sArray.getBoolean(R.styleable.TagGroupLayout_atg_isAppendMode, false);
			mBorderColor = sArray.getColor(R.styleable.TagGroupLayout_atg_borderColor, mDefaultBorderColor);
			mTextColor = sArray.getColor(R.styleable.TagGroupLayout_atg_textColor, mDefaultTextColor);
			mBackgroundColor = sArray.getColor(R.styleable.TagGroupLayout_atg_backgroundColor, mDefaultBackgroundColor);

			mBorderStrokeWidth = sArray.getDimension(R.styleable.TagGroupLayout_atg_borderStrokeWidth,
					mDefaultBorderStrokeWidth);
			mTextSize = sArray.getDimension(R.styleable.TagGroupLayout_atg_textSize, mDefaultTextSize);

			// Dimensions are truncated to whole pixels; for example, 5dp at density 1.5 is 7.5 and
			// becomes 7.
			mHorizontalSpacing = (int) sArray.getDimension(R.styleable.TagGroupLayout_atg_horizontalSpacing,
					mDefaultHorizontalSpacing);
			mVerticalSpacing = (int) sArray.getDimension(R.styleable.TagGroupLayout_atg_verticalSpacing,
					mDefaultVerticalSpacing);
			mHorizontalPadding = (int) sArray.getDimension(R.styleable.TagGroupLayout_atg_horizontalPadding,
					mDefaultHorizontalPadding);
			mVerticalPadding = (int) sArray.getDimension(R.styleable.TagGroupLayout_atg_verticalPadding,
					mDefaultVerticalPadding);
			mDrawable = sArray.getDrawable(R.styleable.TagGroupLayout_atg_background);
		} finally {
			// Recycling in finally returns the TypedArray even if a lookup throws; it must not be
			// read after this point.
			sArray.recycle();
		}
	}

	public TagGroupLayout(Context context) {
		this(context,null);
	}

	public TagGroupLayout(Context context,AttributeSet attrSet){
		// Inflation from XML uses this constructor, which routes styling through the tagGroupStyle
		// theme attribute.
		this(context,attrSet,R.attr.tagGroupStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int sWidthMode = MeasureSpec.getMode(widthMeasureSpec);
		int sHeightMode = MeasureSpec.getMode(heightMeasureSpec);

		int sWidthSize = MeasureSpec.getSize(widthMeasureSpec);
		int sHeightSize = MeasureSpec.getSize(heightMeasureSpec);

		// Children are measured first so that the row simulation below can read their measured
		// sizes.
		this.measureChildren(widthMeasureSpec, heightMeasureSpec);

		int width = 0;
		int height = 0;

		int row = 0; // The row counter.
		int rowWidth = 0; // Calc the current row width.
		int rowMaxHeight = 0; // Calc the max tag height, in current row.

		int sChildCount = getChildCount();
		for (int j = 0; j < sChildCount; j++) {
			View sChild = getChildAt(j);
			int sChildWidth = sChild.getMeasuredWidth();
			int sChildHeight = sChild.getMeasuredHeight();

			if (sChild.getVisibility() != View.GONE) {
				// rowWidth holds the widths so far plus one horizontal spacing after each child;
				// the row breaks when adding this child passes the content width, and the child
				// then starts the new row.
				rowWidth += sChildWidth;

				// Wrap line.
				if (rowWidth > sWidthSize - getPaddingLeft() - getPaddingRight()) {
					rowWidth = sChildWidth;
					// Example: content width 300, spacing 16, vertical spacing 8, children 120,
					// 120 and 100 wide, 40 tall: 136, then 272, then 372 > 300 breaks, so height
					// gains 48 and the new row starts at 100.
					height += rowMaxHeight + mVerticalSpacing;
					rowMaxHeight = sChildHeight;
					row++;
				} else {
					rowMaxHeight = Math.max(rowMaxHeight, sChildHeight);
				}

				rowWidth += mHorizontalSpacing;
			}
			// Else continue, not care this child.
		}

		// Account for the last row height.
		height += rowMaxHeight;

		// Account for the padding too.
		height += getPaddingTop() + getPaddingBottom();

		// With a single row, the width is the accumulated row width plus left and right padding;
		// that row width includes the spacing added after the last visible child.
		if (row == 0) {
			// If one line only, take the actually width.
			width = rowWidth;
			width += getPaddingLeft() + getPaddingRight();
		} else {
			// If already wrap line, take the max width, that equals to the
			// width of ParentViewGroup.
			width = sWidthSize;
		}

		// The width can also set to wrap_content.(Not recommended)
		if (sWidthMode != MeasureSpec.EXACTLY) {
			// Only when the parent does not fix the width exactly is the computed width used;
			// under EXACTLY the spec size stands.
			sWidthSize = width;
		}

		// Height follows the same choice: rows plus vertical padding, unless the height spec is
		// EXACTLY.
		setMeasuredDimension(sWidthSize, sHeightMode != MeasureSpec.EXACTLY ? height : sHeightSize);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Layout coordinates are relative to this view, so right - left is its own width.
		int sParentLeft = getPaddingLeft();
		int sParentRight = right - left - getPaddingRight();

		int sParentTop = getPaddingTop();
		int sParentBottom = bottom - top - getPaddingBottom();

		int childLeft = sParentLeft;
		int childTop = sParentTop;

		int rowMaxHeight = 0;

		int sChildCount = getChildCount();
		for (int j = 0; j < sChildCount; j++) {
			View sChild = getChildAt(j);
			int sWidth = sChild.getMeasuredWidth();
			int sHeight = sChild.getMeasuredHeight();

			if (sChild.getVisibility() != View.GONE) {
				// Wrap this line.
				if (childLeft + sWidth > sParentRight) {
					childLeft = sParentLeft;
					// The new row starts below the previous row's tallest child plus vertical
					// spacing; a child wider than the content at row start still moves down by the
					// spacing.
					childTop += rowMaxHeight + mVerticalSpacing;
					rowMaxHeight = sHeight;
				} else {
					rowMaxHeight = Math.max(rowMaxHeight, sHeight);
				}
				sChild.layout(childLeft, childTop, childLeft + sWidth, childTop + sHeight);

				childLeft += sWidth + mHorizontalSpacing;
			}
			// Else continue, not care this child.
		}
	}

	/**
	 * Removes every current child first, then appends one tag per entry in list order; a null list
	 * throws on size().
	 */
	public void setDataSource(final List<ITagImpl> tagList) {
		this.removeAllViews();

		for (int i=0;i<tagList.size();i++) {
			ITagImpl brand = tagList.get(i);
			this.appendTag(brand);
		}
	}

	protected void appendTag(final ITagImpl brand) {
		// The tag is a plain TextView, so its look comes from the padding, text settings and
		// mDrawable, not from TagView's drawing.
		final TextView textView = new TextView(getContext());
		textView.setPadding(mHorizontalPadding,mVerticalPadding,mHorizontalPadding,mVerticalPadding);

		// mTextSize is already in pixels (from getDimension or sp2px), so it is applied as PX;
		// giving it as SP would scale it a second time.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mTextSize);
		textView.setTextColor(this.mTextColor);
		textView.setGravity(Gravity.CENTER);
		textView.setOnClickListener(mInternalTagClickListener);

		// Every tag receives its own copy of mDrawable when the drawable can be copied.
		Drawable sBackground = mDrawable;
		if (mDrawable != null && mDrawable.getConstantState() != null) {
			// A drawable without a constant state cannot be copied, so that one instance is shared
			// by all tags; mutate keeps later changes on the copy.
			sBackground = mDrawable.getConstantState().newDrawable().mutate();
		}
		textView.setBackgroundDrawable(sBackground);

		// setTag stores the ITagImpl that InternalTagClickListener casts back on click; the text
		// and the addView call go through UtilsThread.runOnMainThread.
		UtilsThread.runOnMainThread(new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				textView.setTag(brand);
				textView.setText(brand.getName());
				addView(textView);
			}
		});
	}

	public float dp2px(float dp) {
		// Uses the current display metrics; for example, 8dp at density 3.0 is 24px, and sp2px
		// also applies the user's font scale.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	public float sp2px(float sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
	}

	/**
	 * Creates layout parameters from the given XML attributes.
	 */
	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Gives children inflated from XML inside this group this class's LayoutParams, which hold
		// only width and height.
		return new LayoutParams(getContext(), attrs);
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
		mOnTagClickListener = onTagClickListener;
	}

	public void setOnTagClickListener(OnTagClickListener onTagClickListener, boolean isProxyBrand) {
		mOnTagClickListener = onTagClickListener;
		mIsProxyBrand = isProxyBrand;
	}

	public interface OnTagClickListener {
		public abstract void onTagClick(ITagImpl brand, boolean isProxyBrand);
	}

	class InternalTagClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Within this class only appendTag attaches this listener, and only to TextViews whose
			// tag is an ITagImpl, which makes both casts hold.
			TextView sTag = (TextView) v;
			if (!mIsAppendMode) {
				if (mOnTagClickListener != null) {
					mOnTagClickListener.onTagClick((ITagImpl) sTag.getTag(), mIsProxyBrand);
				}
			}
		}
	}

	/**
	 * Reads the outer group's border width, padding, colors and append flag when built, so each
	 * instance belongs to a TagGroupLayout.
	 */
	class TagView extends TextView {
		public static final int STATE_NORMAL = 1;

		private boolean mIsChecked = false;

		private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		private Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		/** 圆角矩形的四个角 **/
		private RectF mLeftCornerRectF = new RectF();

		private RectF mRightCornerRectF = new RectF();

		/** 补齐圆角矩形中间空白区域的两个矩形 **/
		private RectF mHorizontalBlankFillRectF = new RectF();

		private RectF mVerticalBlankFillRectF = new RectF();

		private RectF mCheckedMarkerBound = new RectF();

		private Rect mOutRect = new Rect();

		private Path mBorderPath = new Path();

		private PathEffect mPathEffect = new DashPathEffect(new float[] { 10, 5 }, 0);

		private int mState;

		public TagView(Context context, int state, CharSequence tag) {
			super(context);

			mBorderPaint.setStyle(Paint.Style.STROKE);
			mBorderPaint.setStrokeWidth(mBorderStrokeWidth);

			mBackgroundPaint.setStyle(Paint.Style.FILL);

			setPadding(mHorizontalPadding, mVerticalPadding, mHorizontalPadding, mVerticalPadding);
			setLayoutParams(new TagGroupLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			setGravity(Gravity.CENTER);
			setText(tag);
			setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

			mState = state;
			// Clickable only in append mode, the mode in which InternalTagClickListener forwards
			// nothing.
			setClickable(mIsAppendMode);
			invalidatePaint();
		}

		public void setChecked(boolean isChecked) {

			mIsChecked = isChecked;
			// Checked adds height/2.5 to the right padding to leave room for the marker, e.g.
			// +20px at height 50; before the first layout getHeight() is 0, so onSizeChanged
			// applies it again.
			setPadding(mHorizontalPadding, mVerticalPadding,
					mIsChecked ? (int) (mHorizontalPadding + getHeight() / 2.5F) : mHorizontalPadding, mVerticalPadding);
			invalidatePaint();
		}

		@Override
		protected boolean getDefaultEditable() {
			return true;
		}

		private void invalidatePaint() {
			// In append mode the border is solid and only an unchecked tag is reset to the normal
			// colors; a checked tag keeps whatever colors it last had.
			if (mIsAppendMode) {
				mBorderPaint.setPathEffect(null);

				if (!mIsChecked) {
					mBorderPaint.setColor(mBorderColor);
					mBackgroundPaint.setColor(mBackgroundColor);
					setTextColor(mTextColor);
				}

			} else {
				mBorderPaint.setColor(mBorderColor);
				mBackgroundPaint.setColor(mBackgroundColor);
				setTextColor(mTextColor);
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// The fill is four quarter arcs plus two overlapping rectangles, then the border path;
			// super.onDraw comes last so the text sits on top.
			canvas.drawArc(mLeftCornerRectF, -180, 90, true, mBackgroundPaint);
			canvas.drawArc(mLeftCornerRectF, -270, 90, true, mBackgroundPaint);

			canvas.drawArc(mRightCornerRectF, -90, 90, true, mBackgroundPaint);
			canvas.drawArc(mRightCornerRectF, 0, 90, true, mBackgroundPaint);

			canvas.drawRect(mHorizontalBlankFillRectF, mBackgroundPaint);
			canvas.drawRect(mVerticalBlankFillRectF, mBackgroundPaint);

			canvas.drawPath(mBorderPath, mBorderPaint);

			super.onDraw(canvas);

		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);

			// Insetting by the stroke width keeps the border inside the view; for example, w 200,
			// h 60, stroke 2 gives left and top 2, right 198, bottom 58, diameter 56, and corner
			// squares 2..58 and 142..198.
			int sLeft = (int) mBorderStrokeWidth;
			int sTop = (int) mBorderStrokeWidth;
			int sRight = (int) (sLeft + w - (mBorderStrokeWidth * 2));
			int sBottom = (int) (sTop + h - (mBorderStrokeWidth * 2));
			int sDiff = sBottom - sTop;

			mLeftCornerRectF.set(sLeft, sTop, sLeft + sDiff, sTop + sDiff);
			mRightCornerRectF.set(sRight - sDiff, sTop, sRight, sTop + sDiff);

			mBorderPath.reset();

			mBorderPath.addArc(mLeftCornerRectF, -180, 90);
			mBorderPath.addArc(mLeftCornerRectF, -270, 90);
			mBorderPath.addArc(mRightCornerRectF, -90, 90);
			mBorderPath.addArc(mRightCornerRectF, 0, 90);

			// Top side.
			int o = (int) (sDiff / 2F);
			// o is the corner radius, so each straight side runs between arc end points; with
			// diameter 56, o is 28 and the top side runs from 30 to 170.
			mBorderPath.moveTo(sLeft + o, sTop);
			mBorderPath.lineTo(sRight - o, sTop);

			// Bottom side.
			mBorderPath.moveTo(sLeft + o, sBottom);
			mBorderPath.lineTo(sRight - o, sBottom);

			// Left side.
			mBorderPath.moveTo(sLeft, sTop + o);
			mBorderPath.lineTo(sLeft, sBottom - o);

			// Right side.
			mBorderPath.moveTo(sRight, sTop + o);
			mBorderPath.lineTo(sRight, sBottom - o);

			// 补齐圆角矩形中间的区域
			mHorizontalBlankFillRectF.set(sLeft, sTop + o, sRight, sBottom - o);
			// One rectangle spans the full width between the arc centers vertically and the other
			// the full height between them horizontally, so together they fill what the arcs
			// leave.
			mVerticalBlankFillRectF.set(sLeft + o, sTop, sRight - o, sBottom);

			// Marker side is h/2.5, e.g. 24 for h 60; the box is centered vertically and ends at
			// the right padding, giving top 18 and bottom 42 in that example.
			int t = (int) (h / 2.5F);

			int d = sBottom - sTop;
			mCheckedMarkerBound.set(sRight - t - mHorizontalPadding, sTop + d / 2 - t / 2, sRight - mHorizontalPadding, sBottom
					- d / 2 + t / 2);

			if (mIsChecked) {
				// Reapplies the checked right padding now that the real height is known.
				setPadding(mHorizontalPadding, mVerticalPadding, (int) (mHorizontalPadding + d / 2.5F), mVerticalPadding);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// Stores this view's drawing bounds on press so that ACTION_MOVE can tell when the
				// touch leaves them.
				getDrawingRect(mOutRect);

				invalidatePaint();

				// Redraw myself.
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				// Restore the paint color state.
				invalidatePaint();

				// Redraw myself.
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mOutRect.contains((int) event.getX(), (int) event.getY())) {
					// Restore the paint color state.
					invalidatePaint();

					// Redraw myself.
					invalidate();
				}
				break;
			}
			// The superclass still runs, so the normal press and click handling happens after the
			// repaint.
			return super.onTouchEvent(event);
		}
	}
}
