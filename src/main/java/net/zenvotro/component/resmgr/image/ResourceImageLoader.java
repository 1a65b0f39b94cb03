package net.zenvotro.component.resmgr.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zenvotro.winbase.libadapter.winimageloader.ImageOptions;
import net.zenvotro.winbase.libadapter.winimageloader.ImageSize;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * Downloads pictures through ResourceImageDownloader (stored files are not fetched again), decodes
 * them at the asked width and keeps the bitmaps by URL. The callback gets each picture with code
 * 150 (loaded) or 160 (could not be read), and the end of each batch with 150, or 161 when there
 * is no network.
 */
public class ResourceImageLoader {
    public static final int RESULT_LOADED = 150;
    public static final int RESULT_FAILED = 160;
    public static final int RESULT_NO_NETWORK = 161;

    private final Context mContext;
    private IImageLoaderCallback mCallback;
    private final Map<String, Bitmap> mLoaded = new HashMap<String, Bitmap>();
    private final Map<String, ImageSize> mSizes = new HashMap<String, ImageSize>();
    private final List<ResourceImageDownloader> mDownloaders = new ArrayList<ResourceImageDownloader>();

    public ResourceImageLoader(Context context) {
        mContext = context;
    }

    public void setImageLoaderCallback(IImageLoaderCallback callback) {
        mCallback = callback;
    }

    /** Loads the pictures as one batch; a null size keeps the picture's own size. */
    public void loadImageByUrl(ArrayList<String> urls, ImageSize size, ImageOptions options) {
        ArrayList<String> list = new ArrayList<String>();
        for (String url : urls) {
            if (!TextUtils.isEmpty(url) && !list.contains(url)) {
                mSizes.put(url, size);
                list.add(url);
            }
        }
        if (list.isEmpty()) {
            return;
        }
        // Each batch gets its own downloader: a downloader tracks one active job at a time.
        ResourceImageDownloader downloader = new ResourceImageDownloader(mContext);
        downloader.setListener(new ResourceImageDownloader.IImageDownloaderListener() {
            @Override
            public void onDownloadJobComplete(ResourceImageDownloader.ImageDownloadResult result) {
                if (mCallback != null) {
                    mCallback.onLoadJobComplete(result == ResourceImageDownloader.ImageDownloadResult.nonetwork
                            ? RESULT_NO_NETWORK : RESULT_LOADED);
                }
            }

            @Override
            public void onDownloadLoadImageComplete(String uri, String filepath) {
                Bitmap bitmap = decode(ResourceImageHelper.getCachedImagePath(uri), mSizes.get(uri));
                if (bitmap != null) {
                    mLoaded.put(uri, bitmap);
                }
                if (mCallback != null) {
                    mCallback.onLoadImageComplete(bitmap != null ? RESULT_LOADED : RESULT_FAILED, uri, bitmap);
                }
            }
        });
        mDownloaders.add(downloader);
        downloader.downloadAllImages(list);
    }

    /** The bitmap loaded for that URL, or null. */
    public Bitmap getLoadedImage(String url) {
        return url == null ? null : mLoaded.get(url);
    }

    /** Forgets the loaded bitmaps (the views showing them keep theirs). */
    public void clearMemoryCache() {
        mLoaded.clear();
    }

    public void release() {
        for (ResourceImageDownloader downloader : mDownloaders) {
            downloader.removeListener();
        }
        mDownloaders.clear();
        mCallback = null;
        clearMemoryCache();
    }

    private static Bitmap decode(String path, ImageSize size) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            if (size != null && size.getWidth() > 0) {
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                int sample = 1;
                while (opts.outWidth / (sample * 2) >= size.getWidth()) {
                    sample *= 2;
                }
                opts = new BitmapFactory.Options();
                opts.inSampleSize = sample;
            }
            return BitmapFactory.decodeFile(path, opts);
        } catch (Exception e) {
            WinLog.e(e);
            return null;
        }
    }
}
