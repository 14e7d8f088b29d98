/*
 * Singleton that turns a parameter map into TalreraRequestParams and hands it to TalreraHttp. get
 * and post prefix the URL with TalreraConstant.IP_HEAD, while getNew takes an absolute URL. get
 * always appends the client fields (version, uid, device model, imei, imsi, protocol, network type
 * and build tag) after the caller's entries. post appends them only when the map is non-null, and
 * getNew never appends them. Map values that are not String, Integer, Boolean or Long are skipped
 * in all three methods.
 */
package com.talrera.dmlove.net.http;

import android.os.Build;

import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.phone.CreatePhoneCodeResponse;
import com.talrera.dmlove.utils.AndroidUtils;
import com.talrera.dmlove.utils.StringUtils;
import com.talrera.dmlove.utils.TelePhoneUtils;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraHttp;
import com.talrera.lib.http.TalreraRequestParams;

import java.util.Map;
import java.util.Set;

public class BaseHttp {

    /**
     * Created lazily in getInstance; the instance keeps no state of its own.
     */
    private static BaseHttp baseHttp = null;

    private BaseHttp() {

    }

    /**
     * Synchronized, so concurrent first calls create only one instance; every later call returns
     * that same object.
     */
    public static synchronized BaseHttp getInstance() {
        if (baseHttp == null) {
            baseHttp = new BaseHttp();
        }
        return baseHttp;
    }

    /**
     * clazz is the type the response is parsed into and is handed on unchanged; listener receives
     * the result.
     */
    public void get(String url, Map<String, ?> params, Class clazz, CommonResponseListenner<? extends BaseResponse> listener) {
        TalreraRequestParams requestParams = new TalreraRequestParams(TalreraConstant.IP_HEAD + url);
        if (params != null) {
            Set<? extends Map.Entry<String, ?>> entrySet = params.entrySet();
            for (Map.Entry<String, ?> entry : entrySet) {
                Object value = entry.getValue();
                // instanceof picks the matching add overload. A Double, a list or a null value
                // matches no branch and is dropped without any error.
                if (value instanceof String) {
                    requestParams.add(entry.getKey(), (String) value);
                } else if (value instanceof Integer) {
                    requestParams.add(entry.getKey(), (Integer) value);
                } else if (value instanceof Boolean) {
                    requestParams.add(entry.getKey(), (Boolean) value);
                } else if (value instanceof Long) {
                    requestParams.add(entry.getKey(), (Long) value);
                }
            }
        }
        // The fixed client fields are added after the caller's entries, and they are added on
        // every get call.
        requestParams.add("cv", "xiaoduixiangV1.3.6_Android");
        // App.my is dereferenced here, so it must be non-null before any get call.
        requestParams.add("uid", String.valueOf(App.my.getUsername()));
        requestParams.add("ua", Build.MODEL);
        requestParams.add("imei", TelePhoneUtils.getImei(App.ctx));
        requestParams.add("imsi", TelePhoneUtils.getImsi(App.ctx));
        requestParams.add("proto", "3");
        requestParams.add("conn", (AndroidUtils.getCurrentNetworkType(App.ctx)));
        // The build tag has the form V1.3.6-<StringUtils.getMissionDateLine()>.android.
        requestParams.add("vv", "V1.3.6" + "-" + StringUtils.getMissionDateLine() + ".android");
        // The default connect timeout is 30 seconds. The comparison below is on the exact Class
        // object, so only CreatePhoneCodeResponse itself gets 60 seconds, and subclasses keep 30.
        requestParams.setConnectTimeout(30 * 1000);
        if (clazz == CreatePhoneCodeResponse.class){
            requestParams.setConnectTimeout(60*1000);
        }
        TalreraHttp.createHttp().get(requestParams, clazz, listener);
    }

    /**
     * Same conversion as get. The client fields are appended only inside the params != null block,
     * so a null map sends only the URL. This method sets no connect timeout.
     */
    public void post(String url, Map<String, ?> params, Class clazz, CommonResponseListenner<? extends BaseResponse> listener) {
        TalreraRequestParams talreraRequestParams = new TalreraRequestParams(TalreraConstant.IP_HEAD + url);
        if (params != null) {
            Set<? extends Map.Entry<String, ?>> entrySet = params.entrySet();
            for (Map.Entry<String, ?> entry : entrySet) {
                Object value = entry.getValue();
                if (value instanceof String) {
                    talreraRequestParams.add(entry.getKey(), (String) value);
                } else if (value instanceof Integer) {
                    talreraRequestParams.add(entry.getKey(), (Integer) value);
                } else if (value instanceof Boolean) {
                    talreraRequestParams.add(entry.getKey(), (Boolean) value);
                } else if (value instanceof Long) {
                    talreraRequestParams.add(entry.getKey(), (Long) value);
                }
            }
            talreraRequestParams.add("cv", "xiaoduixiangV1.3.6_Android");
            talreraRequestParams.add("uid", String.valueOf(App.my.getUsername()));
            talreraRequestParams.add("ua", Build.MODEL);
            talreraRequestParams.add("imei", TelePhoneUtils.getImei(App.ctx));
            talreraRequestParams.add("imsi", TelePhoneUtils.getImsi(App.ctx));
            talreraRequestParams.add("proto", "3");
            talreraRequestParams.add("conn", (AndroidUtils.getCurrentNetworkType(App.ctx)));
            talreraRequestParams.add("vv", "V1.3.6" + "-" + StringUtils.getMissionDateLine() + ".android");
        }
        TalreraHttp.createHttp().post(talreraRequestParams, clazz, listener);
    }

    /**
     * The URL is used as given, without the IP_HEAD prefix, and none of the client fields are
     * added: only the caller's params and a 30-second connect timeout. The listener is unbounded,
     * so its response type need not extend BaseResponse.
     */
    public void getNew(String AbsoluteUrl, Map<String, ?> params, Class clazz, CommonResponseListenner<?> listener) {
        TalreraRequestParams requestParams = new TalreraRequestParams(AbsoluteUrl);
        if (params != null) {
            Set<? extends Map.Entry<String, ?>> entrySet = params.entrySet();
            for (Map.Entry<String, ?> entry : entrySet) {
                Object value = entry.getValue();
                if (value instanceof String) {
                    requestParams.add(entry.getKey(), (String) value);
                } else if (value instanceof Integer) {
                    requestParams.add(entry.getKey(), (Integer) value);
                } else if (value instanceof Boolean) {
                    requestParams.add(entry.getKey(), (Boolean) value);
                } else if (value instanceof Long) {
                    requestParams.add(entry.getKey(), (Long) value);
                }
            }
        }
        requestParams.setConnectTimeout(30 * 1000);
        TalreraHttp.createHttp().get(requestParams, clazz, listener);
    }
}
