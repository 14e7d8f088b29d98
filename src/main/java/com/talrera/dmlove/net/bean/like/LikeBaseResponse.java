package com.talrera.dmlove.net.bean.like;

import com.alibaba.fastjson.annotation.JSONField;
import com.talrera.dmlove.net.bean.BaseResponse;

/**
 * Like response; the payload type LikeBaseData is defined elsewhere.
 */
public class LikeBaseResponse extends BaseResponse {

    private LikeBaseData data;
    /** The friend a like or remove request was about; set by its listener, not read from JSON. */
    @JSONField(serialize = false, deserialize = false)
    private long friend;

    public LikeBaseData getData() {
        return data;
    }

    public void setData(LikeBaseData data) {
        this.data = data;
    }

    public long getFriend() {
        return friend;
    }

    public void setFriend(long friend) {
        this.friend = friend;
    }
}
