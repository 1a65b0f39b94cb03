/*
 * Shows a resource page as a scrollable column of child fragments, one per child of the page's
 * resource object. onCreateView must run first: it sets up the content container, gives a private
 * copy of the title bar bitmap to both the title bar and the scroll view, and creates the child
 * list that every other method reads. onResourceDownloadSuccess rebuilds the children from scratch
 * and compareChildDiff refreshes them in place. onHiddenChanged passes visibility on to them, and
 * onDestroy drops them and recycles the bitmap copy.
 */
package net.zenvotro.wincrm.frame.common.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.resmgr.object.ResourceObjTitle;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.component.widget.TranslucentScrollView;
import net.zenvotro.winbase.db.NotExistInDBException;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.R;
import net.zenvotro.wincrm.frame.common.CitedFVHelper;

import org.json.JSONException;

/**
 * 公用视图子视图fragment。
 */
public class FV_CanvasSubViewFragment extends WinResBaseFragment {
    /**
     * Container with id acvt_fv_canvas_content; child fragments are added into it, and it is
     * emptied before each rebuild and on destroy.
     */
    protected LinearLayout mContentView;
    private Bitmap mTitleBitmap;
    private TranslucentScrollView mScrollView;
    /**
     * Child fragments in the order their resource children are listed; filled only by
     * onResourceDownloadSuccess.
     */
    private List<WinResBaseFragment> mResBaseFragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setContentView(R.layout.crm_frgt_cmmn_fv_canvas_subview, null);
        mTitleBarView.setRightBackground(R.color.C105);
        mContentView = (LinearLayout) findViewById(R.id.acvt_fv_canvas_content);
        mScrollView = (TranslucentScrollView) findViewById(R.id.slv);

        Drawable drawable = mTitleBarView.getContainer().getBackground();
        // The cast requires the title bar container's background to be a BitmapDrawable; any other
        // drawable type throws ClassCastException here.
        final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The mutable copy (second argument true) belongs to this fragment and is recycled in
        // onDestroy; the original bitmap is left untouched.
        mTitleBitmap = bitmap.copy(bitmap.getConfig(), true);
        final BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), mTitleBitmap);
        mTitleBarView.setBackground(bitmapDrawable);

        // The scroll view receives the same drawable that now backs the title bar, so both work on
        // one bitmap.
        mScrollView.setTransView(bitmapDrawable);

        mResBaseFragments = new ArrayList<WinResBaseFragment> ();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onInitTitleBar(ResourceObjTitle resobj) {
        super.onInitTitleBar(resobj);
        mTitleBarView.getTitleCenterView().setVisibility(View.GONE);
    }

    @Override
    protected void onTitleRightClick(ResourceObject res) {
        super.onTitleRightClick(res);
        // The click event is recorded only for these two function codes; the base handling above
        // runs for every code.
        if ("FC_3460".equals(res.getFCCode())
                || "FC_3401".equals(res.getFCCode())){
            addClickEvent("click_myinfo_cart", "", "", getString(R.string.CLICK_MYINFO_CART));
        }
    }

    @Override
    protected boolean compareChildDiff(ResourceObject resobj) {
        boolean isdif = true;
        // When the base comparison returns true, each added child is given its resource reloaded
        // from the database by its tree code, and the method returns false. Otherwise the children
        // are left alone and true is returned. A child whose resource is missing or has bad JSON
        // is logged and skipped, and the loop goes on.
        if (super.compareChildDiff(resobj)) {
            WinLog.t();
            for (final WinResBaseFragment fg : mResBaseFragments) {
                if (fg != null && fg.isAdded()) {
                    try {
                        fg.onResourceDownloadSuccess(ResourceObject.get(fg.getTreeCode()));

                    } catch (NotExistInDBException e) {
                        WinLog.e(e);
                    } catch (JSONException e) {
                        WinLog.e(e);
                    }
                }
            }
            isdif = false;
        }

        return isdif;
    }

    @Override
    protected void onResourceDownloadSuccess() {
        setPageInfo("page_myinfo", "", "", getString(R.string.PAGE_MYINFO));
        mActivity.hideProgressDialog();
        // Earlier children are removed first, so repeated downloads do not stack duplicate
        // fragments in the container.
        for (final WinResBaseFragment fg : mResBaseFragments) {
            if (fg != null) {
                // commitAllowingStateLoss does not throw if the fragment's state has already been
                // saved.
                getChildFragmentManager().beginTransaction().remove(fg).commitAllowingStateLoss();
            }
        }
        mResBaseFragments.clear();
        mContentView.removeAllViews();
        // Example: with three resource children where the second is not in the database, the
        // exception is logged and only the first and third get fragments, so the list holds two.
        for (int i = 0; i < mResObj.getChildCount(); i++) {
            try {
                ResourceObject res = ResourceObject.get(mResObj.getChild(i));
                WinResBaseFragment resBaseFragment = CitedFVHelper.getCitedFVView(mActivity, res, mResObj);

                // CitedFVHelper may return no fragment for a resource; such children are skipped
                // and not listed.
                if (resBaseFragment != null) {
                    // Each child gets this fragment as parent and its own tree code, which
                    // compareChildDiff later uses to reload it.
                    resBaseFragment.setParentResFragment(this);
                    resBaseFragment.setTreeCode(res.getTreeCode());
                    resBaseFragment.setEventEnable(false);
                    getChildFragmentManager().beginTransaction()
                    .add(R.id.acvt_fv_canvas_content, resBaseFragment)
                    .show(resBaseFragment)
                    .commitAllowingStateLoss();
                    mResBaseFragments.add(resBaseFragment);
                }

            } catch (NotExistInDBException e) {
                WinLog.e(e);
            } catch (JSONException e) {
                WinLog.e(e);
            }
        }
        WinLog.s();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only children already attached are told; this call is how hiding this fragment reaches
        // them.
        for (final WinResBaseFragment fg : mResBaseFragments) {
            if (fg != null && fg.isAdded()) {
                fg.onHiddenChanged(hidden);
            }
        }
    }

    @Override
    public void onDestroy() {
        mResBaseFragments.clear();
        mContentView.removeAllViews();
        // Only the copy made in onCreateView is recycled, and the check keeps it from being
        // recycled twice.
        if (mTitleBitmap != null && !mTitleBitmap.isRecycled()) {
            mTitleBitmap.recycle();
        }
        super.onDestroy();
    }
}
