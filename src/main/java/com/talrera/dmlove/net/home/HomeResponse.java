package com.talrera.dmlove.net.home;

import com.talrera.dmlove.net.bean.BaseResponse;

/**
 * Reply of queryDetail: the profile page data.
 */
public class HomeResponse extends BaseResponse {

    /**
     * Can be null when the reply has no data; check first.
     */
    private HomeData data;

    public HomeData getData() {
        return data;
    }

    public void setData(HomeData data) {
        this.data = data;
    }
}
