package com.talrera.dmlove.net.bean.base;

/**
 * Login reply data: the user id, whether the basic profile is filled in, the session token.
 */
public class UserBase {

    /**
     * A number here but text in Data.username; convert explicitly when comparing the two.
     */
    private long username;
    private int hasBasic; // 1 when the basic profile exists
    private String token;

    public long getUsername() {
        return username;
    }

    public void setUsername(long username) {
        this.username = username;
    }

    /**
     * Compare with 1; any other value means no basic profile.
     */
    public int getHasBasic() {
        return hasBasic;
    }

    public void setHasBasic(int hasBasic) {
        this.hasBasic = hasBasic;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
