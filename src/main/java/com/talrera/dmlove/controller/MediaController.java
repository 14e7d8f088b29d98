package com.talrera.dmlove.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.pili.pldroid.player.IMediaController;

/**
 * Playback control bar handed to the video view (the player's controller type). The two flags say
 * whether it offers fast forward / rewind and whether its progress bar is disabled.
 */
public class MediaController extends FrameLayout implements IMediaController {

    /**
     * Both flags are final, so changing either one means building a new controller.
     */
    private final boolean useFastForward;
    private final boolean disableProgressBar;

    /**
     * Only the FrameLayout is created here; nothing is inflated or attached.
     */
    public MediaController(Context context, boolean useFastForward, boolean disableProgressBar) {
        super(context);
        this.useFastForward = useFastForward;
        this.disableProgressBar = disableProgressBar;
    }
}
