/*
 * Holds the server root address and every service address built from it as static fields, set by
 * the static initializer and rebuilt by each setBaseUrl call. Clients built before a later call
 * keep the addresses they captured.
 */
package com.solvedor.config;

/**
 * 服务器地址配置
 * <p>
 * 只有一个设置：系统属性 {@value #SERVER_PROPERTY}（如 http://127.0.0.1:8089/），没有给出时用生产地址
 * {@value #DEFAULT_BASE_URL}。其余地址都由这个根地址拼出。给出设置时，RetrofitUtil / OkHttpUtil
 * 还会把请求中指向其他主机的绝对地址改到这个主机上（见 {@link #isServerOverridden()}）。
 */
public class ServerConfig {

    public static final String SERVER_PROPERTY = "bem.server";

    public static final String DEFAULT_BASE_URL = "https://tms.examplecorp.example/";

    public static boolean DEBUG_FLAG = false;

    public static String BASE_URL;

    public static String SERVER_URL;
    public static String TUO_SERVER_URL;
    public static String DUGUI_SERVER_URL;
    public static String DUGUI_OPEN_URL;
    public static String APP_SERVER_URL;
    public static String A_SERVER_URL;
    public static String WEB_APP_URL;
    public static String APK_URL;
    public static String COMMON_EIR_PICTRUE;
    public static String DUGUI_IMAGE_URL;
    public static String PHY_IM_URL;

    static {
        setBaseUrl(System.getProperty(SERVER_PROPERTY));
    }

    public static synchronized void setBaseUrl(String baseUrl) {
        String base = (baseUrl == null || baseUrl.trim().isEmpty()) ? DEFAULT_BASE_URL : baseUrl.trim();
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        BASE_URL = base;
        SERVER_URL = base + "tms/";
        TUO_SERVER_URL = base + "tuo/";
        DUGUI_SERVER_URL = base + "dugui/";
        DUGUI_OPEN_URL = base + "dugui-open/";
        APP_SERVER_URL = base + "app/";
        A_SERVER_URL = base + "ark/";
        WEB_APP_URL = base + "webapp/index.html";
        APK_URL = base + "app/apk/";
        COMMON_EIR_PICTRUE = base + "files/";
        // A template with one %s slot, to be filled with String.format before use.
        DUGUI_IMAGE_URL = base + "dugui/bill/%s/image/";
        PHY_IM_URL = base + "im/index.html";
    }

    public static boolean isServerOverridden() {
        // Compares the trimmed, slash-ended root with the default as strings, so passing the
        // default itself, with or without the slash, counts as not overridden.
        return !DEFAULT_BASE_URL.equals(BASE_URL);
    }
}
