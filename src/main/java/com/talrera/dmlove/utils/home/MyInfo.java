/*
 * Mutable row holder with no logic; every field stays null or 0 until set, so an unset row has
 * showArrow 0 and jobId 0.
 */
package com.talrera.dmlove.utils.home;

/**
 * One row of the profile info list: head, content, tag; showArrow 1 shows the arrow; jobId for the job row.
 */
public class MyInfo {

    private String infoHead;
    private String infoContent;
    private String infoTag;
    /**
     * Any int is stored as given; no range is enforced here, and only the reader decides what
     * values other than 1 mean.
     */
    private int showArrow;
    private int jobId;

    public String getInfoHead() {
        return infoHead;
    }

    public void setInfoHead(String infoHead) {
        this.infoHead = infoHead;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }

    public String getInfoTag() {
        return infoTag;
    }

    public void setInfoTag(String infoTag) {
        this.infoTag = infoTag;
    }

    public int getShowArrow() {
        return showArrow;
    }

    public void setShowArrow(int showArrow) {
        this.showArrow = showArrow;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }
}
