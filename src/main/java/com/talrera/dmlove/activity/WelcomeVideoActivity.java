package com.talrera.dmlove.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.talrera.common.utils.app.SPUtils;
import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.controller.MediaController;
import com.talrera.lib.utils.ALLog;
import com.pili.pldroid.player.a_2;
import com.pili.pldroid.player.b_2;
import com.pili.pldroid.player.c;
import com.pili.pldroid.player.widget.PLVideoView;
import com.pili.pldroid.player.widget.a;

/**
 * Plays a video, then opens WelcomeActivity once playback completes. If playback fails, it shows a
 * toast and closes without opening WelcomeActivity.
 */
public class WelcomeVideoActivity extends BaseActivity {

    private c.b mOnCompletionListener = new c.b() {
        @Override
        public void onCompletion(c plMediaPlayer) {
            ALLog.d("Play Completed !");
            // Records that the video has played through; only normal completion sets this flag,
            // not an error.
            SPUtils.put(WelcomeVideoActivity.this, "playVideo", true);
            Intent intent = new Intent(WelcomeVideoActivity.this, WelcomeActivity.class);
            startActivity(intent);
            finish();
        }
    };

    private c.c_2 mOnErrorListener = new c.c_2() {
        @Override
        public boolean onError(c mp, int errorCode) {
            ALLog.e("Error happened, errorCode = " + errorCode);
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
        // Looked up again here even though the view is already bound to this field; both point to
        // the same view id.
        mVideoView = (PLVideoView) findViewById(R.id.VideoView);

        // Set the loading view
        View loadingView = findViewById(R.id.LoadingView);
        ((a) mVideoView).a(loadingView);

        // Player options
        a_2 options = new a_2();
        // Timeouts are given in milliseconds.
        options.b("timeout", 10000);
        options.b("get-av-frame-timeout", 10000);
        options.b("live-streaming", 1);
        options.b("mediacodec", 0);
        options.b("start-on-prepared", 0);
        ((a) mVideoView).a(options);

        // Set the completion listener
        ((a) mVideoView).a(mOnCompletionListener);

        // Set the play error listener
        ((a) mVideoView).a(mOnErrorListener);

        // Set the url of video
        ((a) mVideoView).a("");
        // Use MediaController to show operation bar
        MediaController controller = new MediaController(WelcomeVideoActivity.this, false, true);
        ((a) mVideoView).a((b_2) controller);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.a();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.b();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop the playback
        mVideoView.i();
    }

    /**
     * Show the message on the UI Thread
     *
     * @param tips String
     */
    final void showToastTips(final String tips) {
        // Error callbacks may arrive off the main thread, so the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(WelcomeVideoActivity.this, tips);
            }
        });
    }
}
