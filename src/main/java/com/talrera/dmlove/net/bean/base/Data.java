package com.talrera.dmlove.net.bean.base;

/**
 * Data of the register reply (username as digits, password DES-encrypted by the server)
 * and of the queryface reply (url0..url3: download addresses of the emotion packs).
 */
public class Data {

    /**
     * Digits kept as text here, while UserBase.username is a long.
     */
    private String username;
    /**
     * Arrives DES-encrypted, so it must go through DES.decryptDES before use as a password.
     */
    private String password;
    /**
     * Set by the queryface reply; expect null in a register reply.
     */
    private String url0;
    private String url1;
    private String url2;
    private String url3;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUrl0() {
        return url0;
    }

    public void setUrl0(String url0) {
        this.url0 = url0;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }
}
