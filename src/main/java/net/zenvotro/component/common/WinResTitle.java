package net.zenvotro.component.common;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.R;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.resmgr.image.IImageLoaderCallback;
import net.zenvotro.component.resmgr.image.ResourceImageHelper;
import net.zenvotro.component.resmgr.image.ResourceImageLoader;
import net.zenvotro.component.resmgr.object.ResourceObjTitle;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.component.resmgr.utils.UtilsGetResTitleOrActionName;
import net.zenvotro.component.widget.TitleBarView;
import net.zenvotro.winbase.libadapter.winimageloader.ImageOptions;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

/**
 * A resource page's title bar drawn from its node: the centre title, the bar colour (title "bg")
 * or picture (title "bgUrl"), and the first left and right title nodes as buttons that run their
 * node's action and then tell the page. A page that is not a main tab and has no left node gets a
 * back button.
 */
public class WinResTitle {

    public interface ITitleClick {
        void titleLeftClick(ResourceObject res);

        void titleCenterClick(String treecode);

        void titleRightClick(ResourceObject res);
    }

    private final WinStatBaseActivity mActivity;
    private ITitleClick mTitleClick;
    private TitleBarView mTitleBar;
    private boolean mIsMainCore;
    private ResourceObject mResObj;
    private ResourceObject mLeftObj;
    private ResourceObject mRightObj;
    private ResourceImageLoader mImageLoader;
    private int mAlpha = 255;

    public WinResTitle(WinStatBaseActivity activity, WinResBaseFragment fragment) {
        mActivity = activity;
    }

    public void setTitleClick(ITitleClick titleClick) {
        mTitleClick = titleClick;
    }

    public void initTitleBarView(View fragmentView, TitleBarView titleBar, boolean isMainCore) {
        mTitleBar = titleBar;
        mIsMainCore = isMainCore;
        mTitleBar.getTitleCenterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTitleClick != null && mResObj != null) {
                    mTitleClick.titleCenterClick(mResObj.getTreeCode());
                }
            }
        });
    }

    public void initTitleBar(ResourceObject res, ResourceObjTitle title) {
        mResObj = res;
        if (mTitleBar == null || res == null) {
            return;
        }
        mTitleBar.setTitle(UtilsGetResTitleOrActionName.getTitleText(res));
        if (title != null && !TextUtils.isEmpty(title.getBg())) {
            try {
                mTitleBar.getContainer().setBackgroundColor(Color.parseColor(title.getBg()));
                applyAlpha();
            } catch (IllegalArgumentException e) {
                WinLog.e(e);
            }
        }
        List<ResourceObject> lefts = title == null ? new ArrayList<ResourceObject>() : title.getLeftObjs();
        List<ResourceObject> rights = title == null ? new ArrayList<ResourceObject>() : title.getRightObjs();
        mLeftObj = lefts.isEmpty() ? null : lefts.get(0);
        mRightObj = rights.isEmpty() ? null : rights.get(0);
        if (mLeftObj != null) {
            mTitleBar.setBackTitle(UtilsGetResTitleOrActionName.getActionText(mLeftObj));
            mTitleBar.setBackBtnVisiable(View.VISIBLE);
            mTitleBar.setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new NaviEngine(mResObj, mLeftObj, mActivity).doAction();
                    if (mTitleClick != null) {
                        mTitleClick.titleLeftClick(mLeftObj);
                    }
                }
            });
        } else if (!mIsMainCore) {
            mTitleBar.setBackBtnVisiable(View.VISIBLE);
            mTitleBar.setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NaviEngine.doJumpBack(mActivity);
                }
            });
        } else {
            mTitleBar.setBackBtnVisiable(View.INVISIBLE);
        }
        if (mRightObj != null) {
            mTitleBar.setRightBtnTitle(UtilsGetResTitleOrActionName.getActionText(mRightObj));
            mTitleBar.setRightBtnVisiable(View.VISIBLE);
            mTitleBar.setRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new NaviEngine(mResObj, mRightObj, mActivity).doAction();
                    if (mTitleClick != null) {
                        mTitleClick.titleRightClick(mRightObj);
                    }
                }
            });
        } else {
            mTitleBar.setRightBtnVisiable(View.INVISIBLE);
        }
    }

    /** Loads the bar picture and the left button's icon, and shows them when they arrive. */
    public void loadAllTitleActionImage(ImageOptions options) {
        if (mTitleBar == null || mResObj == null) {
            return;
        }
        final String bgUrl = ResourceImageHelper.getImageUrl(mResObj, ResourceImageHelper.ResourceImageType.title_bg);
        final String leftUrl = ResourceImageHelper.getImageUrl(mLeftObj, ResourceImageHelper.ResourceImageType.action_normal);
        ArrayList<String> urls = new ArrayList<String>();
        if (bgUrl != null) {
            urls.add(bgUrl);
        }
        if (leftUrl != null) {
            urls.add(leftUrl);
        }
        if (urls.isEmpty()) {
            return;
        }
        if (mImageLoader != null) {
            mImageLoader.release();
        }
        mImageLoader = new ResourceImageLoader(mActivity.getApplicationContext());
        mImageLoader.setImageLoaderCallback(new IImageLoaderCallback() {
            @Override
            public void onLoadImageComplete(int resultcode, String url, Bitmap loadedImage) {
                if (loadedImage == null || mTitleBar == null) {
                    return;
                }
                Drawable drawable = new BitmapDrawable(mActivity.getResources(), loadedImage);
                if (TextUtils.equals(url, bgUrl)) {
                    mTitleBar.getContainer().setBackgroundDrawable(drawable);
                    applyAlpha();
                } else if (TextUtils.equals(url, leftUrl)) {
                    mTitleBar.setBackBackground(drawable);
                }
            }

            @Override
            public void onLoadJobComplete(int resultcode) {
            }
        });
        mImageLoader.loadImageByUrl(urls, null, options);
    }

    /**
     * A page that needs login while nobody is logged in: the right button becomes "log in", which
     * opens the login screen (the page reloads on its result).
     */
    public void setDectorView() {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.setRightBtnTitle(mActivity.getString(R.string.navi_title_login));
        mTitleBar.setRightBtnVisiable(View.VISIBLE);
        mTitleBar.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NaviEngine.doJumpToLogin(mActivity, 6789);
            }
        });
    }

    /** The opacity (0..255) of the bar's background, e.g. while a page scrolls. */
    public void setTitleBarDefaultAlpha(int alpha) {
        mAlpha = alpha;
        applyAlpha();
    }

    private void applyAlpha() {
        Drawable background = mTitleBar == null ? null : mTitleBar.getContainer().getBackground();
        if (background != null) {
            background.mutate().setAlpha(mAlpha);
        }
    }

    public void onDestroy() {
        if (mImageLoader != null) {
            mImageLoader.release();
            mImageLoader = null;
        }
        mTitleClick = null;
        mTitleBar = null;
    }
}
