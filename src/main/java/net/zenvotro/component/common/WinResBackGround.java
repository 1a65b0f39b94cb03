package net.zenvotro.component.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import net.zenvotro.component.resmgr.image.IImageLoaderCallback;
import net.zenvotro.component.resmgr.image.ResourceImageHelper;
import net.zenvotro.component.resmgr.image.ResourceImageLoader;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * A resource page's background behind its content: the node's bgColor at once (initBg), then its
 * bgImage once loaded (loadImage, callable from any thread).
 */
public class WinResBackGround {
    private final Activity mActivity;
    private ResourceImageLoader mLoader;

    public WinResBackGround(Activity activity) {
        mActivity = activity;
    }

    private View content() {
        return mActivity.findViewById(android.R.id.content);
    }

    public void initBg(ResourceObject res) {
        View content = content();
        String color = res == null ? null : res.getResData().getBgColor();
        if (content == null || TextUtils.isEmpty(color)) {
            return;
        }
        try {
            content.setBackgroundColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            WinLog.e(e);
        }
    }

    public void loadImage(ResourceObject res) {
        final String url = ResourceImageHelper.getImageUrl(res, ResourceImageHelper.ResourceImageType.bg);
        if (url == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoader == null) {
                    mLoader = new ResourceImageLoader(mActivity.getApplicationContext());
                }
                mLoader.setImageLoaderCallback(new IImageLoaderCallback() {
                    @Override
                    public void onLoadImageComplete(int resultcode, String loadedUrl, Bitmap loadedImage) {
                        View content = content();
                        if (loadedImage != null && content != null && TextUtils.equals(url, loadedUrl)) {
                            content.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), loadedImage));
                        }
                    }

                    @Override
                    public void onLoadJobComplete(int resultcode) {
                    }
                });
                ArrayList<String> urls = new ArrayList<String>();
                urls.add(url);
                mLoader.loadImageByUrl(urls, null, null);
            }
        });
    }

    public void onDestroy() {
        if (mLoader != null) {
            mLoader.release();
            mLoader = null;
        }
    }
}
