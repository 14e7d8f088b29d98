/*
 * Public-field payload for an image or audio chat message: sender, receiver, body, URL, reclen and
 * type.
 */
package com.talrera.dmlove.net.msgsend;

public class ImageOrAudioMessage {
    public String body;
    public String from;
    public String fromavatar;
    public String fromnick;
    public String id;
    public String reclen;
    public String to;
    public MessageTypeEunm type;
    public String url;
}
