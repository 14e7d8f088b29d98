/*
 * Extends the base response with an AlwaysData payload. Its field is package-private and null
 * until set.
 */
package com.talrera.dmlove.net.bean.home;

import com.talrera.dmlove.net.bean.BaseResponse;

public class AlwaysResponse extends BaseResponse {

    AlwaysData data;

    public AlwaysData getData() {
        return data;
    }

    public void setData(AlwaysData data) {
        this.data = data;
    }
}
