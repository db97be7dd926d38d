/*
 * Holds the current account id and its preference file in static fields; init replaces both
 * together under the class lock.
 */
package com.solvedor.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvedor.base.MyApp;

/**
 * 按账户分开的本地数据：每个会员一个 SharedPreferences 文件 "account_spf_&lt;mbrId&gt;"，
 * 登录后（MyApp 启动时已有会员）用会员 id 初始化，换账户不会读到别人的数据。
 */
public class AccountSpf {

    private static final String SPF_PREFIX = "account_spf_";

    private static SharedPreferences sp;
    private static String account;

    private AccountSpf() {
    }

    public static synchronized void init(String mbrId) {
        account = mbrId;
        sp = MyApp.getAppContext().getSharedPreferences(SPF_PREFIX + mbrId, Context.MODE_PRIVATE);
    }

    public static synchronized String getAccount() {
        return account;
    }

    public static synchronized SharedPreferences getSp() {
        // Returns null until init has been called; callers must initialise first.
        return sp;
    }
}
