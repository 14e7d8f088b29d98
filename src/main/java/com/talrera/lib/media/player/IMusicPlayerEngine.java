package com.talrera.lib.media.player;

import android.net.Uri;

/**
 * 音乐播放引擎接口
 */
public interface IMusicPlayerEngine {

    /**
     * Units differ below: the duration is in seconds, the position in milliseconds, so convert
     * before comparing them.
     */
    void play(String filePath);

    void play(Uri uri);

    void play(int resId);

    void resume();

    boolean isPlaying();

    void stop();

    void pause();

    /**
     * @return 总时长 (秒)
     */
    int getMusicDuration();

    /**
     * @return 当前位置 (毫秒)
     */
    int getCurrentPosition();

    String getMusicPath();

    void setLooping(boolean isLooping);

    boolean isLooping();
}
