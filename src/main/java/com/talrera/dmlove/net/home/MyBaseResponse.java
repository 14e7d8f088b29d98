/*
 * Extends BaseResponse with a BaseData payload in a package-private field; null until assigned.
 */
package com.talrera.dmlove.net.home;

import com.talrera.dmlove.net.bean.BaseResponse;

public class MyBaseResponse extends BaseResponse {
    BaseData data;

    public BaseData getData() {
        return data;
    }

    public void setData(BaseData data) {
        this.data = data;
    }
}
