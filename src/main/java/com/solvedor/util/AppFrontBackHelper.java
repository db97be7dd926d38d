/*
 * A started-activity counter and a pending-rotation flag live in one helper object. Both are
 * updated from the application's lifecycle callbacks, which run on the main thread, and a listener
 * is called on front and back transitions. register must run before any activity starts, because
 * activities already started are not counted.
 */
package com.solvedor.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用前后台切换监听
 * <p>
 * Counts the activities between onStart and onStop. The first started activity (0 -> 1) means the
 * app came to the front, the last stopped one (1 -> 0) means it went to the back. A configuration
 * change (rotation) stops and restarts the same activity and is not reported as a switch.
 */
public class AppFrontBackHelper {

    private OnAppStatusListener mOnAppStatusListener;
    private Application mApplication;
    private int activityStartCount = 0;
    /**
     * Set when the last activity stops for a configuration change, so the restart that follows is
     * not reported as coming to the front.
     */
    private boolean changingConfigurations = false;

    public AppFrontBackHelper() {
    }

    /**
     * Unregisters any earlier application first, which also resets the counter, so registering
     * twice does not double-count.
     */
    public void register(Application application, OnAppStatusListener listener) {
        unRegister();
        mOnAppStatusListener = listener;
        mApplication = application;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * Resets the counter and the flag; the listener field is kept, but no further callbacks
     * arrive.
     */
    public void unRegister() {
        if (mApplication != null) {
            mApplication.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
            mApplication = null;
        }
        activityStartCount = 0;
        changingConfigurations = false;
    }

    /**
     * Counts only activities started since register.
     */
    public boolean isFront() {
        return activityStartCount > 0;
    }

    private final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityStartCount++;
            if (activityStartCount == 1) {
                // Rotating the only activity gives a stop (1 -> 0, flag set) and then a start (0
                // -> 1, flag cleared), with no back or front call.
                if (changingConfigurations) {
                    changingConfigurations = false;
                } else if (mOnAppStatusListener != null) {
                    mOnAppStatusListener.onFront();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Keeps the count from going negative when an activity started before register stops.
            if (activityStartCount > 0) {
                activityStartCount--;
            }
            if (activityStartCount == 0) {
                // Only the activity that brings the count to zero is checked for a configuration
                // change.
                if (activity.isChangingConfigurations()) {
                    changingConfigurations = true;
                } else if (mOnAppStatusListener != null) {
                    mOnAppStatusListener.onBack();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
