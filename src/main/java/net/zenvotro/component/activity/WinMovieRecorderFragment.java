package net.zenvotro.component.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import net.zenvotro.component.R;
import net.zenvotro.component.common.WinResBaseFragment;
import net.zenvotro.component.widget.MovieRecorderView;
import net.zenvotro.winbase.utils.UtilsFile;

/**
 * @function:视频录制
 */
public class WinMovieRecorderFragment extends WinResBaseFragment
{
    private MovieRecorderView mRecorderView;
    /**
     * False from onSaveInstanceState until the next onResume; finishActivity does nothing while it
     * is false.
     */
    private boolean mIsFinish = true;
    /**
     * Set before message 1 is sent, so ACTION_UP and the recorder's own finish callback together
     * send it at most once per recording.
     */
    private boolean mSuccess = false;
    /**
     * The weak reference lets a pending finish message be dropped once the fragment is gone
     * instead of keeping it alive.
     */
    private Handler mYhandler = new MyHandler(this);
    private Button mShootBtn;

    private static class MyHandler extends Handler
    {
        private WeakReference<WinMovieRecorderFragment> mWrf;

        public MyHandler(WinMovieRecorderFragment mr) {
            mWrf = new WeakReference<WinMovieRecorderFragment>(mr);
        }
        @Override
        public void handleMessage(Message msg) {
            WinMovieRecorderFragment activity = mWrf.get();
            if (activity != null) {
                activity.handerFinishAct();
            }
        }
    }

    private void handerFinishAct()
    {
        if (mSuccess) {
            finishActivity();
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setContentView(R.layout.act_movie_recorder);

        mRecorderView = (MovieRecorderView) findViewById(R.id.movieRecorderView);

        mShootBtn = (Button) findViewById(R.id.shoot_button);
        mShootBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    mShootBtn.setBackgroundResource(R.drawable.widget_bg_movie_add_shoot_prs);
                    mRecorderView.record(new MovieRecorderView.OnRecordFinishListener() {
                        @Override
                        public void onRecordFinish() {
                            // The recorder ended on its own; a time count of 10 or more does not
                            // finish from here.
                            if (!mSuccess && mRecorderView.getTimeCount() < 10) {
                                mSuccess = true;
                                mYhandler.sendEmptyMessage(1);
                            }
                        }
                    });
                } else if(event.getAction()==MotionEvent.ACTION_UP){
                    mShootBtn.setBackgroundResource(R.drawable.widget_bg_movie_add_shoot_nor);
                    // A count of 3 or less is too short: the file is deleted, recording stops and
                    // a toast is shown.
                    if (mRecorderView.getTimeCount() > 3) {
                        if (!mSuccess) {
                            mSuccess = true;
                            mYhandler.sendEmptyMessage(1);
                        }
                    } else {
                        mSuccess = false;
                        UtilsFile.delFile(mRecorderView.getmVecordFile());
                        mRecorderView.stop();
                        Toast.makeText(mActivity, getString(R.string.video_time_short), Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mIsFinish = true;

        // Deletes any file left from an earlier recording so each visit starts without one.
        UtilsFile.delFile(mRecorderView.getmVecordFile());
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        mIsFinish = false;
        mSuccess = false;
        mRecorderView.stop();
    }

    private void finishActivity()
    {
        if (mIsFinish) {
            mRecorderView.stop();
            Intent intent = getIntent();

            setResult(Activity.RESULT_OK, intent);

            // The result carries the recorded file's path under "file".
            intent.putExtra("file", mRecorderView.getmVecordFile().toString());

            finish();
        }

        // Reset even when finishing was blocked, so the next press can succeed again.
        mSuccess = false;
    }
}
