package com.talrera.dmlove.net.bean.phone;

import com.talrera.dmlove.net.bean.BaseResponse;

/**
 * Reply of the SMS code request; only the code is read.
 */
public class CreatePhoneCodeResponse extends BaseResponse {

}
