/*
 * Extends the base response with a bigAvatar string. The string is held directly on the response
 * rather than inside a data object.
 */
package com.talrera.dmlove.net.bean.others;

import com.talrera.dmlove.net.bean.BaseResponse;

/**
 * 获取认证大头像的里
 */
public class PhotoResponse extends BaseResponse {

    String bigAvatar;

    public String getBigAvatar() {
        return bigAvatar;
    }

    public void setBigAvatar(String bigAvatar) {
        this.bigAvatar = bigAvatar;
    }

}
