/*
 * Holds the values of one incoming chat message, with a getter and setter for each field and no
 * logic of its own. Most fields are text, even ones that look numeric such as reclen, age and
 * viplevel, so callers must parse them before doing arithmetic or comparisons. Any field the frame
 * leaves out stays null, or 0 for time.
 */
package com.talrera.dmlove.bean;

import com.talrera.dmlove.net.msgsend.MessageTypeEunm;

/**
 * A chat message as it arrives in the data of a MESSAGE socket frame (parsed by fastjson, so
 * every field has a setter). type is mapped by name; time is in seconds.
 */
public class ChatMessage {

    private String id;
    private String from;
    private String to;
    private String body;
    /**
     * Kept as an enum object, so it is null when the frame has no type. A switch on a null enum
     * throws, so callers must check for null first.
     */
    private MessageTypeEunm type;
    private String url;
    /**
     * Text, not a number, so it must be parsed before use and may be null.
     */
    private String reclen; // audio length in seconds
    /**
     * A primitive long, so a missing time reads as 0, not null.
     */
    private long time;
    private String nick;
    private String avatar;
    private String age;
    private String like; // for type like: "1" liked me, "2" mutual like, "3" unmatched
    private String trans; // non-empty: system push shown as a chat
    private String face;
    private String gif;
    private String future;
    private String chatbody;
    private String subject;
    /**
     * Kept as text like the other numeric-looking fields, so compare or parse it explicitly.
     */
    private String viplevel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public MessageTypeEunm getType() {
        return type;
    }

    public void setType(MessageTypeEunm type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReclen() {
        return reclen;
    }

    public void setReclen(String reclen) {
        this.reclen = reclen;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public String getFuture() {
        return future;
    }

    public void setFuture(String future) {
        this.future = future;
    }

    public String getChatbody() {
        return chatbody;
    }

    public void setChatbody(String chatbody) {
        this.chatbody = chatbody;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getViplevel() {
        return viplevel;
    }

    public void setViplevel(String viplevel) {
        this.viplevel = viplevel;
    }
}
