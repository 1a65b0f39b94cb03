package net.zenvotro.imageloader.extract;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of a bitmap on the given side with a radius in pixels; the other corners
 * stay square.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "net.zenvotro.imageloader.extract.GlideRoundTransform";

    public enum CornerType {
        TOP
    }

    private final int mRadius;
    private final CornerType mCornerType;

    public GlideRoundTransform(int radius, CornerType cornerType) {
        mRadius = radius;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        // A rounded rectangle over the whole bitmap, then a plain one over the bottom part
        // squares off the bottom corners again.
        canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
        if (mCornerType == CornerType.TOP) {
            canvas.drawRect(new RectF(0, Math.min(mRadius, height), width, height), paint);
        }
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransform) {
            GlideRoundTransform other = (GlideRoundTransform) o;
            return other.mRadius == mRadius && other.mCornerType == mCornerType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (ID + mRadius + mCornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mRadius + mCornerType).getBytes(Charset.forName("UTF-8")));
    }
}
