/*
 * convert normalizes both system names, then chains a step into GCJ-02 with a step out of it. The
 * WGS-84/GCJ-02 offset comes from delta: a polynomial-and-sine field centred on 35°N 105°E, scaled
 * into degrees. The GCJ-02 to WGS-84 direction inverts that offset iteratively. The BD-09 steps
 * are closed-form shifts in polar form. Every non-null result is a new LatLng instance.
 */
package com.solvedor.util;

import java.util.Locale;

/**
 * 坐标系转换: WGS-84（GPS原始坐标）、GCJ-02（国测局坐标，高德/腾讯使用）、BD-09（百度坐标）。
 * 转换以 GCJ-02 为中转；中国境外的坐标不做偏移。
 */
public class JZLocationConverter {

    public static final String WGS84 = "WGS84";
    public static final String GCJ02 = "GCJ02";
    public static final String BD09 = "BD09";

    /**
     * Used in delta as the ellipsoid semi-major axis and squared eccentricity. Together they give
     * the radius terms that turn the offsets into degrees.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    /**
     * Angle factor for the small sine and cosine perturbations in the BD-09 conversions.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static LatLng convert(LatLng latLng, String from, String to) {
        if (latLng == null) {
            return null;
        }
        String src = normalize(from);
        String dst = normalize(to);
        // An unrecognized or null system name returns null rather than throwing.
        if (src == null || dst == null) {
            return null;
        }
        // A same-system conversion still returns a copy, so the result is a distinct instance.
        if (src.equals(dst)) {
            return new LatLng(latLng.latitude, latLng.longitude);
        }
        LatLng gcj;
        switch (src) {
            case WGS84:
                gcj = wgs84ToGcj02(latLng);
                break;
            case BD09:
                gcj = bd09ToGcj02(latLng);
                break;
            // A GCJ02 source needs no first step.
            default:
                gcj = latLng;
                break;
        }
        switch (dst) {
            case WGS84:
                return gcj02ToWgs84(gcj);
            case BD09:
                return gcj02ToBd09(gcj);
            default:
                return new LatLng(gcj.latitude, gcj.longitude);
        }
    }

    private static String normalize(String coordinateSystem) {
        if (coordinateSystem == null) {
            return null;
        }
        // Names are matched after trimming, upper-casing and removing "-" and "_". For example,
        // "bd-09ll" becomes "BD09LL" and maps to BD09, and "gps" maps to WGS84.
        String name = coordinateSystem.trim().toUpperCase(Locale.ROOT).replace("-", "").replace("_", "");
        switch (name) {
            case "WGS84":
            case "GPS":
                return WGS84;
            case "GCJ02":
            case "GCJ":
                return GCJ02;
            case "BD09":
            case "BD09LL":
                return BD09;
            default:
                return null;
        }
    }

    /**
     * A plain rectangle in degrees: the WGS/GCJ conversions offset points inside it and return all
     * other points unchanged.
     */
    public static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    public static LatLng wgs84ToGcj02(LatLng wgs) {
        if (outOfChina(wgs.latitude, wgs.longitude)) {
            return new LatLng(wgs.latitude, wgs.longitude);
        }
        double[] delta = delta(wgs.latitude, wgs.longitude);
        return new LatLng(wgs.latitude + delta[0], wgs.longitude + delta[1]);
    }

    public static LatLng gcj02ToWgs84(LatLng gcj) {
        if (outOfChina(gcj.latitude, gcj.longitude)) {
            return new LatLng(gcj.latitude, gcj.longitude);
        }
        double lat = gcj.latitude;
        double lon = gcj.longitude;
        // delta depends on the point itself, so each pass re-encodes the current guess and
        // subtracts its error from the GCJ input. It stops after 10 passes, or once both errors
        // fall below 1e-10 degrees.
        for (int i = 0; i < 10; i++) {
            double[] delta = delta(lat, lon);
            double dLat = (lat + delta[0]) - gcj.latitude;
            double dLon = (lon + delta[1]) - gcj.longitude;
            lat -= dLat;
            lon -= dLon;
            if (Math.abs(dLat) < 1e-10 && Math.abs(dLon) < 1e-10) {
                break;
            }
        }
        return new LatLng(lat, lon);
    }

    public static LatLng gcj02ToBd09(LatLng gcj) {
        double x = gcj.longitude;
        double y = gcj.latitude;
        // Moves to polar form, nudges the radius and angle slightly, then adds a fixed shift in
        // degrees.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bdLon = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new LatLng(bdLat, bdLon);
    }

    public static LatLng bd09ToGcj02(LatLng bd) {
        // A one-step inverse: the shift is removed first, and the perturbations are evaluated at
        // the shifted point rather than solved for.
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }

    private static double[] delta(double lat, double lon) {
        // The polynomial terms are evaluated on coordinates taken relative to 105°E and 35°N.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Divides by the meridian radius A(1-EE)/(1-EE·sin²φ)^1.5 and the parallel radius
        // A/√(1-EE·sin²φ)·cosφ, each multiplied by π/180, to turn the offsets into degrees.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{dLat, dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Immutable latitude and longitude pair in degrees; the getters only expose the public final
     * fields.
     */
    public static class LatLng {
        public final double latitude;
        public final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        @Override
        public String toString() {
            return "LatLng{latitude=" + latitude + ", longitude=" + longitude + "}";
        }
    }
}
