package com.talrera.dmlove.net.bean.like;

import java.util.ArrayList;

/**
 * Data of the like-list replies (friendRelationlist) and of addLike (likeCode: negative
 * means refused).
 */
public class LikeBaseData {

    /**
     * Expect null in addLike replies; check before iterating.
     */
    private ArrayList<LikeData> friendRelationlist;
    /**
     * Refused when < 0; stays 0 when the reply leaves it out.
     */
    private int likeCode;

    public ArrayList<LikeData> getFriendRelationlist() {
        return friendRelationlist;
    }

    public void setFriendRelationlist(ArrayList<LikeData> friendRelationlist) {
        this.friendRelationlist = friendRelationlist;
    }

    public int getLikeCode() {
        return likeCode;
    }

    public void setLikeCode(int likeCode) {
        this.likeCode = likeCode;
    }
}
