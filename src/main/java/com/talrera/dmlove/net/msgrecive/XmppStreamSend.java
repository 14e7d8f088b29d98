/*
 * Plain holder for the stream-open socket frame; protocol and data are stored exactly as set, so
 * the caller must put the protocol name in itself.
 */
package com.talrera.dmlove.net.msgrecive;

/**
 * Socket frame {"protocol":"STREAM_STREAM", "data": XmppStream} sent after login.
 */
public class XmppStreamSend {

    private String protocol;
    private XmppStream data;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public XmppStream getData() {
        return data;
    }

    public void setData(XmppStream data) {
        this.data = data;
    }
}
