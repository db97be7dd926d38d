/*
 * Receives running byte totals and the body length, which is -1 when unknown.
 */
package com.solvedor.http.download;

/**
 * 下载进度回调，在主线程调用
 */
public interface ProgressListener {

    void onProgress(long bytesRead, long contentLength, boolean done);
}
