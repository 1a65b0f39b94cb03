/*
 * Callbacks reporting a track position when playback starts, pauses or completes.
 */
package net.zenvotro.component.audio;

/**
 * 播放事件监听
 *
 */
public interface IPlayerEventListener {
    public void onCompletion(int musicPostion);
    public void onPlayerPause(int musicPostion);
    public void onPlayerStart(int musicPostion);
}
