package com.talrera.dmlove.net.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Base of every JSON reply: code 200 means success (TalreraConstant.SUCCESS). type is a
 * client-side tag that tells EventBus subscribers which request the bean answers; it is never
 * read from or written to JSON.
 */
public class BaseResponse {

    /**
     * Defaults to 0 when the reply has no "code" key, and since that is not 200 it counts as
     * failure.
     */
    private int code;
    /**
     * Excluded in both directions, so a server "type" key cannot overwrite the client tag and the
     * tag never leaves in JSON.
     */
    @JSONField(serialize = false, deserialize = false)
    private BaseResponseType type;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @JSONField(serialize = false)
    public BaseResponseType getType() {
        return type;
    }

    @JSONField(deserialize = false)
    public void setType(BaseResponseType type) {
        this.type = type;
    }
}
