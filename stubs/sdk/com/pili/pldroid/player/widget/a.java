// Stand-in for PLDroidPlayer's video view base (com.pili.pldroid.player.widget.a), not served by
// any registry (its decoder is native code for Android only). A plain stand-in: it decodes and
// draws nothing. Started, it checks on a background thread that the video path can be read and
// then reports completion, or error -2 when it cannot, on the main thread; the buffering
// indicator shows until then.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

public abstract class a extends FrameLayout {

    /** Error code reported when the video path cannot be opened. */
    private static final int ERROR_OPEN_FAILED = -2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PLMediaPlayer player = new PLMediaPlayer();
    private View bufferingIndicator;
    private AVOptions options;
    private IMediaController mediaController;
    private PLMediaPlayer.OnCompletionListener completionListener;
    private PLMediaPlayer.OnErrorListener errorListener;
    private String path;

    private boolean started;
    private boolean paused;
    private boolean stopped;
    private Boolean pendingResult;

    public a(Context context) {
        super(context);
    }

    public a(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    /**
     * The options are stored and never read in this stub, whereas the real view applies them to
     * its player.
     */
    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setVideoPath(String path) {
        this.path = path;
    }

    /**
     * The controller is stored but never attached or shown here, unlike the real view, which wires
     * it to playback.
     */
    public void setMediaController(IMediaController controller) {
        mediaController = controller;
    }

    void startPlayback() {
        paused = false;
        if (stopped) {
            return;
        }
        if (pendingResult != null) {
            deliver(pendingResult);
            return;
        }
        if (started) {
            return;
        }
        started = true;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.VISIBLE);
        }
        final String source = path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean readable = canRead(source);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (paused) {
                            pendingResult = readable;
                        } else {
                            deliver(readable);
                        }
                    }
                });
            }
        }, "video-open").start();
    }

    /**
     * Pausing here only makes a result that arrives meanwhile wait in pendingResult until the next
     * start, rather than halting playback as the real view does.
     */
    void pausePlayback() {
        paused = true;
    }

    void stopPlayback() {
        stopped = true;
    }

    private void deliver(boolean readable) {
        pendingResult = null;
        if (stopped) {
            return;
        }
        stopped = true;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.GONE);
        }
        if (readable) {
            if (completionListener != null) {
                completionListener.onCompletion(player);
            }
        } else if (errorListener != null) {
            errorListener.onError(player, ERROR_OPEN_FAILED);
        }
    }

    private static boolean canRead(String source) {
        if (source == null || source.isEmpty()) {
            return false;
        }
        try (InputStream in = source.contains("://") ? new URL(source).openStream() : new FileInputStream(source)) {
            return in.read() != -1;
        } catch (Exception e) {
            return false;
        }
    }
}
