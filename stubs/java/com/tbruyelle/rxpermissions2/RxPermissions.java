/*
 * Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2): runtime permission
 * requests through an Activity (by the XXPermissions stand-in's PermissionRequester), answered as
 * RxJava 2 Observables.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.hjq.permissions.PermissionRequester;

import java.util.Arrays;
import java.util.Map;

import io.reactivex.Observable;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity mActivity;
    private boolean mLogging;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
    }

    /**
     * The permission is always checked through the Activity. The library's RxPermissions reports
     * every permission as granted below Android 6.0 without checking.
     */
    public boolean isGranted(String permission) {
        return mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request requires at least one input permission");
        }
        return Observable.create(emitter -> {
            boolean allGranted = true;
            for (String permission : permissions) {
                allGranted &= isGranted(permission);
            }
            if (allGranted) {
                log("already granted: " + Arrays.toString(permissions));
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            log("requesting: " + Arrays.toString(permissions));
            PermissionRequester.request(mActivity, Arrays.asList(permissions), (Map<String, Boolean> result) -> {
                boolean granted = true;
                for (String permission : permissions) {
                    Boolean ok = result.get(permission);
                    boolean g = ok != null ? ok : isGranted(permission);
                    log("onRequestPermissionsResult " + permission + " granted=" + g);
                    granted &= g;
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(granted);
                    emitter.onComplete();
                }
            });
        });
    }

    private void log(String message) {
        if (mLogging) {
            Log.d(TAG, message);
        }
    }
}
