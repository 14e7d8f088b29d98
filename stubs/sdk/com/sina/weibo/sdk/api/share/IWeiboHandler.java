// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk), not served by any registry: plain
// sign-in and share stand-in for a device without Weibo: its Response receives share results
// (none arrive without Weibo).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
    }
}
