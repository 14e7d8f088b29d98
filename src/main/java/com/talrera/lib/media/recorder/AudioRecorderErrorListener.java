package com.talrera.lib.media.recorder;

import android.media.MediaRecorder;

/**
 * 录音出错: stops the recorder and reports an unknown error.
 */
class AudioRecorderErrorListener implements MediaRecorder.OnErrorListener {

    private final AudioRecorder mRecorder;

    AudioRecorderErrorListener(AudioRecorder recorder) {
        mRecorder = recorder;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        // Stops before reporting; the what and extra codes are not passed on, only the
        // unknown-error code.
        mRecorder.doStop();
        if (mRecorder.mCallback != null) {
            mRecorder.mCallback.onAudioError(AudioRecorder.ALAudioRecordErroCode.AL_AUDIO_RECORD_TYPE_ERROR_UNKONW);
        }
    }
}
