/*
 * Builds parameter maps for album requests and sends them through BaseHttp.get, with AlbumResponse
 * as the parse type. The shared client fields are therefore appended by BaseHttp, not here.
 */
package com.talrera.dmlove.net.http;

import android.text.TextUtils;

import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.album.AlbumData;
import com.talrera.dmlove.net.bean.album.AlbumResponse;
import com.talrera.lib.http.CommonResponseListenner;

import java.util.HashMap;
import java.util.Map;

public class AlbumRequest {
    /**
     * Sends only the current username; the listener receives the parsed AlbumResponse.
     */
    public static void queryAvatarList(CommonResponseListenner<AlbumResponse> listener){
        Map<String,String> params = new HashMap<>();
        params.put("username",String.valueOf(App.my.getUsername()));
        BaseHttp.getInstance().get(TalreraConstant.QUERY_AVATAR_LIST,params,AlbumResponse.class,listener);
    }
    public static void  saveAvatar(CommonResponseListenner<AlbumResponse> listener,AlbumData albumData){
        Map<String,Object> params = new HashMap<>();
        // The token is read from shared preferences and defaults to an empty string; prefixing
        // with "" turns any stored value into a String.
        params.put("token", "" + SPUtils.get(App.ctx, TalreraConstant.TOKENID, ""));
        params.put("username",String.valueOf(App.my.getUsername()));
        // Concatenation makes dateline a String, so BaseHttp forwards it whatever type the getter
        // returns.
        params.put("dateline", ""+albumData.getDateline());
        // BaseHttp forwards only String, Integer, Boolean and Long values, so picindex reaches the
        // server only if it is one of those types.
        params.put("picindex", albumData.getPicindex());
        // When an avatar is being set, both avatar URLs and setAvatar=true are sent, and picList
        // is sent as given without the emptyAll substitution.
        if(albumData.isSetAvatar()){
            params.put("smallAvatar", albumData.getSmallAvatar());
            params.put("largeAvatar",albumData.getLargeAvatar());
            params.put("setAvatar", true);
            params.put("picList", albumData.getPicList());
        }else{
            // TextUtils.isEmpty is true for both null and "", so either one becomes the marker.
            if(TextUtils.isEmpty(albumData.getPicList())){
                params.put("picList", "emptyAll");
            }else{ //服务器需要，如果为空就传emptyAll
                params.put("picList", albumData.getPicList());
            }
        }
        BaseHttp.getInstance().get(TalreraConstant.SAVE_AVATAR,params,AlbumResponse.class,listener);
    }



}
