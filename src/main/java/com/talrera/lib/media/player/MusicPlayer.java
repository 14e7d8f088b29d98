/*
 * Wraps one Android MediaPlayer at a time for playing a file path, a content Uri or a raw
 * resource. Each play call first releases any current player and records the source and its type.
 * Then build() creates a fresh player and prepares it asynchronously, and playback only begins in
 * the onPrepared callback through doPlay. The isPreparing flag, mPlayer and the main-thread
 * handler are shared by all the control methods, which do nothing while no player exists or
 * preparation is pending. Completion and error listeners lead back into doStop and report through
 * the optional callback.
 */
package com.talrera.lib.media.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;

/**
 * 实现音乐的播放功能
 */
public class MusicPlayer implements IMusicPlayerEngine {
    /**
     * 回调处理
     */
    IMusicPlayerCallback mCallback;

    /**
     * 定义更新UI的时间段
     */
    private final int UPDATE_MUSIC_TIME_PERIOD = 1000;

    /**
     * 定义计算播放timer的handler
     */
    Handler mHandler;
    /**
     * 播放引擎
     */
    MediaPlayer mPlayer;

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 是否准备状态
     */
    public boolean isPreparing = false;
    /**
     * 计时器线程
     */
    private Runnable mUpdateTimeTask = new MusicPlayerUpdateTimeTask(this);

    /**
     * 播放的文件地址
     */
    private String mPath;
    /**
     * 资源ID
     */
    private int resId;
    /**
     * 播放音乐的URI
     */
    private Uri mUri;

    /**
     * 是否循环播放
     */
    private boolean isLooping;

    /**
     * 定义当前的播放源
     */
    private MusicSourceType mType = MusicSourceType.AL_MUSIC_TYPE_STRING_PATH;

    /**
     * The handler is bound to the main looper, so the task it posts runs on the main thread
     * whichever thread builds the player.
     */
    public MusicPlayer(Context context, IMusicPlayerCallback callback) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());

        mCallback = callback;
    }

    /**
     * doPlay resets current to 1, or to the whole duration in seconds when count-down was
     * requested.
     */
    int current = 0;
    boolean isCountDownRequest = false;

    /**
     * 设置播放的时候是否更新时间为倒计时
     *
     * @param isCountDownRequest
     */
    public void setCountDownRequest(boolean isCountDownRequest) {
        // Read only in doPlay, so it affects the next start, not a track already playing.
        this.isCountDownRequest = isCountDownRequest;
    }

    /**
     * 设置回调函数
     *
     * @param mCallback
     */
    public void setCallback(IMusicPlayerCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * 构建播放引擎
     *
     * @param player
     * @param callback
     * @return
     */
    public MediaPlayer build(MediaPlayer player, IMusicPlayerCallback callback) {

        // Adopts a player made by the caller: only looping and the completion and error listeners
        // are set, with no data source, prepare or start, so the caller must prepare and start it.
        mPlayer = player;
        if (mPlayer != null) {
            try {
                mPlayer.setLooping(isLooping);
                mPlayer.setOnCompletionListener(new MusicCompletionListener());
                mPlayer.setOnErrorListener(new MusicErrorListener());
            } catch (Exception e) {
                e.printStackTrace();
                if (mCallback != null) {
                    mCallback.onMusicError();
                }
            }
        }

        return null;
    }

    /**
     * 根据条件构建音频播放引擎
     *
     * @return
     */
    public MediaPlayer build() {
        mPlayer = new MediaPlayer();

        try {
            switch (mType) {
                case AL_MUSIC_TYPE_RAW_SOURCE: {
                    // A raw resource is a region inside the package file, so the descriptor's
                    // start offset and length are passed, and the descriptor is closed right after
                    // setDataSource.
                    AssetFileDescriptor file = mContext.getResources().openRawResourceFd(resId);
                    mPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());

                    file.close();

                    break;
                }
                case AL_MUSIC_TYPE_URI:
                    mPlayer.setDataSource(mContext, mUri);
                    break;
                case AL_MUSIC_TYPE_STRING_PATH: {
                    File file = new File(mPath);
                    FileInputStream stream = new FileInputStream(file);

                    mPlayer.setDataSource(stream.getFD());

                    break;
                }
            }
            // Looping comes from the stored flag, so setLooping called before play still applies
            // to the new player.
            mPlayer.setLooping(isLooping);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts only from this callback; isPreparing, set before
                    // prepareAsync below, gates pause, resume and isPlaying until then.
                    isPreparing = false;
                    doPlay();
                }
            });
            mPlayer.setOnCompletionListener(new MusicCompletionListener());
            mPlayer.setOnErrorListener(new MusicErrorListener());

            isPreparing = true;
            mPlayer.prepareAsync();

        } catch (Exception e) {
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onMusicError();
            }
        }

        return null;
    }

    /**
     * 启动音乐播放
     *
     * @param filePath
     */
    @Override
    public void play(String filePath) {
        // doStop releases the previous player without firing onMusicStop, so switching tracks
        // reports only the later onMusicPlay.
        doStop();
        mPath = filePath;
        mType = MusicSourceType.AL_MUSIC_TYPE_STRING_PATH;
        build();
    }

    /**
     * 启动音乐播放
     *
     * @param uri
     */
    @Override
    public void play(Uri uri) {
        doStop();

        mUri = uri;
        mType = MusicSourceType.AL_MUSIC_TYPE_URI;

        build();
    }

    /**
     * 启动指定ID的音频播放
     *
     * @param resId
     */
    @Override
    public void play(int resId) {
        doStop();
        this.resId = resId;
        mType = MusicSourceType.AL_MUSIC_TYPE_RAW_SOURCE;

        build();
    }

    @Override
    public void resume() {
        doResume();
    }

    /**
     * 判断当前播放引擎是否处于播放状态
     *
     * @return
     */
    @Override
    public boolean isPlaying() {
        // Reports false while preparation is pending instead of asking the player.
        return mPlayer != null && !isPreparing ? mPlayer.isPlaying() : false;
    }

    /**
     * 音频播放停止
     */
    @Override
    public void stop() {
        doStop();

        if (mCallback != null) {
            mCallback.onMusicStop();
        }
    }

    /**
     * 此停止无回调
     */
    public void stopNoCallback() {
        doStop();
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        doPause();
    }

    /**
     * 获得音乐播放总时长
     *
     * @return
     */
    @Override
    public int getMusicDuration() {
        // getDuration is in milliseconds and the int division truncates before Math.round, e.g.
        // 185900 ms gives 185 seconds.
        return mPlayer != null ? Math.round(mPlayer.getDuration() / 1000) : 0;
    }

    /**
     * 获得当前音乐播放的当前时间位置
     *
     * @return
     */
    @Override
    public int getCurrentPosition() {
        // Unlike getMusicDuration, this stays in milliseconds.
        return mPlayer != null ? Math.round(mPlayer.getCurrentPosition()) : 0;
    }

    @Override
    public String getMusicPath() {
        String path = null;
        // A raw resource source has no case here, so the result is null for it.
        switch (mType) {
            case AL_MUSIC_TYPE_URI:
                path = mUri.getPath();
                break;
            case AL_MUSIC_TYPE_STRING_PATH:
                path = mPath;
                break;
        }

        return path;
    }

    @Override
    public void setLooping(boolean isLooping) {
        this.isLooping = isLooping;
        // Also applied to a live player, so a playing track changes its looping at once.
        if (mPlayer != null) {
            mPlayer.setLooping(this.isLooping);
        }
    }

    @Override
    public boolean isLooping() {
        // Reads the player, so it is false with no player even after setLooping(true).
        return mPlayer != null ? mPlayer.isLooping() : false;
    }

    /**
     * 音乐播放源的类型
     */
    enum MusicSourceType {
        AL_MUSIC_TYPE_STRING_PATH, AL_MUSIC_TYPE_URI, AL_MUSIC_TYPE_RAW_SOURCE;
    }

    public class MusicErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // An error releases the player before onMusicError is reported.
            doStop();
            if (mCallback != null) {
                mCallback.onMusicError();
            }
            return false;
        }
    }

    public class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // While looping, completion is ignored; otherwise the player is released and reported
            // as stopped, as with stop().
            if (!isLooping) {
                doStop();
                if (mCallback != null) {
                    mCallback.onMusicStop();
                }
            }
        }
    }

    private void doStop() {

        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException e) {
                // Even on this early return the finally block runs, so the handler task is removed
                // and the player reset, released and nulled in every case.
                return;
            } finally {
                mHandler.removeCallbacks(mUpdateTimeTask);
                mPlayer.reset();
                mPlayer.release();
                mPlayer = null;
            }
        }
    }

    final void doPlay() {
        // Guarded so an already playing player is not started twice; start() runs only after
        // onPrepared has cleared isPreparing.
        if (!isPlaying() && mPlayer != null && !isPreparing) {
            mPlayer.start();
            if (mCallback != null) {
                mCallback.onMusicPlay();
            }

            current = 1;
            if (isCountDownRequest) {
                current = getMusicDuration();
            }

            // The task is removed before posting so repeated plays never leave two copies
            // scheduled.
            mHandler.removeCallbacks(mUpdateTimeTask);
            mHandler.post(mUpdateTimeTask);

        }
    }

    private void doPause() {
        // Skipped unless the player exists, is prepared and is playing, so onMusicPause fires only
        // on a real pause.
        if (mPlayer != null && !isPreparing && mPlayer.isPlaying()) {
            mPlayer.pause();

            mHandler.removeCallbacks(mUpdateTimeTask);

            if (mCallback != null) {
                mCallback.onMusicPause();
            }
        }
    }

    private void doResume() {
        // Unlike doPause, the playing state isn't checked, so resume on a playing track posts the
        // timer task again and fires onMusicPlay again.
        if (mPlayer != null && !isPreparing && (mPlayer != null && !isPreparing)) {
            mPlayer.start();
            if (mCallback != null) {
                mCallback.onMusicPlay();
            }

            mHandler.removeCallbacks(mUpdateTimeTask);
            mHandler.post(mUpdateTimeTask);

        }
    }

    public void setmType(MusicSourceType mType) {
        // Changes only the source type; nothing is rebuilt until the next build call, which reads
        // the matching path, Uri or resource field.
        this.mType = mType;
    }
}
