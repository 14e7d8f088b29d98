package com.talrera.lib.media.recorder;

/**
 * 录音计时: reports the recorded seconds every 1000 ms while recording.
 */
class AudioRecorderUpdateTimeTask implements Runnable {

    private static final int UPDATE_AUDIO_TIME_PERIOD = 1000;

    private final AudioRecorder mRecorder;

    AudioRecorderUpdateTimeTask(AudioRecorder recorder) {
        mRecorder = recorder;
    }

    @Override
    public void run() {
        if (mRecorder.mCallback != null && mRecorder.mRecorder != null) {
            mRecorder.mCallback.onRecording();
            // Post-increment: each report carries the count before this tick, so the first report
            // is the starting value.
            mRecorder.mCallback.onAudioProgressChanged(mRecorder.currentRecordTime++);
        }
        // Reposts only while recording; otherwise the chain ends here.
        if (mRecorder.isRecording()) {
            mRecorder.mHandler.postDelayed(this, UPDATE_AUDIO_TIME_PERIOD);
        }
    }
}
