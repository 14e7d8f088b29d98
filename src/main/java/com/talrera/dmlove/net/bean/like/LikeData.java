/*
 * Plain holder for one like-list entry: every field is read and written only through its getter
 * and setter, with no checks, defaults or derived values, so the client-filled display fields stay
 * null until some caller sets them.
 */
package com.talrera.dmlove.net.bean.like;

/**
 * One user in a like list. friend is the other user's id; createTime is in seconds.
 * ageHou, constellation, leftString and rightString are filled on the client for the dialog.
 */
public class LikeData {

    /**
     * A primitive long, so an entry whose id was never set reads as 0 rather than null.
     */
    private long friend;
    /**
     * Small avatar value as a plain String; null until set.
     */
    private String samllAvatar;
    private String nick;
    private String sex;
    private String birthday;
    private String companyAddr;
    private String workPosition;
    private String position;
    /**
     * Kept as a String, not a number, so any arithmetic on it needs the caller to parse it first.
     */
    private String likeCount;
    /**
     * Seconds, not milliseconds: multiply by 1000 before handing it to Date or Calendar; 0 when
     * unset.
     */
    private long createTime;
    /**
     * The three certification flags are primitive booleans, so a missing value reads as false; the
     * first one's accessors are isvRecog and setvRecog, with a lower-case v.
     */
    private boolean vRecog;
    private boolean positionRecog;
    private boolean indentityRecog;
    /**
     * The client-side display strings below have no link to birthday or the other fields inside
     * this class, so changing birthday leaves them stale until they are set again.
     */
    private String ageHou;
    private String constellation;
    private String leftString;
    private String rightString;

    public long getFriend() {
        return friend;
    }

    public void setFriend(long friend) {
        this.friend = friend;
    }

    public String getSamllAvatar() {
        return samllAvatar;
    }

    public void setSamllAvatar(String samllAvatar) {
        this.samllAvatar = samllAvatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public String getWorkPosition() {
        return workPosition;
    }

    public void setWorkPosition(String workPosition) {
        this.workPosition = workPosition;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isvRecog() {
        return vRecog;
    }

    public void setvRecog(boolean vRecog) {
        this.vRecog = vRecog;
    }

    public boolean isPositionRecog() {
        return positionRecog;
    }

    public void setPositionRecog(boolean positionRecog) {
        this.positionRecog = positionRecog;
    }

    public boolean isIndentityRecog() {
        return indentityRecog;
    }

    public void setIndentityRecog(boolean indentityRecog) {
        this.indentityRecog = indentityRecog;
    }

    public String getAgeHou() {
        return ageHou;
    }

    public void setAgeHou(String ageHou) {
        this.ageHou = ageHou;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getLeftString() {
        return leftString;
    }

    public void setLeftString(String leftString) {
        this.leftString = leftString;
    }

    public String getRightString() {
        return rightString;
    }

    public void setRightString(String rightString) {
        this.rightString = rightString;
    }
}
