// Stand-in for PLDroidPlayer's IMediaController (com.pili.pldroid.player), not served by any
// registry: the type a media controller is handed to the video view as.
package com.pili.pldroid.player;

public interface IMediaController {
}
