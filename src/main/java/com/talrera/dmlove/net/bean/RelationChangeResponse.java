package com.talrera.dmlove.net.bean;

/**
 * Event posted when the like relation with another user changes (chat frame of type like).
 * changeType is the frame's like value: "1" liked me, "2" mutual like, "3" unmatched.
 */
public class RelationChangeResponse {

    /**
     * Unlike FriendChangeResponse, this type carries no BaseResponse fields.
     */
    private String avatar;
    /**
     * Kept as text; compare with equals("1"), since parsing null or "" would throw.
     */
    private String changeType;
    private String from;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
