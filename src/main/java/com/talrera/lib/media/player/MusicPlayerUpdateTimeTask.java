package com.talrera.lib.media.player;

/**
 * 播放计时: reports the current second every 1000 ms while the player plays, counting up, or
 * down when a countdown was requested.
 */
class MusicPlayerUpdateTimeTask implements Runnable {

    private static final int UPDATE_MUSIC_TIME_PERIOD = 1000;

    private final MusicPlayer mPlayer;

    MusicPlayerUpdateTimeTask(MusicPlayer player) {
        mPlayer = player;
    }

    @Override
    public void run() {
        if (mPlayer.mCallback != null) {
            mPlayer.mCallback.onMusicProgressChanged(mPlayer.current);
        }
        // Reports first, then steps, so the first callback carries the starting value; counting up
        // from 0 gives 0, 1, 2.
        mPlayer.current += mPlayer.isCountDownRequest ? -1 : 1;
        // Reposts only while playing; after a pause or stop the chain ends and must be posted
        // again to resume reporting.
        if (mPlayer.isPlaying()) {
            mPlayer.mHandler.postDelayed(this, UPDATE_MUSIC_TIME_PERIOD);
        }
    }
}
