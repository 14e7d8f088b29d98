/*
 * Extends the base response with a PositionRecognizeData payload that wraps the PositionRecognize
 * record. The payload is null until set.
 */
package com.talrera.dmlove.net.bean.recognize;

import com.talrera.dmlove.net.bean.BaseResponse;

public class PositionRecognizeResponse extends BaseResponse {

    private PositionRecognizeData data;

    public PositionRecognizeData getData() {
        return data;
    }

    public void setData(PositionRecognizeData data) {
        this.data = data;
    }
}
