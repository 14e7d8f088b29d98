package com.talrera.dmlove.net.bean.base;

import com.talrera.dmlove.net.bean.BaseResponse;

/**
 * Reply whose data is a Data (queryface, phone check).
 */
public class OtherResponse extends BaseResponse {

    /**
     * Can be null if the reply has no data; check before use.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
