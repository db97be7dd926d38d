/*
 * Stand-in for the Getui push SDK (com.igexin.sdk): the push connection service. While it runs the
 * client is online; PushManager.initialize starts it, and its start and end are reported to the
 * app's GTIntentService (service pid, online state).
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushManager.getInstance().onPushServiceStarted(this);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        PushManager.getInstance().onPushServiceStopped(this);
        super.onDestroy();
    }
}
