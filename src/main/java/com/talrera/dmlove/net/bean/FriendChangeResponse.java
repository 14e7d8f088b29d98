package com.talrera.dmlove.net.bean;

/**
 * Sticky event telling the card screen that the like relation changed; carries the same
 * fields as RelationChangeResponse but is a distinct event type.
 */
public class FriendChangeResponse extends BaseResponse {

    private String avatar;
    /**
     * Text, not a number; compare with equals, since == on two equal Strings can be false.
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
