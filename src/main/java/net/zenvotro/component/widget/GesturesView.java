package net.zenvotro.component.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Signature pad: the finger draws black strokes on white. save() writes the drawing as a JPEG.
 */
public class GesturesView extends View {

    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mTouched = false;
    private String mDisplayMode;
    private float mLastX;
    private float mLastY;

    public GesturesView(Context context) {
        this(context, null);
    }

    public GesturesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GesturesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * The display mode the signing screen was opened with; kept for that screen.
     */
    public void setDispalyMode(String displayMode) {
        mDisplayMode = displayMode;
    }

    public String getDispalyMode() {
        return mDisplayMode;
    }

    /**
     * True once something has been drawn since the last clear.
     */
    public boolean getTouched() {
        return mTouched;
    }

    public void clear() {
        mPath.reset();
        mTouched = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                mTouched = true;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                mTouched = true;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Writes the drawing as a JPEG to the file of the given uri.
     *
     * @param uri   a file uri
     * @param clear whether to clear the pad after saving
     * @param blank margin in pixels kept around the strokes; the picture is cut to the strokes'
     *              bounds plus this margin (the whole pad when nothing is drawn)
     * @return the path written, or null when it could not be written
     */
    public String save(Uri uri, boolean clear, int blank) {
        if (uri == null || uri.getPath() == null || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap full = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(full);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);

        Bitmap out = full;
        if (mTouched) {
            RectF bounds = new RectF();
            mPath.computeBounds(bounds, true);
            float half = mPaint.getStrokeWidth() / 2;
            int left = Math.max(0, (int) (bounds.left - half) - blank);
            int top = Math.max(0, (int) (bounds.top - half) - blank);
            int right = Math.min(getWidth(), (int) Math.ceil(bounds.right + half) + blank);
            int bottom = Math.min(getHeight(), (int) Math.ceil(bounds.bottom + half) + blank);
            if (right > left && bottom > top) {
                out = Bitmap.createBitmap(full, left, top, right - left, bottom - top);
            }
        }
        File file = new File(uri.getPath());
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                    // the picture is already written
                }
            }
        }
        if (clear) {
            clear();
        }
        return file.getAbsolutePath();
    }
}
