/*
 * Lets JavaScript in an AgentWeb page drive the app through @JavascriptInterface methods: opening
 * screens, system settings, the dialer and the browser, starting and stopping location tracking,
 * sharing, status bar theming, token sync and proxied HTTP calls. Bridge calls arrive on a WebView
 * thread rather than the main thread, so work that touches views or dialogs is posted to MyApp's
 * main handler. invoke_httpRequest looks up a base URL by server name, sends the request with
 * OkHttpUtil, and hands both outcomes to invokeWebCallback, which calls a named JS function.
 * invoke_native dispatches by method name to the methods here or to KayouWebAndroidInterface,
 * whose results come back through invokeWebCallback as well.
 */
package com.galnodor.bem.jsInterface;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.solvedor.base.ActivityControl;
import com.solvedor.base.BaseActivity;
import com.solvedor.base.BaseBean;
import com.solvedor.base.MyApp;
import com.solvedor.config.AccessTokenEntity;
import com.solvedor.config.ServerConfig;
import com.solvedor.config.UserInfoEntity;
import com.solvedor.config.UserSpf;
import com.solvedor.http.download.OkHttpUtil;
import com.solvedor.util.FullScreenUtils;
import com.solvedor.util.JsonUtil;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.just.agentweb.AgentWeb;
import com.galnodor.bem.R;
import com.galnodor.bem.common.PermissionUtil;
import com.galnodor.bem.model.TuoBossModel;
import com.galnodor.bem.view.activity.ExPDFActivity;
import com.galnodor.bem.view.activity.InviteQRCodeActivity;
import com.galnodor.bem.view.activity.LoginPhoneActivity;
import com.galnodor.bem.view.activity.MainActivity;
import com.galnodor.bem.view.activity.UpdateAppActivity;
import com.galnodor.bem.wxapi.WXEntryActivity;
import com.galnodor.bem.wxapi.WXShareEntity;
import com.galnodor.dugui.entity.DuguiGroupEntity;
import com.galnodor.dugui.entity.TranzOperationListEntity;
import com.galnodor.dugui.view.activity.BusinessDetailsActivity;
import com.galnodor.dugui.view.activity.BusinessFeedback0Activity;
import com.galnodor.dugui.view.activity.DuguiInfoActivity;
import com.galnodor.dugui.view.activity.ExWebActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidInterface {
    private static final String TAG = "AndroidInterface";
    /**
     * Request code for startActivityForResult in jumpToEirless, so the hosting activity's
     * onActivityResult can tell that launch's result apart from others.
     */
    public static final int JUMP_TO_EIRLESS_CODE = 0x0B;
    /**
     * 后端服务枚举
     */
    enum AppServerEnum {
        /**
         * DG_SERVER is the only server registered in SERVER_URL_MAP; its base URL comes from
         * ServerConfig.DUGUI_OPEN_URL.
         */
        DG_SERVER(ServerConfig.DUGUI_OPEN_URL);

        private final String url;


        AppServerEnum(String url) {
            this.url = url;
        }


    }
    /**
     * Keys are enum constant names, so a plain string from JS is matched with containsKey instead
     * of Enum.valueOf, which would throw on an unknown name.
     */
    private static final Map<String, String> SERVER_URL_MAP = new HashMap<>();

    static {
        // Filled once at class load; a new AppServerEnum constant must also be put here, or JS
        // requests that name it are dropped as unknown.
        SERVER_URL_MAP.put(AppServerEnum.DG_SERVER.name(), AppServerEnum.DG_SERVER.url);
    }

    private AgentWeb agent;
    /**
     * Set from the AgentWeb in the constructor and left null when no AgentWeb is given.
     */
    private WebView webView;
    private BaseActivity context;
    private Handler deliver = new Handler(Looper.getMainLooper());
    /**
     * Handles requestLocation for invoke_native; it receives nativeJsCallback, so its results
     * reach the page through invokeWebCallback.
     */
    private KayouWebAndroidInterface nativeBridge;
    /**
     * Adapts the bridge's callback to invokeWebCallback with no raw JSON and no apiName, so the
     * object is serialized with JsonUtil.object2Json.
     */
    private KayouWebAndroidInterface.NativeJsCallback nativeJsCallback = new KayouWebAndroidInterface.NativeJsCallback() {
        @Override
        public void invokeJsFunction(String callbackFunction, Object object) {
            invokeWebCallback(callbackFunction, object, null, null);
        }
    };

    public AndroidInterface(AgentWeb agent, BaseActivity context) {
        this.agent = agent;
        this.context = context;
        if (null!=agent) {
            this.webView = agent.getWebCreator().getWebView();
        }
        // Built last, so the bridge gets the agent and context already stored above.
        nativeBridge = new KayouWebAndroidInterface(agent,context,nativeJsCallback);
    }


    /**
     * 注销登陆
     */
    @JavascriptInterface
    public void logout() {
        // 友盟账户统计登出
        MobclickAgent.onProfileSignOff();
        // Order: the activities are removed, the login screen is started, stored user data is
        // cleared, then this activity finishes, and the JS callback below is posted after all of
        // that.
        ActivityControl.removeAllActivity(context);
        context.startActivity(new Intent(context, LoginPhoneActivity.class));
        //清理本地用户数据
        UserSpf.clearAll();
        context.finish();
        //调用javascript的方法,当安卓版本小于4.4,不接收返回参数
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // evaluateJavascript exists from KITKAT on and must run on the main thread, hence the
            // version check and the post; the page's return value is only printed.
            MyApp.getMainHandler().post(() -> webView.evaluateJavascript("onLogoutCallback('1')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                    System.out.println("js 方法返回值 : " + value);
                }
            }));
        }

    }

    @JavascriptInterface
    public void jumpToVersion() {
        context.startActivity(new Intent(context, UpdateAppActivity.class));
    }

    @JavascriptInterface
    public void jumpToSetting(String permission) {
        //权限
        try {
            // Opens this app's details page in system settings; the permission argument is used
            // only in the fallback dialog text.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            // If the settings screen cannot start, a dialog names the manual path instead; it is
            // posted because dialogs need the main thread.
            MyApp.getMainHandler().post(() -> new MaterialDialog.Builder(context)
                    .content("请到打开 “设置->应用设置->授权管理->应用权限管理” 页面，选择驼老板应用，开启"+permission+"权限")
                    .positiveText("知道了")
                    .show());
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void jumpToLocationSetting() {
        //权限
        try {
            // Opens the system location-services screen; on failure a dialog asks the user to turn
            // location on.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            MyApp.getMainHandler().post(() -> new MaterialDialog.Builder(context)
                    .content("请到打开位置服务")
                    .positiveText("知道了")
                    .show());
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void stopLocation(String id) {
        //停止定位
        UserSpf.setExecutionId("");
        // Precondition: the hosting activity must be a MainActivity, or this cast throws
        // ClassCastException; locationHelper is then used on the main thread.
        MainActivity mActivity = (MainActivity) context;
        MyApp.getMainHandler().post(()->{
            mActivity.locationHelper.stopLocation();
        });
    }


    @JavascriptInterface
    public void startLocation(String id) {
        // The id is stored before permissions are checked, so it stays stored even when the user
        // rejects them.
        UserSpf.setExecutionId(id);
        //判断所有权限才能开启定位
        MainActivity mActivity = (MainActivity) context;

        MyApp.getMainHandler().post(()->{
            // The permission prompt runs on the main thread; both grant and reject are reported to
            // the server through submitLocationPermisstion.
            PermissionUtil.initLocationPermissions(context, new PermissionUtil.LocationPermisstionListener() {
                @Override
                public void onGranted() {
                    // 每5分钟定位一次
                    mActivity.locationHelper.startLocation(300000L);
                    submitLocationPermisstion(true);
                }


                @Override
                public void onReject() {
                    submitLocationPermisstion(false);
                }
            });
        });
    }

    /**
     * 上报是否同意定位权限
     */
    final void submitLocationPermisstion(boolean agree) {
        // Walks member, then driver, then car, stopping at the first null, so a missing level
        // sends the phone and car number as null instead of failing.
        UserInfoEntity.DatasetBean mbrBean = UserSpf.getMbrBean();
        UserInfoEntity.DriverDto driverDto = null;
        if(null!=mbrBean) {
             driverDto = UserSpf.getMbrBean().getDriverDto();
        }
        UserInfoEntity.CarDto carDto = null;
        if(null!=driverDto) {
             carDto = driverDto.getCarDto();
        }
        String carNum = null;
        if(null!=carDto ) {
            carNum = carDto.getCarNum();
        }
        String cellPhone = null;
        if(null!=driverDto) {
            cellPhone = driverDto.getDriverPhone();
        }
        // AutoDispose ties the request to the activity's ON_DESTROY, so it is disposed if the
        // activity is destroyed first; nothing is done with the response.
        TuoBossModel.submitLocationPermisstion(cellPhone, carNum, agree).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(context, Lifecycle.Event.ON_DESTROY))).subscribe(bean -> {
        });
    }

    @JavascriptInterface
    public void jumpToPDFViewer(String title, String pdfUrl, boolean needShare) {
        Intent intent = new Intent(context, ExPDFActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("pdfUrl", pdfUrl);
        intent.putExtra("needShare", needShare);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void jumpToImageViewer(String title, String imageUrl, String customImageUrl, boolean needShare) {
        // Uses the same ExPDFActivity as jumpToPDFViewer but sets imageUrl instead of pdfUrl, and
        // customImageUrl travels under the key clipboardCode.
        Intent intent = new Intent(context, ExPDFActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("clipboardCode", customImageUrl);
        intent.putExtra("needShare", needShare);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void jumpToEirless() {
        // With no stored user or an empty phone number the method returns without launching
        // anything.
        String cellphone = null;
        if(null!=UserSpf.getMbrBean()) {
            cellphone = UserSpf.getMbrBean().getUserCellphone();
        }
        if (StringUtil.isEmpty(cellphone)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("eirless://com.galnodor/relate_account?phoneNum=" + cellphone));
            context.startActivityForResult(intent, JUMP_TO_EIRLESS_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            Toasts.showErrorLong(context, "打开易提柜失败，请安装最新版本的易提柜");
        }
    }

    /**
     * 跳转到浏览器
     *
     * @param url 地址
     */
    @JavascriptInterface
    public void jumpToBrowser(String url) {
        // Any exception from startActivity, such as no handler for the URL's scheme, propagates
        // out of this bridge call.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 地址跳转切换
     *
     * @param params 参数
     */
    @JavascriptInterface
    public void onHashChange(final String params) throws JSONException {
        System.out.println("onHashChange => to " + params);
        // params must be a JSON object holding a meta object; otherwise JSONException is thrown
        // here, before anything is posted.
        JSONObject curRoute = new JSONObject(params);
        final JSONObject obj = curRoute.getJSONObject("meta");
        // 需要在UI线程执行
        MyApp.getMainHandler().post(()->{
            // A missing theme key falls back to the default theme.
            String theme;
            try {
                theme = obj.getString("theme");
            } catch (JSONException e) {
                e.printStackTrace();
                theme = "default";
            }
            // default uses colorPrimary and white uses the white resource, each with its own UI
            // type code; any other value is parsed as a color string, e.g. "#FF3366" sets that
            // color, and an unparsable one makes Color.parseColor throw IllegalArgumentException
            // on the main thread.
            if (theme.equals("default")) {
                int c = context.getResources().getColor(R.color.colorPrimary);
                FullScreenUtils.setStatusBarColor(context, c);
                FullScreenUtils.setUIType(context, 0xc);
            } else if (theme.equals("white")) {
                int c = context.getResources().getColor(R.color.white);
                FullScreenUtils.setStatusBarColor(context, c);
                FullScreenUtils.setUIType(context, 0xb);
            } else {
                int c = Color.parseColor(theme);
                FullScreenUtils.setStatusBarColor(context, c);
                FullScreenUtils.setUIType(context, 0xc);
            }
        });
    }

    //电话拨打
    @JavascriptInterface
    public void makePhoneCall(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    //微信分享
    @JavascriptInterface
    public void wechatShare() {

        MyApp.getMainHandler().post(
                () -> {
                    // A fresh random UUID serves as this share's transaction id.
                    String transaction = UUID.randomUUID().toString();
                    Observable.create(e -> {
                                // Glide's get() blocks, so the 300x300 icon bitmap is loaded on
                                // the io scheduler and the share call runs back on the main
                                // thread.
                                Bitmap bitmap = Glide.with(context)
                                        .load(R.mipmap.ic_launcher)
                                        .asBitmap()
                                        .into(300, 300)
                                        .get();
                                e.onNext(bitmap);
                            }
                    ).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(context, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(bitmap -> {
                                WXEntryActivity.wechatShare("下载驼老板，天天高价现金", "下载驼老板，天天高价现金", "https://tms.shipping.example/tlb/cash/order/", transaction, (Bitmap) bitmap);
                            });
                }
        );

    }

    //微信分享二维码
    @JavascriptInterface
    public void wechatShareQRcode(String params) {

        // Only shareUrl is read from the JSON; it goes to InviteQRCodeActivity as the shareUrl
        // extra.
        WXShareEntity wxShareEntity = JsonUtil.json2Object(params, WXShareEntity.class);
        Intent intent = new Intent(context, InviteQRCodeActivity.class);
        intent.putExtra("shareUrl", wxShareEntity.getShareUrl());
        context.startActivity(intent);
    }

    //微信自定义分享
    @JavascriptInterface
    public void wechatShareCustom(String params) {
        // Parsed on the bridge thread before posting; both lambdas below capture the entity.
        WXShareEntity wxShareEntity = JsonUtil.json2Object(params, WXShareEntity.class);
        MyApp.getMainHandler().post(
                () -> {
                    // 有缩略图地址则加载网络图片，否则使用应用图标
                    Observable.create(e -> {
                                // A failed image load reaches the error handler, which shows a
                                // toast, and no share is sent.
                                Bitmap thumbBmp = Glide.with(context)
                                        .load((StringUtil.isNotEmpty(wxShareEntity.getThumbUrl()))?wxShareEntity.getThumbUrl():R.mipmap.ic_launcher)
                                        .asBitmap()
                                        .into(300, 300)
                                        .get();
                                e.onNext(thumbBmp);
                            }
                    ).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(context, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(bitmap -> {
                                WXEntryActivity.wechatShare(wxShareEntity,(Bitmap) bitmap);
                            }, throwable -> Toasts.showErrorShort(context, "图片获取失败"));
                }
        );

    }

    /**
     * 嵌入H5方法
     */
    //跳转到堵圭详情页面
    @JavascriptInterface
    public void jumpToDuguiInfo(String params) {
        Log.d(TAG, "jumpToDuguiInfo :" + params);
        try {
            // Any parse or extra error is caught and only logged, so a bad payload leaves the page
            // where it is; position and list go to DuguiInfoActivity as extras.
            final DuguiGroupEntity groupEntity = JsonUtil.json2Object(params, DuguiGroupEntity.class);
            Intent intent = new Intent(context, DuguiInfoActivity.class);
            intent.putExtra("position", groupEntity.getPosition());
            intent.putExtra("list", groupEntity.getList());
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //跳转到订单详情页面
    @JavascriptInterface
    public void jumpToDuguiOrderDetail(String params) {
        try {
            TranzOperationListEntity.DatasetBean bean = JsonUtil.json2Object(params, TranzOperationListEntity.DatasetBean.class);
            Intent intent = new Intent(context, BusinessDetailsActivity.class);
            intent.putExtra("DatasetBean", bean);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //跳转到堵圭反馈页面
    @JavascriptInterface
    public void jumpToDuguiFeedback(String params) {
        try {
            TranzOperationListEntity.DatasetBean bean = JsonUtil.json2Object(params, TranzOperationListEntity.DatasetBean.class);
            Intent intent = new Intent(context, BusinessFeedback0Activity.class);
            intent.putExtra("bean", bean);
            // feedbackStatus "0" or "2" sets returnRpStatus 0, "1" or "3" sets it to 1, and any
            // other value, null included, adds no returnRpStatus extra; e.g. "3" gives 1.
            if ("0".equals(bean.getFeedbackStatus()) || "2".equals(bean.getFeedbackStatus())) {
                intent.putExtra("returnRpStatus", 0);
            }
            if ("1".equals(bean.getFeedbackStatus()) || "3".equals(bean.getFeedbackStatus())) {
                intent.putExtra("returnRpStatus", 1);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 跳转到web容器
     */
    @JavascriptInterface
    public void jumpToWebView(String params) {
        try {
            // Each top-level JSON entry becomes a String extra under the same key; a non-string
            // value such as a number or nested object fails the cast with ClassCastException,
            // which is logged, and no activity starts.
            Map<String, Object> maps = JsonUtil.json2map(params);
            Intent intent = new Intent(context, ExWebActivity.class);
            for (Map.Entry<String, Object> entry : maps.entrySet()) {
                intent.putExtra(entry.getKey(), (String) entry.getValue());
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步前端的accesstoken 到安卓客户端
     */
    @JavascriptInterface
    public void syncWebTokenInfo(String params) {
        Log.d(TAG, "syncWebTokenInfo");
        // A null parse result leaves the stored token unchanged.
        AccessTokenEntity accessTokenEntity = JsonUtil.json2Object(params, AccessTokenEntity.class);
        if (accessTokenEntity != null) {
            UserSpf.setTokenEntity(accessTokenEntity);
        }
    }

    @JavascriptInterface
    public void exitApp() {
        // System.exit(0) ends the whole process right after the activities are removed.
        ActivityControl.removeAllActivity();
        //退出app
        System.exit(0);
    }


    @JavascriptInterface
    public void invoke_httpRequest(String serverEnum, String apiName, String httpType, String params, final String callbackName) {
        Log.d(TAG, "apiName=" + apiName + ";params=" + params + ";callbackfunction=" + callbackName);
        // The type picks the transport: "get" in any case builds a query string, "post-params" or
        // "post-form" sends form fields, and any other value posts params as a JSON body.
        final String _httpType = StringUtil.isEmpty(httpType, "post");
        // Requests with no server or api name, or with a server name not in SERVER_URL_MAP, return
        // without calling the JS callback.
        if (StringUtil.isEmpty(serverEnum) || StringUtil.isEmpty(apiName)) {
            return;
        }
        if (!SERVER_URL_MAP.containsKey(serverEnum)) {
            Log.w(TAG, "unknown serverEnum=" + serverEnum);
            return;
        }
        String url = SERVER_URL_MAP.get(serverEnum);
        // apiName is appended as is, e.g. base "B/" plus "user/info" gives "B/user/info", so the
        // slash must come from one side or the other.
        url += apiName;

        if (_httpType.equalsIgnoreCase("get")) {
            if (StringUtil.isNotEmpty(params)) {
                // For GET the params JSON is turned into a map and joined into a query string
                // after "?"; the cast requires JsonUtil to return a LinkedHashMap.
                Map<String, String> mapParams = JsonUtil.json2Object(params, Map.class);
                String urlParams = StringUtil.linkedHashMapToString((LinkedHashMap<String, String>) mapParams);
                if (StringUtil.isNotEmpty(urlParams)) {
                    url += ("?" + urlParams);
                }
            }
            // OkHttp callbacks run on a background thread; success and failure reach the page
            // through the same callback name and apiName.
            OkHttpUtil.getInstance().doGet(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handleHttpFail(callbackName, apiName);

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    handleHttpResponse(response, callbackName, apiName);

                }
            });

        } else if (_httpType.equalsIgnoreCase("post-params") || _httpType.equalsIgnoreCase("post-form")) {
            // Form posts send the decoded map, while the JSON branch below passes params on
            // unchanged.
            Map<String, String> mapParams = JsonUtil.json2Object(params, Map.class);
            OkHttpUtil.getInstance().postParams(url, mapParams, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handleHttpFail(callbackName, apiName);

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    handleHttpResponse(response, callbackName, apiName);

                }
            });
        } else {
            OkHttpUtil.getInstance().postJson(url, params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handleHttpFail(callbackName, apiName);

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    handleHttpResponse(response, callbackName, apiName);

                }
            });

        }
    }


    /**
     * Only HTTP 200 forwards the raw body text to the page; any other status, e.g. 404, is
     * replaced by a serialized BaseBean with code -2, and that response is closed explicitly
     * because its body is never read.
     */
    private void handleHttpResponse(Response response, String callbackName, String apiName) throws IOException {


        if (response.code() == 200) {
            invokeWebCallback(callbackName, null, response.body().string(), apiName);

        } else {
            BaseBean baseBean = new BaseBean();
            baseBean.setCode("-2");
            baseBean.setMessage("系统错误");
            response.close();
            invokeWebCallback(callbackName, baseBean, null, apiName);
        }

    }

    /**
     * Transport failures such as no connection or a timeout reach the page as a BaseBean with code
     * -1, which keeps them apart from the -2 of a non-200 reply.
     */
    private void handleHttpFail(String callbackName, String apiName) {
        BaseBean baseBean = new BaseBean();
        baseBean.setCode("-1");
        baseBean.setMessage("网络错误");
        invokeWebCallback(callbackName, baseBean, null, apiName);
    }


    /**
     * A non-empty raw JSON string is passed through untouched; otherwise the object is serialized.
     * The JS function is then called through AgentWeb's quickCallJs with the JSON text and
     * apiName, which is null for calls coming from nativeJsCallback.
     */
    public void invokeWebCallback(final String callbackFunction, final Object object, final String jsonStr, final String apiName) {
        String jsonText = "";
        if (StringUtil.isNotEmpty(jsonStr)) {
            jsonText = jsonStr;
        } else {
            jsonText = JsonUtil.object2Json(object);
        }

        agent.getJsAccessEntrace().quickCallJs(callbackFunction,jsonText, apiName);
    }

    //h5与原生的交互
    @JavascriptInterface
    public void invoke_native(String method, String jsonParam, String callbackFunction) {
        // Method names are matched case-sensitively except exitPage; names that match no branch do
        // nothing.
        Log.d(TAG, "method=" + method + ";params=" + jsonParam + ";callbackfunction=" + callbackFunction);
        if ("exitPage".equalsIgnoreCase(method)) {
            context.finish();
        } else if ("jumpToPDFViewer".equals(method)) {
            Map<String, Object> params = JsonUtil.json2map(jsonParam);
            // needShare is true only when the JSON value is the string "Y"; "N", a boolean true or
            // a missing key all give false.
            jumpToPDFViewer((String) params.get("title"), (String) params.get("pdfUrl"), "Y".equals(params.get("needShare")));
        } else if ("wechatShare".equals(method)) {
            wechatShare();
        } else if ("wechatPay".equals(method)) {


        }else if("makePhoneCall".equals(method)) {
            // An empty or missing phone skips the dialer.
            Map<String, Object> params = JsonUtil.json2map(jsonParam);
            String phone = (String) params.get("phone");
            if(StringUtil.isNotEmpty(phone)) {
                makePhoneCall(phone);
            }
        }else if("requestLocation".equals(method)) {
            // A non-empty jsonParam goes to the bridge's one-argument requestLocation; otherwise
            // the no-argument form is used.
            if(StringUtil.isNotEmpty(jsonParam)) {
                nativeBridge.requestLocation(jsonParam);
            }else {
                nativeBridge.requestLocation();
            }
        }
    }


}
