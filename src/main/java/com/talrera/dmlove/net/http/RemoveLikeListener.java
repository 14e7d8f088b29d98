/*
 * Tags the remove-like reply with DISLIKE and sets on it the friend id captured when the request
 * was made, then posts it on EventBus so subscribers know which user was removed. A failed request
 * posts nothing.
 */
package com.talrera.dmlove.net.http;

import com.talrera.dmlove.net.bean.BaseResponseType;
import com.talrera.dmlove.net.bean.like.LikeBaseResponse;
import com.talrera.lib.http.CommonResponseListenner;
import com.talrera.lib.http.TalreraResponse;

import de.greenrobot.event.EventBus;

final class RemoveLikeListener extends CommonResponseListenner<LikeBaseResponse> {
    private final long friend;

    RemoveLikeListener(long friend) {
        this.friend = friend;
    }

    @Override
    public void onSucceed(TalreraResponse<LikeBaseResponse> result) {
        LikeBaseResponse response = result.get();
        response.setType(BaseResponseType.DISLIKE);
        response.setFriend(friend);
        EventBus.getDefault().post(response);
    }

    @Override
    public void onFailed(Exception error, int id) {

    }
}
