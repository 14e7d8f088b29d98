package com.talrera.dmlove.net.bean.others;

/**
 * Data of the welcome picture reply: the picture addresses.
 */
public class WelcomeData {

    /**
     * Can be null or empty; check before reading the first picture.
     */
    private String[] imgList;

    public String[] getImgList() {
        return imgList;
    }

    public void setImgList(String[] imgList) {
        this.imgList = imgList;
    }
}
