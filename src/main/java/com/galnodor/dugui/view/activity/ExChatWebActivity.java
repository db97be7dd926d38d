package com.galnodor.dugui.view.activity;

import android.view.WindowManager;

import com.solvedor.base.BaseWebAppActivity;

/**
 * 在线沟通（客服聊天）网页容器：标题取 "title"，聊天页地址取 "httpUrl"，
 * 订单参数在地址的 "#?" 之后，由网页自己读取，不注入原生 JS 对象。
 * 聊天页底部有输入框，弹出软键盘时让页面缩到键盘上方，输入框不被遮住；
 * 发图片走 BaseWebAppActivity 的拍照 / 相册选择。
 */
public class ExChatWebActivity extends BaseWebAppActivity {

    @Override
    protected void init() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.init();
    }
}
