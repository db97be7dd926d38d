/*
 * Stand-in for the Getui push SDK (com.igexin.sdk): entry point of the push client. initialize()
 * gives this install a random client id (kept in SharedPreferences), starts the manifest's
 * PushService and delivers the id to the manifest's GTIntentService subclass. deliverMessage()
 * hands a transparent message to that service; sendFeedbackMessage() records the feedback.
 * Events reach the service through Context.startService (one Intent per event).
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.igexin.push.core.task.TaskManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class PushManager {

    static final String EXTRA_EVENT = "com.igexin.sdk.event";
    static final String EXTRA_PID = "com.igexin.sdk.pid";
    static final String EXTRA_CLIENT_ID = "com.igexin.sdk.clientid";
    static final String EXTRA_ONLINE = "com.igexin.sdk.online";
    static final String EXTRA_APPID = "com.igexin.sdk.appid";
    static final String EXTRA_TASK_ID = "com.igexin.sdk.taskid";
    static final String EXTRA_MESSAGE_ID = "com.igexin.sdk.messageid";
    static final String EXTRA_PAYLOAD = "com.igexin.sdk.payload";

    static final int EVENT_SERVICE_PID = 1;
    static final int EVENT_CLIENT_ID = 2;
    static final int EVENT_ONLINE_STATE = 3;
    static final int EVENT_MESSAGE_DATA = 4;

    private static final String META_APPID = "PUSH_APPID";
    private static final String PREFS = "com.igexin.sdk.client";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final String LOG_TAG = "PushManager";

    private static final PushManager INSTANCE = new PushManager();

    private volatile IUserLoggerInterface logger;
    private volatile String clientId;
    private volatile boolean online;
    private final List<Feedback> feedbacks = Collections.synchronizedList(new ArrayList<>());

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
        log("debug logger set for " + context.getPackageName());
    }

    public void checkManifest(Context context) throws GetuiPushException {
        if (findService(context, PushService.class) == null) {
            throw new GetuiPushException("AndroidManifest.xml declares no service extending " + PushService.class.getName());
        }
        if (findService(context, GTIntentService.class) == null) {
            throw new GetuiPushException("AndroidManifest.xml declares no service extending " + GTIntentService.class.getName());
        }
        log("checkManifest ok");
    }

    /**
     * The client id here is a random UUID with its hyphens removed, made on the device and kept in
     * SharedPreferences. The real Getui SDK instead gets the client id by registering with the
     * Getui servers, so in this stub no network connection is made and the id reaches
     * GTIntentService at once.
     */
    public synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cid = prefs.getString(KEY_CLIENT_ID, null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, cid).apply();
        }
        clientId = cid;
        log("initialize clientid = " + cid);

        Class<?> pushService = findService(app, PushService.class);
        if (pushService != null) {
            startService(app, new Intent(app, pushService));
        }
        Intent event = new Intent();
        event.putExtra(EXTRA_EVENT, EVENT_CLIENT_ID);
        event.putExtra(EXTRA_CLIENT_ID, cid);
        deliver(app, event);
    }

    public String getClientid(Context context) {
        return clientId;
    }

    /**
     * Feedback is only added to an in-memory list, which getFeedbackMessages reads back. It is not
     * sent to the Getui servers as the real SDK's sendFeedbackMessage does.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (clientId == null || taskId == null || messageId == null) {
            log("sendFeedbackMessage rejected: taskid=" + taskId + " messageid=" + messageId);
            return false;
        }
        feedbacks.add(new Feedback(taskId, messageId, actionId));
        log("sendFeedbackMessage taskid=" + taskId + " messageid=" + messageId + " actionid=" + actionId);
        return true;
    }

    public List<Feedback> getFeedbackMessages() {
        synchronized (feedbacks) {
            return new ArrayList<>(feedbacks);
        }
    }

    public boolean deliverMessage(Context context, byte[] payload, String taskId, String messageId) {
        if (clientId == null) {
            log("deliverMessage before initialize: dropped");
            return false;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Intent event = new Intent();
        event.putExtra(EXTRA_EVENT, EVENT_MESSAGE_DATA);
        event.putExtra(EXTRA_APPID, readAppId(app));
        event.putExtra(EXTRA_CLIENT_ID, clientId);
        event.putExtra(EXTRA_TASK_ID, taskId);
        event.putExtra(EXTRA_MESSAGE_ID, messageId);
        event.putExtra(EXTRA_PAYLOAD, payload);
        return deliver(app, event);
    }

    void onPushServiceStarted(Service service) {
        if (online) {
            return;
        }
        online = true;
        TaskManager.getInstance().submitReport(true, clientId);
        Intent pid = new Intent();
        pid.putExtra(EXTRA_EVENT, EVENT_SERVICE_PID);
        pid.putExtra(EXTRA_PID, Process.myPid());
        deliver(service, pid);
        deliverOnlineState(service, true);
    }

    void onPushServiceStopped(Service service) {
        if (!online) {
            return;
        }
        online = false;
        TaskManager.getInstance().submitReport(false, clientId);
        deliverOnlineState(service, false);
    }

    private void deliverOnlineState(Context context, boolean state) {
        Intent event = new Intent();
        event.putExtra(EXTRA_EVENT, EVENT_ONLINE_STATE);
        event.putExtra(EXTRA_ONLINE, state);
        deliver(context, event);
    }

    private boolean deliver(Context context, Intent event) {
        Class<?> service = findService(context, GTIntentService.class);
        if (service == null) {
            log("no GTIntentService declared, event dropped");
            return false;
        }
        event.setComponent(new ComponentName(context, service));
        return startService(context, event);
    }

    private boolean startService(Context context, Intent intent) {
        try {
            return context.startService(intent) != null;
        } catch (IllegalStateException | SecurityException e) {
            log("startService failed: " + e);
            return false;
        }
    }

    private static Class<?> findService(Context context, Class<?> base) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo serviceInfo : info.services) {
                try {
                    Class<?> clazz = Class.forName(serviceInfo.name, false, context.getClassLoader());
                    if (base.isAssignableFrom(clazz)) {
                        return clazz;
                    }
                } catch (ClassNotFoundException e) {
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return null;
    }

    private static String readAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? null : meta.getString(META_APPID);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private void log(String message) {
        Log.d(LOG_TAG, message);
        IUserLoggerInterface l = logger;
        if (l != null) {
            l.log(message);
        }
    }

    public static final class Feedback {
        private final String taskId;
        private final String messageId;
        private final int actionId;

        Feedback(String taskId, String messageId, int actionId) {
            this.taskId = taskId;
            this.messageId = messageId;
            this.actionId = actionId;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getMessageId() {
            return messageId;
        }

        public int getActionId() {
            return actionId;
        }
    }
}
