/*
 * Extends the base response with a verifycode string. The string is kept directly on the response,
 * with no nested data object.
 */
package com.talrera.dmlove.net.bean.phone;

import com.talrera.dmlove.net.bean.BaseResponse;

public class ResetPasswordResponse extends BaseResponse {

    private String verifycode;

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }
}
