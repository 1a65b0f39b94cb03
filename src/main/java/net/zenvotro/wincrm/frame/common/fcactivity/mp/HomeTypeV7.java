/*
 * Shows one image with a countdown label that can close it. When the inherited mCountDownArray
 * holds a positive value for mPosition, startViewCreator loads the first entry's large url. This
 * object is a Runnable posted on mView every second; each tick re-reads that value and updates the
 * label. When the value reaches zero, or when the label is clicked, closeView hides the image and
 * label once and sends a local broadcast carrying the item's type. destory removes pending ticks.
 */
package net.zenvotro.wincrm.frame.common.fcactivity.mp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.zenvotro.winbase.datasrc.entity.Data399Item;
import net.zenvotro.winbase.libadapter.winimageloader.FailReason;
import net.zenvotro.winbase.libadapter.winimageloader.IImageLoadingListener;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.R;
import net.zenvotro.wingui.winactivity.WinStatBaseActivity;

public class HomeTypeV7 extends HomeTypeBase implements Runnable {
    private ImageView mPictureLIV;
    private TextView mCountDownTv;
    private boolean mNewStyle = true; //新的样式
    private boolean mCloseView; //是否关闭
    private boolean mIsCountDown;
    private boolean mUrlLoadSuccess; //图片是否加载成功, 图片可以正常显示的时候才现实倒计时
    private View mView;

    public HomeTypeV7(WinStatBaseActivity activity, String tc, String ptc, View view) {
        super(activity, tc, ptc, view);
        mView = view;
    }

    @Override
    public void creator(View convertView) {
        mPictureLIV = (ImageView) convertView.findViewById(R.id.pictureLIV);
        mCountDownTv = (TextView) convertView.findViewById(R.id.countdown);
        mCountDownTv.setOnClickListener(this);
    }

    private void smallPic(Data399Item data399Items) {
        viewItem(data399Items, 1, mPictureLIV);
    }

    private void largePic(Data399Item data399Items) {
        viewItem(data399Items, 0, mPictureLIV);
    }

    /**
     * flag 1 selects smallUrl, while 0 or any other value selects the full url. The item goes into
     * the tag first, so the load listener and closeView can read it back.
     */
    private void viewItem(Data399Item data399Items, int flag, ImageView pictureLIV) {
        String url;
        switch (flag) {
            case 0:
                url = data399Items.url;
                break;
            case 1:
                url = data399Items.smallUrl;
                break;
            default:
                url = data399Items.url;
                break;
        }
        pictureLIV.setTag(data399Items);
        viewParam(pictureLIV, 1, 1, url, HomeDisplayImageOption.IMAGE_OPTION_BANNER, new IImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // mUrlLoadSuccess becomes true only when the finished URI equals the tagged item's
                // url, so a completed smallUrl load never enables the countdown label.
                Object tag = view.getTag();
                if (tag != null) {
                    if (loadedImage != null) {
                        String largeUrl = ((Data399Item) tag).url;
                        if (!TextUtils.isEmpty(largeUrl) && imageUri.equals(largeUrl)) {
                            mUrlLoadSuccess = true; //图片可以加载
                        }
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    public void startViewCreator(List<Data399Item> talentShowList) {
        if (!UtilsCollections.isEmpty(talentShowList)) {
            setCountTime(talentShowList);
        }
    }

    @Override
    public void broadcastReceiver(Intent intent) {

    }

    private void setCountTime(List<Data399Item> data399Items) {
        WinLog.t(mPosition);
        // A positive value loads and shows the large image, then schedules the one-second tick.
        // Zero or less goes to setTimeView(0), which does nothing if no item was ever tagged,
        // because closeView returns on a null tag.
        long time = mCountDownArray.get(mPosition);
        if (time > 0) {
            largePic(data399Items.get(0));
            setTimeView(time);
            if (!mIsCountDown) {
                mView.postDelayed(this, 1000);
            }
        } else {
            setTimeView(0);
        }
        WinLog.t(time);
    }

    @Override
    public void run() {
        WinLog.t(mPosition);
        mIsCountDown = false;
        if (mCountDownArray == null || mCountDownArray.size() < 1) {
            setTimeView(0);
        } else {
            // Each tick re-reads the value instead of counting down by itself. A missing key reads
            // as 0, which stops the ticks and closes the view.
            long time = mCountDownArray.get(mPosition, 0L);
            setTimeView(time);
            if (time > 0) {
                mView.postDelayed(this, 1000);
                mIsCountDown = true;
            }
            WinLog.t(time);
        }
    }

    private void setTimeView(long time) {
        if (time > 0) {
            countDown(time);
        } else {
            if (!mNewStyle) {
                mCountDownTv.setVisibility(View.GONE);
                Object tag = mPictureLIV.getTag();
                if (tag != null) {
                    smallPic((Data399Item) tag);
                }
            } else {
                closeView();
            }
        }
    }

    private void countDown(long time) {
        // Before the large image has loaded, or after closing, the label is left unchanged. With
        // time 5, the text is R.string.wincrm_close formatted with the string "5".
        if (!mCloseView && mUrlLoadSuccess) {
            String item = String.format(mActivity.getString(R.string.wincrm_close), "" + time);
            mCountDownTv.setText(item);
            mCountDownTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startCarousel() {

    }

    @Override
    public void stopCarousel() {

    }

    @Override
    public void destory() {
        // Removes the pending tick. Without this, run would keep reposting itself for as long as
        // the value stays positive.
        mView.removeCallbacks(this);
        mIsCountDown = false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.countdown) {
            closeView();
        }
    }

    private void closeView() { //关闭
        Object tag = mPictureLIV.getTag();

        if (tag == null) {
            return;
        }

        // mCloseView makes closing happen only once. A click and a zero tick both arrive here, but
        // only the first hides the views and sends the broadcast; the broadcast's action and its
        // extra key are the same string.
        if (!mCloseView) {
            WinLog.t();
            mCloseView = true;
            mPictureLIV.setVisibility(View.GONE);
            mCountDownTv.setVisibility(View.GONE);
            Intent intent = new Intent("selratec.net.zenvotro.action.ACTION_SEND_EVENT");
            intent.putExtra("selratec.net.zenvotro.action.ACTION_SEND_EVENT", ((Data399Item) tag).type);
            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
        }
    }
}
