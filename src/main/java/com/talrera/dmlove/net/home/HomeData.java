/*
 * Serializable holder of one home entry: album data, an int follow relation, login info and a User
 * card, exposed through plain getters and setters. friendType is 0 until set, and the object
 * fields are null until set. Because the class is Java-serializable, any non-null AlbumData, Login
 * or User it holds must be serializable too, or writing the object fails.
 */
package com.talrera.dmlove.net.home;

import com.talrera.dmlove.bean.User;
import com.talrera.dmlove.net.bean.album.AlbumData;
import com.talrera.dmlove.net.bean.album.Login;

import java.io.Serializable;

public class HomeData implements Serializable {
    private AlbumData avatar; //相册信息
    private int friendType; //关注关系
    private Login login;
    private User vcard;

    public int getFriendType() {
        return friendType;
    }

    public void setFriendType(int friendType) {
        this.friendType = friendType;
    }

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }

    public AlbumData getAvatar() {
        return avatar;
    }

    public void setAvatar(AlbumData avatar) {
        this.avatar = avatar;
    }

    public User getVcard() {
        return vcard;
    }

    public void setVcard(User vcard) {
        this.vcard = vcard;
    }
}
