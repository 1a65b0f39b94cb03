/*
 * Draws a rounded download button that fills from left to right with progress and shows a centered
 * label. The fill is painted into an offscreen bitmap and drawn onto the rounded shape through a
 * BitmapShader. The label is drawn twice: once in the progress color over the whole bar, then in
 * white clipped to the filled part, so text over the fill reads as white. mStarted, mIsStop and
 * mIsFinish choose the color, the fill and the label text. The paints and the bitmap are built on
 * the first measure, so onMeasure must run before any draw.
 */
package net.zenvotro.rely.dlg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import net.zenvotro.rely.R;
import net.zenvotro.winbase.WinBase;

public class FpBar extends View {

    /**
     * The height used when the layout gives only an upper limit, such as wrap_content.
     */
    private static final int DEFAULTHEIGHTDP = 35;

    private float mMaxProgress = 100f;       // 最大进度
    private float mProgress;            // 当前进度

    private int mProgressColor;          //进度条的颜色
    private int mTextSize;              //文字大小
    private int mLoadingColor;          //正在加载颜色, 默认为天蓝色
    private int mStopColor;             //停止加载的颜色, 默认为橙色
    private int mRadius;                //圆角半径

    private boolean mIsStop;             // 是否停止加载
    private boolean mIsFinish;           // 是否加载完成
    private boolean mStarted = false;
    /**
     * Once started, the first draw paints the bitmap white and sets this flag; later draws show
     * the real progress fill.
     */
    private boolean mMeanless = false;   //是否第一次耗时操作时间

    private Paint mTextPaint;
    private Paint mBgPaint;              //背景画笔
    private Paint mPgPaint;              //进度画笔

    private Rect mTextRect;
    private RectF mBgRectf;
    private String mProgressText;        //进度文字

    private Bitmap mPgBitmap;            //进度条图层
    private Canvas mPgCanvas;            //进度条画布
    private BitmapShader mBitmapShader;

    private int mBorderWidth;           // 进度条边框宽度

    public FpBar(Context context) {
        this(context, null);
    }

    public FpBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FpBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FpBar);
        try {
            // Default values are raw pixels, because getDimension returns the fallback unchanged.
            mTextSize = (int) ta.getDimension(R.styleable.FpBar_textSize, 12);
            mLoadingColor = ta.getColor(R.styleable.FpBar_loadingColor, Color.parseColor("#40c4ff"));
            mStopColor = ta.getColor(R.styleable.FpBar_stopColor, Color.parseColor("#ff9800"));
            mRadius = (int) ta.getDimension(R.styleable.FpBar_radius, 0);
            mBorderWidth = (int) ta.getDimension(R.styleable.FpBar_borderWidth, 1);
        } finally {
            ta.recycle();
        }
    }

    private void init() {

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mBorderWidth);

        mPgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPgPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(mTextSize);

        mTextRect = new Rect();

        // Inset by the border width so the stroke stays inside the view.
        mBgRectf = new RectF(mBorderWidth, mBorderWidth, getMeasuredWidth() - mBorderWidth,
                getMeasuredHeight() - mBorderWidth);
        if (mIsStop) {
            mProgressColor = mStopColor;
        } else {
            mProgressColor = mLoadingColor;
        }

        initPgBimap();
    }

    private void initPgBimap() {
        // Sized from the measured size at the time it is called; only the first measure and reset
        // create it.
        mPgBitmap = Bitmap.createBitmap(this.getMeasuredWidth() - mBorderWidth,
                this.getMeasuredHeight() - mBorderWidth, Bitmap.Config.ARGB_8888);
        mPgCanvas = new Canvas(mPgBitmap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;

        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        // UNSPECIFIED and EXACTLY both use the given size, while AT_MOST uses 35 dp; at a density
        // of 2 that is 70 px.
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.EXACTLY:
                height = specSize;
                break;
            case MeasureSpec.AT_MOST:
                height = dp2px(DEFAULTHEIGHTDP);
                break;
            default:
                height = 0;
                break;
        }
        setMeasuredDimension(width, height);

        // Runs only once, because after init the bitmap is no longer null.
        if (mPgBitmap == null) {
            init();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The order matters: the colored label must be drawn before the white copy is clipped over
        // the filled part.
        drawBackGround(canvas);
        drawProgress(canvas);
        drawProgressText(canvas);
        drawColorProgressText(canvas);
    }

    /**
     * 绘制背景
     */
    private void drawBackGround(Canvas canvas) {
        mBgPaint.setColor(Color.parseColor("#979797"));
        canvas.drawRoundRect(mBgRectf, mRadius, mRadius, mBgPaint);
    }

    /**
     * 使用BitmapShader 填充进度条
     */
    @SuppressLint("WrongConstant")
    private void drawProgress(Canvas canvas) {

        mPgPaint.setColor(mProgressColor);

        mPgCanvas.save(Canvas.CLIP_SAVE_FLAG);
        // Before start the whole bitmap takes the progress color, so an idle, stopped bar shows
        // fully filled in the stop color.
        if (!mStarted) {
            mPgCanvas.clipRect(0, 0, getMeasuredWidth(), getMeasuredHeight());
            mPgCanvas.drawColor(mProgressColor);
        } else if (!mMeanless) {
            mMeanless = true;
            mPgCanvas.clipRect(0, 0, getMeasuredWidth(), getMeasuredHeight());
            /**此处设置背景白色，用来掩盖数据对页面的初始化影响**/
            mPgCanvas.drawColor(Color.parseColor("#ffffff"));
        } else {
            // For example, progress 40 of 100 on a 300 px view fills 120 px.
            float progressWidth = mProgress / mMaxProgress * getMeasuredWidth();
            mPgCanvas.clipRect(0, 0, progressWidth, getMeasuredHeight());
            mPgCanvas.drawColor(mProgressColor);
        }

        mPgCanvas.restore();

        // A new shader is made on each draw and wraps the bitmap just painted; CLAMP stretches its
        // edge pixels past the bitmap's bounds.
        mBitmapShader = new BitmapShader(mPgBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPgPaint.setShader(mBitmapShader);
        canvas.drawRoundRect(mBgRectf, mRadius, mRadius, mPgPaint);
    }

    /**
     * 在背景上方绘制文字
     */
    private void drawProgressText(Canvas canvas) {
        mTextPaint.setColor(mProgressColor);
        mProgressText = getProgressText();
        mTextPaint.getTextBounds(mProgressText, 0, mProgressText.length(), mTextRect);
        int twidth = mTextRect.width();
        int theight = mTextRect.height();
        // Centers the text box horizontally, and places the baseline so the text bounds sit about
        // in the middle vertically.
        float xcoordinate = (getMeasuredWidth() - twidth) / 2f;
        float ycoordinate = (getMeasuredHeight() + theight) / 2f;
        canvas.drawText(mProgressText, xcoordinate, ycoordinate, mTextPaint);
    }

    /**
     * 在进度画布上绘制文字
     */
    @SuppressLint("WrongConstant")
    private void drawColorProgressText(Canvas canvas) {
        mTextPaint.setColor(Color.WHITE);
        int twidth = mTextRect.width();
        int theight = mTextRect.height();
        float xcoordinate = (getMeasuredWidth() - twidth) / 2f;
        float ycoordinate = (getMeasuredHeight() + theight) / 2f;

        float progressWidth = mProgress / mMaxProgress * getMeasuredWidth();
        // Before start the bar is fully filled, so the white label is drawn across its whole
        // width.
        if (!mStarted) {
            progressWidth = getMeasuredWidth();
        }
        // White is drawn only where the fill passes the label's left edge, up to 1.1 times the
        // label width; for example, with width 300 and a 60 px label, x is 120, and progress
        // reaching 150 px clips white to 120..150.
        if (progressWidth > xcoordinate) {
            canvas.save(Canvas.CLIP_SAVE_FLAG);
            float right = Math.min(progressWidth, xcoordinate + twidth * 1.1f);
            canvas.clipRect(xcoordinate, 0, right, getMeasuredHeight());
            canvas.drawText(mProgressText, xcoordinate, ycoordinate, mTextPaint);
            canvas.restore();
        }
    }


    public void setStarted(boolean ss) {
        mStarted = ss;
    }

    /**
     * 结束加载
     */
    public void finishLoad() {
        mIsFinish = true;
        setStop(true);
    }


    /**
     * 点击按钮开始或停止加载
     */
    public void toggle() {
        // Has no effect after finishLoad.
        if (!mIsFinish) {
            if (mIsStop) {
                setStop(false);
            } else {
                setStop(true);
            }
        }
    }

    /**
     * 重置
     */
    public void reset() {
        // setStop(true) forces a redraw, and mIsStop is then set false, so the bar ends in loading
        // color with empty text and a new bitmap.
        setStop(true);
        mProgress = 0f;
        mIsFinish = false;
        mIsStop = false;
        mProgressColor = mLoadingColor;
        mProgressText = "";
        initPgBimap();
    }

    /**
     * 获取当前进度
     *
     * @return 当前进度
     */
    public float getProgress() {
        return mProgress;
    }

    /**
     * 设置当前进度
     */
    public void setProgress(float progress) {
        // Ignored while stopped or unchanged; a value at or above the maximum is capped and calls
        // finishLoad, so 100 shows the finished text.
        if (!mIsStop && progress != mProgress) {
            if (progress < mMaxProgress) {
                mProgress = progress;
            } else {
                mProgress = mMaxProgress;
                finishLoad();
            }
            invalidate();
        }
    }

    /**
     * 是否停止加载
     */
    public boolean isStop() {
        return mIsStop;
    }

    /**
     * 停住加载
     */
    public void setStop(boolean stop) {
        mIsStop = stop;
        if (mIsStop) {
            mProgressColor = mStopColor;
        } else {
            mProgressColor = mLoadingColor;
        }
        invalidate();
    }

    public boolean isFinish() {
        return mIsFinish;
    }

    private String getProgressText() {
        String progressText;
        // Before start this is the custom text; while running it is the whole percent, or the
        // continue label when stopped; after finish it is the upgrade_finish string.
        if (!mStarted) {
            progressText = mProgressText;
        } else if (!mIsFinish) {
            if (!mIsStop) {
                progressText = (int) mProgress + "%";
            } else {
                progressText = "继续";
            }
        } else {
            progressText = WinBase.getApplication().getString(R.string.upgrade_finish);
        }
        return progressText;
    }

    public void setProgressText(String text) {
        mProgressText = text;
    }

    private int dp2px(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // The cast truncates, so 35 dp at a density of 1.5 gives 52 px.
        return (int) (dp * density);
    }

}
