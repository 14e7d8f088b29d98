/*
 * Mutable holder with no logic; each field starts as null, false or 0 until its setter runs.
 */
package com.talrera.dmlove.utils.home;

/**
 * One highlight of a profile: title, describe lines, whether it is my own.
 */
public class BrightSpotBean {

    private String title;
    private String[] describe;
    private boolean mine;
    private int resourceId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the same array the setter received, so changes to its elements show through every
     * holder of that reference.
     */
    public String[] getDescribe() {
        return describe;
    }

    public void setDescribe(String[] describe) {
        this.describe = describe;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
