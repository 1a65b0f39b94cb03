package net.zenvotro.component.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import net.zenvotro.component.resmgr.image.IImageLoaderCallback;
import net.zenvotro.component.resmgr.image.ResourceImageHelper;
import net.zenvotro.component.resmgr.image.ResourceImageLoader;
import net.zenvotro.component.resmgr.object.ResourceObject;

/**
 * A resource page's tip: the node's tips picture laid over the screen on a dimmed background
 * until it is tapped. loadImage may be called from any thread.
 */
public class WinResTip {
    private static final int DIM_COLOR = 0x99000000;
    private final Activity mActivity;
    private ResourceImageLoader mLoader;
    private ImageView mTipView;

    public WinResTip(Activity activity) {
        mActivity = activity;
    }

    public void loadImage(ResourceObject res) {
        final String url = ResourceImageHelper.getImageUrl(res, ResourceImageHelper.ResourceImageType.tips);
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
                        if (loadedImage != null && TextUtils.equals(url, loadedUrl)) {
                            show(loadedImage);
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

    private void show(Bitmap bitmap) {
        View content = mActivity.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup) || mActivity.isFinishing()) {
            return;
        }
        hide();
        mTipView = new ImageView(mActivity);
        mTipView.setBackgroundColor(DIM_COLOR);
        mTipView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mTipView.setImageBitmap(bitmap);
        mTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        ((ViewGroup) content).addView(mTipView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void hide() {
        if (mTipView != null && mTipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mTipView.getParent()).removeView(mTipView);
        }
        mTipView = null;
    }

    public void onDestroy() {
        if (mLoader != null) {
            mLoader.release();
            mLoader = null;
        }
        hide();
    }
}
