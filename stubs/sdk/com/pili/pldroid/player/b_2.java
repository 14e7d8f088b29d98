// Stand-in for PLDroidPlayer's IMediaController (com.pili.pldroid.player), not served by any
// registry, under the obfuscated name the callers use: the type a media controller is handed to
// the video view as.
package com.pili.pldroid.player;

public interface b_2 {
}
