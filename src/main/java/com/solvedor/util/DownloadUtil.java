/*
 * Downloads a URL into a file through one shared OkHttp client and reports progress and the
 * outcome to a listener. download builds the request and enqueues it. The response handler calls
 * save, which streams the body into a temporary file and moves it onto the target name only after
 * the body has been read. The outcome reaches the listener as onDownloadSuccess or
 * onDownloadFailed.
 */
package com.solvedor.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载工具（OkHttp异步下载）。
 * 回调都在下载线程上执行，需要更新界面的调用方自己切回主线程。
 */
public class DownloadUtil {

    /**
     * Lazily created singleton. get is synchronized, so concurrent first calls share one instance
     * and its connection pool.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public void download(final String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        final Request request;
        try {
            // A malformed or null URL fails at once, on the calling thread rather than on a
            // download thread.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
            listener.onDownloadFailed();
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean success = false;
                try {
                    // A non-2xx status counts as failure without touching the disk, because save
                    // is not called then.
                    success = response.isSuccessful() && save(response.body(), saveDir, fileName, listener);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The response is closed before the listener runs, so listener work does not
                    // hold the connection.
                    response.close();
                }
                if (success) {
                    listener.onDownloadSuccess();
                } else {
                    listener.onDownloadFailed();
                }
            }
        });
    }

    private boolean save(ResponseBody body, String saveDir, String fileName, OnDownloadListener listener) throws IOException {
        if (body == null) {
            return false;
        }
        File dir = new File(saveDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File target = new File(dir, fileName);
        // Writing to a ".tmp" sibling leaves any existing target in place until the whole body has
        // been written.
        File temp = new File(dir, fileName + ".tmp");
        long total = body.contentLength();
        long sum = 0;
        int lastProgress = -1;
        byte[] buf = new byte[8192];
        InputStream is = null;
        OutputStream fos = null;
        try {
            is = body.byteStream();
            fos = new FileOutputStream(temp);
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // contentLength is -1 when the server sends no length, and then no intermediate
                // progress is reported.
                if (total > 0) {
                    // Progress is reported only when the whole percent changes. For example, a
                    // 20000-byte body read in full 8192-byte chunks reports 40, then 81, then 100.
                    int progress = (int) (sum * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onDownloading(progress);
                    }
                }
            }
            fos.flush();
        } finally {
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        // The old file is removed before renaming because File.renameTo may fail when the
        // destination exists.
        if (target.exists() && !target.delete()) {
            temp.delete();
            return false;
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            return false;
        }
        // Makes listeners see 100 before success, even when the length was unknown.
        if (lastProgress != 100) {
            listener.onDownloading(100);
        }
        return true;
    }

    /**
     * Callbacks arrive on an OkHttp thread. The exception is onDownloadFailed for a bad URL, which
     * runs on the caller's thread.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
