/*
 * Reports a display model name and a per-install device ID. The ID is computed once, from
 * ANDROID_ID when it is usable or randomly otherwise. It is then kept in private
 * SharedPreferences, and later calls return the stored value.
 */
package com.solvedor.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备信息工具
 */
public class DeviceInfoUtil {

    private static final String PREFS_NAME = "device_info";
    private static final String KEY_DEVICE_UUID = "device_uuid";
    private static final String INVALID_ANDROID_ID = "9774d56d682e549c";

    public static String getPhoneModel() {
        String brand = Build.BRAND == null ? "" : Build.BRAND.trim();
        String model = Build.MODEL == null ? "" : Build.MODEL.trim();
        if (brand.isEmpty()) {
            return model;
        }
        // The brand is dropped when the model already starts with it, ignoring case: brand "abc"
        // with model "ABC 5" gives "ABC 5", and with model "Z5" gives "abc Z5".
        if (model.toLowerCase().startsWith(brand.toLowerCase())) {
            return model;
        }
        return (brand + " " + model).trim();
    }

    /**
     * Synchronized, so two first calls in one process cannot store different random IDs.
     */
    public static synchronized String getDeviceUUID(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_DEVICE_UUID, null);
        if (StringUtil.isNotEmpty(saved)) {
            return saved;
        }
        String androidId = getAndroidId(context);
        UUID uuid;
        // This specific ANDROID_ID value is treated as unusable and falls through to a random
        // UUID.
        if (StringUtil.isNotEmpty(androidId) && !INVALID_ANDROID_ID.equals(androidId)) {
            // A name-based UUID is deterministic, so the same ANDROID_ID yields the same ID even
            // after the stored value is lost.
            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        } else {
            uuid = UUID.randomUUID();
        }
        String deviceUUID = uuid.toString();
        // apply writes to disk asynchronously, while the value is returned right away.
        prefs.edit().putString(KEY_DEVICE_UUID, deviceUUID).apply();
        return deviceUUID;
    }

    @SuppressLint("HardwareIds")
    private static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
