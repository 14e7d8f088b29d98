/*
 * Extends the shared base response with one activity payload. It is read through getData and is
 * null until set.
 */
package com.talrera.dmlove.net.bean.activityData;

import com.talrera.dmlove.net.bean.BaseResponse;

public class ActivityBaseResponse extends BaseResponse {

    private ActivityBaseData data;

    public ActivityBaseData getData() {
        return data;
    }

    public void setData(ActivityBaseData data) {
        this.data = data;
    }
}
