package com.talrera.lib.upload;

/**
 * 上传回调. onComplete comes on the main thread; onUploadFail comes on the upload's own worker
 * thread (TalreraService's handler prepares a Looper there and shows its toast from it).
 */
public interface IUploadCallback {

    /**
     * @param code the HTTP status, the reply's code, or -1 when the file could not be read or the
     *             server not reached
     */
    void onUploadFail(int code);

    /**
     * @param result the file id the media server gave the file
     */
    void onComplete(String result);
}
