package com.talrera.dmlove.bean;

/**
 * One node of the job tree read from the job XML; pid 0 means a top-level entry.
 */
public class JobBean {

    private int id;
    /**
     * Children point at their parent's id. Because pid 0 means top level, no entry may use id 0 as
     * its own id.
     */
    private int pid;
    private String contentName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }
}
