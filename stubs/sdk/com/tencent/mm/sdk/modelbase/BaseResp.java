// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not served by any registry: plain sign-in and
// share stand-in for a device without WeChat: the base of WeChat's answers (0 ok, -2 cancelled,
// -4 refused).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
