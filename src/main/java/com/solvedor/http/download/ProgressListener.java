package com.solvedor.http.download;

/**
 * 下载进度回调，在主线程调用
 */
public interface ProgressListener {

    /**
     * @param bytesRead     已读取的字节数
     * @param contentLength 总字节数，未知时为 -1
     * @param done          是否已读完
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
