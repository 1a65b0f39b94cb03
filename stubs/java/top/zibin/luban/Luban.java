// Stand-in for Luban 1.1.8 (top.zibin.luban.Luban), image compression; no registry serves it.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Compresses images one after another off the main thread: each is decoded at a reduced sample
 * size and written again as JPEG into the target folder. The listener hears on the main thread.
 */
public class Luban {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private final List<String> mPaths = new ArrayList<>();
        private String mTargetDir;
        private OnRenameListener mRenameListener;
        private OnCompressListener mCompressListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(String path) {
            mPaths.add(path);
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            mRenameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mCompressListener = listener;
            return this;
        }

        public void launch() {
            final Handler handler = new Handler(Looper.getMainLooper());
            for (final String path : mPaths) {
                EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        post(handler, null, null);
                        try {
                            File file = compress(path);
                            post(handler, file, null);
                        } catch (Throwable e) {
                            post(handler, null, e);
                        }
                    }
                });
            }
        }

        private void post(Handler handler, final File file, final Throwable error) {
            final OnCompressListener listener = mCompressListener;
            if (listener == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (error != null) {
                        listener.onError(error);
                    } else if (file != null) {
                        listener.onSuccess(file);
                    } else {
                        listener.onStart();
                    }
                }
            });
        }

        private File compress(String path) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not an image: " + path);
            }
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("cannot decode: " + path);
            }

            File dir = mTargetDir != null ? new File(mTargetDir) : new File(mContext.getCacheDir(), "luban_disk_cache");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            String name = mRenameListener != null ? mRenameListener.rename(path)
                    : System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg";
            File out = new File(dir, name);
            OutputStream os = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            } finally {
                os.close();
                bitmap.recycle();
            }
            return out;
        }

        /**
         * Halves the image until its long side is below 1664 pixels, as Luban does for photos of
         * ordinary proportions.
         */
        private static int sampleSize(int width, int height) {
            int longSide = Math.max(width, height);
            int size = 1;
            while (longSide / size >= 1664) {
                size *= 2;
            }
            return size;
        }
    }
}
