/*
 * Exposes native phone features to JavaScript running in an AgentWeb-hosted WebView: dialing,
 * sharing with a loaded thumbnail, choosing a navigation app, closing the page and reporting
 * location. Methods marked @JavascriptInterface are called on the WebView's bridge thread, so
 * dialog, share and permission work is posted to the main handler. Location results flow from
 * BackgroundLocationHelper into locationListener, which converts the GCJ02 fix to the coordinate
 * system last requested and passes an ESLBSEntity to invokeJsFunction. invokeJsFunction either
 * hands the result to an injected NativeJsCallback or calls the named page function with the
 * entity as a JSON string, and the permission listener classes reply through the same path.
 */
package com.galnodor.bem.jsInterface;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.solvedor.base.BaseActivity;
import com.solvedor.base.MyApp;
import com.solvedor.entity.ESLBSEntity;
import com.solvedor.util.DateUtil;
import com.solvedor.util.JZLocationConverter;
import com.solvedor.util.JZLocationConverter.LatLng;
import com.solvedor.util.JsonUtil;
import com.solvedor.util.MapUtil;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.just.agentweb.AgentWeb;
import com.galnodor.bem.R;
import com.galnodor.bem.common.PermissionUtil;
import com.galnodor.bem.service.BackgroundLocationHelper;
import com.galnodor.bem.wxapi.WXEntryActivity;
import com.galnodor.bem.wxapi.WXShareEntity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.Map;

/**
 * 网页js交互接口
 *
 */
public class KayouWebAndroidInterface {

    private static final String TAG = KayouWebAndroidInterface.class.getSimpleName();

    /**
     * Package-private so StartLocationPermissionListener can start it once permission is granted.
     */
    BackgroundLocationHelper locationHelper;
    /**
     * Stays null when no AgentWeb is passed in.
     */
    private WebView webView;
    /**
     * Used by invokeJsFunction only when no NativeJsCallback is set.
     */
    private AgentWeb agent;
    private BaseActivity context;
    private Handler deliver = new Handler(Looper.getMainLooper());


    /**
     * Target coordinate system from the last requestLocation(String) call. locationListener reads
     * it when a fix arrives, so a newer request changes the system used for a fix that is still
     * pending.
     */
    private String locationCoodSym;



    /**
     * With no NativeJsCallback, every result is delivered through agent.
     */
    public KayouWebAndroidInterface(AgentWeb agent, BaseActivity context) {
        this(agent, context, null);
    }

    /**
     * When set, it receives every result from invokeJsFunction in place of the WebView call.
     */
    private NativeJsCallback nativeJsCallback;
    public KayouWebAndroidInterface(AgentWeb agent, BaseActivity context, NativeJsCallback nativeJsCallback) {

        this.nativeJsCallback = nativeJsCallback;

        this.agent = agent;
        this.context = context;
        // locationListener is already assigned here, because instance field initializers run
        // before the constructor body wherever they appear in the class.
        locationHelper = new BackgroundLocationHelper(context, locationListener);
        // Without an agent, invokeJsFunction depends on nativeJsCallback, since its fallback calls
        // agent.
        if(agent != null)
            webView = agent.getWebCreator().getWebView();
    }


    /**
     * 拨打电话
     *
     * @param mobile
     */
    @JavascriptInterface
    public void makePhoneCall(String mobile) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. The number is appended unchanged, so "123" gives tel:123.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri uri = Uri.parse("tel:" + mobile);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 微信分享
     * @param data
     */
    @JavascriptInterface
    public void wechatShare(String data) {
        Log.d(TAG, "wechatShare " + data);
        // Parsed on the bridge thread; the lambdas below capture the entity.
        WXShareEntity shareEntity = JsonUtil.json2Object(data, WXShareEntity.class);

        // Glide's get() blocks until the image loads, so the load runs on the io scheduler and the
        // share runs on the main thread. AutoDispose drops the result if the activity reaches
        // ON_DESTROY first.
        MyApp.getMainHandler().post(() -> Observable.create(
                emitter -> {
                    // Uses thumbUrl, or the launcher icon when it is empty, sized 300 by 300. A
                    // load error goes to the throwable consumer, which shows a toast.
                    emitter.onNext(Glide.with(context)
                            .load(StringUtil.isNotEmpty(shareEntity.getThumbUrl()) ? shareEntity.getThumbUrl() : R.mipmap.ic_launcher)
                            .asBitmap()
                            .into(300,300)
                            .get());
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(context, Lifecycle.Event.ON_DESTROY))).
                subscribe(
                        bitmap -> {
                            WXEntryActivity.wechatShare(shareEntity, (Bitmap) bitmap);
                        }, throwable -> Toasts.showErrorShort(context, "图片获取失败")
                ));
    }
    /**
     * 地图导航
     *
     * @param data
     */
    @JavascriptInterface
    public void requestMapNavigation(String data) {
        Log.d(TAG, "requestMapNavigation " + data);
        // Each value is cast to String, so the fields must be strings or absent.
        Map<String, Object> datamap = JsonUtil.json2map(data);

        String longitude = (String) datamap.get("longitude");
        String latitude = (String) datamap.get("latitude");
        String address = (String) datamap.get("address");
        String coordinateSystem = (String) datamap.get("coordinateSystem");
        // Falls back to WGS84 when the page sends no system.
        coordinateSystem = StringUtil.isEmpty(coordinateSystem, "WGS84");

        // Both coordinates must be present and numeric before the dialog opens; otherwise a
        // warning toast ends the call.
        if (StringUtil.isEmpty(longitude) || StringUtil.isEmpty(latitude)) {
            Toasts.showWarningShort(context, "经纬度参数不匹配");
            return;
        }

        double dstLatitude;
        double dstLongitude;

        try {
            dstLatitude = Double.parseDouble(latitude);
            dstLongitude = Double.parseDouble(longitude);
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
            Toasts.showWarningShort(context, "经纬度参数不匹配");
            return;
        }

        // Install state is read once, so the item labels and the checks inside the callback always
        // agree.
        boolean baiduInstalled = MapUtil.isBaiduMapInstalled();
        boolean gdInstalled = MapUtil.isGdMapInstalled();

        String baiduMapDesc = "百度地图" + (baiduInstalled ? "(已安装)" : "(未安装)");
        String gdMapDesc = "高德地图" + (!gdInstalled ? "(未安装)" : "(已安装)");

        // coordinateSystem is reassigned above, so a final copy is needed for the lambda to
        // capture.
        final String srcCoordinateSystem = coordinateSystem;
        MyApp.getMainHandler().post(() -> new MaterialDialog.Builder(context)
                .items(gdMapDesc, baiduMapDesc)
                .itemsCallback((dialog, view, which, text) -> {
                    // which is the item index in the items order: 0 is gdMapDesc and 1 is
                    // baiduMapDesc.
                    if (which == 0) {
                        if(!gdInstalled){
                            Toasts.showInfoLong(context, "您还未安装高德地图，请安装后重试");
                            return;
                        }

                        // Converts from the page's system to GCJ02. A null result from the
                        // converter stops with a warning and nothing is launched.
                        LatLng desLatLng = JZLocationConverter.convert(new LatLng(dstLatitude, dstLongitude), srcCoordinateSystem,  "GCJ02");
                        if (desLatLng == null) {
                            Toasts.showWarningShort(context, "经纬度参数不匹配");
                            return;
                        }
                        //对应坐标转换完成
                        MapUtil.openGaoDeNavi(context, 0, 0, null, desLatLng.latitude, desLatLng.longitude, address, MapUtil.PN_GAODE_MAP);

                    } else if (which == 1) {
                        if(!baiduInstalled){
                            Toasts.showInfoLong(context, "您还未安装百度地图，请安装后重试");
                            return;
                        }
                        // Same path as the first item, but the target system is BD09.
                        LatLng desLatLng = JZLocationConverter.convert(new LatLng(dstLatitude, dstLongitude), srcCoordinateSystem, "BD09");
                        if (desLatLng == null) {
                            Toasts.showWarningShort(context, "经纬度参数不匹配");
                            return;
                        }
                        //对应坐标转换完成
                        MapUtil.openBaiDuNavi(context, 0, 0, null, desLatLng.latitude, desLatLng.longitude, address, MapUtil.PN_BAIDU_MAP);
                    }
                })
                .negativeText("取消").show());
    }

    /**
     * 退出页面
     */
    @JavascriptInterface
    public void exitPage() {
        Log.d(TAG, "exitPage ");
        // Finishing the hosting activity also closes the page.
        context.finish();
    }

    /**
     * 检测定位功能\权限\状态, 检测定位服务是否提供
     */
    @JavascriptInterface
    public void requestLocation() {
        // Only checks availability and never starts location. It replies -2 when GPS is off,
        // otherwise "0" or "-1" depending on the fine-location permission.
        Log.d(TAG, "check requestLocation invoke");
        ESLBSEntity eslbsEntity = new ESLBSEntity();

        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider is checked, so a device with network location alone gets -2.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //定位服务已提供
            int permissionCheckResult = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            if(permissionCheckResult == PackageManager.PERMISSION_GRANTED){
                eslbsEntity.setCode("0");
                eslbsEntity.setMsg("定位服务可用");
                invokeJsFunction("requestLocationCallback", eslbsEntity);
            }else if(permissionCheckResult == PackageManager.PERMISSION_DENIED){
                eslbsEntity.setCode("-1");
                eslbsEntity.setMsg("获取定位授权失败");
                invokeJsFunction("requestLocationCallback", eslbsEntity);
            }else{
                MyApp.getMainHandler().post(()->{
                    // 启动权限申请
                    PermissionUtil.initLocationPermissions(context, new NoOpLocationPermissionListener(this));
                });
            }
        } else {
            eslbsEntity.setCode("-2");
            eslbsEntity.setMsg("请开启位置服务，获取GPS定位信息");
            invokeJsFunction("requestLocationCallback", eslbsEntity);
        }
    }

    /**
     * 开启定位服务
     */
    @JavascriptInterface
    public void requestLocation(String data) {
        // Starts a single fix. It stores the target system, then requests permission on the main
        // thread. StartLocationPermissionListener starts the helper when permission is granted,
        // and locationListener sends the reply.
        Log.d(TAG, "requestLocation invoke " + data);
        Map<String, Object> datamap = JsonUtil.json2map(data);

        locationCoodSym = (String) datamap.get("coordinateSystem");
        locationCoodSym = StringUtil.isEmpty(locationCoodSym, "WGS84");

        MyApp.getMainHandler().post(()->{
            // 启动权限申请
            PermissionUtil.initLocationPermissions(context, new StartLocationPermissionListener(this));
        });
    }

    /**
     * Builds the page reply for each fix: "0" with converted coordinates and address fields, the
     * SDK's own error code on failure, or "-1" for a null location. In every case it then stops
     * the helper and calls requestLocationCallback.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            ESLBSEntity eslbsEntity = new ESLBSEntity();
            if (null != loc) {
                //解析定位结果
                StringBuffer sb = new StringBuffer();
                // Error code 0 means success. Any other code is sent to the page as its string
                // form, so 12 becomes "12".
                if (loc.getErrorCode() == 0) {
                    eslbsEntity.setCode("0");
                    eslbsEntity.setMsg("定位成功");

                    ESLBSEntity.DataBean dataBean = new ESLBSEntity.DataBean();
                    LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
                    // The SDK reports GCJ02, which is converted to locationCoodSym. A null result
                    // leaves the coordinates unset and changes the code to "-1", but the address
                    // fields below are still filled.
                    latLng = JZLocationConverter.convert(latLng, "GCJ02", locationCoodSym);
                    if (latLng != null) {
                        dataBean.setLongitude(latLng.getLongitude()+"");
                        dataBean.setLatitude(latLng.getLatitude()+"");
                    } else {
                        eslbsEntity.setCode("-1");
                        eslbsEntity.setMsg("坐标系不支持");
                    }

                    dataBean.setProvince(loc.getProvince());
                    dataBean.setCity(loc.getCity());
                    dataBean.setDistrict(loc.getDistrict());
                    dataBean.setAddress(loc.getAddress());
                    eslbsEntity.setData(dataBean);

                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + loc.getLocationType() + "\n");
                    sb.append("经    度    : " + loc.getLongitude() + "\n");
                    sb.append("纬    度    : " + loc.getLatitude() + "\n");
                    sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + loc.getProvider() + "\n");

                    sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + loc.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + loc.getSatellites() + "\n");
                    sb.append("国    家    : " + loc.getCountry() + "\n");
                    sb.append("省            : " + loc.getProvince() + "\n");
                    sb.append("市            : " + loc.getCity() + "\n");
                    sb.append("城市编码 : " + loc.getCityCode() + "\n");
                    sb.append("区            : " + loc.getDistrict() + "\n");
                    sb.append("区域 码   : " + loc.getAdCode() + "\n");
                    sb.append("地    址    : " + loc.getAddress() + "\n");
                    sb.append("地    址    : " + loc.getDescription() + "\n");
                    sb.append("兴趣点    : " + loc.getPoiName() + "\n");
                    //定位完成的时间
                    sb.append("定位时间: " + DateUtil.getYMDHMSDateString(new Date(loc.getTime())) + "\n");
                } else {
                    //定位失败
                    eslbsEntity.setCode(loc.getErrorCode() + "");
                    eslbsEntity.setMsg("定位失败");

                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                }

                sb.append("回调时间: " + DateUtil.getYMDHMSDateString(new Date(System.currentTimeMillis())) + "\n");

                Log.d(TAG, sb.toString());
            } else {
                eslbsEntity.setCode("-1");
                eslbsEntity.setMsg("定位失败，loc is null");
                Log.d(TAG, "定位失败，loc is null");
            }

            // Stopping on the first callback makes each requestLocation(String) a single fix. The
            // reply is sent whether the fix succeeded or not.
            locationHelper.stopLocation();
            invokeJsFunction("requestLocationCallback", eslbsEntity);
        }
    };


    
    /**
     * Package-private so the permission listeners can reply through it. With a NativeJsCallback
     * set, that callback gets the raw object and nothing runs in the WebView.
     */
    final void invokeJsFunction(final String function, Object resultBean){

        if(nativeJsCallback != null){
            nativeJsCallback.invokeJsFunction(function, resultBean);
            return;
        }

        // escape the JSON so it stays inside the single-quoted JS string literal
        String json = String.valueOf(JsonUtil.object2Json(resultBean))
                .replace("\\", "\\\\")
                .replace("'", "\\'");
        // Backslashes are doubled before quotes are escaped, because the reverse order would also
        // double each backslash just added before a quote. For example, it's becomes it\'s and a\b
        // becomes a\\b, which JavaScript reads back as the original text.
        String jsString = function + "('" + json + "')";
        Log.d(TAG, jsString);
        // The callback only logs whatever value the page function returns.
        agent.getJsAccessEntrace().quickCallJs(jsString, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.d(TAG, function + " result : " + value);
            }
        });

    }


    /**
     * Lets a host take results directly instead of having them evaluated in the WebView.
     */
    public static interface NativeJsCallback {
        void invokeJsFunction(String function, Object result);
    }
}
