/*
 * Static helpers that tie the media package to one directory on external storage: recorders built
 * here write their files under MEDIA_SAVE_PATH, download saves into it, and delete removes a file
 * from it by bare name. So a name given to download, or a file a recorder wrote there, can later
 * be deleted by name. Players are created from a context and callback only, with no link to the
 * directory.
 */
package com.talrera.lib.media;

import android.content.Context;
import android.os.Environment;

import com.talrera.lib.http.CommonDownloadListener;
import com.talrera.lib.http.TalreraHttp;
import com.talrera.lib.media.player.IMusicPlayerCallback;
import com.talrera.lib.media.player.MusicPlayer;
import com.talrera.lib.media.recorder.AudioRecorder;
import com.talrera.lib.media.recorder.IAudioRecordCallback;
import com.talrera.lib.media.recorder.IAudioRecorderEngine;

import java.io.File;

public class MediaManager {
    // 存储录音和音乐的目录位置
    public static final String MEDIA_SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Talrera/Lib/Media";

    /**
     * 构建音频录制引擎
     *
     * @param callback
     * @return
     */
    public static IAudioRecorderEngine createRecoder(IAudioRecordCallback callback) {
        // No limit.
        return new AudioRecorder(MEDIA_SAVE_PATH, callback);
    }

    /**
     * 构建音频录制引擎
     *
     * @param duration
     * @param callback
     * @return
     */
    public static IAudioRecorderEngine createRecoder(int duration, IAudioRecordCallback callback) {
        // The duration goes to AudioRecorder, which hands it to MediaRecorder.setMaxDuration in
        // milliseconds; the other overload leaves the limit unset.
        return new AudioRecorder(MEDIA_SAVE_PATH, duration, callback);
    }

    /**
     * 创建一个音乐播放引擎
     *
     * @param context
     * @return
     */
    public static MusicPlayer createMusicPlayer(Context context, IMusicPlayerCallback callback) {
        return new MusicPlayer(context, callback);
    }

    /**
     * 删除本地创建的media文件
     *
     * @param fileName
     */
    public static void delete(String fileName) {
        File file = new File(MEDIA_SAVE_PATH, fileName);
        // The boolean result is ignored, so a missing file or a failed delete passes silently.
        file.delete();
    }

    /**
     * 下载音频、音乐文件
     *
     * @param url
     * @param fileName
     * @param listener
     */
    public static void download(String url, String fileName, CommonDownloadListener listener) {
        TalreraHttp.createHttp().download(url, MEDIA_SAVE_PATH, fileName, true, true, listener);
    }
}
