/*
 * Static helpers that build the parameters for the home screen features and send each one as a GET
 * through the shared BaseHttp instance. All of them except getAllTags send the current username.
 * getInfoDetail and saveAlwaysHere also send the session token that handleLoginSuccess stored in
 * SharedPreferences, and they use fixed listeners from this package. The flop list, always-here
 * lookup and tag list hand their results to the caller's own listener.
 */
package com.talrera.dmlove.net.http;

import android.text.TextUtils;

import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.home.AlwaysResponse;
import com.talrera.dmlove.net.bean.home.TagDataResponse;
import com.talrera.dmlove.net.home.FlopResponse;
import com.talrera.dmlove.net.home.HomeResponse;
import com.talrera.lib.http.CommonResponseListenner;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 此类用来查询用户详情
 */
public class HomeRequest {

    /**
     * 查询详情
     * username 查询自己的详情
     * friend  查询好友的详情
     *
     * @param friendId
     */
    public static void getInfoDetail(String friendId) {
        Map<String, Object> param = new HashMap<>();
        param.put("username", App.my.getUsername());
        // When friendId is null or empty, friend is left out, and the method's doc says the user's
        // own details are returned; otherwise the friend's details are requested.
        if (!TextUtils.isEmpty(friendId)) {
            param.put("friend", friendId);
        }
        // If no token has been stored, the value defaults to an empty string and the request is
        // still sent.
        param.put("token", SPUtils.get(App.ctx, TalreraConstant.TOKENID, ""));
        BaseHttp.getInstance().get(TalreraConstant.QUERY_DETAIL, param, HomeResponse.class, new HomeRequestListener());
    }

    /**
     * @param limit
     * @param listener
     */
    public static void getFlopList(int limit, CommonResponseListenner<FlopResponse> listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("username", String.valueOf(App.my.getUsername()));
        param.put("limit", limit);
        BaseHttp.getInstance().get(TalreraConstant.QUERY_FLOP_LIST, param, FlopResponse.class, listener);
    }

    /**
     * @param msg 我这里的msg
     */
    public static void saveAlwaysHere(String msg) {
        Map<String, Object> param = new HashMap<>();
        param.put("username", String.valueOf(App.my.getUsername()));
        param.put("token", SPUtils.get(App.ctx, TalreraConstant.TOKENID, ""));
        param.put("alwaysHere", msg);
        BaseHttp.getInstance().get(TalreraConstant.SAVE_ALWAYS_HERE, param, BaseResponse.class, new HomeRequestSaveListener());
    }

    /**
     * 获取一直在这里的功能
     */
    public static void getAlwaysHere(CommonResponseListenner<AlwaysResponse> listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("username", String.valueOf(App.my.getUsername()));
        BaseHttp.getInstance().get(TalreraConstant.QUERY_ALWAYS_HERE, param, AlwaysResponse.class, listener);
    }

    /**
     * 获取所有的标签
     */
    public static void getAllTags(CommonResponseListenner<TagDataResponse> listener) {
        // The parameter map is empty, so neither a username nor a token goes with this request.
        HashMap<String, Object> param = new HashMap<>();
        BaseHttp.getInstance().get(TalreraConstant.QUERY_LABELS, param, TagDataResponse.class, listener);
    }


}
