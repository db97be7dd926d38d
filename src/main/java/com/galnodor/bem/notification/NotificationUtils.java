/*
 * Builds and posts one high-priority notification whose tap opens an Intent the caller supplies.
 * The constructor picks the application context, uses the default channel when none is given,
 * looks up the notification service and, on Android O and later, registers the channel if it does
 * not exist yet. build() wraps the Intent in a PendingIntent keyed by the notify id and assembles
 * the notification. notify() builds it and posts it under that id, so a later post with the same
 * id replaces it, and cancel() removes it.
 */
package com.galnodor.bem.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 通知栏消息
 * <p/>
 * 每条消息一个通知（id 相同的通知互相覆盖），点击后打开传入的 Intent（通常是 JumpActivity）。
 */
public class NotificationUtils {

    /**
     * Default channel id, used when the constructor gets a null or empty id; only this channel
     * shows CHANNEL_NAME as its visible name.
     */
    public static final String CHANNEL_ID = "bem_message";
    public static final String CHANNEL_NAME = "消息通知";

    private final Context context;
    private final int notifyId;
    private final String channelId;
    private final int smallIcon;
    private final String title;
    private final String content;
    private final int number;
    private final NotificationManager manager;

    public NotificationUtils(Context context, int notifyId, String channelId, int smallIcon, String title, String content, int number) {
        // Prefers the application context so the helper does not keep an Activity alive; uses the
        // passed context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.notifyId = notifyId;
        this.channelId = (channelId == null || channelId.length() == 0) ? CHANNEL_ID : channelId;
        this.smallIcon = smallIcon;
        this.title = title;
        this.content = content;
        this.number = number;
        // May be null: notify() then returns null and cancel() does nothing, while build() still
        // works.
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannel();
    }

    private void createChannel() {
        // Creates the channel only on O and later and only if it is missing, so the importance and
        // vibration set here never change an existing channel; a custom id is also used as its
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null
                && manager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    CHANNEL_ID.equals(channelId) ? CHANNEL_NAME : channelId,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(true);
            channel.enableVibration(true);
            manager.createNotificationChannel(channel);
        }
    }

    public Notification build(Intent intent) {
        // NEW_TASK allows starting the activity from outside any task; CLEAR_TOP brings an
        // existing instance forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The notify id is also the request code, so with FLAG_UPDATE_CURRENT a second build under
        // the same id replaces the extras of the earlier PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // A number of 0 or less leaves the badge count unset.
        if (number > 0) {
            builder.setNumber(number);
        }
        return builder.build();
    }

    public Notification notify(Intent intent) {
        if (manager == null) {
            return null;
        }
        Notification notification = build(intent);
        manager.notify(notifyId, notification);
        return notification;
    }

    public void cancel() {
        if (manager != null) {
            manager.cancel(notifyId);
        }
    }

    public int getNotifyId() {
        return notifyId;
    }

    public String getChannelId() {
        return channelId;
    }
}
