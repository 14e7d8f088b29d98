package com.talrera.emotion.bean;

/**
 * An emotion pack file bundled in the assets ("assets://<file>").
 */
public class EmotionFile {

    /**
     * Location of the pack file in the assets, not a path on device storage.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
