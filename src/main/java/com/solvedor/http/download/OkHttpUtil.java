/*
 * A singleton that sends raw GET, form POST, JSON POST and download calls through the shared
 * client, after turning each address string into an absolute URL. Downloads use a copy of that
 * client with one extra network interceptor that wraps the response body. Progress is then counted
 * as the caller reads the body, filtered to whole-percent changes, and posted to the main thread.
 * Errors are delivered through the caller's onFailure.
 */
package com.solvedor.http.download;

import android.os.Handler;
import android.os.Looper;

import com.solvedor.config.ServerConfig;
import com.solvedor.http.RetrofitUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 直接用 OkHttp 发请求（网页的 invoke_httpRequest、下载安装包等）
 * <p>
 * 客户端派生自 RetrofitUtil 的共用客户端，同样带 token 头和 bem.server 地址改写。
 * 相对地址按 ServerConfig.BASE_URL 解析。所有请求都是异步的，Callback 在 OkHttp 的线程里回调；
 * 地址无法解析时在调用线程直接回调 onFailure（call 为 null）；下载的 HTTP 错误（非 2xx）也回调 onFailure。
 * downloadFile 返回下载的 Call（地址无法解析时为 null），可用它取消下载。
 */
public class OkHttpUtil {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Double-checked locking; volatile makes the constructed instance visible to other threads
     * before they use it.
     */
    private static volatile OkHttpUtil instance;

    /**
     * Bound to the main looper, so progress posts run on the UI thread whatever thread reads the
     * body.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtil() {
    }

    public static OkHttpUtil getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtil.class) {
                if (instance == null) {
                    instance = new OkHttpUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Fetched on every call, so a client rebuilt by RetrofitUtil.init is used by later requests.
     */
    private OkHttpClient client() {
        return RetrofitUtil.getOkHttpClient();
    }

    static HttpUrl toHttpUrl(String url) {
        if (url == null) {
            throw new IllegalArgumentException("url == null");
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            // HttpUrl.get throws IllegalArgumentException if the root itself does not parse, and
            // parseOrFail reports that as a failure too.
            HttpUrl base = HttpUrl.get(ServerConfig.BASE_URL);
            String relative = url.startsWith("/") ? url.substring(1) : url;
            httpUrl = base.resolve(relative);
        }
        if (httpUrl == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        return httpUrl;
    }

    /**
     * Turns a bad address, including null, into a synchronous onFailure with a null Call, so
     * callbacks must not assume the call is non-null.
     */
    private static HttpUrl parseOrFail(String url, Callback callback) {
        try {
            return toHttpUrl(url);
        } catch (IllegalArgumentException e) {
            callback.onFailure(null, new IOException("bad url: " + url, e));
            return null;
        }
    }

    public void doGet(String url, Callback callback) {
        HttpUrl httpUrl = parseOrFail(url, callback);
        if (httpUrl == null) return;
        Request request = new Request.Builder().url(httpUrl).get().build();
        client().newCall(request).enqueue(callback);
    }

    public void postParams(String url, Map<String, String> params, Callback callback) {
        HttpUrl httpUrl = parseOrFail(url, callback);
        if (httpUrl == null) return;
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            // Entries with a null key or value are skipped; values are added through
            // String.valueOf.
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (entry.getKey() != null && value != null) {
                    builder.add(entry.getKey(), String.valueOf(value));
                }
            }
        }
        Request request = new Request.Builder().url(httpUrl).post(builder.build()).build();
        client().newCall(request).enqueue(callback);
    }

    public void postJson(String url, String json, Callback callback) {
        HttpUrl httpUrl = parseOrFail(url, callback);
        if (httpUrl == null) return;
        // A null body is sent as "{}" rather than failing.
        RequestBody body = RequestBody.create(JSON, json == null ? "{}" : json);
        Request request = new Request.Builder().url(httpUrl).post(body).build();
        client().newCall(request).enqueue(callback);
    }

    public Call downloadFile(String url, ProgressListener listener, Callback callback) {
        HttpUrl httpUrl = parseOrFail(url, callback);
        if (httpUrl == null) return null;
        // Wraps the caller's listener only when one is given. lastPercent starts at -1, so with an
        // unknown length (percent -1) only the final done report gets through.
        final ProgressListener mainThreadListener = listener == null ? null : new ProgressListener() {
            int lastPercent = -1;

            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                // Computed in long arithmetic before the cast: 5,000,000 of 20,000,000 bytes gives
                // 25. A report with an unchanged percent is dropped unless it is done, so a
                // known-length download posts once per percent value plus the done report.
                int percent = contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : -1;
                if (!done && percent == lastPercent) {
                    return;
                }
                lastPercent = percent;
                // The lambda captures this call's arguments, so the main thread sees each report's
                // own numbers even if reading runs ahead.
                mainHandler.post(() -> listener.onProgress(bytesRead, contentLength, done));
            }
        };
        // newBuilder keeps the shared client's interceptors, pool and dispatcher. A network
        // interceptor wraps the real network response, and that wrapped body is what the caller
        // reads.
        OkHttpClient downloadClient = client().newBuilder()
                .addNetworkInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    if (mainThreadListener == null || response.body() == null) {
                        return response;
                    }
                    return response.newBuilder()
                            .body(new ProgressResponseBody(response.body(), mainThreadListener))
                            .build();
                })
                .build();
        Request request = new Request.Builder().url(httpUrl).get().build();
        Call call = downloadClient.newCall(request);
        // Wraps the caller's callback so a non-2xx response is closed here and turned into a
        // failure; onResponse receives only successful responses, which the caller must close.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    callback.onResponse(call, response);
                } else {
                    response.close();
                    callback.onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
        // Cancelling the returned Call reaches the caller as onFailure with an IOException.
        return call;
    }
}
