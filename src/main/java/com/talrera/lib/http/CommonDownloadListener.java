package com.talrera.lib.http;

/**
 * 常用的下载回调: only onFinish and onDownloadError to write.
 */
public abstract class CommonDownloadListener implements TalreraDownloadListener {

    /**
     * Start, progress and cancel are ignored, and subclasses may override any of them.
     */
    @Override
    public void onStart(boolean isResume, long rangeSize, TalreraHeaders headers, long allCount) {
    }

    @Override
    public void onProgress(int progress, long fileCount) {
    }

    @Override
    public void onCancel() {
    }
}
