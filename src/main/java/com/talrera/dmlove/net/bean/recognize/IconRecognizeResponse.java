/*
 * Extends the base response with an IconRecognizeData payload. Its vrecognize property holds the
 * IconRecognize value.
 */
package com.talrera.dmlove.net.bean.recognize;

import com.talrera.dmlove.net.bean.BaseResponse;

/**
 * 认证头像时上传头像
 */
public class IconRecognizeResponse extends BaseResponse {

    private IconRecognizeData data;

    public IconRecognizeData getData() {
        return data;
    }

    public void setData(IconRecognizeData data) {
        this.data = data;
    }
}
