package com.talrera.dmlove.net.bean.phone;

/**
 * Data of the phone-exists reply; the client reads only the code.
 */
public class CheckPhoneResponse {

}
