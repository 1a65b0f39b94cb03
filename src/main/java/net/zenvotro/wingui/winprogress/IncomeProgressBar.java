package net.zenvotro.wingui.winprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import net.zenvotro.winbase.utils.UtilsScreen;

/**
 * Draws an arc gauge spanning 210 degrees, with a primary segment and a second segment that
 * continues from where the primary one ends. The view's height is forced to two thirds of its
 * width. Both arcs are laid out in a square based on the width, inset by half the stroke. On each
 * frame, measureProgress clips the two segments so that together they never exceed the maximum.
 * The inherited draw then paints the track and the primary arc, and this class adds the second arc
 * afterwards.
 */
public class IncomeProgressBar extends CustomProgressBar {

    private int mTotalAngle;

    private Paint mForwardSecondPaint;

    private int mSecondProgress;

    private int mSecondProgressForDraw;

    public IncomeProgressBar(Context context) {
        super(context);
    }

    public IncomeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IncomeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup.LayoutParams params = getLayoutParams();
        // A 300 px wide view becomes 200 px tall. The value is also written into the layout params
        // so the parent lays the view out at that height.
        int height = getMeasuredWidth() * 2 / 3;
        params.height = height;
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void init() {
        // These are set before super.init(), which builds the back and forward paints from
        // mBackProgressWidth.
        mTotalAngle = 210;
        mBackProgressWidth = 4;
        super.init();

        // This comes after super.init() because the second paint copies the stroke width of
        // mForwardPaint, which only exists once super.init() has run.
        mForwardSecondPaint = createSecondPaint();
    }

    public int getSecondProgress() {
        return mSecondProgress;
    }

    /**
     * Uses the same percentage rules as setProgressByPercent, but stores the result in the second
     * progress.
     */
    public void setSecondProgressByPercent(double progress) {
        if (progress >= 100) {
            progress = 100d;
        } else if (progress > 0 && progress < 1) {
            progress = 1d;
        }

        mSecondProgress = progress >= 100 ? getMaxProgress() : (int)(getMaxProgress() * progress / 100);
        invalidate();
    }

    public void setSecondProgress(int secondProgress) {
        mSecondProgress = secondProgress;
    }

    private Paint createSecondPaint() {
        Paint forwardPaint = new Paint();
        forwardPaint.setAntiAlias(true);
        forwardPaint.setColor(Color.parseColor("#FD7D4D"));
        forwardPaint.setStyle(Paint.Style.STROKE);
        forwardPaint.setStrokeWidth(mForwardPaint.getStrokeWidth());
        forwardPaint.setStrokeCap(Paint.Cap.ROUND);
        return forwardPaint;
    }

    @Override
    protected Paint createBackPaint() {
        Paint backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setColor(mBackgroundColor);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(UtilsScreen.dp2px(getContext(), mBackProgressWidth));
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        return backPaint;
    }

    @Override
    protected Paint createForwardPaint() {
        Paint forwardPaint = new Paint();
        forwardPaint.setAntiAlias(true);
        forwardPaint.setColor(mProgressBarColor);
        forwardPaint.setStyle(Paint.Style.STROKE);
        // The primary arc is twice as thick as the track, so it covers the track.
        forwardPaint.setStrokeWidth(mBackPaint.getStrokeWidth() * 2);
        forwardPaint.setStrokeCap(Paint.Cap.ROUND);
        return forwardPaint;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // 画进度条
        drawSecondProgress(canvas, mSecondProgressForDraw, mForwardSecondPaint);
    }

    @Override
    protected void measureProgress() {
        // When the sum overflows, the primary value keeps its value and the second one only fills
        // what is left. With max 210, primary 150 and second 100 give 150 and 60. A primary value
        // at or above the maximum leaves no room for the second segment.
        if (getProgress() + getSecondProgress() > getMaxProgress()) {
            if (getProgress() >= getMaxProgress()) {
                mProgressForDraw = getMaxProgress();
                mSecondProgressForDraw = 0;
            } else {
                mProgressForDraw = getProgress();
                mSecondProgressForDraw = getMaxProgress() - getProgress();
            }
        } else {
            mProgressForDraw = getProgress();
            mSecondProgressForDraw = getSecondProgress();
        }
    }

    /**
     * 当一级进度和二级进度同时存在，按每项平水缩放，两者之和为最大进度；
     */
    private void measureProgressByEachPercent() {
        if (getProgress() + getSecondProgress() > getMaxProgress()) {
            mProgressForDraw = (getMaxProgress() * getProgress()) / (getProgress() + getSecondProgress());
            mSecondProgressForDraw = (getMaxProgress() * getSecondProgress()) / (getProgress() + getSecondProgress());
        } else {
            mProgressForDraw = getProgress();
            mSecondProgressForDraw = getSecondProgress();
        }
    }

    protected void drawSecondProgress(Canvas canvas, int progress, Paint paint) {
        // The start angle is aligned with drawProgress, and the offset below moves it past the
        // primary sweep. With max 210 and a primary value of 105, the second arc starts 105
        // degrees further along.
        int angleToStart = 90 - Math.abs((mTotalAngle - 180) / 2);
        RectF oval = new RectF(mForwardSecondPaint.getStrokeWidth() / 2 + getPaddingLeft(),
                               mForwardSecondPaint.getStrokeWidth() / 2 + getPaddingTop(),
                               getWidth() - getPaddingRight() - mForwardSecondPaint.getStrokeWidth() / 2,
                               getWidth() - getPaddingBottom() - mForwardSecondPaint.getStrokeWidth() / 2);
        int tempStart = angleToStart - 270 + getProgressForDraw() * mTotalAngle / getMaxProgress();
        // Integer math truncates: a second value of 50 on a max of 210 gives 50 degrees.
        int tempSweep = mTotalAngle * progress / getMaxProgress();

        canvas.drawArc(oval, tempStart, tempSweep, false, paint);
    }

    @Override
    protected void drawProgress(Canvas canvas, int progress, Paint paint) {
        // With a 210-degree span: 90 - 15 = 75, and 75 - 270 = -195 (equal to 165), which is 15
        // degrees below the left horizontal. Sweeping 210 degrees clockwise ends 15 degrees below
        // the right horizontal, which leaves a gap centred at the bottom.
        int angleToStart = 90 - Math.abs((mTotalAngle - 180) / 2);
        // The bottom edge uses getWidth(), not getHeight(), so the oval is a square whose diameter
        // is the width. Insetting by half the stroke keeps the thick stroke inside that square.
        RectF oval = new RectF(mForwardPaint.getStrokeWidth() / 2 + getPaddingLeft(),
                               mForwardPaint.getStrokeWidth() / 2 + getPaddingTop(),
                               getWidth() - getPaddingRight() - mForwardPaint.getStrokeWidth() / 2,
                               getWidth() - getPaddingBottom() - mForwardPaint.getStrokeWidth() / 2);
        int tempStart = angleToStart - 270;
        int tempSweep = mTotalAngle * progress / getMaxProgress();

        canvas.drawArc(oval, tempStart, tempSweep, false, paint);
    }
}
