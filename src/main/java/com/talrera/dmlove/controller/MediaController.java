package com.talrera.dmlove.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.pili.pldroid.player.b_2;

/**
 * Playback control bar handed to the video view (the player's controller type). The two flags say
 * whether it offers fast forward / rewind and whether its progress bar is disabled.
 */
public class MediaController extends FrameLayout implements b_2 {

    private final boolean useFastForward;
    private final boolean disableProgressBar;

    public MediaController(Context context, boolean useFastForward, boolean disableProgressBar) {
        super(context);
        this.useFastForward = useFastForward;
        this.disableProgressBar = disableProgressBar;
    }
}
