/*
 * Plays audio through one shared Android MediaPlayer, reached through a nested holder, and prefers
 * a same-named file in the local audio directory over the given URL. play() resets the player,
 * prepares asynchronously and records the URL and position as pending. The prepared callback calls
 * start(), which makes the pending values current and notifies the listener. Completion releases
 * the player and reports the finished position, and the next play() creates a new player. On an
 * error, the player replays the last started URL with the pending position.
 */
package net.zenvotro.component.audio;

import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

import net.zenvotro.winbase.utils.UtilsDir;

/**
 * 功能：播放器
 *
 */
public class MusicPlayer {

    private MediaPlayer mMediaPlayer;
    private String mPlayingUrl;
    /**
     * Position of the track that really started; -1 before any start and after release().
     */
    private int mPlayingingMusicPostion = -1;
    private IPlayerEventListener mPlayerEventListener;
    /**
     * Pending position and URL from the latest play(). Only start() copies them into the current
     * fields, so a prepare that never finishes leaves the previous current values in place.
     */
    private int mTempPlayingMusicPostion = -1;
    private String mTempUrl;
    /**
     * True only from onPrepared until the next play(), so playPause never starts a player that is
     * still preparing.
     */
    private boolean mPrepared;

    private MusicPlayer() {
        init();
    }

    public static MusicPlayer getInstance() {
        return MusicPlayerHelper.INSTANCE;
    }

    /***
     * 播放监听器设置
     * @param playerEvent
     */
    public void setPlayerEvent(IPlayerEventListener playerEvent) {
        mPlayerEventListener = playerEvent;
    }

    /***
     * 播放监听器移除
     */
    public void removePlayerEvent() {
        mPlayerEventListener = null;
    }

    private void init() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                    // Captured before release() resets the position to -1, so the listener still
                    // receives the finished track.
                    int position = mPlayingingMusicPostion;
                    release();
                if (mPlayerEventListener != null) {
                    mPlayerEventListener.onCompletion(position);
                }
            }
        });
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                start();
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Retries with the last URL that reached start(), using the pending position,
                // unless there is none or it is the one that failed.
                if (mPlayingUrl != null && !mPlayingUrl.equals(mTempUrl)) {
                    // A failed retry has its own URL as mPlayingUrl only once it starts, so
                    // retries stop when the failing URL equals the last started one.
                    play(mPlayingUrl, mTempPlayingMusicPostion);
                }
                return false;
            }
        });
    }

    /**
     * 暂停、开始控制
     */
    public void playPause() {
        // After completion, mMediaPlayer is null and toggling does nothing until play() is called
        // again.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                pause();
            } else if (mPrepared) {
                start();
            }
        }
    }
    
    /**
     * 文件名获取
     * @param url
     * @return
     */
    public String getFileName(String url) {
        String fileName = null;
        // Text after the last slash, for example "a/b/song.mp3" gives "song.mp3"; with no slash
        // the result is null.
        int idx = url.lastIndexOf("/");
        if (idx!=-1) {
            fileName = url.substring(idx + 1);
        }
        return fileName;
    }

    public void play(String url, int postion) {
        try {
            if (mMediaPlayer == null) {
                init();
            }
            String fileName = getFileName(url);
            String filePath = UtilsDir.getAudioPath() + fileName;
            File file = new File(filePath);
            if (file.exists()) {
                url = filePath;
            }
            // reset() returns a reused player to the idle state that setDataSource needs; clearing
            // mPrepared blocks playPause until onPrepared fires.
            mMediaPlayer.reset();
            mPrepared = false;
            mMediaPlayer.setLooping(false);
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
            // Set only after prepareAsync returns, so an IOException from setDataSource leaves the
            // pending values unchanged.
            this.mTempUrl = url;
            mTempPlayingMusicPostion = postion;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        // The listener hears about a pause only if the player was actually playing.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();

            if (mPlayerEventListener != null) {
                mPlayerEventListener.onPlayerPause(mPlayingingMusicPostion);
            }
        }
    }

    public void start() {
        mMediaPlayer.start();
        // When playPause resumes, the pending values already equal the current ones, so this copy
        // changes nothing.
        mPlayingUrl = mTempUrl;
        mPlayingingMusicPostion = mTempPlayingMusicPostion;
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onPlayerStart(mPlayingingMusicPostion);
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            // Only the positions are cleared; both URLs survive, so a later error can still retry
            // mPlayingUrl.
            mTempPlayingMusicPostion = -1;
            mPlayingingMusicPostion = -1;
        }
    }

    public static class MusicPlayerHelper {
        public static MusicPlayer INSTANCE = new MusicPlayer();
    }
}
