/*
 * Decorates a response body so each read through its single buffered source adds to a running
 * total and reports that total with the wrapped body's length. Type and length pass straight
 * through; only source() is wrapped.
 */
package com.solvedor.http.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 包装响应体：调用方读取数据时统计已读字节数并回调 {@link ProgressListener}
 * （本类在读取的线程回调，由 OkHttpUtil 转到主线程）
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and reused, so every read counts toward the same total; the wrapped source
        // must be read only through this object.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;
            boolean doneReported;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // Okio signals end of data with -1, which is not added to the total.
                boolean done = bytesRead == -1;
                if (!done) {
                    totalBytesRead += bytesRead;
                }
                // Reports every successful read, but reports the end only once, even if read is
                // called again after the end.
                if (!done || !doneReported) {
                    doneReported = done;
                    progressListener.onProgress(totalBytesRead, responseBody.contentLength(), done);
                }
                return bytesRead;
            }
        };
    }
}
