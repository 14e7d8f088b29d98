/*
 * Extends the base response with a WelcomeData payload, which is null until setData is called.
 */
package com.talrera.dmlove.net.bean.others;

import com.talrera.dmlove.net.bean.BaseResponse;

public class WelcomeResponse extends BaseResponse {

    private WelcomeData data;

    public WelcomeData getData() {
        return data;
    }

    public void setData(WelcomeData data) {
        this.data = data;
    }
}
