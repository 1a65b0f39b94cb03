package net.zenvotro.component.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import net.zenvotro.winbase.winlog.WinLog;

/**
 * Plays one sound at a time from a URL or file path; a new one stops the one before.
 */
public class AudioPlayManager {
    private static AudioPlayManager sInstance;
    private MediaPlayer mPlayer;

    public static synchronized AudioPlayManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AudioPlayManager();
        }
        return sInstance;
    }

    public synchronized void play(String url) {
        stop();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.prepareAsync();
            mPlayer = player;
        } catch (Exception e) {
            WinLog.e(e);
            player.release();
        }
    }

    public synchronized void stop() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
