package net.zenvotro.wincrm.frame.common.fcactivity.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Video of a home banner: fills the size its layout gives it (the banner sets the height from its
 * picture) instead of keeping the video's own aspect ratio.
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    /**
     * Readies the surface for playing inside a list row: drawn over the window behind it, with a
     * translucent format so the row's picture shows until the first frame.
     */
    public void initSurfaceView(Activity activity) {
        setZOrderMediaOverlay(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    public void setDataSource(String url) {
        setVideoURI(Uri.parse(url));
    }

    /** Stops playback and releases the player. */
    public void destroy() {
        stopPlayback();
    }
}
