/*
 * Wraps one socket frame as a protocol name plus a MessageSend payload. The JSON field names
 * follow the getters, so renaming a getter changes the frame format.
 */
package com.talrera.dmlove.net.bean;

import com.talrera.dmlove.net.msgsend.MessageSend;

/**
 * Socket frame {"protocol":"MESSAGE", "data": MessageSend}.
 */
public class MessageData {

    private String protocol;
    private MessageSend data;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public MessageSend getData() {
        return data;
    }

    public void setData(MessageSend data) {
        this.data = data;
    }
}
