// Stand-in for PLDroidPlayer's PLMediaPlayer (com.pili.pldroid.player), not served by any
// registry: the player handed to the completion and error listeners.
package com.pili.pldroid.player;

public class PLMediaPlayer {

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer player);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer player, int errorCode);
    }
}
