/*
 * Plain holder for a profile summary: the small avatar, the nick and a like count. countLikeMe is
 * a String, so a caller must parse it before doing any arithmetic with it, and every field is null
 * until set.
 */
package com.talrera.dmlove.net.home;

public class MeData {
    String smallAvatar;
    String nick;
    String countLikeMe;

    public String getSmallAvatar() {
        return smallAvatar;
    }

    public void setSmallAvatar(String smallAvatar) {
        this.smallAvatar = smallAvatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getCountLikeMe() {
        return countLikeMe;
    }

    public void setCountLikeMe(String countLikeMe) {
        this.countLikeMe = countLikeMe;
    }
}
