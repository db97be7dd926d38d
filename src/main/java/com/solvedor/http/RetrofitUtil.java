/*
 * Builds one shared OkHttp client and one Retrofit per service root, lazily on first use under the
 * class lock, and hands out service proxies bound to those roots. Each request passes first
 * through the host-rewrite interceptor and then the token interceptor. The Jackson mapper here is
 * also used by UserSpf for local storage, so its settings affect saved data as well as network
 * bodies. The roots are captured at init, so a later server change needs another init to reach
 * them.
 */
package com.solvedor.http;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.solvedor.config.ServerConfig;
import com.solvedor.config.UserSpf;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * 网络请求入口：每个后台地址一个 Retrofit
 * <ul>
 * <li>{@link #create}：ServerConfig.SERVER_URL</li>
 * <li>{@link #tuoCreate}：ServerConfig.TUO_SERVER_URL</li>
 * <li>{@link #dgCreate}：ServerConfig.DUGUI_SERVER_URL</li>
 * <li>{@link #dgOpenCreate}：ServerConfig.DUGUI_OPEN_URL</li>
 * <li>{@link #appCreate}：ServerConfig.APP_SERVER_URL</li>
 * <li>{@link #aCreate}：ServerConfig.A_SERVER_URL</li>
 * </ul>
 * 全部共用一个 OkHttpClient：有 token 时加请求头 "Authorization: Bearer &lt;token&gt;"；
 * 给出了 bem.server 设置时，把指向其他主机的绝对地址改到设置的主机（保留路径和参数）。
 * JSON 用 Jackson，忽略实体里没有的字段；返回 RxJava2 的 Flowable。
 */
public class RetrofitUtil {

    private static final String TAG = "RetrofitUtil";

    /**
     * Timeouts in seconds, applied separately to connect, read and write.
     */
    private static final long CONNECT_TIMEOUT = 15;
    private static final long READ_TIMEOUT = 30;
    private static final long WRITE_TIMEOUT = 30;

    /**
     * On read, unknown properties are skipped; on write, beans with no properties become an empty
     * object instead of throwing.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;
    private static Retrofit tuoRetrofit;
    private static Retrofit dgRetrofit;
    private static Retrofit dgOpenRetrofit;
    private static Retrofit appRetrofit;
    private static Retrofit aRetrofit;

    private RetrofitUtil() {
    }

    /**
     * Rebuilds everything. A second call replaces the client and all six Retrofit instances, and
     * proxies created earlier keep the old ones.
     */
    public static synchronized void init() {
        // Application interceptors run in the order they are added, so the URL is rewritten before
        // the token header is checked.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new ServerRewriteInterceptor())
                .addInterceptor(new TokenInterceptor())
                .build();
        // Retrofit rejects a base URL without a trailing slash; ServerConfig.setBaseUrl guarantees
        // one on every root.
        retrofit = build(ServerConfig.SERVER_URL);
        tuoRetrofit = build(ServerConfig.TUO_SERVER_URL);
        dgRetrofit = build(ServerConfig.DUGUI_SERVER_URL);
        dgOpenRetrofit = build(ServerConfig.DUGUI_OPEN_URL);
        appRetrofit = build(ServerConfig.APP_SERVER_URL);
        aRetrofit = build(ServerConfig.A_SERVER_URL);
    }

    /**
     * All Retrofits share the client, the converter and the RxJava2 adapter; only the base address
     * differs.
     */
    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(JacksonConverterFactory.create(OBJECT_MAPPER))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Lets callers skip an explicit init; the client field serves as the initialized flag.
     */
    private static synchronized void ensureInit() {
        if (okHttpClient == null) {
            init();
        }
    }

    /**
     * Needs no lock, because the mapper is final and created with the class.
     */
    public static ObjectMapper getObjectMapper() {
        return OBJECT_MAPPER;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        ensureInit();
        return okHttpClient;
    }

    /**
     * Relative paths in the service interface resolve against the tms root; an absolute URL in an
     * annotation keeps its own host, apart from the rewrite.
     */
    public static synchronized <T> T create(Class<T> service) {
        ensureInit();
        return retrofit.create(service);
    }

    public static synchronized <T> T tuoCreate(Class<T> service) {
        ensureInit();
        return tuoRetrofit.create(service);
    }

    public static synchronized <T> T dgCreate(Class<T> service) {
        ensureInit();
        return dgRetrofit.create(service);
    }

    public static synchronized <T> T dgOpenCreate(Class<T> service) {
        ensureInit();
        return dgOpenRetrofit.create(service);
    }

    public static synchronized <T> T appCreate(Class<T> service) {
        ensureInit();
        return appRetrofit.create(service);
    }

    public static synchronized <T> T aCreate(Class<T> service) {
        ensureInit();
        return aRetrofit.create(service);
    }

    public static HttpUrl rewriteUrl(HttpUrl url) {
        if (url == null || !ServerConfig.isServerOverridden()) {
            return url;
        }
        // The root is parsed on every call, so a setBaseUrl made after init takes effect here at
        // once; an unparseable root leaves URLs unchanged.
        HttpUrl server = HttpUrl.parse(ServerConfig.BASE_URL);
        if (server == null) {
            return url;
        }
        // Ports are compared as OkHttp resolves them, so https with no port and https with :443
        // count as the same.
        if (server.scheme().equals(url.scheme()) && server.host().equals(url.host()) && server.port() == url.port()) {
            return url;
        }
        return url.newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
    }

    static class ServerRewriteInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            Request request = chain.request();
            HttpUrl target = rewriteUrl(request.url());
            // Comparing references is enough, because rewriteUrl returns its argument unchanged
            // when no rewrite is needed.
            if (target != request.url()) {
                Log.d(TAG, "rewrite " + request.url() + " -> " + target);
                request = request.newBuilder().url(target).build();
            }
            return chain.proceed(request);
        }
    }

    static class TokenInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            Request request = chain.request();
            String token = UserSpf.getToken();
            // An Authorization header already on the request is kept. The token is looked up for
            // each request, from the memory cache after the first read.
            if (!TextUtils.isEmpty(token) && request.header("Authorization") == null) {
                request = request.newBuilder()
                        .header("Authorization", "Bearer " + token)
                        .build();
            }
            return chain.proceed(request);
        }
    }
}
