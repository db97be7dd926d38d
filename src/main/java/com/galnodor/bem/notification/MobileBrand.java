package com.galnodor.bem.notification;

/**
 * 各个品牌手机厂商
 */

public class MobileBrand {
    //    华为：Huawei
    public static final String HUAWEI = "Huawei";
    //    小米：Xiaomi
    public static final String XIAOMI = "Xiaomi";
    //    三星：samsung
    public static final String SAMSUNG = "samsung";
    //    OPPO：OPPO
    public static final String OPPO = "OPPO";
    //    VIVO：vivo
    public static final String VIVO = "vivo";
    //    魅族：Meizu
    public static final String MEIZU = "Meizu";
    //    联想：LENOVO
    public static final String LENOVO = "LENOVO";
    //    中兴：ZTE
    public static final String ZTE = "ZTE";
    //    索尼：Sony
    public static final String SONY = "Sony";
    //    乐视：Letv
    public static final String LETV = "Letv";
    //    酷派：YuLong
    public static final String YULONG = "YuLong";
    //    LG：LG
    public static final String LG = "LG";
}
