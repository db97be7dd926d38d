/*
 * A per-user store over one private preferences file. Single values are read and written by key,
 * while user info and the token response are kept as JSON text and mirrored in memory caches
 * guarded by the class lock. Writers update the file and the cache together. Readers parse stored
 * JSON only on the first read after init, and the preferences handle opens on first use if init
 * was not called.
 */
package com.solvedor.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.solvedor.base.MyApp;
import com.solvedor.http.RetrofitUtil;

/**
 * 当前用户的本地数据（SharedPreferences "user_spf"）
 * <p>
 * 用户信息和 token 以 JSON（Jackson）保存，读出后缓存在内存里，每次请求取 token 不必重新解析。
 * clearAll() 清除用户数据（退出登录），不清除“已同意服务条款”的标记。
 */
public class UserSpf {

    private static final String TAG = "UserSpf";
    private static final String SPF_NAME = "user_spf";

    private static final String KEY_USER_INFO = "userInfoEntity";
    private static final String KEY_TOKEN_ENTITY = "accessTokenEntity";
    private static final String KEY_TOKEN2 = "token2";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final String KEY_EXECUTION_ID = "executionId";
    private static final String KEY_TREATY = "treaty";

    /**
     * Null until init runs; every access goes through sp(), which opens it on demand.
     */
    private static SharedPreferences sp;

    /**
     * Each cache has a loaded flag, so a null result (nothing saved, or unreadable JSON) is
     * remembered and not re-read on every call.
     */
    private static UserInfoEntity userInfoCache;
    private static boolean userInfoLoaded;
    private static AccessTokenEntity tokenCache;
    private static boolean tokenLoaded;

    private UserSpf() {
    }

    /**
     * Reopens the preferences and drops both caches, so the next reads parse the stored JSON
     * again; MyApp must already supply the application context.
     */
    public static synchronized void init() {
        sp = MyApp.getAppContext().getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE);
        userInfoLoaded = false;
        tokenLoaded = false;
        userInfoCache = null;
        tokenCache = null;
    }

    /**
     * The lazy accessor used by every read and write, so calls made before init still work as long
     * as the app context exists.
     */
    private static synchronized SharedPreferences sp() {
        if (sp == null) {
            init();
        }
        return sp;
    }


    /**
     * Writes to the file before caching; a null entity removes the key and caches null. If
     * serialization fails, the new entity is still cached while the file keeps the old JSON.
     */
    public static synchronized void setUserInfoEntity(UserInfoEntity entity) {
        putJson(KEY_USER_INFO, entity);
        userInfoCache = entity;
        userInfoLoaded = true;
    }

    public static synchronized UserInfoEntity getUserInfoEntity() {
        if (!userInfoLoaded) {
            userInfoCache = readJson(KEY_USER_INFO, UserInfoEntity.class);
            userInfoLoaded = true;
        }
        return userInfoCache;
    }

    /**
     * Returns null when there is no stored entity or it has no data; the entity read itself goes
     * through the locked getter.
     */
    public static UserInfoEntity.DatasetBean getMbrBean() {
        UserInfoEntity entity = getUserInfoEntity();
        return entity == null ? null : entity.getData();
    }

    public static String getMbrId() {
        UserInfoEntity.DatasetBean bean = getMbrBean();
        return bean == null ? null : bean.getId();
    }

    /**
     * Returns null if there is no member, or if the cellphone is empty and there is no driver
     * record.
     */
    public static String getMbrPhone() {
        UserInfoEntity.DatasetBean bean = getMbrBean();
        if (bean == null) {
            return null;
        }
        if (!TextUtils.isEmpty(bean.getUserCellphone())) {
            return bean.getUserCellphone();
        }
        return bean.getDriverDto() == null ? null : bean.getDriverDto().getDriverPhone();
    }

    public static String getMbrSecCode() {
        UserInfoEntity.DatasetBean bean = getMbrBean();
        return bean == null ? null : bean.getMbrSecCode();
    }


    public static synchronized void setTokenEntity(AccessTokenEntity entity) {
        putJson(KEY_TOKEN_ENTITY, entity);
        tokenCache = entity;
        tokenLoaded = true;
    }

    public static synchronized AccessTokenEntity getTokenEntity() {
        if (!tokenLoaded) {
            tokenCache = readJson(KEY_TOKEN_ENTITY, AccessTokenEntity.class);
            tokenLoaded = true;
        }
        return tokenCache;
    }

    public static String getToken() {
        AccessTokenEntity entity = getTokenEntity();
        // Null when nothing is stored, the response has no data, or the access token is null or
        // empty, so callers such as the request interceptor need only one check.
        if (entity == null || entity.getData() == null || TextUtils.isEmpty(entity.getData().getAccessToken())) {
            return null;
        }
        return entity.getData().getAccessToken();
    }

    public static String getRefreshToken() {
        AccessTokenEntity entity = getTokenEntity();
        if (entity == null || entity.getData() == null || TextUtils.isEmpty(entity.getData().getRefreshToken())) {
            return null;
        }
        return entity.getData().getRefreshToken();
    }

    public static void setToken2(String token2) {
        putString(KEY_TOKEN2, token2);
    }

    public static String getToken2() {
        return sp().getString(KEY_TOKEN2, null);
    }


    public static void setClientid(String clientid) {
        putString(KEY_CLIENT_ID, clientid);
    }

    public static String getClientid() {
        return sp().getString(KEY_CLIENT_ID, null);
    }

    public static void setExecutionId(String executionId) {
        putString(KEY_EXECUTION_ID, executionId);
    }

    public static String getExecutionId() {
        // Defaults to an empty string, unlike the other string getters here, which default to
        // null.
        return sp().getString(KEY_EXECUTION_ID, "");
    }

    public static void setTreaty(int treaty) {
        sp().edit().putInt(KEY_TREATY, treaty).apply();
    }

    public static int getTreaty() {
        // Returns 0 when the value was never set.
        return sp().getInt(KEY_TREATY, 0);
    }

    public static synchronized void clearAll() {
        // Reads the flag before clearing so the same edit can write it back; commit finishes the
        // wipe before the caches are reset.
        int treaty = getTreaty();
        sp().edit().clear().putInt(KEY_TREATY, treaty).commit();
        userInfoCache = null;
        // The loaded flags are set to true with null caches, so later reads return null without
        // touching the now-empty file.
        userInfoLoaded = true;
        tokenCache = null;
        tokenLoaded = true;
    }


    /**
     * Plain strings use apply, which writes to disk in the background; a null value removes the
     * key instead of storing null.
     */
    private static void putString(String key, String value) {
        if (value == null) {
            sp().edit().remove(key).apply();
        } else {
            sp().edit().putString(key, value).apply();
        }
    }

    /**
     * JSON entries use commit, so the write is on disk when the call returns; the mapper is shared
     * with the network layer and ignores unknown fields when reading back.
     */
    private static void putJson(String key, Object value) {
        if (value == null) {
            sp().edit().remove(key).commit();
            return;
        }
        try {
            sp().edit().putString(key, RetrofitUtil.getObjectMapper().writeValueAsString(value)).commit();
        } catch (JsonProcessingException e) {
            // A serialization failure is only logged, and the stored value stays as it was.
            Log.e(TAG, "cannot save " + key, e);
        }
    }

    private static <T> T readJson(String key, Class<T> cls) {
        String json = sp().getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return RetrofitUtil.getObjectMapper().readValue(json, cls);
        } catch (Exception e) {
            // Any parse failure is logged and treated as nothing stored, so the getter returns
            // null instead of throwing.
            Log.e(TAG, "cannot read " + key, e);
            return null;
        }
    }
}
