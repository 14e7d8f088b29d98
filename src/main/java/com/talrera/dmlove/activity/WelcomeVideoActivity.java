/*
 * Plays a start-up video in a PLVideoView and moves on to WelcomeActivity once it finishes.
 * initData sets up the buffering indicator, player options, listeners and controller. onResume
 * starts playback, onPause pauses it and onDestroy stops it. On completion a preference flag is
 * stored before WelcomeActivity opens; on a player error a toast is shown and the screen closes
 * without opening WelcomeActivity.
 */
package com.talrera.dmlove.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.talrera.common.utils.app.SPUtils;
import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.controller.MediaController;
import com.talrera.lib.utils.ALLog;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;

public class WelcomeVideoActivity extends BaseActivity {

    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            ALLog.d("Play Completed !");
            // The "playVideo" preference is set to true before leaving, recording that the video
            // played to its end.
            SPUtils.put(WelcomeVideoActivity.this, "playVideo", true);
            Intent intent = new Intent(WelcomeVideoActivity.this, WelcomeActivity.class);
            startActivity(intent);
            finish();
        }
    };

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            ALLog.e("Error happened, errorCode = " + errorCode);
            // Each listed error code picks a toast message, with -111 and -110 sharing one;
            // unlisted codes fall to the default message.
            switch (errorCode) {
                case -875574520:
                    showToastTips("\u64ad\u653e\u5730\u5740\u9519\u8bef");
                    break;
                case -2:
                    showToastTips("\u64ad\u653e\u5730\u5740\u9519\u8bef");
                    break;
                case -111:
                case -110:
                    showToastTips("\u8fde\u63a5\u8d85\u65f6");
                    break;
                default:
                    showToastTips("\u672a\u77e5\u9519\u8bef!");
                    break;
            }

            finish();
            // Returning true reports the error as handled; the activity finishes whichever message
            // was shown.
            return true;
        }
    };
    @BindView(R.id.VideoView)
    PLVideoView mVideoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void initData() {
        mVideoView = (PLVideoView) findViewById(R.id.VideoView);

        // Set the loading view
        View loadingView = findViewById(R.id.LoadingView);
        // The layout's loading view is handed to the player to show while it buffers.
        mVideoView.setBufferingIndicator(loadingView);

        // Player options
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10000);
        options.setInteger("get-av-frame-timeout", 10000);
        options.setInteger("live-streaming", 1);
        options.setInteger("mediacodec", 0);
        options.setInteger("start-on-prepared", 0);
        // Options are applied before the listeners, path and controller are set.
        mVideoView.setAVOptions(options);

        // Set the completion listener
        mVideoView.setOnCompletionListener(mOnCompletionListener);

        // Set the play error listener
        mVideoView.setOnErrorListener(mOnErrorListener);

        // Set the url of video
        mVideoView.setVideoPath("");
        // Use MediaController to show operation bar
        MediaController controller = new MediaController(WelcomeVideoActivity.this, false, true);
        mVideoView.setMediaController(controller);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback starts or resumes here and pauses in onPause, so it follows whether the
        // activity is in the foreground.
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop the playback
        mVideoView.stopPlayback();
    }

    /**
     * Show the message on the UI Thread
     *
     * @param tips String
     */
    final void showToastTips(final String tips) {
        // runOnUiThread lets this be called from any thread: on the UI thread the toast runs at
        // once, otherwise it is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(WelcomeVideoActivity.this, tips);
            }
        });
    }
}
