/*
 * Draws a horizontal bar anchored at the right padding edge that grows leftward as progress rises.
 * The track and the foreground share one stroke width and both are drawn as rounded rectangles
 * centred vertically.
 */
package net.zenvotro.wingui.winprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import net.zenvotro.winbase.utils.UtilsScreen;

public class LeftThermometerProgressBar extends CustomProgressBar {

    public LeftThermometerProgressBar(Context context) {
        super(context);
    }

    public LeftThermometerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftThermometerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void beforeInit(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super.beforeInit(context, attrs, defStyle);
        setMinimumHeight(UtilsScreen.dp2px(getContext(), mBackProgressWidth) * 2);
    }

    @Override
    protected void init() {
        super.init();
        mBackProgressWidth = 2;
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
        forwardPaint.setStrokeWidth(mBackPaint.getStrokeWidth());
        forwardPaint.setStrokeCap(Paint.Cap.ROUND);
        return forwardPaint;
    }

    @Override
    protected void drawProgress(Canvas canvas, int progress, Paint paint) {
        int maxLineLength = getWidth() - getPaddingRight() - getPaddingLeft();
        // The left edge moves left by the full inner width times progress over the maximum. With a
        // width of 300, no padding, max 210 and progress 105, the left edge is at 150. The bar is
        // half a stroke thick, from a quarter stroke above centre to a quarter stroke below.
        RectF rectF = new RectF(getWidth() - getPaddingRight() - maxLineLength * progress / getMaxProgress(),
                            getHeight() / 2 - paint.getStrokeWidth() / 4,
                            getWidth() - getPaddingRight() - (paint.getStrokeWidth()),
                            getHeight() / 2 + paint.getStrokeWidth() / 4);
        canvas.drawRoundRect(rectF, paint.getStrokeWidth(), paint.getStrokeWidth(),paint);
    }
}
