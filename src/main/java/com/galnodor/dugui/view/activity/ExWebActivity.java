/*
 * Opens a web page in BaseWebAppActivity's container and gives its script a native bridge object.
 */
package com.galnodor.dugui.view.activity;

import com.solvedor.base.BaseWebAppActivity;
import com.galnodor.bem.jsInterface.KayouWebAndroidInterface;

/**
 * 通用网页容器：标题取 "title"，地址取 "httpUrl"（见 BaseWebAppActivity）。
 * 页面可通过 JS 对象 {@link #JS_NAME} 调用原生能力：拨打电话、微信分享、地图导航、定位、退出页面。
 */
public class ExWebActivity extends BaseWebAppActivity {

    public static final String JS_NAME = "AndroidInterface";

    private KayouWebAndroidInterface webInterface;

    @Override
    protected void init() {
        super.init();
        // Created after super.init() and given mAgentWeb, then registered under JS_NAME so page
        // script can call it.
        webInterface = new KayouWebAndroidInterface(mAgentWeb, this);
        mAgentWeb.getJsInterfaceHolder().addJavaObject(JS_NAME, webInterface);
    }
}
