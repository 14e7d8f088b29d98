// Stand-in for PLDroidPlayer's PLMediaPlayer (com.pili.pldroid.player), not served by any
// registry, under the obfuscated names the callers use: the player handed to the completion (b)
// and error (c_2) listeners.
package com.pili.pldroid.player;

public class c {

    /** OnCompletionListener. */
    public interface b {
        void onCompletion(c player);
    }

    /** OnErrorListener. */
    public interface c_2 {
        boolean onError(c player, int errorCode);
    }
}
