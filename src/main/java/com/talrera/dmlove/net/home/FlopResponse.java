/*
 * Extends BaseResponse with a FlopCardData payload kept in data. The payload stays null until it
 * is assigned.
 */
package com.talrera.dmlove.net.home;

import com.talrera.dmlove.net.bean.BaseResponse;

public class FlopResponse extends BaseResponse {
    private FlopCardData data;

    public FlopResponse() {
    }

    public FlopCardData getData() {
        return this.data;
    }

    public void setData(FlopCardData data) {
        this.data = data;
    }
}
