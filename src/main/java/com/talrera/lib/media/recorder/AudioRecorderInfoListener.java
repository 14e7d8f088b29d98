package com.talrera.lib.media.recorder;

import android.media.MediaRecorder;

/**
 * 录音达到最长时间: stops the recorder and reports it.
 */
class AudioRecorderInfoListener implements MediaRecorder.OnInfoListener {

    private final AudioRecorder mRecorder;

    AudioRecorderInfoListener(AudioRecorder recorder) {
        mRecorder = recorder;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // Other info codes are ignored; only reaching the maximum duration stops the recorder and
        // then tells the callback.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            mRecorder.doStop();
            if (mRecorder.mCallback != null) {
                mRecorder.mCallback.onAudioMaxDurationReached();
            }
        }
    }
}
