/*
 * Shows the child resources of a resource as a list and opens the tapped child through NaviEngine.
 * The adapter asks this fragment for two kinds of bitmap through its loader interfaces: item
 * images come from mWinResContent, and background images come from a separate loader that
 * onResourceDownloadSuccess fills with the children's background URLs. Both loaders redraw the
 * list when they report code 150. onCreateView must run before the download callback, because it
 * creates both the adapter and the background loader. Each bitmap the background loader delivers
 * is kept in a list and recycled on destroy.
 */
package net.zenvotro.wincrm.frame.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.common.ViewCreator;
import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.naviengine.NaviEngine;
import net.zenvotro.component.resmgr.image.IImageLoaderCallback;
import net.zenvotro.component.resmgr.image.ResourceImageLoader;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.winbase.libadapter.winimageloader.ImageOptions;
import net.zenvotro.winbase.libadapter.winimageloader.ImageSize;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.R;

/**
 * 空资源id类型列表图片
 */
public class FV_1P00_ListViewFragment extends WinResBaseFragment implements FV_1P00_ListView_Adapter.IBitmapLoader,
        FV_1P00_ListView_Adapter.IBgImageLoader {

    private FV_1P00_ListView_Adapter mAdapter;

    private ResourceImageLoader mAllChildrenBgImageLoader;

    /**
     * Receives every bitmap delivered by the background loader, including null ones, which
     * onDestroy skips.
     */
    private ArrayList<Bitmap> mRecycledBmpList = new ArrayList<Bitmap>();

    protected void needRecycled(Bitmap bmp) {
        mRecycledBmpList.add(bmp);
    }

    @Override
    public void onDestroy() {
        // The callback is cleared before release so no late delivery touches a destroyed adapter.
        if (mAllChildrenBgImageLoader != null) {
            mAllChildrenBgImageLoader.setImageLoaderCallback(null);
            mAllChildrenBgImageLoader.release();
        }

        for (Bitmap bmp : mRecycledBmpList) {
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }

        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setContentView(R.layout.crm_frgt_cmmn_fv_1p00_list);

        ListView listView = (ListView) findViewById(R.id.list);
        mAdapter = new FV_1P00_ListView_Adapter(mActivity, this, this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each list item is the ResourceObject the adapter got from setDatas.
                ResourceObject res = (ResourceObject) parent.getItemAtPosition(position);
                NaviEngine navi = new NaviEngine(mResObj, res, mActivity);
                navi.doAction();
            }
        });

        // Scroll linkage is set up only when a linkage key is present.
        if (!TextUtils.isEmpty(mLinkageKey)) {
            ScrollLinkageHelper.getInstance().setListViewListener(mLinkageKey, listView);
        }

        mAllChildrenBgImageLoader = new ResourceImageLoader(mActivity);
        mAllChildrenBgImageLoader.setImageLoaderCallback(mAllChildrenBgImageLoadCallback);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Bitmap getLoadedBitmap(ResourceObject resObj) {
        // Returns null while there is no mWinResContent; otherwise the bitmap is looked up with
        // the content's current load type.
        return mWinResContent != null ? mWinResContent.loadBitmapByType(resObj,
                mWinResContent.getLoadImageType()) : null;
    }

    @Override
    public Bitmap getBgImage(ResourceObject resObj) {
        // Looks the bitmap up by the child's background URL, so it returns an image only after the
        // loader has delivered that URL.
        return mAllChildrenBgImageLoader.getLoadedImage(resObj.getResData().getBgImage());
    }

    @Override
    public void updateCurrentView() {
        mAdapter.notifyDataSetChanged();
    }

    private IImageLoaderCallback mAllChildrenBgImageLoadCallback = new IImageLoaderCallback() {

        @Override
        public void onLoadJobComplete(int resultcode) {
        }

        @Override
        public void onLoadImageComplete(int resultcode, String imageUri, Bitmap loadedImage) {
            if (resultcode == 150) {
                mAdapter.notifyDataSetChanged();
            }
            needRecycled(loadedImage);
        }
    };
    @Override
    protected void onLoadImageComplete(int resultcode, String imageUri,
            Bitmap loadedImage) {
        if (resultcode == 150) {
            updateCurrentView();
        }
    }

    @Override
    protected void onResourceDownloadSuccess() {
        // The ViewCreator is used only to get the image load type and is destroyed right after.
        ViewCreator creator = new ViewCreator(mResObj, 0);
        if (mWinResContent != null) {
            mWinResContent.setLoadImageType(creator.getLoadImageType());
            creator.onDestroyViewCreator();

            // Item images are sized to a third of the screen width by integer division, for
            // example 1080 gives 360.
            mWinResContent.setImageWidth(mScreenWidth / 3);
            mWinResContent.loadAllChildsImage();
        }

        ArrayList<String> urls = new ArrayList<String>();
        List<ResourceObject> list = new ArrayList<ResourceObject>();
        // The try sits inside the loop, so a child that throws is logged and skipped, and the
        // others are still listed. Children with no background URL are listed but not requested.
        for (String restc : mResObj.getAllChilds()) {
            try {
                ResourceObject ro = ResourceObject.get(restc);
                list.add(ro);
                if (!TextUtils.isEmpty(ro.getResData().getBgImage())) {
                    urls.add(ro.getResData().getBgImage());
                }
            } catch (Exception ex) {
                WinLog.e(ex);
            }
        }
        mAllChildrenBgImageLoader.loadImageByUrl(urls, (ImageSize) null, (ImageOptions) null);

        mActivity.hideProgressDialog();
        mAdapter.setDatas(list);
    }
}
