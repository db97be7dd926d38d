/*
 * Sets up process-wide services once when the app starts and exposes main-thread handles through
 * static getters. onCreate runs a fixed order: RxBus registration, logger and toast setup, the
 * permission interceptor, capture of the main thread, analytics pre-init, preferences, cache,
 * networking and then the foreground/background listener. Permission requests are wrapped so that
 * a prompt dialog shows while the request runs and a settings dialog follows a denial. Switches
 * between foreground and background update isBackground and post an event code on RxBus. Full
 * analytics init and the WeChat API are left to callers of initUMSDK and initWx.
 */
package com.solvedor.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvedor.config.AccountSpf;
import com.solvedor.config.AppSpf;
import com.solvedor.config.UserSpf;
import com.solvedor.http.RetrofitUtil;
import com.solvedor.util.AppFrontBackHelper;
import com.solvedor.util.CacheUtil;
import com.solvedor.util.PermissionTextUtil;
import com.solvedor.util.Toasts;
import com.solvedor.view.PermissionPromptDialog;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import es.dmoral.toasty.Toasty;

import gorden.rxbus2.RxBus;

import java.util.List;

public class MyApp extends Application {

    /**
     * Event codes posted on RxBus when the app comes to the foreground or goes to the background.
     */
    public static final int LOCATION_EVENT_FORGROUND = 398593;
    public static final int LOCATION_EVENT_BACKGROUND = 398594;
    /**
     * Set in onCreate; getAppContext returns null before that.
     */
    private static MyApp mContext;

    /**
     * Filled by initThread from onCreate, which runs on the main thread, so these describe the
     * main thread.
     */
    private static int mMainThreadId;
    private static Thread mMainThread;
    private static Handler mMainThreadHandler;
    private static Looper mMainLooper;

    /**
     * Guards initUMSDK so that full analytics init happens at most once per app instance.
     */
    private boolean didInitUM;
    /**
     * Null until initWx is called.
     */
    public static IWXAPI mIwxapi;//weixin api

    /**
     * Holds the prompt for the current permission request so finishPermissionRequest can dismiss
     * it; each new request replaces the reference.
     */
    PermissionPromptDialog permissionDialog;

    /**
     * Written only by the front/back listener; it stays false until the first switch to the
     * background.
     */
    private boolean isBackground;//判断应用是否在后台

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // The registration made here is undone by removeRxBus.
        RxBus.get().register(this);
        Logger.addLogAdapter(new AndroidLogAdapter());//log初始化
        Toasty.Config.getInstance().setTextSize(14).apply();

        // Installed during onCreate, before any activity can ask for permissions.
        initPermisstionInterceptor();


        initThread();
        // This is only the pre-init step; full analytics start waits for initUMSDK.
        preInitUMSDK();
        initPrefs();

        initCache();//缓存初始化
        //网络初始化
        RetrofitUtil.init();

        initAppLifeListener();
    }

    /**
     * 初始化权限拦截器
     */
    private void initPermisstionInterceptor() {
        XXPermissions.setInterceptor(new IPermissionInterceptor() {
            @Override
            public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
                // The title lists the requested permissions by name; the prompt is shown first,
                // then the library's default request runs, and finishPermissionRequest dismisses
                // the prompt.
                String permissionTitle = "请求使用 " + PermissionTextUtil.getPermissionListText(allPermissions) + " 权限";
                permissionDialog = new PermissionPromptDialog(activity, permissionTitle, PermissionTextUtil.getPermissionPromptContent(allPermissions));
                permissionDialog.showDialog();
                Log.d("XXPermissions launch", allPermissions.toString());
                IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
            }

            /**
             * 授权请求被拒绝后会回调此方法
             */
            @Override
            public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean never, OnPermissionCallback callback) {
                Log.d("XXPermissions denied", allPermissions.toString() + " - " + deniedPermissions.toString() + " - " + never);

                // Default denial handling runs first, then a long warning toast appears, followed
                // by a dialog whose positive button opens the app's permission settings for the
                // denied permissions.
                IPermissionInterceptor.super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, never, callback);

                Toasts.showWarningLong(activity, "权限被拒绝，部分功能将无法使用");
                String permissionDeniedText = PermissionTextUtil.getPermissionListText(deniedPermissions);
                new MaterialDialog.Builder(activity)
                        .content("您已禁止授予APP " + permissionDeniedText + "权限，可能会造成功能不可用，如需使用请到设置里授予权限")
                        .positiveText("前往设置").negativeText("取消")
                        .onPositive((dialog, which) -> {
                            // 跳转到应用设置界面
                            XXPermissions.startPermissionActivity(activity, deniedPermissions);
                        }).show();
            }

            @Override
            public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
                Log.d("XXPermissions finish", allPermissions.toString() + " - " + skipRequest);
                IPermissionInterceptor.super.finishPermissionRequest(activity, allPermissions, skipRequest, callback);
                // The null check covers a request that finishes before any prompt has been
                // created.
                if (permissionDialog != null)
                    permissionDialog.dismissDialog();
            }
        });

    }

    private void initAppLifeListener() {
        // In both callbacks isBackground is updated before the event is sent, so subscribers that
        // read it see the new state.
        AppFrontBackHelper helper = new AppFrontBackHelper();
        //监听应用前后台切换
        helper.register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                Log.d("MyApp", "应用切到前台处理");
                isBackground = false;
                RxBus.get().send(LOCATION_EVENT_FORGROUND);
            }

            @Override
            public void onBack() {
                isBackground = true;
                Log.d("MyApp", "应用切到后台处理");
                RxBus.get().send(LOCATION_EVENT_BACKGROUND);
            }
        });
    }

    public boolean isBackground() {
        return isBackground;
    }

    /**
     * 预初始化友盟api
     */
    public void preInitUMSDK() {
        UMConfigure.setLogEnabled(false);
        // Uses the same key and channel strings as initUMSDK, which must still be called for full
        // initialization.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "PHY_CHANNEL");
    }

    /**
     * 初始化友盟SDK，只初始化一次
     */
    public void initUMSDK() {
        // Returns at once after the first successful call, so repeat calls do nothing.
        if (didInitUM) return;
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "PHY_CHANNEL", UMConfigure.DEVICE_TYPE_PHONE, null);
        // With this mode, page views are collected automatically.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        didInitUM = true;
    }

    public boolean isDidInitUM() {
        return didInitUM;
    }

    /**
     * 初始化 wx
     */
    public void initWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        mIwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // 将该app注册到微信
        mIwxapi.registerApp("YOUR_WX_APP_ID");
    }

    private void initPrefs() {
        UserSpf.init();
        AppSpf.init();//app全局sp
        // Account preferences and the analytics sign-in both need a member id, so they run only
        // when UserSpf already holds one.
        if (UserSpf.getMbrId() != null) {//如果用户已经登录,则初始化账户sp
            AccountSpf.init(UserSpf.getMbrId());
            //已经登录则友盟统计登录行为
            MobclickAgent.onProfileSignIn(UserSpf.getMbrId());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // during start-up.
        MultiDex.install(base);
        Logger.d("App attachBaseContext ");
    }

    /**
     * Returns true only when a running-process entry carries both this process's pid and the
     * package name as its process name, which marks the main process; otherwise false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void initThread() {
        mMainThreadId = android.os.Process.myTid();
        mMainThread = Thread.currentThread();
        // The no-argument Handler binds to the current thread's looper, which is the main looper
        // here because onCreate runs on the main thread.
        mMainThreadHandler = new Handler();
        mMainLooper = getMainLooper();
    }

    private void initCache() {
        CacheUtil.init();
    }


    public static MyApp getAppContext() {
        return mContext;
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }

    public static Thread getMainThread() {
        return mMainThread;
    }

    public static Handler getMainHandler() {
        return mMainThreadHandler;
    }

    public static Looper getMainThreadLooper() {
        return mMainLooper;
    }

    /**
     * close RxBus
     */
    public void removeRxBus() {
        // Undoes the RxBus registration made in onCreate.
        RxBus.get().unRegister(this);
    }

}
