/*
 * Thin pass-throughs for registration and password flows: every method forwards the caller's URL,
 * parameter map, response class and listener unchanged to BaseHttp.getInstance().get. Nothing is
 * added to the map and no reply is handled here. The caller must therefore supply the endpoint,
 * all parameters and the class to parse into, and reads the result in its own listener.
 */
package com.talrera.dmlove.net.http;

import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.lib.http.CommonResponseListenner;

import java.util.Map;

/**
 * 注册及忘记密码相关的
 * 
 */
public class RegisterRelativeRequest {

    /** 验证验证码是否正确 */
    public static void checkPhoneCode(String url, Map<String, String> map, Class bean,
                    CommonResponseListenner<? extends BaseResponse> listenner) {
        // The raw Class parameter lets any class be paired with any listener; the compiler does
        // not check that they agree.
        BaseHttp.getInstance().get(url, map, bean, listenner);
    }

    /** 检测手机号是否注册 */
    public static void checkPhone(String url, Map<String, ?> map, Class bean,
                    CommonResponseListenner<? extends BaseResponse> listenner) {
        BaseHttp.getInstance().get(url, map, bean, listenner);
    }

    /** 发送验证码 */
    public static void creatPhoneCode(String url, Map<String, ?> map, Class bean,
                    CommonResponseListenner<? extends BaseResponse> listenner) {
        BaseHttp.getInstance().get(url, map, bean, listenner);
    }

    /** 修改密码 */
    public static void modifyPwd(String url, Map<String, ?> map, Class bean,
                    CommonResponseListenner<? extends BaseResponse> listenner) {
        BaseHttp.getInstance().get(url, map, bean, listenner);
    }

    /** 重设密码 */
    public static void resetPasswrod(String url, Map<String, String> map, Class bean,
                    CommonResponseListenner<? extends BaseResponse> listenner) {
        // Takes Map<String, String>, while modifyPwd accepts values of any type for the same kind
        // of call.
        BaseHttp.getInstance().get(url, map, bean, listenner);
    }

    /**
     * 注册
     */
    public static void register(String url, Map<String, String> map, Class bean,
                    CommonResponseListenner<? extends BaseResponse> listenner) {

        BaseHttp.getInstance().get(url, map, bean, listenner);
    }

}
