/*
 * Draws a progress indicator in two passes: a background track drawn at full scale, then a
 * foreground drawn at the current progress. Each subclass supplies the shape through drawProgress
 * and the two paints through the factory methods. Every constructor runs beforeInit, which applies
 * XML attributes, and then init, which sets the scale and builds the paints. The subclass hooks
 * therefore run during the superclass constructor. Progress values are on a 0..mMaxProgress scale,
 * default 210, and the inherited mCurProgress holds the current value.
 */
package net.zenvotro.wingui.winprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public abstract class CustomProgressBar extends WinBaseProgress {

    protected int mBackProgressWidth;
    /**
     * 滚动的进度
     */
    protected int mProgressForDraw;

    private int mMaxProgress;

    protected Paint mBackPaint;
    protected Paint mForwardPaint;

    public CustomProgressBar(Context context) {
        super(context);
        beforeInit(context, null, 0);
        init();
    }

    public CustomProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        beforeInit(context, attrs, 0);
        init();
    }

    public CustomProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        beforeInit(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The back paint is built before the forward paint because subclasses size the forward stroke
     * from mBackPaint.
     */
    protected void init() {
        mMaxProgress = 210;
        mBackProgressWidth = 4;
        mBackPaint = createBackPaint();
        mForwardPaint = createForwardPaint();
    }

    public void setBackProgressWidth(int width) {
        mBackProgressWidth = width;
        invalidate();
    }

    protected void beforeInit(Context context, @Nullable AttributeSet attrs, int defStyle) {
        setAttrs(attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // 画背景
        drawProgress(canvas, mMaxProgress, mBackPaint);

        // 计算滚动大小
        measureProgress();

        // 画进度条
        drawProgress(canvas, mProgressForDraw, mForwardPaint);
    }

    /**
     * 计算进度条滚动大小
     */
    protected void measureProgress() {
        if (getProgress() > getMaxProgress()) {
            mProgressForDraw = getMaxProgress();
        } else {
            mProgressForDraw = getProgress();
        }
    }

    /**
     * 按百分比显示
     *
     * @param progress
     */
    public void setProgressByPercent(double progress) {
        // The input is a percentage. Anything at or above 100 becomes the maximum, and anything
        // strictly between 0 and 1 is raised to 1 so a tiny value stays visible. With max 210: 50
        // gives 105, 0.4 gives 1 and then 2, and 150 gives 210.
        if (progress >= 100) {
            progress = 100d;
        } else if (progress > 0 && progress < 1) {
            progress = 1d;
        }

        mCurProgress = progress >= 100 ? getMaxProgress() : (int)(getMaxProgress() * progress / 100);
        invalidate();
    }

    public int getProgress() {
        return mCurProgress;
    }

    public int getProgressForDraw() {
        return mProgressForDraw;
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        invalidate();
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }


    /**
     * 画滚动进度条
     *
     * @param canvas
     * @param progress 滚动的进度
     */
    protected abstract void drawProgress(Canvas canvas, int progress, Paint paint);

    protected abstract Paint createBackPaint();

    protected abstract Paint createForwardPaint();


}
