/*
 * Extends BaseResponse with a MeData payload in a package-private field; null until assigned.
 */
package com.talrera.dmlove.net.home;

import com.talrera.dmlove.net.bean.BaseResponse;

public class MeResponse extends BaseResponse {
    MeData data;

    public MeData getData() {
        return data;
    }

    public void setData(MeData data) {
        this.data = data;
    }
}
