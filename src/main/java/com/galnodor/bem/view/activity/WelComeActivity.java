/*
 * Launch screen that clears cached files in the background, checks the online web app version,
 * then opens the login or main screen and finishes itself. Control reaches start() by one of four
 * routes: the 1000 ms delay set in init(), the skip button, a tap on the ad area, or a LAUNCH_AD
 * bus event whose countdown has run out. isStarted and isStartToAd are shared by these routes so
 * the countdown and the ad tap do not start again once a start has run. When the server reports a
 * newer web app version than the stored one, WebView cookies and cache directories are wiped.
 */
package com.galnodor.bem.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solvedor.config.AppConstant;
import com.solvedor.config.AppSpf;
import com.solvedor.config.PathConfig;
import com.solvedor.config.UserSpf;
import com.solvedor.util.ApplicationUtil;
import com.solvedor.util.StringUtil;
import com.solvedor.util.ThreadPoolManager;
import com.orhanobut.logger.Logger;
import com.galnodor.bem.R;
import com.galnodor.bem.common.FileCommon;
import com.galnodor.bem.model.ShippingModel;
import com.galnodor.bem.model.TuoBossModel;
import com.galnodor.bem.rxevent.CountdownEvent;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.io.File;

/**
 * 启动页
 */

public class WelComeActivity extends AppCompatActivity {

    /**
     * Log tag used by clearWebCache.
     */
    private static final String TAG = WelComeActivity.class.getSimpleName();

    @BindView(R.id.llWel)
    View llWel;

    @BindView(R.id.container)
    LinearLayout container;

    RelativeLayout rlAds;
    ImageView ivAds;
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    RelativeLayout rlMore;

    private String adsKV;

    /**
     * Set only by an ad tap, which blocks further ad taps and a countdown start.
     */
    boolean isStartToAd = false;
    /**
     * Set at the top of start(); countdown() checks it so a late bus event does not open a second
     * screen.
     */
    boolean isStarted = false;

    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_come);
        // Binds the views and click handlers; the returned Unbinder is released in onDestroy.
        mUnBinder = ButterKnife.bind(this);

        // Cleanup runs on a pool thread so launch is not delayed, and any exception is swallowed
        // so a failed delete never stops the app opening.
        ThreadPoolManager.getInstance().addTask(() -> {
            try {
                FileCommon.deleteFolderFile(PathConfig.CachePath.TEMP.getPath(), false);
                FileCommon.deleteFolderImage(PathConfig.getImagePath(), false);

                // listFiles returns null when the folder is missing or unreadable, hence the null
                // check; the image cache is emptied only past 300 entries, so 301 files clears it
                // and 300 keeps it.
                File[] files = new File(PathConfig.CachePath.IMAGE.getPath()).listFiles();
                if (null != files && files.length > 300) {
                    FileCommon.deleteFolderFile(PathConfig.CachePath.IMAGE.getPath(), false);
                }
            } catch (Exception e) {

            }
        });



        // The version request runs alongside the 1000 ms delay and is disposed at ON_DESTROY, so a
        // reply arriving after this screen finishes is dropped.
        checkWebAppVersion();

        init();
        Logger.v("==>" + this.getClass().getName());
    }

    /**
     * Registers for bus events, which onDestroy unregisters, then schedules start() on this
     * thread's looper after 1000 ms, unless the screen is finishing by then (skip, ad tap, back).
     */
    protected void init() {
        RxBus.get().register(this);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                /**
                 * 延迟1秒后执行start进入主页
                 */
                if (!isFinishing()) {
                    start();
                }
            }
        }, 1000);


        ShippingModel.getInstance().keepBackgroundAlive();
    }

    @OnClick({R.id.tvSkip, R.id.rlTopAds})
    public void click(View view) {
        // Skip starts with no guard, while an ad tap starts only the first time.
        switch (view.getId()) {
            case R.id.tvSkip:
                start();
                break;

            case R.id.rlTopAds:
                if (!isStartToAd) {
                    isStartToAd = true;
                    start();

                }
                break;

        }
    }

    /**
     * isStarted is set before navigating so a countdown event delivered during the switch is
     * ignored; a null member bean counts as logged out, and finish() keeps back navigation from
     * returning here.
     */
    private void start() {
        isStarted = true;
        if (UserSpf.getMbrBean() == null) {
            Intent intent = new Intent(this, LoginPhoneActivity.class);
            startActivity(intent);

        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("refreshToken", true);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 检测webapp 在线版本
     */
    private void checkWebAppVersion() {
        TuoBossModel.webAppVersion()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(entity -> {
                    if ("200".equals(entity.getCode())) {
                        String webAppVersion = AppSpf.getWebAppVersion() ;
                        // A missing data object gives an empty version, which is still stored
                        // below and so skips the comparison on the next launch.
                        String onlineWebAppVersion = entity.getData() != null ? entity.getData().getValue() : "" ;
                        // Versions compare as numbers, segment by segment; for example "2.10.0"
                        // after "2.5.0" clears the cache. No clearing happens when either value is
                        // empty.
                        if (StringUtil.isNotEmpty(onlineWebAppVersion) && StringUtil.isNotEmpty(webAppVersion)) {
                            // 比较 获取最新版本
                            if (ApplicationUtil.calcVersionNameNumber(onlineWebAppVersion, false) > ApplicationUtil.calcVersionNameNumber(webAppVersion, false)) {
                                // 最新版本大于本地缓存版本 需清除webView资源
                                clearWebCache();
                            }
                        }
                        // Stored on every 200 reply, newer or not, so the saved value always
                        // follows the last server answer.
                        AppSpf.setWebAppVersion(onlineWebAppVersion);
                    }
                });
    }

    /**
     * 清空WebView缓存及Cookie
     */
    public void clearWebCache() {
        try {
            // CookieSyncManager.getInstance throws IllegalStateException unless createInstance has
            // run first.
            CookieSyncManager.createInstance(this) ;
            CookieManager.getInstance().removeAllCookie() ;
            CookieSyncManager.getInstance().sync() ;
            Log.d(TAG, "clearWebCookie");
            // The WebView data folder sits beside the cache folder in the app data directory, for
            // example <data>/cache gives <data>/app_webview.
            String webViewCacheDir = getCacheDir().getParent() + "/app_webview";
            String appCachePath = getCacheDir().getAbsolutePath();
            Log.e(TAG, "appWebCachePath path=" + webViewCacheDir);
            FileCommon.deleteFolderFile(webViewCacheDir, false);
            FileCommon.deleteFolderFile(appCachePath, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Bus code LAUNCH_AD, delivered on the main thread. While TIME_LAUNCH_AD is positive it shows the
     * seconds left. At zero or below it starts, unless start already ran or the ad was tapped.
     */
    @Subscribe(code = CountdownEvent.LAUNCH_AD, threadMode = ThreadMode.MAIN)
    public void countdown(CountdownEvent event) {
        // The remaining seconds come from the shared constant, not the event; with 3 the label
        // reads 跳过3秒.
        if (AppConstant.TIME_LAUNCH_AD > 0) {
            tvSkip.setText("跳过" + AppConstant.TIME_LAUNCH_AD + "秒");
        } else {
            tvSkip.setText("跳过");

            if (!isStartToAd && !isStarted) {
                start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views, so tvSkip is null from here; bus delivery stops on the next
        // line.
        mUnBinder.unbind();
        RxBus.get().unRegister(this);
        Logger.d("<==" + this.getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause to record this page's session in the analytics SDK.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
