package com.talrera.lib.media.recorder;

import java.io.File;

/**
 * 录音回调 (on the thread that built the recorder)
 */
public interface IAudioRecordCallback {

    void onRecording();

    void onRecordStop(File file);

    /**
     * @param seconds 已录制的秒数
     */
    void onAudioProgressChanged(int seconds);

    void onAudioMaxDurationReached();

    /**
     * The error listener in this package always reports the unknown-error code.
     */
    void onAudioError(AudioRecorder.ALAudioRecordErroCode error);

    void onAudioAmplitudeChanged(int amplitude);
}
