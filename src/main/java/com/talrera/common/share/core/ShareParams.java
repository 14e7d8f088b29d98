package com.talrera.common.share.core;

/**
 * What to share: title, text, the page it links to and a picture (URL, local file or bytes).
 * flag is the WeChat scene: 1 (default) the moments timeline, 0 a chat.
 */
public class ShareParams {

    private String title;
    private String text;
    private String siteUrl;
    private String imageUrl;
    private String imagePath;
    /**
     * The bytes are stored as passed, not copied, so later changes to the array show here.
     */
    private byte[] imageData;
    /**
     * Defaults to 1, the moments timeline; set 0 to share into a chat instead.
     */
    private int flag = 1;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /** The linked page (same as getSiteUrl). */
    public String getUrl() {
        return siteUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
