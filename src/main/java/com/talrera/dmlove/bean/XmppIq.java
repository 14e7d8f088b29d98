package com.talrera.dmlove.bean;

import java.io.Serializable;

/**
 * An IQ socket frame's data: a system notice from the server (type "notice"; subType
 * positionAuth / vAuth / identityAuth / activity) or the outgoing ping (type "set", ping "",
 * to "ping.mk"). Parsed and written by fastjson, so every field has a getter and a setter.
 * time is in seconds.
 */
public class XmppIq implements Serializable {

    private String id;
    private String from;
    private String to;
    /**
     * Compared as text: "notice" for incoming notices, "set" for the outgoing ping.
     */
    private String type;
    private String subType;
    /**
     * Being an int, this reads as 0 when a notice carries no result.
     */
    private int result; // certification status for the *Auth notices
    private String subject;
    private String body;
    private String img;
    /**
     * Seconds. actTime, by contrast, stays as the server's text and is never converted.
     */
    private long time;
    private String actTime;
    /**
     * SystemMessageActivity opens this only when it is non-empty.
     */
    private String actUrl;
    private String bodyUrls; // link opened from the notice
    private String btnText;
    private String ping;
    private String like;

    /**
     * fastjson both parses and writes this bean through these accessors, so each field needs both
     * a getter and a setter.
     */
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getActTime() {
        return actTime;
    }

    public void setActTime(String actTime) {
        this.actTime = actTime;
    }

    public String getActUrl() {
        return actUrl;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }

    public String getBodyUrls() {
        return bodyUrls;
    }

    public void setBodyUrls(String bodyUrls) {
        this.bodyUrls = bodyUrls;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getPing() {
        return ping;
    }

    public void setPing(String ping) {
        this.ping = ping;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }
}
