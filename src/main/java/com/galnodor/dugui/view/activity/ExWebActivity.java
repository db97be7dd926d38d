package com.galnodor.dugui.view.activity;

import com.solvedor.base.BaseWebAppActivity;
import com.galnodor.bem.jsInterface.KayouWebAndroidInterface;

/**
 * 通用网页容器：标题取 "title"，地址取 "httpUrl"（见 BaseWebAppActivity）。
 * 页面可通过 JS 对象 {@link #JS_NAME} 调用原生能力：拨打电话、微信分享、地图导航、定位、退出页面。
 */
public class ExWebActivity extends BaseWebAppActivity {

    /**
     * 网页里原生对象的名字，与主页面（MainActivity.JS_INTERFACE_NAME）注入 AndroidInterface 时用的名字相同，
     * 所以同一套网页在两处都能调用 makePhoneCall / wechatShare 等同名方法
     */
    public static final String JS_NAME = "AndroidInterface";

    private KayouWebAndroidInterface webInterface;

    @Override
    protected void init() {
        super.init();
        // AgentWeb 在 super.init() 里创建并开始加载，紧接着注入 JS 对象（页面提交前即可生效）
        webInterface = new KayouWebAndroidInterface(mAgentWeb, this);
        mAgentWeb.getJsInterfaceHolder().addJavaObject(JS_NAME, webInterface);
    }
}
