// Stand-in for PLDroidPlayer's PLVideoView (com.pili.pldroid.player.widget), not served by any
// registry: the video view of the layout; see its base a for what the stand-in does.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoView extends a {

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        startPlayback();
    }

    public void pause() {
        pausePlayback();
    }

    /** The base's stop, public on the view. */
    public void stopPlayback() {
        super.stopPlayback();
    }
}
