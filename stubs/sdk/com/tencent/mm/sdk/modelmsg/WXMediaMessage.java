// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not served by any registry: plain sign-in and
// share stand-in for a device without WeChat: the shared message.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    /** What a message carries (here a web page). */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;
}
