package net.zenvotro.wincrm.frame.common.fcactivity.listener;

import android.widget.AbsListView;

import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;

/**
 * Pauses image loading while the list is dragged (pauseOnScroll) or flung (pauseOnFling) and
 * resumes it when the list comes to rest.
 */
public class PauseOnScrollListener implements AbsListView.OnScrollListener {
    private final ImageManager mImageManager;
    private final boolean mPauseOnScroll;
    private final boolean mPauseOnFling;

    public PauseOnScrollListener(ImageManager imageManager, boolean pauseOnScroll, boolean pauseOnFling) {
        mImageManager = imageManager;
        mPauseOnScroll = pauseOnScroll;
        mPauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                mImageManager.resume();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                if (mPauseOnScroll) {
                    mImageManager.pause();
                }
                break;
            case SCROLL_STATE_FLING:
                if (mPauseOnFling) {
                    mImageManager.pause();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
