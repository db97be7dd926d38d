/*
 * Handles callbacks from the push SDK. For each pass-through message it sends an acknowledgement,
 * parses the JSON payload into a NotifyMessage, and keeps it only if its GPS order was pushed
 * recently enough and lists the signed-in member as a receiver. A kept message is posted on RxBus
 * as a GpsTaskEvent under RECEIVE_TASK. When the SDK assigns a client id, the id is stored in
 * UserSpf and, if a member is logged in, bound on the server through TuoBossModel. Notification
 * arrivals and command results are only logged.
 */
package com.galnodor.bem.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solvedor.base.ActivityControl;
import com.solvedor.base.IBaseView;
import com.solvedor.config.UserSpf;
import com.solvedor.util.DateUtil;
import com.solvedor.util.JsonUtil;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.orhanobut.logger.Logger;
import com.galnodor.bem.R;
import com.galnodor.bem.entity.ExecutionOrderGpsVo;
import com.galnodor.bem.entity.NotifyMessage;
import com.galnodor.bem.model.CmnMsgModel;
import com.galnodor.bem.model.TuoBossModel;
import com.galnodor.bem.notification.NotificationUtils;
import com.galnodor.bem.rxevent.GpsTaskEvent;
import com.galnodor.bem.view.activity.JumpActivity;
import com.galnodor.bem.view.activity.MainActivity;

import gorden.rxbus2.RxBus;

import java.util.Date;

public class GetuiIntentService extends GTIntentService implements IBaseView {
    /**
     * Counts pass-through messages received by this service instance.
     */
    int newMsg = 0;
    static NotificationManager notificationManager;
    static Notification mNotification;

    /**
     * 接收个推返回的透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        newMsg++;
        //透传信息
        String taskid = msg.getTaskId();// 透传消息所在的taskId
        String messageid = msg.getMessageId();// 透传消息的messageId

        // The acknowledgement goes out before the payload is checked, so null or unparseable
        // payloads are still acknowledged; 90001 is passed as a fixed value.
        PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

        byte[] payload = msg.getPayload();
        // payload必须转成String类型
        if (payload == null) {
            return;
        }
        // The bytes are decoded with the platform default charset.
        String appMessage = new String(payload);
        Logger.d("getui<=====>" + appMessage);

        NotifyMessage msgEntity = null;
        // A parse failure is only logged, and msgEntity stays null; nothing is then sent.
        try {
            msgEntity = JsonUtil.json2Object(appMessage, NotifyMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (msgEntity != null) {
            sendTask(msgEntity);
        }

    }

    /**
     * 派遣工单
     */
    private void sendTask(NotifyMessage message) {
        ExecutionOrderGpsVo data = message.getPayload();
        if (data == null) {
            return;
        }

        // 超出有效时间的推送不再处理
        Date date = DateUtil.getDateFromString(data.getPushTime());
        long msgDelayMillis = System.currentTimeMillis() - date.getTime();
        Log.d(TAG, "sendTask => " + message.getTitle() + " msgDelayMillis = " + msgDelayMillis);
        // A message is dropped once it is older than PUSH_VALID_INTERVAL. For example, a message
        // pushed 30 s ago gives msgDelayMillis = 30000 and is kept only if the interval is at
        // least that. A pushTime in the future gives a negative age and is kept.
        if (msgDelayMillis > ExecutionOrderGpsVo.PUSH_VALID_INTERVAL) {
            return;
        }


        // Reads the id of the user stored in UserSpf, which the receiver list is matched against.
        String mbrId = UserSpf.getUserInfoEntity().getData().getId();

        // An empty receiver list means no member is addressed, so nothing is dispatched.
        if (message.getReceiveUser().size() > 0) {
            //多个接收者
            if (message.getReceiveUser().contains(mbrId)) { //当前用户是接收者时才分发
                // Subscribers registered for RECEIVE_TASK get the GPS order wrapped in a
                // GpsTaskEvent.
                RxBus.get().send(GpsTaskEvent.RECEIVE_TASK, new GpsTaskEvent(data));
            }
        }

    }

    public void getUserMsg() {
        String mobId = UserSpf.getMbrId();
        // Passes this service as the IBaseView argument, together with the stored member id and
        // the values 1 and 10.
        CmnMsgModel.getInstance().getUserMsg(this, mobId, 1, 10);
    }

    /**
     * Builds an intent for JumpActivity that carries the whole message as the "MsgEntity" extra,
     * then hands it to NotificationUtils.
     */
    public void notifyMsg(final Context context, final NotifyMessage message) {
        Intent intent = new Intent();
        intent.putExtra("MsgEntity", message);
        intent.setClass(context, JumpActivity.class);
        // message.hashCode() and the title are passed, and the title is used for both text
        // arguments.
        NotificationUtils notificationUtils = new NotificationUtils(this, message.hashCode(), null, R.mipmap.ic_launcher, message.getTitle(),
                message.getTitle(), 1);
        notificationUtils.notify(intent);
    }

    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The push SDK calls this whenever it assigns or reports the device's client id.
        Log.v(TAG, "onReceiveClientId -> clientid = " + clientid);

        // The id is bound on the server only when a member bean is stored, and the MainActivity
        // instance registered with ActivityControl is passed as the context.
        if (UserSpf.getMbrBean() != null) {
            TuoBossModel.bindClientId((MainActivity) ActivityControl.getActivity(MainActivity.class.getName()), clientid);
        }

        // The client id is cached in every case, logged in or not.
        UserSpf.setClientid(clientid);
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        // Only the command's action is logged.
        Logger.d("" + gtCmdMessage.getAction());
    }

    /**
     * 通知到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        // Arrival is only logged, with the notification's ids, package, content and title.
        Log.d("getui===>", "onNotificationMessageArrived -> " +
                "appid = " + gtNotificationMessage.getAppid() +
                "\ntaskid = " + gtNotificationMessage.getTaskId() +
                "\nmessageid = " + gtNotificationMessage.getMessageId() +
                "\npkg = " + gtNotificationMessage.getPkgName() +
                "\ncid = " + gtNotificationMessage.getClientId() +
                "\ncontent = " + gtNotificationMessage.getContent() +
                "\ntitle = " + gtNotificationMessage.getTitle());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }
}
