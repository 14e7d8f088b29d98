// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not served by any registry: plain sign-in and
// share stand-in for a device without WeChat: the base of the requests sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
