package net.zenvotro.component.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.widget.R;
import net.zenvotro.widget.WeelIml;

/**
 * Vertical picker wheel. The item in the middle row is the selected one; dragging turns the wheel
 * and, on release, it settles on the nearest item and reports it. A tap on a row above or below the
 * middle turns the wheel to that row.
 */
public class WheelView extends View {

    /** Rows shown: the selected one in the middle and two on each side. */
    private static final int VISIBLE_ROWS = 5;

    private final List<WeelIml> mData = new ArrayList<>();
    private IOnSelectListener mListener;
    private int mSelected = 0;
    /** Scroll position in pixels; row i sits in the middle at i * mRowHeight. */
    private float mScroll = 0;
    private float mLastY;
    private float mDownY;
    private boolean mDragged;

    private final int mRowHeight;
    private final int mTouchSlop;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTextColor;
    private final int mSelectedColor;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextColor = getResources().getColor(R.color.widget_wheel_text);
        mSelectedColor = getResources().getColor(R.color.widget_wheel_selected_text);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        mLinePaint.setColor(getResources().getColor(R.color.widget_wheel_line));
    }

    public void setData(List<WeelIml> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        setDefault(mSelected);
    }

    /**
     * Puts the wheel on the given item without reporting it; out-of-range values are clamped.
     */
    public void setDefault(int index) {
        mSelected = clamp(index);
        mScroll = mSelected * mRowHeight;
        invalidate();
    }

    public int getSelected() {
        return mSelected;
    }

    public void lsetOnSelectListener(IOnSelectListener listener) {
        mListener = listener;
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, mData.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = mRowHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = mDownY = event.getY();
                mDragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragged = true;
                }
                mScroll -= event.getY() - mLastY;
                mScroll = Math.max(0, Math.min(mScroll, (mData.size() - 1) * mRowHeight));
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int index;
                if (mDragged) {
                    index = Math.round(mScroll / mRowHeight);
                } else {
                    // A tap: the row under the finger, counted from the middle row.
                    index = mSelected + Math.round((event.getY() - getHeight() / 2f) / mRowHeight);
                }
                select(clamp(index));
                return true;
            case MotionEvent.ACTION_CANCEL:
                select(clamp(Math.round(mScroll / mRowHeight)));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int index) {
        mSelected = index;
        mScroll = index * mRowHeight;
        invalidate();
        if (mListener != null) {
            mListener.endSelect(index, mData.get(index));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - mRowHeight / 2f, getWidth(), centerY - mRowHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mRowHeight / 2f, getWidth(), centerY + mRowHeight / 2f, mLinePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textOffset = -(fm.ascent + fm.descent) / 2f;
        int middle = Math.round(mScroll / mRowHeight);
        for (int i = middle - VISIBLE_ROWS / 2 - 1; i <= middle + VISIBLE_ROWS / 2 + 1; i++) {
            if (i < 0 || i >= mData.size()) {
                continue;
            }
            float y = centerY + i * mRowHeight - mScroll;
            mTextPaint.setColor(i == middle ? mSelectedColor : mTextColor);
            String name = mData.get(i).getName();
            canvas.drawText(name == null ? "" : name, centerX, y + textOffset, mTextPaint);
        }
    }

    /**
     * Told which item the wheel settled on.
     */
    public interface IOnSelectListener {
        void endSelect(int id, WeelIml text);
    }
}
