package net.zenvotro.wingui.windot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Red unread badge: hidden at 0, shows the count up to 99 and "99+" above.
 */
public class WinDot extends View {

    private int mCount = 0;
    private String mText = "";
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public WinDot(Context context) {
        this(context, null);
    }

    public WinDot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WinDot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBgPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        setVisibility(View.GONE);
    }

    public void setWinCount(int count) {
        mCount = count;
        if (count <= 0) {
            mText = "";
            setVisibility(View.GONE);
        } else {
            mText = count > 99 ? "99+" : String.valueOf(count);
            setVisibility(View.VISIBLE);
        }
        requestLayout();
        invalidate();
    }

    public int getWinCount() {
        return mCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int h = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom() + 4;
        int w = Math.max(h, (int) Math.ceil(mTextPaint.measureText(mText)) + h / 2
                + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount <= 0) {
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        float r = getHeight() / 2f;
        canvas.drawRoundRect(mRect, r, r, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, getWidth() / 2f, baseline, mTextPaint);
    }
}
