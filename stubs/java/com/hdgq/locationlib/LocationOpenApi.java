/*
 * Stand-in for the freight-location SDK (com.hdgq.locationlib): init, auth, and the start / send /
 * stop of shipping notes, with real state. auth must succeed before start/send/stop; a note is
 * started once, may then be sent any number of times, and stop removes it. Answers carry the notes
 * with the SDK's send interval and arrive on the main thread, as the SDK's network answers do.
 */
package com.hdgq.locationlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocationOpenApi {

    private static final String TAG = "LocationOpenApi";

    public static final String CODE_NOT_INIT = "100001";
    public static final String CODE_AUTH_PARAM = "100002";
    public static final String CODE_AUTH_PACKAGE = "100003";
    public static final String CODE_NOT_AUTH = "100004";
    public static final String CODE_NOTE_PARAM = "100005";
    public static final String CODE_NOTE_NOT_STARTED = "100006";
    public static final String CODE_NOTE_STARTED = "100007";

    public static final long RELEASE_INTERVAL = 5 * 60 * 1000L;
    public static final long DEBUG_INTERVAL = 60 * 1000L;

    private static Context sContext;
    private static boolean sAuthorized;
    private static long sInterval;
    private static final Map<String, ShippingNoteInfo> sStarted = new LinkedHashMap<>();

    private LocationOpenApi() {
    }

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void auth(Context context, String appId, String appSecurity, String enterpriseSenderCode,
                            String environment, OnResultListener listener) {
        String failCode = null;
        String failMsg = null;
        List<ShippingNoteInfo> running = null;
        synchronized (LocationOpenApi.class) {
            if (sContext == null) {
                failCode = CODE_NOT_INIT;
                failMsg = "SDK未初始化，请先调用init";
            } else if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecurity) || TextUtils.isEmpty(enterpriseSenderCode)
                    || !("release".equals(environment) || "debug".equals(environment))) {
                failCode = CODE_AUTH_PARAM;
                failMsg = "认证参数不完整";
            } else if (!appId.equals(sContext.getPackageName())) {
                failCode = CODE_AUTH_PACKAGE;
                failMsg = "包名与应用不符: " + appId;
            } else {
                sAuthorized = true;
                sInterval = "release".equals(environment) ? RELEASE_INTERVAL : DEBUG_INTERVAL;
                running = copies(new ArrayList<>(sStarted.values()));
            }
        }
        Log.d(TAG, "auth " + (failCode == null ? "ok" : failCode + " " + failMsg));
        answer(listener, running, failCode, failMsg);
    }

    public static void start(Context context, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        String failCode;
        String failMsg = null;
        List<ShippingNoteInfo> result = null;
        synchronized (LocationOpenApi.class) {
            failCode = check(vehicleNumber, driverName, shippingNoteInfos);
            if (failCode == null) {
                for (ShippingNoteInfo info : shippingNoteInfos) {
                    if (sStarted.containsKey(key(info))) {
                        failCode = CODE_NOTE_STARTED;
                        failMsg = "运单已开始: " + key(info);
                        break;
                    }
                }
            }
            if (failCode == null) {
                result = new ArrayList<>();
                for (ShippingNoteInfo info : shippingNoteInfos) {
                    ShippingNoteInfo note = info.copy();
                    note.setVehicleNumber(vehicleNumber);
                    note.setDriverName(driverName);
                    note.setInterval(sInterval);
                    sStarted.put(key(note), note);
                    result.add(note.copy());
                }
            } else if (failMsg == null) {
                failMsg = message(failCode);
            }
        }
        Log.d(TAG, "start remark=" + remark + " " + (failCode == null ? "ok" : failCode + " " + failMsg));
        answer(listener, result, failCode, failMsg);
    }

    public static void send(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] shippingNoteInfos, final OnSendResultListener listener) {
        String failCode;
        List<ShippingNoteInfo> result = new ArrayList<>();
        synchronized (LocationOpenApi.class) {
            failCode = checkStarted(vehicleNumber, driverName, shippingNoteInfos);
            if (failCode == null) {
                for (ShippingNoteInfo info : shippingNoteInfos) {
                    result.add(sStarted.get(key(info)).copy());
                }
            } else if (shippingNoteInfos != null) {
                for (ShippingNoteInfo info : shippingNoteInfos) {
                    if (info != null) {
                        result.add(info.copy());
                    }
                }
            }
        }
        final String code = failCode;
        final String msg = failCode == null ? null : message(failCode);
        Log.d(TAG, "send remark=" + remark + " " + (code == null ? "ok" : code + " " + msg));
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == null) {
                listener.onSuccess(result);
            } else {
                listener.onFailure(code, msg, result);
            }
        });
    }

    public static void stop(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        String failCode;
        List<ShippingNoteInfo> result = null;
        synchronized (LocationOpenApi.class) {
            failCode = checkStarted(vehicleNumber, driverName, shippingNoteInfos);
            if (failCode == null) {
                result = new ArrayList<>();
                for (ShippingNoteInfo info : shippingNoteInfos) {
                    result.add(sStarted.remove(key(info)));
                }
            }
        }
        String failMsg = failCode == null ? null : message(failCode);
        Log.d(TAG, "stop remark=" + remark + " " + (failCode == null ? "ok" : failCode + " " + failMsg));
        answer(listener, result, failCode, failMsg);
    }

    private static String check(String vehicleNumber, String driverName, ShippingNoteInfo[] infos) {
        if (!sAuthorized) {
            return CODE_NOT_AUTH;
        }
        if (TextUtils.isEmpty(vehicleNumber) || TextUtils.isEmpty(driverName) || infos == null || infos.length == 0) {
            return CODE_NOTE_PARAM;
        }
        for (ShippingNoteInfo info : infos) {
            if (info == null || TextUtils.isEmpty(info.getShippingNoteNumber()) || TextUtils.isEmpty(info.getSerialNumber())) {
                return CODE_NOTE_PARAM;
            }
        }
        return null;
    }

    private static String checkStarted(String vehicleNumber, String driverName, ShippingNoteInfo[] infos) {
        String code = check(vehicleNumber, driverName, infos);
        if (code != null) {
            return code;
        }
        for (ShippingNoteInfo info : infos) {
            if (!sStarted.containsKey(key(info))) {
                return CODE_NOTE_NOT_STARTED;
            }
        }
        return null;
    }

    private static String message(String code) {
        switch (code) {
            case CODE_NOT_AUTH:
                return "SDK未认证，请先调用auth";
            case CODE_NOTE_PARAM:
                return "运单参数不完整";
            case CODE_NOTE_NOT_STARTED:
                return "运单未开始";
            case CODE_NOTE_STARTED:
                return "运单已开始";
            default:
                return "失败";
        }
    }

    private static String key(ShippingNoteInfo info) {
        return info.getShippingNoteNumber() + "#" + info.getSerialNumber();
    }

    private static List<ShippingNoteInfo> copies(List<ShippingNoteInfo> notes) {
        List<ShippingNoteInfo> list = new ArrayList<>();
        for (ShippingNoteInfo note : notes) {
            list.add(note.copy());
        }
        return list;
    }

    private static void answer(final OnResultListener listener, final List<ShippingNoteInfo> result,
                               final String failCode, final String failMsg) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failCode == null) {
                listener.onSuccess(result);
            } else {
                listener.onFailure(failCode, failMsg);
            }
        });
    }
}
