package com.talrera.lib.media.player;

/**
 * 音乐播放回调 (on the main thread)
 */
public interface IMusicPlayerCallback {

    void onMusicPlay();

    void onMusicPause();

    void onMusicStop();

    /**
     * No detail of the failure is passed to the callback.
     */
    void onMusicError();

    /**
     * @param progress 当前秒数 (counting down when a countdown was requested)
     */
    void onMusicProgressChanged(int progress);
}
