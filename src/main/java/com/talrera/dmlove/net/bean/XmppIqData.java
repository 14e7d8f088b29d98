/*
 * Plain holder for an IQ ping socket frame: protocol names the frame and data carries the XmppIq,
 * and neither field is checked or defaulted here.
 */
package com.talrera.dmlove.net.bean;

import com.talrera.dmlove.bean.XmppIq;

/**
 * Socket frame {"protocol":..., "data": XmppIq} (IQ ping).
 */
public class XmppIqData {

    private String protocol;
    private XmppIq data;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public XmppIq getData() {
        return data;
    }

    public void setData(XmppIq data) {
        this.data = data;
    }
}
