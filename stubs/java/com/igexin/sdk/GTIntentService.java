/*
 * Stand-in for the Getui push SDK (com.igexin.sdk): the app's receiver of push events. PushManager
 * starts the manifest's subclass with one event per Intent; onStartCommand (main thread) hands it to
 * the matching callback, then the service stops itself when its last start is handled.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    public static final String TAG = "GTIntentService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            dispatch(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * Only four events reach a callback here; this stub never calls onReceiveCommandResult or the
     * two notification callbacks, which Getui calls for command answers and for notifications
     * shown or tapped.
     */
    private void dispatch(Intent intent) {
        switch (intent.getIntExtra(PushManager.EXTRA_EVENT, 0)) {
            case PushManager.EVENT_SERVICE_PID:
                onReceiveServicePid(this, intent.getIntExtra(PushManager.EXTRA_PID, 0));
                break;
            case PushManager.EVENT_CLIENT_ID:
                onReceiveClientId(this, intent.getStringExtra(PushManager.EXTRA_CLIENT_ID));
                break;
            case PushManager.EVENT_ONLINE_STATE:
                onReceiveOnlineState(this, intent.getBooleanExtra(PushManager.EXTRA_ONLINE, false));
                break;
            case PushManager.EVENT_MESSAGE_DATA:
                onReceiveMessageData(this, new GTTransmitMessage(
                        intent.getStringExtra(PushManager.EXTRA_APPID),
                        intent.getStringExtra(PushManager.EXTRA_CLIENT_ID),
                        getPackageName(),
                        intent.getStringExtra(PushManager.EXTRA_TASK_ID),
                        intent.getStringExtra(PushManager.EXTRA_MESSAGE_ID),
                        intent.getByteArrayExtra(PushManager.EXTRA_PAYLOAD)));
                break;
            default:
                break;
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
