package com.solvedor.config;

/**
 * 服务器地址配置
 * <p>
 * 只有一个设置：系统属性 {@value #SERVER_PROPERTY}（如 http://127.0.0.1:8089/），没有给出时用生产地址
 * {@value #DEFAULT_BASE_URL}。其余地址都由这个根地址拼出。给出设置时，RetrofitUtil / OkHttpUtil
 * 还会把请求中指向其他主机的绝对地址改到这个主机上（见 {@link #isServerOverridden()}）。
 */
public class ServerConfig {

    /**
     * 服务器根地址的系统属性名
     */
    public static final String SERVER_PROPERTY = "bem.server";

    /**
     * 生产环境根地址
     */
    public static final String DEFAULT_BASE_URL = "https://tms.examplecorp.example/";

    /**
     * 调试开关
     */
    public static boolean DEBUG_FLAG = false;

    /**
     * 根地址，以 "/" 结尾
     */
    public static String BASE_URL;

    /** 主业务（RetrofitUtil.create） */
    public static String SERVER_URL;
    /** 驼老板业务（RetrofitUtil.tuoCreate） */
    public static String TUO_SERVER_URL;
    /** 短驳业务（RetrofitUtil.dgCreate） */
    public static String DUGUI_SERVER_URL;
    /** 短驳开放接口（RetrofitUtil.dgOpenCreate，网页 invoke_httpRequest 的 DG_SERVER） */
    public static String DUGUI_OPEN_URL;
    /** app 版本等（RetrofitUtil.appCreate） */
    public static String APP_SERVER_URL;
    /** 方舟业务（RetrofitUtil.aCreate） */
    public static String A_SERVER_URL;
    /** MainActivity 加载的网页应用 */
    public static String WEB_APP_URL;
    /** 安装包下载地址（版本检查返回新地址时会被改写） */
    public static String APK_URL;
    /** 图片等公共文件 */
    public static String COMMON_EIR_PICTRUE;
    /** 短驳单据图片，%s 为单据 id */
    public static String DUGUI_IMAGE_URL;
    /** 在线客服 */
    public static String PHY_IM_URL;

    static {
        setBaseUrl(System.getProperty(SERVER_PROPERTY));
    }

    /**
     * 重新设置根地址并重算全部地址；null 或空串表示用生产地址。
     * 之后需要调用 RetrofitUtil.init() 让网络客户端使用新地址。
     */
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
        DUGUI_IMAGE_URL = base + "dugui/bill/%s/image/";
        PHY_IM_URL = base + "im/index.html";
    }

    /**
     * 根地址是否由设置给出（而不是生产地址）
     */
    public static boolean isServerOverridden() {
        return !DEFAULT_BASE_URL.equals(BASE_URL);
    }
}
