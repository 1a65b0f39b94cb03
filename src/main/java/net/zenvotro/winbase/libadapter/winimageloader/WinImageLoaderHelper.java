package net.zenvotro.winbase.libadapter.winimageloader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.GlideExecutor;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.winlog.WinLog;

public class WinImageLoaderHelper {
    /**
     * Looked up by name, so this module has no compile-time link to that class.
     */
    private static final String CLS_NAME = "net.zenvotro.imageloader.WinImageLoaderImpl";
    private static IWinImageLoader sImageLoader = null;

    /**
     * One loader per process: its constructor fixes Glide's view tag id, which Glide accepts only
     * once. Null when the class is absent or cannot be built.
     */
    public static synchronized IWinImageLoader getWinImageLoader() {
        if (sImageLoader == null) {
            try {
                Class cls = Class.forName(CLS_NAME);
                sImageLoader = (IWinImageLoader) cls.getConstructor().newInstance();
            } catch (Exception e) {
                WinLog.e(e);
            }
        }
        return sImageLoader;
    }

    /**
     * Number of threads that fetch image sources. Glide is set up again with that pool, so call
     * this before images load.
     */
    public static synchronized void setImagePoolSize(int size) {
        if (size <= 0) {
            return;
        }
        GlideBuilder builder = new GlideBuilder().setSourceExecutor(GlideExecutor.newSourceExecutor(
                size, "source", GlideExecutor.UncaughtThrowableStrategy.DEFAULT));
        Glide.init(WinBase.getApplicationContext(), builder);
    }
}
