package com.talrera.dmlove.net.bean.like;

import com.talrera.dmlove.net.bean.BaseResponse;

/**
 * Like response; the payload type LikeBaseData is defined elsewhere.
 */
public class LikeBaseResponse extends BaseResponse {

    private LikeBaseData data;

    public LikeBaseData getData() {
        return data;
    }

    public void setData(LikeBaseData data) {
        this.data = data;
    }
}
