package net.zenvotro.component.common;

import android.text.TextUtils;

import net.zenvotro.component.resmgr.image.ResourceImageHelper;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * Decides which picture a node's children are drawn with: their content picture (res) when the
 * sample child (the one at the given index) has one, else their action icon.
 */
public class ViewCreator {
    private ResourceObject mResObj;
    private final int mSampleIndex;

    public ViewCreator(ResourceObject res, int sampleIndex) {
        mResObj = res;
        mSampleIndex = sampleIndex;
    }

    public ResourceImageHelper.ResourceImageType getLoadImageType() {
        if (mResObj != null && mSampleIndex >= 0 && mSampleIndex < mResObj.getChildCount()) {
            try {
                ResourceObject child = ResourceObject.get(mResObj.getChild(mSampleIndex));
                if (!TextUtils.isEmpty(child.getResData().getResUrl())) {
                    return ResourceImageHelper.ResourceImageType.res;
                }
            } catch (Exception e) {
                WinLog.e(e);
            }
        }
        return ResourceImageHelper.ResourceImageType.action_normal;
    }

    public void onDestroyViewCreator() {
        mResObj = null;
    }
}
