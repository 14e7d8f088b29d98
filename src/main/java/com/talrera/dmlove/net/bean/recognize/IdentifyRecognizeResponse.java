/*
 * Extends the base response with an IdentifyRecognizeData payload that wraps the IdentifyRecognize
 * value. The payload is null until set.
 */
package com.talrera.dmlove.net.bean.recognize;

import com.talrera.dmlove.net.bean.BaseResponse;

public class IdentifyRecognizeResponse extends BaseResponse {

    private IdentifyRecognizeData data;

    public IdentifyRecognizeData getData() {
        return data;
    }

    public void setData(IdentifyRecognizeData data) {
        this.data = data;
    }
}
