package com.talrera.lib.http;

/**
 * 下载响应的头信息, handed to TalreraDownloadListener.onStart (no caller reads it).
 */
public interface TalreraHeaders {
}
