/*
 * Adapts Glide to the IWinImageLoader interface: it shows images from URLs, files or other models
 * in ImageViews, hands decoded bitmaps to listeners, downloads images synchronously, controls
 * Glide's caches and compresses pictures with Luban. Most display and load paths build their
 * options through requestOptions, which maps the placeholder and error images from ImageOptions
 * and an optional target size onto Glide options with high priority, full disk caching and center
 * crop. The rounded overloads use getRequestOptions with a top-corner transform instead, or a
 * circular drawable when the radius is 360. Most requests are bound to the application context in
 * mContext rather than to an activity. Listener callbacks either let Glide set the bitmap on the
 * view or, by returning true, leave display to the caller.
 */
package net.zenvotro.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.zenvotro.imageloader.extract.GlideRoundTransform;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.file.IFileCompressListener;
import net.zenvotro.winbase.libadapter.winimageloader.FailReason;
import net.zenvotro.winbase.libadapter.winimageloader.IImageLoadingListener;
import net.zenvotro.winbase.libadapter.winimageloader.IImageLoadingProgressListener;
import net.zenvotro.winbase.libadapter.winimageloader.IWinImageLoader;
import net.zenvotro.winbase.libadapter.winimageloader.ImageOptions;
import net.zenvotro.winbase.libadapter.winimageloader.ImageSize;
import net.zenvotro.winbase.utils.UtilsAssertFile;
import net.zenvotro.winbase.utils.UtilsDir;
import net.zenvotro.winbase.winlog.WinLog;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 二次封装imageloder框架
 */
@Keep
public class WinImageLoaderImpl implements IWinImageLoader {

    /**
     * Application context from WinBase. Every Glide.with call uses it except imageDownloadOnly,
     * and it also supplies the Resources used to build drawables. It is never tied to an activity
     * lifecycle.
     */
    private Context mContext;


    public WinImageLoaderImpl() {
        mContext = WinBase.getApplicationContext();
        // Makes Glide keep its request on each view under this id rather than the view's default
        // tag, which leaves setTag free for other code. Glide rejects this call once it has
        // already used a view tag, so it has to run before any load into a view.
        ViewTarget.setTagId(R.id.tag_glide);

    }

    @Override
    public boolean isInited() {
        // Reports ready unconditionally; no setup happens beyond the constructor.
        return true;
    }

    @Override
    public void displayImage(String imgUrl, ImageView imageView) {
        // Passes null options and a null listener, so requestOptions sets no placeholder or error
        // image and the bitmap is simply shown.
        displayImages(imgUrl, imageView, null, null);
    }

    @Override
    public void displayImage(String imgUrl, ImageView imageView, ImageOptions options) {
        displayImages(imgUrl, imageView, options, null);
    }

    /**
     * 展示圆角图片
     */
    @Override
    public void displayImage(String imgUrl, ImageView imageView, ImageOptions options, int conersRadius) {
        // A radius of exactly 360 is a flag for a circular crop, not a corner radius. Any other
        // value goes to GlideRoundTransform, which rounds only the top corners. options must be
        // non-null in both branches: the callbacks read it in the circular branch and
        // getRequestOptions reads it in the other.
        if (conersRadius == 360) {
            RequestOptions requestOptions = requestOptions(options, null);
            Glide.with(mContext).asBitmap().load(imgUrl).apply(requestOptions).into(new BitmapImageViewTarget(imageView) {
                @Override
                public void onStart() {
                    super.onStart();
                    //加载圆角的默认图标
                    imageView.setImageResource(options.getImageResOnLoading());
                }
                // Replaces the default behaviour of setting the raw bitmap with a
                // RoundedBitmapDrawable marked circular, so the view shows the image clipped to a
                // circle.
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    imageView.setImageDrawable(circularBitmapDrawable);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // The failure image is set after super has applied any error drawable, so the
                    // resource id from options is what finally shows.
                    super.onLoadFailed(errorDrawable);
                    //加载图标失败的默认图标
                    imageView.setImageResource(options.getImageResOnFail());
                }
            });
        } else {
            RequestOptions requestOptions = getRequestOptions(conersRadius, options);
            Glide.with(mContext).asBitmap().load(imgUrl).apply(requestOptions).into(imageView);
        }
    }

    /**
     * 展示圆角图片
     */
    @Override
    public void displayImage(String imgUrl, ImageView imageView, ImageOptions options,
                             IImageLoadingListener imageLoadingListener, int conersRadius) {
        // In the circular branch the decoded bitmap goes only to imageLoadingListener and is never
        // circle-cropped or set on the view here, so the listener does the display and must be
        // non-null. Failures are not reported to it. In the other branch the listener is not used
        // at all.
        if (conersRadius == 360) {
            RequestOptions requestOptions = requestOptions(options, null);
            Glide.with(mContext).asBitmap().load(imgUrl).apply(requestOptions).into(new BitmapImageViewTarget(imageView) {
                @Override
                public void onStart() {
                    super.onStart();
                    //加载圆角的默认图标
                    imageView.setImageResource(options.getImageResOnLoading());
                }
                @Override
                protected void setResource(Bitmap resource) {
                    // The view keeps showing the loading image until the listener puts something
                    // in it.
                    imageLoadingListener.onLoadingComplete(imgUrl, imageView, resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    //加载图标失败的默认图标
                    imageView.setImageResource(options.getImageResOnFail());
                }
            });
        } else {
            RequestOptions requestOptions = getRequestOptions(conersRadius, options);
            Glide.with(mContext).asBitmap().load(imgUrl).apply(requestOptions).into(imageView);
        }
    }

    /**
     * 设置圆角展示的样式
     */
    private RequestOptions getRequestOptions(int conersRadius, ImageOptions options) {
        // An explicit Drawable in options takes precedence over the resource id for both the
        // loading and the failure image. When a resource id is used, it must name a real drawable,
        // or getDrawable throws Resources.NotFoundException. Unlike requestOptions, this sets no
        // size override and no centerCrop.
        RequestOptions requestOptions = new RequestOptions();
        Drawable imageOnLoading;
        if (options.getImageOnLoading() != null) {
            imageOnLoading = options.getImageOnLoading();
        } else {
            imageOnLoading = mContext.getResources().getDrawable(options.getImageResOnLoading());
        }

        Drawable imageOnFail;
        if (options.getImageOnFail() != null) {
            imageOnFail = options.getImageOnFail();
        } else {
            imageOnFail = mContext.getResources().getDrawable(options.getImageResOnFail());
        }
        // DiskCacheStrategy.ALL caches both the source data and the transformed result.
        // optionalTransform applies the rounding where Glide has a transformation for the decoded
        // type and skips it otherwise, instead of failing. dontAnimate swaps the placeholder for
        // the result without a crossfade.
        requestOptions
                .priority(Priority.HIGH)//设置图片加载的优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(imageOnLoading)
                .error(imageOnFail)
                .optionalTransform(new GlideRoundTransform(conersRadius,
                        GlideRoundTransform.CornerType.TOP))
                .dontAnimate();
        return requestOptions;
    }

    /**
     * 展示图片
     */
    @Override
    public void displayImage(String imgUrl, ImageView imageView, IImageLoadingListener imageLoadingListener) {

        // With null options, onResourceReady returns false, so Glide still sets the bitmap after
        // the listener has been told.
        displayImages(imgUrl, imageView, null, imageLoadingListener);
    }


    /**
     * 展示图片Object
     */
    @Override
    public void displayImage(Object file, final ImageView imageView, ImageOptions options, final IImageLoadingListener imageLoadingListener) {
        // The model can be any type Glide has a loader for, such as a String, File or Uri. When a
        // listener is given, a successful load is handed to it alone and Glide does not set the
        // view. Without one, Glide displays the result itself.
        RequestOptions requestOptions = requestOptions(options, null);
        Glide.with(mContext).asBitmap().listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                if (imageLoadingListener != null) {
                    // Every failure is reported as NETWORK_DENIED whatever the actual cause, with
                    // the GlideException attached and a null URL. Returning false lets Glide still
                    // show the error drawable.
                    imageLoadingListener.onLoadingFailed(null, imageView, new FailReason(FailReason.FailType.NETWORK_DENIED, e));
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (imageLoadingListener != null) {
                    // The model is passed on in its string form, which for a File is its path.
                    // Returning true hands display to the listener instead of Glide.
                    imageLoadingListener.onLoadingComplete(String.valueOf(file), imageView, resource);
                    return true;
                }
                return false;
            }
        }).load(file).apply(requestOptions).into(imageView);
    }

    /**
     * 展示带有回调的图片
     */
    @Override
    public void displayImage(String imgUrl, ImageView imageView, ImageOptions options,
                             IImageLoadingListener imageLoadingListener) {

        displayImages(imgUrl, imageView, options, imageLoadingListener);
    }


    /**
     * 展示带有回调的图片，进度回调未使用
     */
    @Override
    public void displayImage(String imgUrl, ImageView imageView, ImageOptions options,
                             IImageLoadingListener imageLoadingListener, IImageLoadingProgressListener progressListener) {

        // progressListener is ignored, so no progress callbacks are ever made.
        displayImages(imgUrl, imageView, options, imageLoadingListener);

    }


    /**
     * 内部处理展示图片的工具类
     */
    private void displayImages(final String imgUrl, final ImageView imageView, final ImageOptions options, final IImageLoadingListener imageLoadingListener) {

        // Shared by the URL display overloads. A successful load is first reported to the
        // listener. Glide then sets the bitmap on the view unless both a listener and a positive
        // corner value are present.
        RequestOptions requestOptions = requestOptions(options, null);
        Glide.with(mContext).asBitmap().apply(requestOptions).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                if (imageLoadingListener != null) {
                    imageLoadingListener.onLoadingFailed(imgUrl, imageView, new FailReason(FailReason.FailType.NETWORK_DENIED, e));
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                if (imageLoadingListener != null) {
                    imageLoadingListener.onLoadingComplete(imgUrl, imageView, resource);
                    // For example, options with getConers() of 8 plus a listener return true, so
                    // the listener alone displays the image. The same options with a null
                    // listener, or a corner value of 0, return false and Glide shows the plain
                    // center-cropped bitmap.
                    if (options != null && options.getConers() > 0) {
                        return true;
                    }
                }
                return false;
            }
        }).load(imgUrl).into(imageView);
    }

    @Override
    public void loadImage(String imgUrl, IImageLoadingListener listener) {
        // Loads without a view; the listener is the only way the result comes back.
        loadImageUrl(imgUrl, null, null, listener);
    }

    /**
     * 带参数识别
     */
    @Override
    public void loadImage(String imgUrl, ImageOptions options, IImageLoadingListener listener) {
        loadImageUrl(imgUrl, null, options, listener);
    }


    /**
     * 加载指定尺寸大小的图片
     */
    @Override
    public void loadImage(String imgUrl, ImageSize targetImageSize, IImageLoadingListener listener) {

        loadImageUrl(imgUrl, targetImageSize, null, listener);
    }


    /**
     * 加载指定尺寸及传递参数大小的图片
     * @param imgUrl            图片地址
     * @param targetImageSize   指定大小的尺寸
     * @param options           图片参数
     * @param listener          图片回调接口
     */
    @Override
    public void loadImage(String imgUrl, ImageSize targetImageSize, ImageOptions options, IImageLoadingListener listener) {

        loadImageUrl(imgUrl, targetImageSize, options, listener);
    }


    /**
     * 处理具体加载图片的逻辑
     * @param targetImageSize   指定的图片大小
     * @param imgUrl            图片的地址
     * @param options           扩展字段,包含约束字段
     * @param listener          回调接口
     */
    private void loadImageUrl(final String imgUrl, final ImageSize targetImageSize, final ImageOptions options, final IImageLoadingListener listener) {
        //适配本地图片
        final String fileUri = UtilsAssertFile.getFileUriByAssets(imgUrl);
        // With a target size the bitmap is decoded to that size, and with null it is decoded at
        // its original size. Placeholder and error images have no effect here because there is no
        // view target.
        RequestOptions requestOptions = requestOptions(options, targetImageSize);
        // submit() starts the load into a FutureTarget that is discarded, so the results arrive
        // only through the callbacks. Those callbacks receive the original imgUrl, not the mapped
        // fileUri, and a null view.
        Glide.with(mContext).asBitmap().load(fileUri).apply(requestOptions).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                if (listener != null) {
                    // The GlideException is dropped here, so the FailReason carries no cause.
                    listener.onLoadingFailed(imgUrl, null, new FailReason(FailReason.FailType.NETWORK_DENIED, null));
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onLoadingComplete(imgUrl, null, resource);
                }
                return false;
            }
        }).submit();
    }

    @Override
    public void imageDownloadOnly(Context context, int imageSize, String imageUrl) {
        // Uses the caller's context and stores the source data in Glide's disk cache, requesting
        // imageSize for both width and height. The returned future is discarded, so nothing
        // reports when the download completes or fails.
        Glide.with(context).load(imageUrl)
                .downloadOnly(imageSize, imageSize);
    }

    @Override
    public InputStream downloaderImage(Context context, String imgUrl, int timeOut, int connectionTimeOut) {
        // Blocks for up to timeOut milliseconds and must run off the main thread. context and
        // connectionTimeOut are not used. The bitmap is re-encoded as PNG, where the quality value
        // of 100 has no effect because PNG is lossless. The method returns a stream over those
        // in-memory bytes, or null on interruption, load failure or timeout.
        InputStream inputStream = null;
        FutureTarget<Bitmap> futureTarget = null;
        try {
            futureTarget = Glide.with(mContext).asBitmap().apply(requestOptions(null, null)).load(imgUrl)
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            Bitmap bitmap = futureTarget.get(timeOut, TimeUnit.MILLISECONDS); // Get image synchronously

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            inputStream = new ByteArrayInputStream(baos.toByteArray());
        } catch (InterruptedException e) {
            WinLog.e(e);
        } catch (ExecutionException e) {
            WinLog.e(e);
        } catch (TimeoutException e) {
            WinLog.e(e);
        } finally {
            if (futureTarget != null) {
                // Runs after the PNG bytes have been copied, so the bitmap is no longer needed. It
                // releases the request on success, failure and timeout alike.
                Glide.with(mContext).clear(futureTarget);
            }
        }
        return inputStream;
    }

    @Override
    public String getFileUri(String filePath) {
        return UtilsAssertFile.getFileUri(filePath);

    }

    @Override
    public Bitmap getFileUriByAssets(String imageUrl) {

        Bitmap bitmap = null;
        try {
            // Waits at most 300 ms. It returns null on timeout or failure, and there is no
            // asset-path mapping here. The target is not cleared, so the returned bitmap stays
            // held by that request.
            bitmap = Glide.with(mContext).asBitmap().apply(requestOptions(null, null)).load(imageUrl)
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get(300, TimeUnit.MILLISECONDS); // Get image synchronously
        } catch (InterruptedException e) {
            WinLog.e(e);
        } catch (ExecutionException e) {
            WinLog.e(e);
        } catch (TimeoutException e) {
            WinLog.e(e);
        }

        return bitmap;
    }

    @Override
    public String getResourcesUri(int resId) {
        return UtilsAssertFile.getResourcesUri(resId);
    }


    /**
     * Each size overload delegates to UtilsAssertFile without touching Glide.
     */
    @Override
    public ImageSize getImageSize(Resources res, String path) {
        return UtilsAssertFile.getImageSize(res, path);
    }

    @Override
    public ImageSize getImageSize(Resources res, int targetWidth, int imageResId) {
        return UtilsAssertFile.getImageSize(res, targetWidth, imageResId);
    }

    @Override
    public ImageSize getImageSize(Resources res, int targetWidth, String imagePath) {
        return UtilsAssertFile.getImageSize(res, targetWidth, imagePath);
    }


    @Override
    public File getImageFile(String imageUrl) {
        // This returns the cached file of the downloaded image, waiting for the download if
        // needed, or null if it fails. It must run off the main thread.
        File file = null;
        try {
            // submit() with no size fetches the original source file. get() has no time limit, so
            // a stalled download blocks the calling thread indefinitely.
            file = Glide.with(mContext).downloadOnly().load(imageUrl).submit().get();
        } catch (InterruptedException e) {
            WinLog.e(e);
        } catch (ExecutionException e) {
            WinLog.e(e);
        }
        return file;
    }


    @Override
    public void recycleBitMap(Bitmap bitmap) {

    }

    /**
     * Without options, neither a placeholder nor an error image is set. For both, an explicit
     * Drawable wins over the resource id. A given ImageSize fixes the decoded size: for example,
     * 200x100 is decoded and center-cropped to 200x100 regardless of the view's size. Without one,
     * the original size is kept.
     */
    public RequestOptions requestOptions(ImageOptions options, ImageSize imageSize) {
        RequestOptions requestOptions = new RequestOptions()
        ;
        if (options != null) {
            if (options.getImageOnLoading() != null) {
                requestOptions.placeholder(options.getImageOnLoading());
            } else {
                requestOptions.placeholder(options.getImageResOnLoading());
            }

            if (options.getImageOnFail() != null) {
                requestOptions.error(options.getImageOnFail());
            } else {
                requestOptions.error(options.getImageResOnFail());
            }
        }
        if (imageSize != null) {
            requestOptions.override(imageSize.getWidth(), imageSize.getHeight());
        } else {
            requestOptions.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);//默认原始大小
        }
        // autoClone makes any later change to the returned options produce a copy, so this
        // instance stays as built when it is reused.
        return requestOptions.priority(Priority.HIGH)//设置图片加载的优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .dontAnimate()
                .autoClone();//锁定requestOptions
    }

    @Override
    public void cancelDisplayTask(ImageView imageView) {
        // Cancels the request Glide stored on this view's tag and releases its resource.
        Glide.with(mContext).clear(imageView);
    }


    @Override
    public void clearMemoryCache() {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(mContext).clearMemory();
    }


    @Override
    public void clearDiskCache() {

        // Observable.empty completes at once, and observeOn moves that completion onto an IO
        // thread. This matters because Glide refuses to clear the disk cache on the main thread.
        // The disposable is not kept, so the clearing cannot be cancelled.
        Observable.empty().observeOn(Schedulers.io()).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                Glide.get(mContext).clearDiskCache();
            }
        }).subscribe();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void stop() {
        // onStop pauses the application-level request manager's requests. tearDown then discards
        // the Glide singleton, so the next Glide.with or Glide.get call builds a new one.
        Glide.with(mContext).onStop();
        Glide.tearDown();
    }

    @Override
    public void picCompress(String imagePath, final String destinationPath, Context context, final IFileCompressListener compressListener) {
        WinLog.t();
        // Compresses imagePath into the directory from UtilsDir.getImgPath(). The rename listener
        // returns destinationPath for every file, so the output is written under that name inside
        // the directory, and destinationPath is never used as an independent path.
        Luban.with(context)
                .load(imagePath)
                .setTargetDir(UtilsDir.getImgPath())
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        return destinationPath;
                    }
                })
                .setCompressListener(
                        new OnCompressListener() {

                            @Override
                            public void onStart() {
                                // Each callback is forwarded only when compressListener is
                                // non-null, and is logged either way. onSuccess receives the
                                // compressed output file.
                                if (compressListener != null){
                                    compressListener.onStart();
                                }
                                WinLog.t();
                            }

                            @Override
                            public void onSuccess(File file) {
                                if (compressListener != null){
                                    compressListener.onSuccess(file);
                                }
                                WinLog.t();

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (compressListener != null){
                                    compressListener.onError(e);
                                }
                                WinLog.t();

                            }
                        })
                .launch();
    }

}
