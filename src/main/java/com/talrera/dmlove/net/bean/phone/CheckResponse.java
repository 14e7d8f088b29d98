package com.talrera.dmlove.net.bean.phone;

import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.base.Data;

/**
 * Reply of register and of the version query; data holds the new account.
 */
public class CheckResponse extends BaseResponse {

    /**
     * For register: username, and a password to decrypt with DES before use.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
