package com.talrera.lib.appupdate.model;

/**
 * 版本更新信息 (filled by TalreraController.transToUpdate from the dispatcher's version).
 */
public class Update {

    private String name;
    private boolean forced;
    private int versionCode;
    private String versionName;
    private String updateUrl;
    private String updateContent;

    /**
     * Only name is set here. The other fields stay false, 0 or null until their setters run.
     */
    public Update(String name) {
        this.name = name;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}
