/*
 * Keeps a process-wide registry of live activities in creation order, locked on the list itself so
 * any thread can read or change it. Lookups walk from the newest entry backwards. The bulk close
 * finishes activities from a snapshot before pruning the registry, so finish() never runs while
 * the lock is held.
 */
package com.solvedor.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 活动中的 Activity 列表
 * <p>
 * BaseActivity 在 onCreate 时加入、onDestroy 时移除，列表按创建顺序排列，最后一个就是栈顶。
 * 所有方法都可在任意线程调用；finish 本身交给各 Activity 所在的主线程。
 */
public class ActivityControl {

    private static final List<Activity> activities = new ArrayList<>();

    private ActivityControl() {
    }

    public static void addActivity(Activity activity) {
        if (activity == null) return;
        synchronized (activities) {
            // The contains check keeps duplicates out, so one remove always clears an activity
            // that was added twice.
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    public static void removeActivity(Activity activity) {
        if (activity == null) return;
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    public static List<Activity> getActivities() {
        synchronized (activities) {
            // Returns a copy, so callers can iterate while other threads add or remove entries.
            return new ArrayList<>(activities);
        }
    }

    public static Activity getTopActivity() {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
            // Reached when every entry is finishing: the newest one is still returned, and null
            // comes back only for an empty list.
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    public static Activity getActivity(String className) {
        if (className == null) return null;
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                // Compares the fully qualified class name from getName, not the simple name; if
                // several instances match, the newest wins.
                if (className.equals(activity.getClass().getName())) {
                    return activity;
                }
            }
        }
        return null;
    }

    public static void removeAllActivity() {
        removeAllActivity(null);
    }

    public static void removeAllActivity(Activity except) {
        List<Activity> copy = getActivities();
        for (Activity activity : copy) {
            if (activity != except && !activity.isFinishing()) {
                activity.finish();
            }
        }
        synchronized (activities) {
            if (except != null && activities.contains(except)) {
                // retainAll with a one-element list drops every entry except the kept activity; an
                // except that was never registered leaves the list empty.
                activities.retainAll(Collections.singletonList(except));
            } else {
                activities.clear();
            }
        }
    }
}
