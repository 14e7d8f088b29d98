/*
 * Holds one platform's app id, secret and OAuth redirect URL, set only in the constructor and read
 * through getters afterwards.
 */
package com.talrera.common.share.core;

/**
 * App keys of one platform (app id, secret, OAuth redirect URL).
 */
public class ShareCofig {

    private String appid;
    private String appSecret;
    private String redirectUrl;

    /**
     * Arguments are stored as given, with no check for null or empty.
     */
    public ShareCofig(String appid, String appSecret, String redirectUrl) {
        this.appid = appid;
        this.appSecret = appSecret;
        this.redirectUrl = redirectUrl;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
