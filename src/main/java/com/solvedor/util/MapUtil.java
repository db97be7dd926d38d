/*
 * Checks for installed map apps, launches navigation in them and measures straight-line distance.
 * The Amap URI always carries GCJ-02 values and converts Baidu input through JZLocationConverter.
 * The Baidu URI passes coordinates unchanged and names their system in coord_type. startMap then
 * aims the intent at that one package.
 */
package com.solvedor.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.solvedor.base.MyApp;

/**
 * 地图工具: 地图应用是否安装、调起高德/百度导航、两点间距离
 * <p>
 * 调起导航时最后一个参数是坐标所属地图应用的包名: 高德包名表示坐标是 GCJ-02，百度包名表示坐标是 BD-09。
 * 坐标与要打开的地图不一致时先转换，所以同一组坐标交给哪个地图都指向同一地点。
 */
public class MapUtil {

    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";

    /**
     * Mean Earth radius in metres, so distances come out in metres.
     */
    private static final double EARTH_RADIUS = 6371008.8;

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PN_BAIDU_MAP);
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(PN_GAODE_MAP);
    }

    public static boolean isInstalled(String packageName) {
        // Uses the application context, so no Activity is needed. A missing context or package
        // name reads as not installed.
        Context context = MyApp.getAppContext();
        if (context == null || StringUtil.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which is the
            // not-installed signal.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openGaoDeNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname, String coordPkName) {
        boolean fromBaidu = PN_BAIDU_MAP.equals(coordPkName);
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(Uri.encode(context.getPackageName()));
        // A start of exactly (0, 0) is treated as unset, and the start parameters are then left
        // out of the URI.
        if (!(slat == 0 && slon == 0)) {
            // Only the Baidu package name triggers conversion; any other value, including null, is
            // taken to be GCJ-02 already.
            JZLocationConverter.LatLng start = toGcj02(slat, slon, fromBaidu);
            uri.append("&slat=").append(start.latitude)
                    .append("&slon=").append(start.longitude)
                    .append("&sname=").append(Uri.encode(nonNull(sname)));
        }
        JZLocationConverter.LatLng dest = toGcj02(dlat, dlon, fromBaidu);
        uri.append("&dlat=").append(dest.latitude)
                .append("&dlon=").append(dest.longitude)
                .append("&dname=").append(Uri.encode(nonNull(dname)))
                .append("&dev=0&t=0");
        startMap(context, uri.toString(), PN_GAODE_MAP);
    }

    public static void openBaiDuNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname, String coordPkName) {
        // Any value other than the Amap package, including null, marks the coordinates as BD-09.
        String coordType = PN_GAODE_MAP.equals(coordPkName) ? "gcj02" : "bd09ll";
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (!(slat == 0 && slon == 0)) {
            // Origin and destination are "latlng:lat,lon|name:..." values, URI-encoded as a whole
            // so the ':', ',' and '|' separators survive.
            uri.append("origin=").append(Uri.encode("latlng:" + slat + "," + slon + "|name:" + nonNull(sname)))
                    .append("&");
        }
        String destination = "latlng:" + dlat + "," + dlon + "|name:" + nonNull(dname);
        uri.append("destination=").append(Uri.encode(destination))
                .append("&coord_type=").append(coordType)
                .append("&mode=driving")
                .append("&src=").append(Uri.encode(context.getPackageName()));
        startMap(context, uri.toString(), PN_BAIDU_MAP);
    }

    /**
     * Haversine distance on a sphere. Example: two points one degree of latitude apart on the same
     * meridian give h ≈ 7.615e-5 and about 111195 m.
     */
    public static double calculateLineDistance(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Clamping to 1.0 stops rounding error from pushing asin outside its domain for nearly
        // opposite points.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    private static JZLocationConverter.LatLng toGcj02(double lat, double lon, boolean fromBaidu) {
        JZLocationConverter.LatLng latLng = new JZLocationConverter.LatLng(lat, lon);
        if (fromBaidu) {
            return JZLocationConverter.bd09ToGcj02(latLng);
        }
        return latLng;
    }

    private static void startMap(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Because the package is set, a missing app raises ActivityNotFoundException instead
            // of opening another app. That case goes to Toasts.showWarningShort with a hint
            // message.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toasts.showWarningShort(context, "无法打开地图，请确认已安装");
        }
    }

    /**
     * Keeps the text "null" out of the encoded place names.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
