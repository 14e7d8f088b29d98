/*
 * Public-field payload for a text chat message, which can carry a FaceImage or GifImage alongside
 * body, sender and type.
 */
package com.talrera.dmlove.net.msgsend;

public class TextMessage {
    public String body;
    public String chattype;
    public FaceImage face;
    public String from;
    public String fromavatar;
    public String fromnick;
    public GifImage gif;
    public String id;
    public String to;
    public MessageTypeEunm type;
}
