package com.talrera.lib.http;

/**
 * 下载回调; TalreraHttp calls every method on the main thread.
 */
public interface TalreraDownloadListener {

    /**
     * Sent instead of onFinish. onStart may or may not have come before it.
     */
    void onDownloadError(Exception exception);

    /**
     * @param isResume  true when the download goes on from a partial file
     * @param rangeSize bytes already on disk when it started
     * @param headers   the response headers
     * @param allCount  the whole file's size in bytes, -1 when the server does not say
     */
    void onStart(boolean isResume, long rangeSize, TalreraHeaders headers, long allCount);

    /**
     * @param progress  0..100
     * @param fileCount bytes on disk so far
     */
    void onProgress(int progress, long fileCount);

    /**
     * Absolute path of the complete file. It is also sent when an existing file was kept.
     */
    void onFinish(String filePath);

    void onCancel();
}
