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

    /**
     * 加入列表，已在列表中的不重复加入
     */
    public static void addActivity(Activity activity) {
        if (activity == null) return;
        synchronized (activities) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    /**
     * 从列表中移除（不会 finish 它）
     */
    public static void removeActivity(Activity activity) {
        if (activity == null) return;
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    /**
     * 当前所有活动中的 Activity 的副本，先创建的在前
     */
    public static List<Activity> getActivities() {
        synchronized (activities) {
            return new ArrayList<>(activities);
        }
    }

    /**
     * 栈顶（最后创建、尚未 finishing）的 Activity；都在 finishing 时返回最后一个，列表为空时返回 null
     */
    public static Activity getTopActivity() {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    /**
     * 按类的全名查找，如 MainActivity.class.getName()；有多个时返回最后创建的，没有时返回 null
     */
    public static Activity getActivity(String className) {
        if (className == null) return null;
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (className.equals(activity.getClass().getName())) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 关闭全部 Activity
     */
    public static void removeAllActivity() {
        removeAllActivity(null);
    }

    /**
     * 关闭除 except 以外的全部 Activity；except 为 null 时全部关闭
     */
    public static void removeAllActivity(Activity except) {
        // 在副本上遍历：finish 引起的 onDestroy 会回来修改列表
        List<Activity> copy = getActivities();
        for (Activity activity : copy) {
            if (activity != except && !activity.isFinishing()) {
                activity.finish();
            }
        }
        synchronized (activities) {
            if (except != null && activities.contains(except)) {
                activities.retainAll(Collections.singletonList(except));
            } else {
                activities.clear();
            }
        }
    }
}
