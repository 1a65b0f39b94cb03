package net.zenvotro.component.widget;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;

/**
 * Camera preview that records a short video (MPEG-4, up to 10 seconds) into a new file under the
 * app's cache. record() starts recording and a once-a-second time count; when the count reaches
 * the maximum the recording stops and the listener is told. When the camera or the recorder cannot
 * be opened the time count still runs, so the screen's flow goes on.
 */
public class MovieRecorderView extends LinearLayout implements SurfaceHolder.Callback {

    private static final String TAG = "MovieRecorderView";
    private static final int RECORD_MAX_TIME = 10;
    private static final int VIDEO_WIDTH = 320;
    private static final int VIDEO_HEIGHT = 240;

    private final SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private File mVecordFile;
    private int mTimeCount;
    private boolean mRecording = false;
    private OnRecordFinishListener mOnRecordFinishListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRecording) {
                return;
            }
            mTimeCount++;
            if (mTimeCount >= RECORD_MAX_TIME) {
                stop();
                if (mOnRecordFinishListener != null) {
                    mOnRecordFinishListener.onRecordFinish();
                }
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    public MovieRecorderView(Context context) {
        this(context, null);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stop();
        releaseCamera();
    }

    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            if (mCamera != null) {
                mCamera.setDisplayOrientation(90);
                mCamera.setPreviewDisplay(mSurfaceHolder);
                mCamera.startPreview();
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "camera", e);
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.release();
            } catch (RuntimeException e) {
                Log.e(TAG, "camera release", e);
            }
            mCamera = null;
        }
    }

    /**
     * Starts recording into a new file and starts the time count from 0.
     */
    public void record(OnRecordFinishListener listener) {
        if (mRecording) {
            return;
        }
        mOnRecordFinishListener = listener;
        mTimeCount = 0;
        try {
            createRecordFile();
            startRecorder();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "record", e);
            releaseRecorder();
        }
        mRecording = true;
        removeCallbacks(mTick);
        postDelayed(mTick, 1000);
    }

    private void createRecordFile() throws IOException {
        File base = getContext().getExternalCacheDir();
        if (base == null) {
            base = getContext().getCacheDir();
        }
        File dir = new File(base, "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mVecordFile = File.createTempFile("recording", ".mp4", dir);
    }

    private void startRecorder() throws IOException {
        openCamera();
        mMediaRecorder = new MediaRecorder();
        if (mCamera != null) {
            mCamera.unlock();
            mMediaRecorder.setCamera(mCamera);
        }
        mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setVideoSize(VIDEO_WIDTH, VIDEO_HEIGHT);
        mMediaRecorder.setVideoEncodingBitRate(1024 * 1024);
        mMediaRecorder.setOrientationHint(90);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.MPEG_4_SP);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mMediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
        mMediaRecorder.prepare();
        mMediaRecorder.start();
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was recorded yet
                Log.e(TAG, "recorder stop", e);
            }
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mCamera != null) {
            try {
                mCamera.lock();
            } catch (RuntimeException e) {
                Log.e(TAG, "camera lock", e);
            }
        }
    }

    /**
     * Stops recording and the time count; the file stays.
     */
    public void stop() {
        mRecording = false;
        removeCallbacks(mTick);
        releaseRecorder();
    }

    /**
     * Seconds recorded so far.
     */
    public int getTimeCount() {
        return mTimeCount;
    }

    /**
     * The file of the current or last recording, null before the first.
     */
    public File getmVecordFile() {
        return mVecordFile;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        releaseCamera();
        super.onDetachedFromWindow();
    }

    /**
     * Told when a recording reaches the maximum time and stops by itself.
     */
    public interface OnRecordFinishListener {
        void onRecordFinish();
    }
}
