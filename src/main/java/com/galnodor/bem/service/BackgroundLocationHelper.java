/*
 * Wraps an AMap location client for one-shot or periodic positioning and passes each result to the
 * listener given in the constructor. The first startLocation() creates the client and registers
 * this object as its listener, so onLocationChanged() sees every result before forwarding it.
 * Periodic mode also turns on background location with a notification built by NotificationUtils;
 * one-shot mode and stopLocation() turn it off again, and mBackgroundEnabled keeps each switch
 * from running twice. destroy() stops, unregisters and releases the client, and the next
 * startLocation() then creates a new one.
 */
package com.galnodor.bem.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galnodor.bem.R;
import com.galnodor.bem.notification.NotificationUtils;

/**
 * 高德定位封装
 * <p/>
 * startLocation(0) 单次定位，startLocation(interval) 按间隔连续定位（后台也继续定位）；
 * 每个定位结果都交给构造时传入的监听。定位客户端在第一次开始定位时才创建。
 */
public class BackgroundLocationHelper implements AMapLocationListener {

    private static final String TAG = "BackgroundLocation";

    /**
     * Same id for the notification built here and for enableBackgroundLocation().
     */
    private static final int BACKGROUND_NOTIFY_ID = 0x4C0C;

    private final Context mContext;
    private final AMapLocationListener mListener;
    private AMapLocationClient mClient;
    private boolean mStarted = false;
    private boolean mBackgroundEnabled = false;
    private long mInterval = 0L;

    public BackgroundLocationHelper(Context context, AMapLocationListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void startLocation(long interval) {
        // Stored before the client is touched, so onLocationChanged() can tell the modes apart: 0
        // or less means one fix, any positive value means repeated fixes.
        mInterval = interval;
        AMapLocationClient client = getClient();
        if (client == null) {
            Log.w(TAG, "location client unavailable");
            return;
        }
        try {
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            option.setHttpTimeOut(30000);
            if (interval > 0) {
                option.setOnceLocation(false);
                // Intervals under one second are raised to 1000 ms; for example 300 becomes 1000
                // and 5000 stays 5000.
                option.setInterval(Math.max(1000L, interval));
            } else {
                option.setOnceLocation(true);
                option.setOnceLocationLatest(true);
            }
            client.setLocationOption(option);
            // Stops any run in progress before the background mode changes and startLocation()
            // runs again with the new options.
            client.stopLocation();
            if (interval > 0) {
                enableBackground(client);
            } else {
                disableBackground(client);
            }
            client.startLocation();
            // Set only when every call above returned; any throwable is logged and mStarted keeps
            // its old value.
            mStarted = true;
            Log.d(TAG, "startLocation interval=" + interval);
        } catch (Throwable e) {
            Log.w(TAG, "startLocation failed: " + e);
        }
    }

    public void stopLocation() {
        // Cleared first so isStarted() reports false even when no client exists or stopping
        // throws.
        mStarted = false;
        if (mClient == null) {
            return;
        }
        try {
            disableBackground(mClient);
            mClient.stopLocation();
        } catch (Throwable e) {
            Log.w(TAG, "stopLocation failed: " + e);
        }
    }

    public void destroy() {
        stopLocation();
        if (mClient != null) {
            try {
                mClient.unRegisterLocationListener(this);
                mClient.onDestroy();
            } catch (Throwable e) {
                Log.w(TAG, "destroy failed: " + e);
            }
            // Dropped even when unregistering or onDestroy() throws, so getClient() builds a new
            // client next time.
            mClient = null;
        }
    }

    public boolean isStarted() {
        return mStarted;
    }

    public long getInterval() {
        return mInterval;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // In one-shot mode the first result ends the run and isStarted() turns false; in periodic
        // mode it stays true until stopLocation().
        if (mInterval <= 0) {
            mStarted = false;
        }
        if (mListener != null) {
            mListener.onLocationChanged(location);
        }
    }

    private AMapLocationClient getClient() {
        if (mClient == null) {
            try {
                mClient = new AMapLocationClient(mContext.getApplicationContext());
                mClient.setLocationListener(this);
            } catch (Throwable e) {
                Log.w(TAG, "create AMapLocationClient failed: " + e);
                // startLocation() sees null, logs and returns; the next call tries to create the
                // client again.
                mClient = null;
            }
        }
        return mClient;
    }

    private void enableBackground(AMapLocationClient client) {
        // Returns early so a repeated periodic start neither rebuilds the notification nor enables
        // background mode again.
        if (mBackgroundEnabled) {
            return;
        }
        NotificationUtils utils = new NotificationUtils(mContext, BACKGROUND_NOTIFY_ID, null, R.mipmap.ic_launcher,
                mContext.getString(R.string.app_name), "正在为运输任务记录位置", 0);
        // A tap on the background notification opens the app's launch activity; an empty Intent is
        // used when the package has none.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        Notification notification = utils.build(intent);
        client.enableBackgroundLocation(BACKGROUND_NOTIFY_ID, notification);
        mBackgroundEnabled = true;
    }

    private void disableBackground(AMapLocationClient client) {
        if (!mBackgroundEnabled) {
            return;
        }
        client.disableBackgroundLocation(true);
        // Cleared so the next periodic start enables background mode again.
        mBackgroundEnabled = false;
    }
}
