/*
 * Plain holder for the avatar certification state: the result code plus the picture's address and
 * its media file id, with no logic of its own.
 */
package com.talrera.dmlove.net.bean.recognize;

/**
 * Avatar certification record (data.vrecognize); result codes as in PositionRecognize.
 */
public class IconRecognize {

    /**
     * Primitive int, so an absent result reads as 0.
     */
    private int result;
    private String url;
    private String avatarFileid;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAvatarFileid() {
        return avatarFileid;
    }

    public void setAvatarFileid(String avatarFileid) {
        this.avatarFileid = avatarFileid;
    }
}
