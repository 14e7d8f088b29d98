package com.talrera.lib.media.recorder;

import java.io.File;

/**
 * 音频录制引擎接口
 *
 */
public interface IAudioRecorderEngine {
    /**
     * 开始录制
     */
    void start();

    /**
     * 停止录制
     */
    void stop();

    /**
     * 释放资源
     */
    void release();

    /**
     * 获得当前录制的文件对象
     *
     * @return
     */
    File getOutPutFile();

    /**
     * 获得录制文件路径
     *
     * @return
     */
    String getFilePath();

    /**
     * 判断是否在录制中
     *
     * @return
     */
    boolean isRecording();

    /**
     * 设置最大录音时间
     *
     * @param time
     */
    void setMaxDuration(int time);

    /**
     * 获得最大录音时间
     *
     * @return
     */
    int getMaxDuration();
}
