/*
 * Two checks on the media library under Robolectric: AudioRecorder's reported maximum duration
 * with and without a limit argument, and how MusicPlayer handles resume called while it is still
 * preparing. ShadowMediaPlayer is given media info for every source so preparation can complete
 * when the main looper is idled.
 */
package com.talrera.lib.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talrera.lib.media.player.IMusicPlayerCallback;
import com.talrera.lib.media.player.MusicPlayer;
import com.talrera.lib.media.recorder.AudioRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

/** The voice recorder's length limit and the voice player's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaManagerTest {

    @Test
    public void recorderWithoutALimitHasNoneAfterOneWithALimit() {
        String dir = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        AudioRecorder limited = new AudioRecorder(dir, 60 * 1000, null);
        // The plain recorder is built after the limited one, so a limit left over from the first
        // would show up here; -1 is what it reports with no limit.
        AudioRecorder plain = new AudioRecorder(dir, null);
        assertEquals(-1, plain.getMaxDuration());
        assertEquals(60 * 1000, limited.getMaxDuration());
    }

    @Test
    public void resumeWhilePreparingWaitsForThePlayerToBeReady() throws Exception {
        File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.amr");
        // The file only has to exist; its three bytes are never decoded because the shadow
        // supplies the media info.
        Files.write(voice.toPath(), new byte[]{1, 2, 3});
        // Every data source reports 2000 ms of duration and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // A one-element array lets the anonymous callback count the plays.
        final int[] plays = {0};
        MusicPlayer player = MediaManager.createMusicPlayer(RuntimeEnvironment.getApplication(), new IMusicPlayerCallback() {
            @Override
            public void onMusicPlay() {
                plays[0]++;
            }

            @Override
            public void onMusicPause() {
            }

            @Override
            public void onMusicStop() {
            }

            @Override
            public void onMusicError() {
            }

            @Override
            public void onMusicProgressChanged(int progress) {
            }
        });
        player.play(voice.getPath());
        player.resume(); // still preparing
        // Idling runs the pending prepare completion; only then can the deferred resume start
        // playback.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        // onMusicPlay fires exactly once even though both play and resume were called.
        assertEquals(1, plays[0]);
    }
}
