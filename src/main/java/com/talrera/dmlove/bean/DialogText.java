/*
 * Holds the icon, message text, two button labels and a username for one dialog. It carries values
 * only, with no logic.
 */
package com.talrera.dmlove.bean;

/**
 * Content of a styled dialog built by DialogUtils.showStyleDialog.
 */
public class DialogText {

    /**
     * A plain int, so it reads 0 until setResourceId is called.
     */
    private int resourceId; // icon drawable
    private String text;
    /**
     * The left and right labels are separate fields, so each button's text can be set or left null
     * on its own.
     */
    private String leftString; // left button
    private String rightString; // right button
    private String username;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
