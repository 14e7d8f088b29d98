// Stand-in for the Sina Weibo SDK 3.x (com.sina.weibo.sdk), not served by any registry: plain
// sign-in and share stand-in for a device without Weibo: WeiboMultiMessage under the obfuscated name the callers use (a text,
// b image).
package com.sina.weibo.sdk.api;

public class h {
    public TextObject a;
    public ImageObject b;
}
