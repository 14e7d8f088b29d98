package com.talrera.dmlove.bean;

/**
 * A picked or taken picture: the full picture path and its thumbnail path.
 */
public class Photo {

    private String picPath;
    /**
     * Null until set; loading either path needs a null check.
     */
    private String thumbnailPath;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
