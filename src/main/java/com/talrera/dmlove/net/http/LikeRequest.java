/*
 * Static helpers for the like features. Each builds a map holding the current username plus paging
 * or friend fields, then sends a GET through BaseHttp with LikeBaseResponse as the reply type.
 * Each request has its own listener, which stamps the reply with a BaseResponseType and posts it
 * on EventBus, so one subscriber to LikeBaseResponse has to switch on that type. setLike and
 * removeLike pass the friend id into their listeners so the posted reply names the user it
 * concerns.
 */
package com.talrera.dmlove.net.http;

import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.like.LikeBaseResponse;

import java.util.HashMap;
import java.util.Map;

public class LikeRequest {

    /**
     * 查看我喜欢的人
     *
     * @param start
     */
    public static void getLikeInfo(int start, int length) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", String.valueOf(App.my.getUsername()));
        params.put("start", start);
        params.put("length", length);
        BaseHttp.getInstance().get(TalreraConstant.I_LIKE, params, LikeBaseResponse.class, new ILikeListener());
    }

    /**
     * 查看喜欢我的人
     *
     * @param start
     * @param length
     */
    public static void getLikeMeInfo(int start, int length) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", String.valueOf(App.my.getUsername()));
        params.put("start", start);
        params.put("length", length);
        BaseHttp.getInstance().get(TalreraConstant.LIKE_ME, params, LikeBaseResponse.class, new LikeMeListener());
    }

    /**
     * 重新喜欢
     *
     * @param friend
     * @param type
     */
    public static void setLike(long friend, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", String.valueOf(App.my.getUsername()));
        // friend is put in the map as a boxed Long here, while setDisLikeNoLonger takes the id as
        // a String.
        params.put("friend", friend);
        params.put("type", type);
        // SetLikeListener keeps friend, so the LIKE event it posts carries the id of the user just
        // liked again.
        BaseHttp.getInstance().get(TalreraConstant.LIKE_AGAIN, params, LikeBaseResponse.class, new SetLikeListener(friend));
    }

    /**
     * 删除赞过的人
     *
     * @param friend
     */
    public static void removeLike(long friend) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", String.valueOf(App.my.getUsername()));
        params.put("friend", friend);
        // RemoveLikeListener keeps friend, so the DISLIKE event it posts carries the id of the
        // user whose like was removed.
        BaseHttp.getInstance().get(TalreraConstant.REMOVE_LIKE, params, LikeBaseResponse.class, new RemoveLikeListener(friend));
    }

    /**
     * 查询互相喜欢的数据
     *
     * @param start
     * @param length
     */
    public static void getLikeEachOther(int start, int length) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", String.valueOf(App.my.getUsername()));
        params.put("start", start);
        params.put("length", length);
        BaseHttp.getInstance().get(TalreraConstant.LIKE_EACH_OTHER, params, LikeBaseResponse.class, new LikeEachOtherListener());
    }

    /**
     * 再也不看对方
     *
     * @param friend
     */
    public static void setDisLikeNoLonger(String friend) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", String.valueOf(App.my.getUsername()));
        params.put("friend", friend);
        // Unlike setLike and removeLike, this listener is given no friend id and sets none on the
        // reply before posting DISLIKE_NO_LONGER.
        BaseHttp.getInstance().get(TalreraConstant.DISLIKE_NO_LONGER, params, LikeBaseResponse.class, new DisLikeNoLongerListener());
    }
}
