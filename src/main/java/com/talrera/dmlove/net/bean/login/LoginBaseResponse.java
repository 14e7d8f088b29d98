/*
 * Extends the base response with a UserBase payload. It is read through getData and is null until
 * setData is called.
 */
package com.talrera.dmlove.net.bean.login;

import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.base.UserBase;

public class LoginBaseResponse extends BaseResponse {

    private UserBase data;

    public UserBase getData() {
        return data;
    }

    public void setData(UserBase data) {
        this.data = data;
    }
}
