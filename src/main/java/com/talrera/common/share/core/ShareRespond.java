package com.talrera.common.share.core;

/**
 * Result of a share, posted on EventBus. code: 1 shared, 2 cancelled, 3 failed.
 */
public class ShareRespond {

    public ShareManager.SharePlatform sharePlatform;

    /**
     * 0, the default, means no result was set.
     */
    public int code;

    public String msg;

    @Override
    public String toString() {
        return "ShareRespond{sharePlatform=" + sharePlatform + ", code=" + code + ", msg='" + msg + "'}";
    }
}
