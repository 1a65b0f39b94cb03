package net.zenvotro.component.common;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.zenvotro.component.resmgr.image.IImageLoaderCallback;
import net.zenvotro.component.resmgr.image.ResourceImageHelper;
import net.zenvotro.component.resmgr.image.ResourceImageHelper.ResourceImageType;
import net.zenvotro.component.resmgr.image.ResourceImageLoader;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.winbase.libadapter.winimageloader.ImageSize;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

/**
 * The pictures of a resource page: the node's own (one size per kind) and its children's (of the
 * page's load type, at the page's image width). Results go back to the fragment's
 * onLoadImageComplete / onLoadJobComplete with codes 150 (loaded), 160 (failed) and 161 (no
 * network).
 */
public class WinResContent {
    private WinResBaseFragment mFragment;
    private ResourceObject mResObj;
    private int mImageWidth;
    private ResourceImageType mLoadImageType = ResourceImageType.action_normal;
    private final Map<ResourceImageType, ImageSize> mImageSizes = new LinkedHashMap<ResourceImageType, ImageSize>();
    private final Set<String> mRequested = new HashSet<String>();
    private ResourceImageLoader mLoader;

    public WinResContent(WinStatBaseActivity activity, WinResBaseFragment fragment) {
        mFragment = fragment;
        mLoader = new ResourceImageLoader(activity == null ? null : activity.getApplicationContext());
        mLoader.setImageLoaderCallback(new IImageLoaderCallback() {
            @Override
            public void onLoadImageComplete(int resultcode, String url, Bitmap loadedImage) {
                if (mFragment != null) {
                    mFragment.onLoadImageComplete(resultcode, url, loadedImage);
                }
            }

            @Override
            public void onLoadJobComplete(int resultcode) {
                if (mFragment != null) {
                    mFragment.onLoadJobComplete(resultcode);
                }
            }
        });
    }

    public void setResourceObj(ResourceObject res) {
        mResObj = res;
    }

    public void setImageWidth(int width) {
        mImageWidth = width;
    }

    public void setLoadImageType(ResourceImageType type) {
        mLoadImageType = type;
    }

    public ResourceImageType getLoadImageType() {
        return mLoadImageType;
    }

    public void addImageSizeValue(ResourceImageType type, ImageSize size) {
        mImageSizes.put(type, size);
    }

    /** Loads the page node's own pictures, each kind at its added size; with none, tells the page it is done. */
    public void loadAllImageWithImageSize() {
        if (mResObj == null) {
            return;
        }
        boolean none = true;
        for (Map.Entry<ResourceImageType, ImageSize> entry : mImageSizes.entrySet()) {
            String url = ResourceImageHelper.getImageUrl(mResObj, entry.getKey());
            if (url != null) {
                load(url, entry.getValue());
                none = false;
            }
        }
        if (none && mFragment != null) {
            mFragment.onLoadJobComplete(ResourceImageLoader.RESULT_LOADED);
        }
    }

    /** Loads every child's picture of the load type. */
    public void loadAllChildsImage() {
        if (mResObj == null) {
            return;
        }
        ArrayList<String> urls = new ArrayList<String>();
        for (String treecode : mResObj.getAllChilds()) {
            try {
                String url = ResourceImageHelper.getImageUrl(ResourceObject.get(treecode), mLoadImageType);
                if (url != null) {
                    urls.add(url);
                    mRequested.add(url);
                }
            } catch (Exception e) {
                WinLog.e(e);
            }
        }
        mLoader.loadImageByUrl(urls, childSize(), null);
    }

    /** The loaded picture of that kind of the node, or null. */
    public Bitmap getLoadedBitmap(ResourceObject res, ResourceImageType type) {
        return mLoader.getLoadedImage(ResourceImageHelper.getImageUrl(res, type));
    }

    /** The loaded picture of that kind, or null after starting its load (the page is told). */
    public Bitmap loadBitmapByType(ResourceObject res, ResourceImageType type) {
        String url = ResourceImageHelper.getImageUrl(res, type);
        Bitmap bitmap = mLoader.getLoadedImage(url);
        if (bitmap == null && url != null && mRequested.add(url)) {
            load(url, childSize());
        }
        return bitmap;
    }

    private ImageSize childSize() {
        return mImageWidth > 0 ? new ImageSize(mImageWidth, 0) : null;
    }

    private void load(String url, ImageSize size) {
        ArrayList<String> urls = new ArrayList<String>();
        urls.add(url);
        mLoader.loadImageByUrl(urls, size, null);
    }

    public void onDestroy() {
        mLoader.release();
        mFragment = null;
    }
}
