/*
 * Holds one advertised activity: its title, text, two pictures, status code, start and end values,
 * display flag, type and id, each with a plain getter and setter. Implementing Serializable lets
 * an instance pass wherever Java serialization is required. No accessor validates or transforms
 * its value.
 */
package com.talrera.dmlove.net.bean.activityData;

import java.io.Serializable;

public class ActivityData implements Serializable {
    private String adsContent;// --广告内容
    /**
     * The setter stores any int, so values outside 0, 1 and 2 are not rejected here.
     */
    private int actStatus;// --活动状态, 0:未开启, 1:正在进行, 2:已经结束
    private String adsName;// --广告标题
    private String adsPic;// --广告图片
    private String adsPicW1080;// --广告图片原图
    /**
     * Start and end are plain ints, and nothing ties endTime to startTime.
     */
    private int startTime;// --开始时间
    private int endTime;// --结束时间
    private String eventUrl;// --曝光地址
    /**
     * The flag is stored as an int rather than a boolean, so callers test it against 1.
     */
    private int isShow;// --是否显示（1是显示，0是不显示）
    private String adsType;// --广告类型（H5, H5WEB）

    /**
     * Numeric identifier, 0 until set.
     */
    private int id;

    public String getAdsContent() {
        return adsContent;
    }

    public void setAdsContent(String adsContent) {
        this.adsContent = adsContent;
    }

    public int getActStatus() {
        return actStatus;
    }

    public void setActStatus(int actStatus) {
        this.actStatus = actStatus;
    }

    public String getAdsName() {
        return adsName;
    }

    public void setAdsName(String adsName) {
        this.adsName = adsName;
    }

    public String getAdsPic() {
        return adsPic;
    }

    public void setAdsPic(String adsPic) {
        this.adsPic = adsPic;
    }

    public String getAdsPicW1080() {
        return adsPicW1080;
    }

    public void setAdsPicW1080(String adsPicW1080) {
        this.adsPicW1080 = adsPicW1080;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getAdsType() {
        return adsType;
    }

    public void setAdsType(String adsType) {
        this.adsType = adsType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
