/*
 * Mutable profile of a user as a sign-in platform reports it, filled field by field through
 * setters.
 */
package com.talrera.common.register.bean;

/**
 * A user as a sign-in platform (WeChat, QQ, Weibo) describes him. sex: 1 male.
 */
public class ThirdPartyUser {

    private String nick;
    /**
     * Gender code; as an int it reads 0 until setSex is called, and only 1 has a stated meaning.
     */
    private int sex;
    private String avatar;
    private String province;
    private String city;
    private String country;
    private String openId;
    private String unionId;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Province, city, country and openId have setters but no getters, so once set they can be read
     * back only through toString.
     */
    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    @Override
    public String toString() {
        // Unset string fields print as null inside the quotes, e.g. nick='null'.
        return "ThirdPartyUser{nick='" + nick + "', sex=" + sex + ", avatar='" + avatar + "', province='" + province
                + "', city='" + city + "', country='" + country + "', openId='" + openId + "', unionId='" + unionId + "'}";
    }
}
