/*
 * Records microphone audio to AMR-NB files under a directory given at construction. start() builds
 * a MediaRecorder lazily when none exists, naming a new timestamped file, then schedules two
 * repeating handler tasks, one for elapsed time and one for amplitude. stop() stops and releases
 * the recorder, cancels both tasks and reports either the finished file or an error. Because
 * doStop nulls mRecorder, each start after a stop builds a recorder and file afresh. release()
 * tears down the same state but also drops the callback, so nothing is reported afterwards.
 */
package com.talrera.lib.media.recorder;

import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;

import com.talrera.lib.utils.ALFileManager;
import com.talrera.lib.utils.ALLog;
import com.talrera.lib.utils.ALSdcardManager;

import java.io.File;

/**
 * 录音机
 */
public class AudioRecorder implements IAudioRecorderEngine {
    /**
     * 录音机时间更新时间长度
     */
    private final int UPDATE_AUDIO_TIME_PERIOD = 1000;

    /**
     * 声音振幅变换时间
     */
    private final int UPDATE_AUDIO_AMPLITUDE_PERIOD = 250;

    /**
     * 录音计时的起始秒数
     */
    private final int BEGIN_SECOND = 1;

    /**
     * 输出文件名前缀
     */
    private final String OUTPUT_FILE_NAME_PREFIX = "audio_";

    /**
     * 输出文件后缀
     */
    private final String OUTPUT_FILE_NAME_SUFFIX = ".amr";

    /**
     * 保存文件的路径
     */
    private String mPath;

    /**
     * 保存文件的文件名称
     */
    private String mName;

    /**
     * 当前文件输出路径
     */
    private String outputPath;

    /**
     * 录音器
     */
    MediaRecorder mRecorder;

    int currentRecordTime;

    /**
     * 回调到外部的接口
     */
    IAudioRecordCallback mCallback;

    /**
     * 定时任务的Handler
     */
    Handler mHandler;

    /**
     * 起始录制时间
     */
    long startRecordTime;

    private boolean isRecording;

    /**
     * Sentinel meaning no limit; build calls setMaxDuration only for other values.
     */
    private static final int INVALID_MAX_DURATION = -1;

    /**
     * 录音文件的最大长度
     */
    public int mMaxDuration = INVALID_MAX_DURATION;

    /**
     * A counter, not a reading from the recorder: each tick reports it and then adds 2000,
     * wrapping once it passes 32768 (34000 becomes 0), so the 17 values 0, 2000 up to 32000 repeat
     * every 4250 ms. It is not reset on start.
     */
    int amp = 0;

    /**
     * 定义倒计时线程
     */
    private Runnable mUpdateTimeTask = new AudioRecorderUpdateTimeTask(this);

    /**
     * 定义音频振幅变化处理线程
     */
    private Runnable mUpdateAmpTask = new Runnable() {

        @Override
        public void run() {

            if (mCallback != null && mRecorder != null) {
                mCallback.onAudioAmplitudeChanged(amp);

                amp += 2000;
                if (amp > 32768) {
                    amp = 0;
                }
            }

            // The task re-posts itself even when there is no recorder; only removeCallbacks in
            // stop or release ends it.
            mHandler.postDelayed(this, UPDATE_AUDIO_AMPLITUDE_PERIOD);

        }
    };

    /**
     * @param recordPath 录制文件的保存地址
     * @param maxLenth   录制文件的最长时间
     * @param callback   回调对象
     */
    public AudioRecorder(String recordPath, int maxLenth, IAudioRecordCallback callback) {
        this.mPath = recordPath;
        // new Handler() binds to the constructing thread's looper, so the recorder must be created
        // on a thread that has one, and both tasks run there.
        mHandler = new Handler();
        mCallback = callback;
        mMaxDuration = maxLenth;
    }

    public AudioRecorder(String recordPath, IAudioRecordCallback callback) {
        this.mPath = recordPath;
        mHandler = new Handler();
        mCallback = callback;
    }

    /**
     * 音频录制错误码定义
     * 
     */
    public enum ALAudioRecordErroCode {
        AL_AUDIO_RECORD_TYPE_ERROR_INIT_RECORDER_FAIL, AL_AUDIO_RECORD_TYPE_ERROR_NO_EXTENAL_STORAGE, AL_AUDIO_RECORD_TYPE_ERROR_UNKONW;
    }

    /**
     * 构建音频录制引擎
     */
    private void build() {
        // Without external storage no recorder is made, so doStart sees mRecorder as null and does
        // not start.
        if (!ALSdcardManager.isExtStorageAvailable()) {
            if (mCallback != null) {
                mCallback.onAudioError(ALAudioRecordErroCode.AL_AUDIO_RECORD_TYPE_ERROR_NO_EXTENAL_STORAGE);
            }
        } else {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // The limit is read at build time, so setMaxDuration affects only the next recorder
            // built; MediaRecorder takes it in milliseconds.
            if (mMaxDuration != INVALID_MAX_DURATION) {
                mRecorder.setMaxDuration(mMaxDuration);
            }
            File destFile = new File(mPath);
            if (!ALFileManager.isFileExsit(mPath)) {
                destFile.mkdirs();
            }
            // The current time in milliseconds gives each build a new name of the form
            // audio_<millis>.amr.
            mName = OUTPUT_FILE_NAME_PREFIX + System.currentTimeMillis() + OUTPUT_FILE_NAME_SUFFIX;
            File outputFile = new File(destFile, mName);
            outputFile.deleteOnExit();
            outputPath = outputFile.getAbsolutePath();
            mRecorder.setOutputFile(outputFile.getAbsolutePath());

            mRecorder.setOnErrorListener(new AudioRecorderErrorListener(this));
            mRecorder.setOnInfoListener(new AudioRecorderInfoListener(this));

            try {
                mRecorder.prepare();
            } catch (Exception e) {
                // A failed prepare leaves mRecorder null, so nothing is started, while outputPath
                // still names the unwritten file.
                mRecorder.release();
                mRecorder = null;

                if (mCallback != null) {
                    mCallback.onAudioError(ALAudioRecordErroCode.AL_AUDIO_RECORD_TYPE_ERROR_INIT_RECORDER_FAIL);
                }
            }
        }
    }

    /**
     * 启动录音
     */
    public void start() {
        doStart();
    }

    /**
     * 停止录音
     */
    public void stop() {
        doStop();
    }

    /**
     * 释放录制资源
     */
    public void release() {
        // Unlike stop, neither onRecordStop nor an error is reported, and clearing mCallback
        // silences later callbacks, including the amplitude task's.
        isRecording = false;
        if (mRecorder != null) {
            try {
                mRecorder.stop(); 
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                mRecorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            mRecorder = null;
        }

        mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler.removeCallbacks(mUpdateAmpTask);

        mCallback = null;
    }

    /**
     * 返回当前录制好的文件
     * 
     * @return
     */
    public File getOutPutFile() {
        String path = getFilePath();
        // Null until the first build sets outputPath; after a failed stop the path remains though
        // the file was deleted.
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /**
     * 获得当前文件保存地址
     * @return
     */
    public String getFilePath() {
        return outputPath;
    }

    /**
     * 返回当前录音机是否在运行
     * @return
     */
    public boolean isRecording() {
        return isRecording;
    }

    /**
     * 设置最大录音时间
     * @param time
     */
    public void setMaxDuration(int time) {
        mMaxDuration = time;
    }

    /**
     * 获得最大录音时间
     * @return
     */
    public int getMaxDuration() {
        return mMaxDuration;
    }

    private void doStart() {
        if (!isRecording) {
            // Built lazily; after doStop or release mRecorder is null again, so every new start
            // records into a new file.
            if (mRecorder == null) {
                build();
            }

            if (mRecorder != null) {
                ALLog.e("the path is:" + mPath + mName);
                isRecording = true;
                mRecorder.start();

                mHandler.removeCallbacks(mUpdateTimeTask);
                mHandler.removeCallbacks(mUpdateAmpTask);

                // Counting starts at 1 second, with the first time tick one period later and the
                // first amplitude tick after 250 ms.
                currentRecordTime = BEGIN_SECOND;
                startRecordTime = System.currentTimeMillis();

                mHandler.postDelayed(mUpdateTimeTask, UPDATE_AUDIO_TIME_PERIOD);
                mHandler.postDelayed(mUpdateAmpTask, UPDATE_AUDIO_AMPLITUDE_PERIOD);
            }

        }
    }

    final void doStop() {
        if (mRecorder != null) {
            isRecording = false;
            // Records whether MediaRecorder.stop succeeded; the recorder is released either way.
            boolean stopped = true;
            if (mRecorder != null) {
                try {
                    mRecorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                    // No valid audio arrived: the file is not a recording.
                    stopped = false;
                    new File(getFilePath()).delete();
                }

                try {
                    mRecorder.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mRecorder = null;
            }

            mHandler.removeCallbacks(mUpdateTimeTask);
            mHandler.removeCallbacks(mUpdateAmpTask);

            // When a callback is set, each stop of a live recorder reports exactly one of
            // onRecordStop with the output file or onAudioError with UNKONW; with no recorder
            // doStop does nothing.
            if (mCallback != null && stopped) {
                mCallback.onRecordStop(new File(getFilePath()));
            } else if (mCallback != null) {
                mCallback.onAudioError(ALAudioRecordErroCode.AL_AUDIO_RECORD_TYPE_ERROR_UNKONW);
            }
        }
    }
}
