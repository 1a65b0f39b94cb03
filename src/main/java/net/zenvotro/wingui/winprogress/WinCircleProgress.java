/*
 * Draws a circular progress indicator: a full ring in the background colour, then an arc clockwise
 * from 12 o'clock with the percentage text centred inside. The inherited mCurProgress is read as a
 * percentage from 0 to 100. Sizes and positions are recomputed from the current view size on every
 * onDraw.
 */
package net.zenvotro.wingui.winprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class WinCircleProgress extends WinBaseProgress {
    private float mStrokeWidth = 5.0f;
    private float mRadius = 20.0f;
    private Paint mProBackgroundPaint;
    private Paint mTextPaint;
    private Paint mProgressbarPaint;
    private float mCenterX;
    private float mCenterY;
    private float mTxtWidth;
    private float mTxtHeight;
    private RectF mOval;

    public WinCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WinCircleProgress(Context context) {
        this(context, null);
    }

    public WinCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mProBackgroundPaint = new Paint();
        mProBackgroundPaint.setStyle(Paint.Style.STROKE);
        mProBackgroundPaint.setAntiAlias(true);
        mProBackgroundPaint.setStrokeWidth(mStrokeWidth);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);

        mProgressbarPaint = new Paint();
        mProgressbarPaint.setStrokeWidth(mStrokeWidth);
        mProgressbarPaint.setStyle(Paint.Style.STROKE);
        mProgressbarPaint.setAntiAlias(true);

        mOval = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCenterX = getWidth()/2;
        mCenterY = getHeight()/2;
        // The radius is the smaller half-dimension minus the stroke width. A 100x80 view gives
        // centre (50, 40) and radius 35.
        mRadius = Math.min(mCenterX, mCenterY) - mStrokeWidth;
        mProBackgroundPaint.setColor(mBackgroundColor);
        canvas.drawCircle(mCenterX,mCenterY,mRadius,mProBackgroundPaint);
        // At zero or below, only the empty ring is drawn, with no arc and no text.
        if (mCurProgress > 0) {
            mOval.set(mCenterX-mRadius,mCenterY-mRadius,mCenterX+mRadius,mCenterY+mRadius);
            mProgressbarPaint.setColor(mProgressBarColor);
            // The float division avoids integer truncation: 25 gives 90 degrees and 50 gives 180.
            canvas.drawArc(mOval,-90,360*(mCurProgress/100f),false,mProgressbarPaint);

            String txt = mCurProgress+"%";
            mTextPaint.setColor(mTextColor);
            mTextPaint.setTextSize(mTextSize);
            mTxtWidth = mTextPaint.measureText(txt,0,txt.length());
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            mTxtHeight = (int)Math.ceil(fm.descent - fm.ascent);

            // The baseline sits half the font height below the centre, which places the text
            // roughly in the middle of the ring.
            canvas.drawText(txt,mCenterX-mTxtWidth/2,mCenterY+mTxtHeight/2, mTextPaint);
        }
    }
}
