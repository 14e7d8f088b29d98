// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk), not served by any registry: plain
// sign-in and share stand-in for a device without Weibo: SendMultiMessageToWeiboRequest under the obfuscated name the callers
// use (a transaction, b message).
package com.sina.weibo.sdk.api.share;

public class h {
    public String a;
    public com.sina.weibo.sdk.api.h b;
}
