/*
 * Shows one banner built from the first list entry: a background image with text, an optional
 * countdown tagged with the activity's hour, and, when playUrl is set, a looping video that covers
 * the image once rendering starts. The base constructor calls creator, which builds the VHolder,
 * and startViewCreator then fills it. startCarousel and stopCarousel resume and pause the video
 * and keep its position in the holder, and destory releases the video view. The image loading
 * listener resizes the video area to the loaded image's aspect ratio.
 */
package net.zenvotro.wincrm.frame.common.fcactivity.mp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import net.zenvotro.component.widget.WinCountDownTextView;
import net.zenvotro.winbase.datasrc.entity.Data399Item;
import net.zenvotro.winbase.libadapter.winimageloader.FailReason;
import net.zenvotro.winbase.libadapter.winimageloader.IImageLoadingListener;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.utils.UtilsScreen;
import net.zenvotro.wincrm.R;
import net.zenvotro.wincrm.frame.common.fcactivity.view.CustomVideoView;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

/**
 * 轮播图
 */
public class HomeTypeBanner extends HomeTypeBase {

    /**
     * Passed to every displayImage call in fillData, so each banner image load can resize the
     * video view.
     */
    private IImageLoadingListener mListener = new IImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // For video banners, scales the bitmap to the screen width and sets the video height
            // to match; a 1080 px screen and a 540x300 bitmap give a factor of 2.0 and a height of
            // 600.
            if (!TextUtils.isEmpty(mData.playUrl)){
                int width = UtilsScreen.getScreenWidth(mContext);
                float netHeight = width / (float) loadedImage.getWidth();
                mVholder.mVideoView.getLayoutParams().height = (int) (loadedImage.getHeight() * netHeight);
            }

        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    };
    /**
     * The entry most recently passed to fillData; the image listener reads its playUrl.
     */
    private Data399Item mData;

    public HomeTypeBanner(WinStatBaseActivity activity, String tc, String ptc, View view) {

        super(activity, tc, ptc, view);
    }

    @Override
    public void startViewCreator(List<Data399Item> talentShowList) {

        if (!UtilsCollections.isEmpty(talentShowList)) {
            showBrandCategoryItem(talentShowList);
        }
    }

    @Override
    public void broadcastReceiver(Intent intent) {

    }

    private void showBrandCategoryItem(List<Data399Item> data399Items) {
        // Only the first entry is used; startViewCreator has already rejected an empty list.
        mData = data399Items.get(0);
        // mVholder is created by creator during the base constructor and has no field initializer,
        // so it is set by the time this runs.
        mVholder.fillData(mData);
    }

    /**
     * Holds the banner views and the video playback state shared by fillData, startCarousel and
     * stopCarousel.
     */
    private class VHolder {
        private ImageView mItemBrandBg;
        private TextView mItemBrandTv;
        private WinCountDownTextView mTimeView;
        private FrameLayout mVideoFra;
        private CustomVideoView mVideoView;
        private ProgressBar mPro;
        private boolean mIsVieoType;
        /**
         * Playback position saved by stopCarousel and passed to seekTo in startCarousel; reset to
         * 0 whenever a different video URL is loaded.
         */
        private int mCurrentTime;
        private boolean mIsSatrt;
        /**
         * URL of the current data source, compared on each fill to decide whether the video must
         * be reloaded.
         */
        private String mPlayUrl;

        public void fillData (Data399Item banner) {

            mItemBrandTv.setText(banner.remark);
            // Cancels any pending load for this view first, so an earlier banner's image cannot
            // land after the new one.
            mImageManager.cancelDisplayTask(mItemBrandBg);
            mImageManager.displayImage(banner.url, mItemBrandBg, HomeDisplayImageOption.IMAGE_OPTION_BANNER, mListener);
            // Requires setCountDownTime and setPosition to have been called, because the countdown
            // branch reads mCountTimeMap at mPosition.
            mTimeView.setCountDownTime(mCountTimeMap);
            mTimeView.setPosition(mPosition);
            // The banner's nowTime is only checked for presence; the running time comes from
            // mCountTimeMap, and a missing entry there gives null, which throws when unboxed to
            // long.
            if (!TextUtils.isEmpty(banner.activityTime) && !TextUtils.isEmpty(banner.nowTime)) {
                // 以活动时间的小时作为标记
                long activityTimes = Long.parseLong(banner.activityTime);
                long nowTime = mCountTimeMap.get(mPosition);
                // activityTime is parsed as epoch milliseconds (a non-numeric value throws
                // NumberFormatException), and the tag is its hour in the device time zone, for
                // example "14".
                Date date = new Date(activityTimes);
                mTimeView.setTag(date.getHours()+"");
                mTimeView.setVisibility(View.VISIBLE);
                mTimeView.setCountTime(nowTime);
            }else {
                mTimeView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(banner.playUrl)) {
                mIsVieoType = true;
                mItemBrandTv.setVisibility(View.GONE);
                // The image stays as a placeholder until playback is running: it is hidden if the
                // video is already playing and shown otherwise.
                mItemBrandBg.setVisibility(View.INVISIBLE);
                mVideoFra.setVisibility(View.VISIBLE);
                if (mVideoView.isPlaying()) {
                    mItemBrandBg.setVisibility(View.GONE);
                } else {
                    mItemBrandBg.setVisibility(View.VISIBLE);
                }
                // mIsSatrt stays true once set, so the surface is initialised at most once per
                // holder. A later fill with a different playUrl only reloads the data source.
                if (!mVideoView.isPlaying() && !mIsSatrt) {
                    // Listeners are attached only on this first-time path, before the surface and
                    // data source are set up.
                    setVideoListener();
                    mVideoView.initSurfaceView(mActivity);
                    mVideoView.setDataSource(banner.playUrl);
                    mVideoView.setBackgroundColor(mActivity.getResources().getColor(R.color.black));
                    mIsSatrt = true;
                    mPlayUrl = banner.playUrl;
                } else if (!banner.playUrl.equals(mPlayUrl)) {
                    // A new source starts from the beginning on the next startCarousel.
                    mCurrentTime = 0;
                    mItemBrandBg.setVisibility(View.VISIBLE);
                    mVideoView.setDataSource(banner.playUrl);
                    mVideoView.setBackgroundColor(mActivity.getResources().getColor(R.color.black));
                    mPlayUrl = banner.playUrl;
                }
            } else {
                // Image banners hide the video frame, and the carousel methods then skip all video
                // handling.
                mIsVieoType = false;
                mVideoFra.setVisibility(View.GONE);
            }
        }
    }

    private VHolder mVholder;
    @Override
    public void creator(View convertView) {
        // Called from the HomeTypeBase constructor, before this class's field initializers have
        // run.
        mVholder = new VHolder();
        mVholder.mItemBrandBg = (ImageView)convertView.findViewById(R.id.item_brand_bg);
        mVholder.mItemBrandTv = (TextView)convertView.findViewById(R.id.item_brand_tv);
        mVholder.mTimeView = (WinCountDownTextView)convertView.findViewById(R.id.timeView);
        // FIT_XY stretches the image to fill the view bounds.
        mVholder.mItemBrandBg.setScaleType(ImageView.ScaleType.FIT_XY);
        mVholder.mItemBrandBg.setAdjustViewBounds(true);

        mVholder.mVideoFra = (FrameLayout)convertView.findViewById(R.id.video_fra);
        mVholder.mVideoView = (CustomVideoView)convertView.findViewById(R.id.video_view);
        mVholder.mPro = (ProgressBar)convertView.findViewById(R.id.pro);
    }
    private void setVideoListener() {

        // Restarts on completion, so the video loops.
        mVholder.mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mVholder.mVideoView.start();
            }
        });
        mVholder.mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // Once frames render or buffering ends, the spinner and placeholder image are
                    // hidden and the background switches from black to C105.
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        mVholder.mPro.setVisibility(View.GONE);
                        mVholder.mItemBrandBg.setVisibility(View.GONE);
                        mVholder.mVideoView.setBackgroundColor(mVholder.mVideoView.getContext().getResources().getColor(R.color.C105));
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        mVholder.mPro.setVisibility(View.VISIBLE);
                        break;
                }
                // Returning false reports the info event as not handled.
                return false;
            }
        });
        mVholder.mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                // Under MediaPlayer's contract, returning true marks the error as handled, so an
                // error does not also trigger the completion listener's restart.
                return true;
            }
        });
    }

    @Override
    public void startCarousel() {
        // Image banners have nothing to play, so both carousel methods do nothing for them.
        if (mVholder.mIsVieoType) {
            if (mVholder.mVideoView != null) {
                if (!mVholder.mVideoView.isPlaying()) {
                    // Resumes from the position saved by stopCarousel, or from 0 after a new
                    // source.
                    mVholder.mVideoView.seekTo(mVholder.mCurrentTime);
                    mVholder.mVideoView.start();
                    mVholder.mVideoView.setBackgroundColor(mVholder.mVideoView.getContext().getResources().getColor(R.color.black));
                    // The spinner is shown by default; if playback is already running right after
                    // start, it and the image are hidden at once. Otherwise the info listener
                    // hides them when rendering starts.
                    mVholder.mPro.setVisibility(View.VISIBLE);
                    if (mVholder.mVideoView.isPlaying()) {
                        mVholder.mPro.setVisibility(View.GONE);
                        mVholder.mItemBrandBg.setVisibility(View.GONE);
                        mVholder.mVideoView.setBackgroundColor(mVholder.mVideoView.getContext().getResources().getColor(R.color.C105));
                    }
                }
            }
        }
    }

    @Override
    public void stopCarousel() {
        if (mVholder.mIsVieoType) {
            if (mVholder.mVideoView != null) {
                // The position is saved before pausing so that startCarousel can seek back to it.
                mVholder.mCurrentTime = mVholder.mVideoView.getCurrentPosition();
                mVholder.mPro.setVisibility(View.VISIBLE);
                // The image is shown again to cover the paused video.
                mVholder.mItemBrandBg.setVisibility(View.VISIBLE);
                mVholder.mVideoView.pause();
            }
        }
    }

    @Override
    public void destory() {
        // Destroys the video view for every banner, including image banners; mVholder always
        // exists because creator runs in the constructor.
        mVholder.mVideoView.destroy();
    }
}
