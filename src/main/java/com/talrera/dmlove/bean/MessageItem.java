/*
 * Holds one row of the conversation list as plain values with getters and setters and no logic.
 * Being Serializable, it can travel as an Intent extra. The type field picks whether the row is
 * system, likes or chat.
 */
package com.talrera.dmlove.bean;

/**
 * One row of the conversation list (system notices, likes, chats), as kept in the
 * xdx_chat_history_table_<uid> table. type: 0 system, 1 likes, 2 chat; time in seconds.
 */
public class MessageItem implements java.io.Serializable {

    private String id;
    private String from;
    private String samllAvatar;
    private String content; // last message text
    private String nick;
    /**
     * Kept as text, so any age or date maths must parse it first.
     */
    private String birthday;
    private String position;
    /**
     * A primitive int, so a row built without a status has 0.
     */
    private int status;
    private int type;
    /**
     * Starts at 0, and whoever builds or updates the row must set the count.
     */
    private int unreadCount;
    private long time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSamllAvatar() {
        return samllAvatar;
    }

    public void setSamllAvatar(String samllAvatar) {
        this.samllAvatar = samllAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
