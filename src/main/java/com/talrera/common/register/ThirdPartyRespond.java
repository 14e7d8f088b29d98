/*
 * Carries the outcome of a third-party login: a status code, the platform and, on success, the
 * user profile. code is 0 until setCode is called. The QQ, Sina and WeChat activities set
 * CODE_FAIL first and switch to CODE_SUCCESS only after filling in the user.
 */
package com.talrera.common.register;

import com.talrera.common.register.bean.ThirdPartyUser;
import com.talrera.common.share.core.ShareManager;

/**
 * 第三方登录返回实体
 */
public class ThirdPartyRespond {

    public static final int CODE_SUCCESS = 1;

    public static final int CODE_FAIL = 2;

    private int code;

    private ShareManager.SharePlatform platform;

    private ThirdPartyUser user;

    public int getCode () {
        return code;
    }

    public void setCode (int code) {
        this.code = code;
    }

    public ShareManager.SharePlatform getPlatform () {
        return platform;
    }

    public void setPlatform (ShareManager.SharePlatform platform) {
        this.platform = platform;
    }

    public ThirdPartyUser getUser () {
        return user;
    }

    public void setUser (ThirdPartyUser user) {
        this.user = user;
    }

    @Override
    public String toString () {
        return "ThirdPartyRespond{" +
                "code=" + code +
                ", platform='" + platform + '\'' +
                ", user=" + user +
                '}';
    }
}
