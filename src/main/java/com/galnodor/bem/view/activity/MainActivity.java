/*
 * Runs the web app inside an AgentWeb WebView that fills the layout container, and gives its
 * JavaScript an AndroidInterface object under JS_INTERFACE_NAME. init follows a fixed order:
 * register with RxBus, build the WebView, refresh the token if asked, check the server version,
 * then start permission and shipping SDK setup. Each location fix goes through locationListener
 * and becomes a GpsRecordReq upload, but only while UserSpf holds an execution id. GPS tasks reach
 * runGpsTask from RxBus events or from the server task list, and each one is passed to
 * ShippingModel. Every network subscription is tied to ON_DESTROY through AutoDispose, and
 * onDestroy releases RxBus, the location helper and the WebView.
 */
package com.galnodor.bem.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.solvedor.base.BaseActivity;
import com.solvedor.common.AppVersionEntity;
import com.solvedor.common.UpdateManager;
import com.solvedor.config.ServerConfig;
import com.solvedor.config.UserInfoEntity;
import com.solvedor.config.UserSpf;
import com.solvedor.util.ApplicationUtil;
import com.solvedor.util.DateUtil;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.solvedor.widget.MyProgressLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.galnodor.bem.R;
import com.galnodor.bem.common.PermissionUtil;
import com.galnodor.bem.entity.ExecutionOrderGpsVo;
import com.galnodor.bem.entity.GpsRecordReq;
import com.galnodor.bem.entity.NotifyMessage;
import com.galnodor.bem.jsInterface.AndroidInterface;
import com.galnodor.bem.model.CommonModel;
import com.galnodor.bem.model.ShippingModel;
import com.galnodor.bem.model.TuoBossModel;
import com.galnodor.bem.rxevent.GpsTaskEvent;
import com.galnodor.bem.service.BackgroundLocationHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import java.util.Date;

/**
 * 主页：加载 web app，网页通过 AndroidInterface 调用原生功能
 * <p/>
 * 启动时带 refreshToken=true 会先刷新 token；有新版本时显示顶部的版本提示条；
 * 初始化推送 / 友盟 / 微信（PermissionUtil.initPermissions）和货运定位 SDK（ShippingModel）；
 * 网页开启定位后，locationHelper 按间隔上报司机位置。
 */
public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    public static final String JS_INTERFACE_NAME = "AndroidInterface";

    /**
     * Public and static, so it holds the value set by the most recent init of any MainActivity;
     * checkAppVersion sends it to the server and also compares it as the local version.
     */
    public static String versionName;

    MyProgressLayout progressLayout;
    FrameLayout layout;
    ConstraintLayout rlVersion;
    TextView tvVerTitle;
    TextView tvVerNum;

    /**
     * Created in init with locationListener as its callback; its getInterval drives
     * nextUploadTime, and onDestroy destroys it.
     */
    public BackgroundLocationHelper locationHelper;

    AgentWeb mAgentWeb;
    private WebView mWebView;
    private AndroidInterface androidInterface;
    private AppVersionEntity newVersion;
    /**
     * Set on the first onPageFinished and never reset, so the loading overlay appears only for the
     * first page and not for later in-page navigations.
     */
    private boolean pageLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // Registered first so receiveGpsTask can receive RECEIVE_TASK events; the matching
        // unRegister is in onDestroy.
        RxBus.get().register(this);
        versionName = ApplicationUtil.getVersionName(this);
        // The version bar stays hidden until checkAppVersion finds a strictly newer version, and
        // the loading view is shown by onPageStarted instead.
        rlVersion.setVisibility(View.GONE);
        progressLayout.hide();

        // Must exist before any fix arrives, because locationListener reads its interval.
        locationHelper = new BackgroundLocationHelper(this, locationListener);

        initWeb();

        // Only a launch with extra refreshToken=true triggers a refresh; onNewIntent repeats this
        // check for relaunches of an existing instance.
        if (getIntent().getBooleanExtra("refreshToken", false)) {
            refreshToken();
        }
        checkAppVersion();

        PermissionUtil.initPermissions(this);
        ShippingModel.getInstance().initLocationSDK(this);
    }

    /**
     * The WebView fills layout and uses mWebViewClient for loading state. JavaScript and DOM
     * storage are switched on so the web app can run its scripts and keep local storage.
     * androidInterface is registered before loadUrl, so the first page already sees the object; an
     * object added after a page loads is visible only from the next load.
     */
    private void initWeb() {
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .get();
        mWebView = mAgentWeb.getWebCreator().getWebView();
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        androidInterface = new AndroidInterface(mAgentWeb, this);
        mAgentWeb.getJsInterfaceHolder().addJavaObject(JS_INTERFACE_NAME, androidInterface);

        mAgentWeb.getUrlLoader().loadUrl(ServerConfig.WEB_APP_URL);
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Only before the first finished load; after that, navigation progress is left to
            // AgentWeb's default indicator.
            if (!pageLoaded) {
                progressLayout.showLoading();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pageLoaded = true;
            progressLayout.hide();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors on images, scripts and other sub-resources are ignored. Only a failed main
            // document hides the loading view, so it does not spin forever. pageLoaded stays false
            // in that case, so the next page start shows loading again.
            if (request != null && request.isForMainFrame()) {
                Log.w(TAG, "web app load failed: " + (error != null ? error.getDescription() : ""));
                progressLayout.hide();
            }
        }
    };

    public AgentWeb getAgentWeb() {
        return mAgentWeb;
    }

    public AndroidInterface getAndroidInterface() {
        return androidInterface;
    }


    /**
     * Does nothing when no refresh token is stored. On code "200" with a non-empty access token,
     * the new token entity is saved; if the server sent no refresh token, the old one is kept so a
     * later refresh still works. Codes "5000" and "503" only log and leave the stored tokens
     * alone. Any other result, including "200" with missing data or a missing access token, warns
     * the user and ends the session through toLogin.
     */
    void refreshToken() {
        String refreshToken = UserSpf.getRefreshToken();
        if (StringUtil.isEmpty(refreshToken)) {
            return;
        }
        TuoBossModel.refreshToken(refreshToken)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(entity -> {
                    if ("200".equals(entity.getCode()) && entity.getData() != null
                            && StringUtil.isNotEmpty(entity.getData().getAccessToken())) {
                        if (StringUtil.isEmpty(entity.getData().getRefreshToken())) {
                            entity.getData().setRefreshToken(refreshToken);
                        }
                        UserSpf.setTokenEntity(entity);
                        Log.d(TAG, "token refreshed");
                    } else if ("5000".equals(entity.getCode()) || "503".equals(entity.getCode())) {
                        Log.w(TAG, "refresh token failed: " + entity.getMessage());
                    } else {
                        Toasts.showWarningShort(this, "登录已过期，请重新登录");
                        toLogin();
                    }
                });
    }

    /**
     * Signs off the analytics profile and wipes all UserSpf data before opening
     * LoginPhoneActivity. Finishing this activity means Back cannot return to the web app with a
     * dead session.
     */
    private void toLogin() {
        MobclickAgent.onProfileSignOff();
        UserSpf.clearAll();
        startActivity(new Intent(this, LoginPhoneActivity.class));
        finish();
    }


    /**
     * Ignores responses whose code is not "0" or that have no version. Both version names are
     * turned into numbers by calcVersionNameNumber, with different flags. Only a strictly greater
     * remote number stores newVersion and shows the bar; an equal or lower number clears
     * newVersion and hides the bar, so click then does nothing.
     */
    void checkAppVersion() {
        CommonModel.getInstance().checkAppVersion(versionName)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(entity -> {
                    if (!"0".equals(entity.getCode()) || StringUtil.isEmpty(entity.getVersion())) {
                        return;
                    }
                    int version = ApplicationUtil.calcVersionNameNumber(entity.getVersion(), false);
                    int localVersion = ApplicationUtil.calcVersionNameNumber(versionName, true);
                    if (version > localVersion) {
                        newVersion = entity;
                        tvVerTitle.setText(getString(R.string.screens_version_title));
                        tvVerNum.setText("V" + entity.getVersion());
                        rlVersion.setVisibility(View.VISIBLE);
                    } else {
                        newVersion = null;
                        rlVersion.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Reacts only to btnUpdate, and only after checkAppVersion has stored a newer version.
     * isLastForce decides whether checkUpdateInfo or checkUpdateInfo2 handles it.
     */
    public void click(View view) {
        if (view.getId() == R.id.btnUpdate && newVersion != null) {
            UpdateManager updateManager = UpdateManager.getInstance();
            if (newVersion.isLastForce()) {
                updateManager.checkUpdateInfo(this, newVersion);
            } else {
                updateManager.checkUpdateInfo2(this, newVersion);
            }
        }
    }


    /**
     * Drops null fixes, failed fixes (which are logged), and fixes that come while no execution id
     * is stored, so uploads happen only during an active execution. The phone comes from the
     * member's cellphone and falls back to the driver phone when that is empty. The car number
     * comes from the driver's car. Both stay null when the member data is missing.
     */
    final AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location == null) {
                return;
            }
            if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                Log.w(TAG, "location error " + location.getErrorCode() + ": " + location.getErrorInfo());
                return;
            }
            String executionId = UserSpf.getExecutionId();
            if (StringUtil.isEmpty(executionId)) {
                return;
            }
            GpsRecordReq req = new GpsRecordReq();
            req.setExecutionId(executionId);
            req.setLongitude(String.valueOf(location.getLongitude()));
            req.setLatitude(String.valueOf(location.getLatitude()));
            UserInfoEntity.DatasetBean mbr = UserSpf.getMbrBean();
            String phone = null;
            String carNum = null;
            if (mbr != null) {
                phone = mbr.getUserCellphone();
                UserInfoEntity.DriverDto driverDto = mbr.getDriverDto();
                if (driverDto != null) {
                    if (StringUtil.isEmpty(phone)) {
                        phone = driverDto.getDriverPhone();
                    }
                    if (driverDto.getCarDto() != null) {
                        carNum = driverDto.getCarDto().getCarNum();
                    }
                }
            }
            req.setDriverPhone(phone);
            req.setCarNum(carNum);
            // A fix time of zero or less falls back to the device clock, so uploadTime is always
            // filled.
            long time = location.getTime() > 0 ? location.getTime() : System.currentTimeMillis();
            req.setUploadTime(DateUtil.getYMDHMSDateString(new Date(time)));
            // nextUploadTime is the fix time plus the helper interval: a fix at 10:00:00 with a
            // 30000 ms interval gives 10:00:30. It is left unset when the interval is 0 or the
            // helper is null.
            long interval = locationHelper != null ? locationHelper.getInterval() : 0L;
            if (interval > 0) {
                req.setNextUploadTime(DateUtil.getYMDHMSDateString(new Date(time + interval)));
            }
            req.setSendFlag(1);
            uploadLocation(req);
        }
    };

    /**
     * The subscription is made on the UI thread, whichever thread delivered the fix. The response
     * code is only logged and the upload is not retried.
     */
    private void uploadLocation(GpsRecordReq req) {
        runOnUiThread(() -> TuoBossModel.uploadGps(req)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> Log.d(TAG, "upload location " + req.getExecutionId() + " => " + bean.getCode())));
    }


    /**
     * Fetches the pending GPS tasks on the UI thread. A code other than "200", or a null list, is
     * logged and ignored. Each non-null message's payload goes to runGpsTask, which skips null
     * payloads.
     */
    public void queryGpsTaskList() {
        runOnUiThread(() -> TuoBossModel.queryGpsTasks()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(entity -> {
                    if (!"200".equals(entity.getCode()) || entity.getData() == null) {
                        Log.d(TAG, "queryGpsTaskList => " + entity.getCode() + " " + entity.getMessage());
                        return;
                    }
                    for (NotifyMessage message : entity.getData()) {
                        if (message != null) {
                            runGpsTask(message.getPayload());
                        }
                    }
                }));
    }

    /**
     * A null request is dropped. Otherwise the request is sent as given, and its execution id,
     * upload note type and response code are logged.
     */
    public void uploadGpsSDKResult(GpsRecordReq req) {
        if (req == null) {
            return;
        }
        runOnUiThread(() -> TuoBossModel.uploadGps(req)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> Log.d(TAG, "uploadGpsSDKResult " + req.getExecutionId() + " type="
                        + req.getUploadNoteType() + " => " + bean.getCode())));
    }

    /**
     * RxBus delivers RECEIVE_TASK on the main thread, and the event's gpsVo then takes the same
     * path as tasks listed by the server.
     */
    @Subscribe(code = GpsTaskEvent.RECEIVE_TASK, threadMode = ThreadMode.MAIN)
    public void receiveGpsTask(GpsTaskEvent event) {
        if (event != null) {
            runGpsTask(event.gpsVo);
        }
    }

    /**
     * Exceptions from clientRequest are caught and logged, so one bad task neither crashes the
     * activity nor stops the loop in queryGpsTaskList.
     */
    private void runGpsTask(ExecutionOrderGpsVo vo) {
        if (vo == null) {
            return;
        }
        try {
            ShippingModel.getInstance().clientRequest(vo);
        } catch (Exception e) {
            Log.w(TAG, "gps task " + vo.getExecutionOrderId() + " failed: " + e);
        }
    }


    @Override
    public void onBackPressed() {
        // Back first walks the WebView history; the activity closes only when the web app has no
        // page to go back to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras; a relaunch with
        // refreshToken=true refreshes again.
        setIntent(intent);
        if (intent.getBooleanExtra("refreshToken", false)) {
            refreshToken();
        }
    }

    /**
     * The WebView resumes after the activity has resumed; onPause pauses it before the activity
     * pauses.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Event and location sources stop first. The JavaScript object is removed before the
        // WebView is destroyed, so page scripts cannot call into an activity that is going away.
        RxBus.get().unRegister(this);
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        if (mAgentWeb != null) {
            mWebView.removeJavascriptInterface(JS_INTERFACE_NAME);
            mAgentWeb.getWebLifeCycle().onDestroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
