/*
 * Loads one image as a Bitmap, decoding the cached file or first downloading it into the cache.
 * loadImageByUrl may rewrite the URL for the device language. It then decodes a cached file
 * through loadLocalImage or, when online, downloads on a new thread before decoding. Failure paths
 * hand the callback a null bitmap. The callback is held weakly, and a StringBuffer passed along
 * the path collects numeric step codes that reach the callback as a trace of the route taken.
 */
package net.zenvotro.component.resmgr.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Locale;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.winimageloader.FailReason;
import net.zenvotro.winbase.libadapter.winimageloader.IImageLoadingListener;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.libadapter.winimageloader.ImageOptions;
import net.zenvotro.winbase.libadapter.winimageloader.ImageSize;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.utils.UtilsClose;
import net.zenvotro.winbase.utils.UtilsNetwork;
import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.winbase.winlog.WinLog;

public class SingleImageLoader {

    /**
     * Timeouts in milliseconds for the background download.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 30000;
    /**
     * Replaced on each call. A second call on the same instance therefore sends the results of an
     * earlier pending load to the newer callback.
     */
    private WeakReference<ISimpleImageLoaderCallback> mCallbackRef;
    private String mUri;
    private ImageOptions mOptions;
    private ImageSize mImageSize;
    /**
     * Counts decode retries across every call on this instance. It is only incremented, so three
     * retries in total are allowed; after that, each failure is reported at once.
     */
    private int mRetry = 0;



    public SingleImageLoader() {
        super();
    }

    /**
     * An empty url calls the callback synchronously with null and "0". The callback is used
     * directly here, before it is wrapped weakly.
     */
    public void loadImageByUrl(String url, final ImageSize imagesize, final ImageOptions options,
            final ISimpleImageLoaderCallback callback) {

        // A StringBuffer, since it is appended from the worker thread and the loader callbacks.
        // Codes carry no separators: a cached, decoded image yields 1, 2, 3, 7, 9, which reads
        // "12379", while a downloaded one reads "11012379".
        StringBuffer sBuffers = new StringBuffer();
        if (TextUtils.isEmpty(url)) {
            WinLog.t(url);
            sBuffers.append(0);
            callback.onLoadImageComplete(null, sBuffers.toString());
            return;
        }
        final String urlString = getUrlString(url);

        // The cache lookup uses the rewritten URL, so each language has its own cached file.
        String path = ResourceImageHelper.getCachedImagePath(urlString);
        mCallbackRef = new WeakReference<>(callback);

        sBuffers.append(1);
        if (!TextUtils.isEmpty(path)) {
            sBuffers.append(2);
            loadLocalImage(path, imagesize, options, sBuffers);
        } else {
            sBuffers.append(10);
            if (!UtilsNetwork.isNetworkConnected(WinBase.getApplicationContext())) {
                WinLog.t(urlString);
                // An offline cache miss reports null with the trace "11011".
                sBuffers.append(11);
                callback.onLoadImageComplete(null, sBuffers.toString());
            } else {
                // The worker reads its own copies of the url, options and size, not these fields.
                mUri = urlString;
                mOptions = options;
                mImageSize = imagesize;
                final String sFinalUrl = urlString;
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        OutputStream os = null;
                        InputStream is = null;

                       
                        // Lowering the priority is best effort; a failure is only logged.
                        try {
                        	android.os.Process
                        	.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                        } catch (Exception ex) {
                        	WinLog.e(ex);
                        }
                        
                        try {
                            is = ImageManager.getInstance().downloaderImage(WinBase.getApplication(), sFinalUrl,
                                    CONNECT_TIMEOUT, READ_TIMEOUT);

                            os = new FileOutputStream(new File(ResourceImageHelper.getImagePath(sFinalUrl)));

                            byte[] buffer = new byte[4096];
                            int len;
                            while ((len = is.read(buffer)) != -1) {
                                os.write(buffer, 0, len);
                            }
                            os.flush();
                            WinLog.t("save file: " + ResourceImageHelper.getImagePath(sFinalUrl) + " success !!");

                            WinLog.t();
                            sBuffers.append(12);

                            String path = ResourceImageHelper.getImagePath(sFinalUrl);
                            loadLocalImage(path, imagesize, options, sBuffers);
                        } catch (Exception e) {
                            WinLog.e(e);
                            if (os != null) {
                                UtilsClose.close(os);
                                new File(ResourceImageHelper.getImagePath(sFinalUrl)).delete();
                            }
                            ISimpleImageLoaderCallback callback = mCallbackRef.get();
                            if (callback == null) {
                                sBuffers.append(13);
                                return;
                            }
                            WinLog.t(sFinalUrl);
                            callback.onLoadImageComplete(null, sBuffers.toString());
                            sBuffers.append(14);
                        } finally {
                            UtilsClose.close(os);
                            UtilsClose.close(is);
                        }
                    }
                }).start();

            }
        }
    }

    @NonNull
    private String getUrlString(String url) {
        String languageCode = Locale.getDefault().getLanguage();
        if (!Locale.CHINESE.getLanguage().equals(languageCode)) {
            StringBuilder sb = new StringBuilder();
            String queryUrl = NaviHelper.getInstance(null).getSquareUrl();
            if (TextUtils.isEmpty(queryUrl)) {
                sb.append(url);
            } else {
                // square url + language-prefixed image name, e.g. YB20704.jpeg -> en_YB20704.jpeg
                sb.append(queryUrl);
                sb.append(languageCode).append("_");
                String imageName = getImageName(url);
                sb.append(imageName);
            }
            url = sb.toString();
        }
        return url;
    }

    /**
     * Uri.getLastPathSegment drops any query, and it returns null when the URL has no path
     * segments.
     */
    private String getImageName(String url) {
        Uri uri = Uri.parse(url);
        return uri.getLastPathSegment();
    }

    /**
     * Picks the decode size. With no size, it is measured from the file; with height 0, it is
     * derived from the requested width; otherwise the given size is used. Any result wider than
     * the screen is then recomputed from the screen width. For example, width 2000 with height 0
     * on a 1080-pixel screen is recomputed using 1080.
     */
    private void loadLocalImage(final String path, final ImageSize imagesize, final ImageOptions options,
            final StringBuffer buffer) {
        String loadingurl = ImageManager.getInstance().getFileUri(path);
        WinLog.t("loading url:" + loadingurl);

        buffer.append(3);
        ImageSize localsize;
        if (imagesize != null) {
            if (imagesize.getHeight() == 0) {
                localsize = ImageManager.getInstance().getImageSize(WinBase.getApplication().getResources(),
                        imagesize.getWidth(), path);
            } else {
                localsize = imagesize;
            }
        } else {
            localsize = ImageManager.getInstance().getImageSize(WinBase.getApplication().getResources(), path);
        }

        if (localsize.getWidth() > UtilsScreen.getScreenWidth(WinBase.getApplicationContext())) {
            localsize = ImageManager.getInstance().getImageSize(WinBase.getApplication().getResources(),
                    UtilsScreen.getScreenWidth(WinBase.getApplicationContext()), path);
        }

        ImageManager.getInstance().loadImage(loadingurl, localsize, options,
                new IImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        ISimpleImageLoaderCallback callback = mCallbackRef.get();
                        if (mRetry++ <= 2) {
                            buffer.append(4);
                            loadLocalImage(path, imagesize, options, buffer);
                        } else {
                            buffer.append(5);
                            if (callback != null) {
                                WinLog.t(imageUri);
                                buffer.append(6);
                                callback.onLoadImageComplete(null, buffer.toString());
                            }
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        WinLog.t(imageUri);
                        ISimpleImageLoaderCallback callback = mCallbackRef.get();
                        if (callback != null) {
                            buffer.append(7);

                            WinLog.t(imageUri);
                            if (loadedImage == null) {
                                buffer.append(8);
                            } else {
                                buffer.append(9);
                            }

                            callback.onLoadImageComplete(loadedImage, buffer.toString());
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        WinLog.t(imageUri);
                        if (mRetry++ <= 2) {
                            loadLocalImage(path, imagesize, options, buffer);
                        }

                        buffer.append(10);

                    }

                });
    }

}
