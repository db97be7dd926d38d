/*
 * Tests location tracking, freight SDK tasks, Getui push, notifications, permission prompts,
 * client info upload and the badge count against the stub server, with Robolectric running the
 * activities and services. Inputs are queued on server.state (gpsTasks, notices, messages) or
 * delivered through PushManager, and results are read back from the uploads the server records,
 * mostly the gps list filtered by execution id. login() stores a member, registers its access
 * token and grants permissions before MainActivity is built. push() serialises a message and then
 * replays the started GetuiIntentService intents. Shipping notes use System.nanoTime() so each
 * test's notes are distinct.
 */
package com.galnodor.bem.service;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.galnodor.bem.AppTestBase;
import com.galnodor.bem.R;
import com.galnodor.bem.common.PermissionUtil;
import com.galnodor.bem.entity.ExecutionOrderGpsVo;
import com.galnodor.bem.entity.NotifyMessage;
import com.galnodor.bem.model.TrailerModel;
import com.galnodor.bem.view.activity.JumpActivity;
import com.galnodor.bem.view.activity.MainActivity;
import com.galnodor.bem.view.activity.WelComeActivity;
import com.galnodor.bem.view.index.MessageCenter2Fragment;
import com.galnodor.bem.view.index.MsgDetailActivity;
import com.galnodor.stub.StubServer;
import com.igexin.sdk.PushManager;
import com.just.agentweb.WebParentLayout;
import com.solvedor.base.BaseBean;
import com.solvedor.base.MyApp;
import com.solvedor.config.UserSpf;
import com.solvedor.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** GPS tracking, freight SDK tasks, push, notices, permissions, client info, badge. */
public class TrackingPushTest extends AppTestBase {

    /**
     * Phone of the stored member; the server's locationGrants and clientIds maps are keyed by it.
     */
    private static final String PHONE = "13800000001";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Order matters: the member, its server token a-1001 and the permissions must all exist before
     * setup(), which runs MainActivity's startup work.
     */
    private static MainActivity login(String... granted) {
        storeMember(PHONE, "1001", "r-1001");
        server.state.accessTokens.put("a-1001", PHONE);
        shadowOf(app()).grantPermissions(granted);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Builds an insertion-ordered map from alternating keys and values, e.g. m("a", 1, "b", 2)
     * gives {a=1, b=2}; an odd count throws ArrayIndexOutOfBoundsException and a non-string key a
     * ClassCastException.
     */
    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A GPS task (NotifyMessage, payload ExecutionOrderGpsVo) whose note ends at 31.3,121.5. */
    private static Map<String, Object> task(String exec, int type, String note, double lat, double lon, long age, String... to) {
        // age moves pushTime into the past, and a negative age moves it into the future. Start
        // 31.2,121.4 and end 31.3,121.5 are fixed, so lat and lon set the distance from the end,
        // and the varargs become receiveUser.
        return m("id", exec, "receiveUser", List.of(to), "payload", m("executionOrderId", exec,
                "uploadNoteType", type, "pushTime", DateUtil.getYMDHMSDateString(new Date(System.currentTimeMillis() - age)),
                "latitude", "" + lat, "longitude", "" + lon, "shippingNoteNumber", note, "serialNumber", "0001",
                "startLatitude", "31.2", "startLongitude", "121.4", "endLatitude", "31.3", "endLongitude", "121.5",
                "vehicleNumber", "沪A12345", "driverName", "张师傅"));
    }

    private static List<Map<String, Object>> records(String kind) {
        // Copies under the server's lock so an upload from another thread cannot change the list
        // while it is read; an unknown kind gives an empty list.
        synchronized (server) { return new ArrayList<>(server.state.uploads.getOrDefault(kind, List.of())); }
    }

    private static Map<String, Object> gps(String exec) {
        // First gps upload for the execution id, or null while none has arrived, which the await
        // loops rely on.
        return records("gps").stream().filter(g -> exec.equals(g.get("executionId"))).findFirst().orElse(null);
    }

    private static List<Object> of(Map<String, Object> g, String... keys) {
        // Values in key order, with null for missing keys; Stream.toList keeps nulls, so
        // comparisons with Arrays.asList(..., null) work.
        return Arrays.stream(keys).map(g::get).toList();
    }

    private static List<String> fed() {
        // Ids of the messages PushManager recorded feedback for; the push tests expect every
        // delivered id here, valid or not.
        return PushManager.getInstance().getFeedbackMessages().stream().map(PushManager.Feedback::getMessageId).toList();
    }

    /** Runs the push events handed to GetuiIntentService (not PushService's start). */
    private static void runPushEvents() {
        Intent i;
        // Drains every started service intent but runs only the GetuiIntentService ones, each in a
        // new service instance; others, such as the push service start, are dropped.
        while ((i = shadowOf(app()).getNextStartedService()) != null) {
            if (GetuiIntentService.class.getName().equals(i.getComponent().getClassName()))
                Robolectric.buildService(GetuiIntentService.class, i).create().startCommand(0, 1);
        }
    }

    private static void push(Object message, String messageId) throws Exception {
        // A null message gives a null payload; a plain string is written as JSON too, so
        // non-message text still reaches the service.
        byte[] payload = message == null ? null : StubServer.MAPPER.writeValueAsBytes(message);
        // The task id is the message id with a t prefix.
        PushManager.getInstance().deliverMessage(app(), payload, "t" + messageId, messageId);
        runPushEvents();
    }

    private static void deny(MainActivity main) {
        // Answers the last permission request with a single PERMISSION_DENIED result, then idles
        // so the refusal handling runs.
        var req = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startedLocationIsUploadedWithTheExecutionIdUntilStopped() {
        MainActivity main = login(Manifest.permission.ACCESS_FINE_LOCATION);
        main.getAndroidInterface().startLocation("E-100");
        await(() -> server.state.locationGrants.containsKey(PHONE));
        assertEquals("allow", server.state.locationGrants.get(PHONE).get("authorization"));
        assertTrue(main.locationHelper.isStarted());
        // A location fed straight to the helper is uploaded under the execution id, with the
        // member's phone and car number.
        AMapLocation l = new AMapLocation("gps");
        l.setLatitude(31.23);
        main.locationHelper.onLocationChanged(l);
        await(() -> gps("E-100") != null);
        assertEquals(List.of(PHONE, "沪A12345", "31.23"), of(gps("E-100"), "driverPhone", "carNum", "latitude"));

        main.getAndroidInterface().stopLocation("E-100");
        shadowOf(getMainLooper()).idle();
        assertFalse(main.locationHelper.isStarted());
        // After stopping, a further location change adds no upload, so the count stays at one.
        main.locationHelper.onLocationChanged(l);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, records("gps").size());
    }

    @Test
    public void gpsTasksRunThroughTheFreightSdkAndEachOutcomeIsUploaded() {
        String note = "N" + System.nanoTime();
        // All four tasks share one note. T-1 starts it and T-2 (type 2) follows. T-3 stops about
        // 14 km from the end and is refused with the distance remark. T-4 stops about 1 km from
        // the end and succeeds.
        server.state.gpsTasks.put(PHONE, new ArrayList<>(List.of(task("T-1", 1, note, 31.2, 121.4, 0),
                task("T-2", 2, note, 31.25, 121.45, 0), task("T-3", 3, note, 31.2, 121.4, 0), task("T-4", 3, note, 31.3, 121.49, 0))));
        login();
        await(() -> records("gps").size() == 4);
        Map<String, Object> start = gps("T-1");
        assertEquals(List.of(1, 1, "沪A12345"), of(start, "uploadNoteType", "sendFlag", "carNum"));
        // The start upload schedules the next one five minutes after its uploadTime.
        assertEquals(5 * 60 * 1000L, DateUtil.parse((String) start.get("nextUploadTime")).getTime()
                - DateUtil.parse((String) start.get("uploadTime")).getTime());
        assertEquals(List.of(2, 1), of(gps("T-2"), "uploadNoteType", "sendFlag"));
        // A refused upload carries sendFlag 0 and no uploadTime.
        assertEquals(Arrays.asList(3, 0, "结束位置大于3公里", null), of(gps("T-3"), "uploadNoteType", "sendFlag", "remark", "uploadTime"));
        assertEquals("far stop kept the note", 1, gps("T-4").get("sendFlag"));
    }

    @Test
    public void pushClientIdIsBoundAndAFreshMessageForTheMemberBecomesAGpsTask() throws Exception {
        login(Manifest.permission.READ_PHONE_STATE);
        String cid = PushManager.getInstance().getClientid(app());
        // runPushEvents delivers the client id event, after which the id is bound to the member on
        // the server and stored in UserSpf.
        runPushEvents();
        await(() -> cid.equals(server.state.clientIds.get(PHONE)));
        assertEquals(cid, UserSpf.getClientid());

        String note = "P" + System.nanoTime();
        // Only P-1 may become a task: P-2 is for member 1002 alone, P-3 is older than
        // PUSH_VALID_INTERVAL, m4 has no payload, and P-1 lists 1001 among its receivers. Feedback
        // is still sent for all four.
        push(task("P-2", 1, note, 31.2, 121.4, 0, "1002"), "m2");
        push(task("P-3", 1, note, 31.2, 121.4, ExecutionOrderGpsVo.PUSH_VALID_INTERVAL + 60_000, "1001"), "m3");
        push(m("title", "无任务", "receiveUser", List.of("1001")), "m4");
        push(task("P-1", 1, note, 31.2, 121.4, 0, "1002", "1001"), "m1");
        await(() -> records("gps").stream().anyMatch(g -> "P-1".equals(g.get("executionId")) && g.get("sendFlag").equals(1)));
        assertTrue(records("gps").stream().allMatch(g -> "P-1".equals(g.get("executionId"))));
        assertTrue(fed().containsAll(List.of("m1", "m2", "m3", "m4")));
    }

    @Test
    public void noticeTapOpensJumpThenTheDetailWithTheNoticeFetchedById() {
        server.state.notices.put("N-7", m("id", "N-7", "content", "<p>请于今日提箱</p>", "createTime", "2024-06-03 17:20:00"));
        NotifyMessage msg = new NotifyMessage();
        msg.setId("N-7");
        msg.setTitle("提箱通知");
        // notifyMsg posts a notification whose tap intent is then replayed into JumpActivity.
        Robolectric.buildService(GetuiIntentService.class).create().get().notifyMsg(app(), msg);
        var n = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("提箱通知", shadowOf(n).getContentTitle());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // With no task in front, JumpActivity starts two activities; the first popped is kept as
        // the detail intent and the next must be WelComeActivity.
        Robolectric.buildActivity(JumpActivity.class, tap).setup();
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals("welcome first, the detail on top", WelComeActivity.class.getName(), nextStarted());
        var detail = Robolectric.buildActivity(MsgDetailActivity.class, open).setup().get();
        ViewGroup ll = detail.findViewById(R.id.Ll);
        // The detail page's web view is the last child of Ll, and its loaded data is the notice
        // content fetched from the server by id.
        var web = shadowOf(((WebParentLayout) ll.getChildAt(ll.getChildCount() - 1)).getWebView());
        await(() -> web.getLastLoadData() != null);
        assertEquals("<p>请于今日提箱</p> 2024-06-03 17:20:00", web.getLastLoadData().data + " " + ((TextView) detail.findViewById(R.id.tvDate)).getText());

        // A running task with MainActivity at its base makes JumpActivity start only the detail.
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName(app(), JumpActivity.class);
        front.baseActivity = new ComponentName(app(), MainActivity.class);
        shadowOf(app().getSystemService(ActivityManager.class)).setTasks(List.of(front));
        Robolectric.buildActivity(JumpActivity.class, tap).setup();
        assertEquals(MsgDetailActivity.class.getName(), nextStarted());
        assertNull("MainActivity in front: no welcome", nextStarted());
    }

    @Test
    public void permissionPromptShowsWhileARequestRunsAndARefusalOffersTheSettings() {
        // These statics may be set by earlier tests; resetting them lets the prompt and the later
        // initialisation be observed from the start.
        MyApp.mIwxapi = null;
        PermissionUtil.readPhoneStatePermissionDenied = false;
        MainActivity main = login();
        var prompt = ShadowDialog.getLatestDialog();
        // The prompt dialog shows while the request is pending and closes once it is denied.
        assertTrue(prompt.isShowing());
        deny(main);
        assertFalse(prompt.isShowing());
        assertTrue(PermissionUtil.readPhoneStatePermissionDenied);
        assertEquals("权限被拒绝，部分功能将无法使用", ShadowToast.getTextOfLatestToast());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // After a refusal nothing is initialised: no UM init, no WeChat API and no service start.
        assertFalse(MyApp.getAppContext().isDidInitUM());
        assertNull(MyApp.mIwxapi);
        assertNull(shadowOf(app()).getNextStartedService());

        List<String> got = new ArrayList<>();
        var l = new PermissionUtil.LocationPermisstionListener() {
            public void onGranted() {
                got.add("granted");
            }

            public void onReject() {
                got.add("rejected");
            }
        };
        // The listener gets rejected after a denial and granted once READ_PHONE_STATE is held.
        PermissionUtil.initUMPermissions(main, l);
        deny(main);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PermissionUtil.initUMPermissions(main, l);
        assertEquals(List.of("rejected", "granted"), got);
        // With the permission held, initPermissions does the UM init, creates the WeChat API and
        // starts GetuiPushService.
        PermissionUtil.initPermissions(main);
        assertTrue(MyApp.getAppContext().isDidInitUM());
        assertNotNull(MyApp.mIwxapi);
        assertEquals(GetuiPushService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void clientInfoReachesTheServerWithMemberOsAndVersion() {
        BaseBean[] got = new BaseBean[1];
        // The upload returns an observable whose result lands in a one-slot array; the server
        // records the request as a flat map of the three fields.
        TrailerModel.getInstance().uploadClientInfo("1001", "Android 15", "1.0.0").subscribe(b -> got[0] = b);
        await(() -> got[0] != null);
        assertEquals("0", got[0].getCode());
        assertEquals(m("mbrId", "1001", "osVersion", "Android 15", "clientVersion", "1.0.0"), records("clientInfo").get(0));
    }

    @Test
    public void unreadCountOfTheMessageListSetsTheBadge() {
        storeMember(PHONE, "1001", "r-1001");
        server.state.messages.addAll(List.of(m("msgId", "1", "mbrId", "1001", "isReaded", "N"),
                m("msgId", "2", "mbrId", "1001", "isReaded", "N"), m("msgId", "3", "mbrId", "1001", "isReaded", "Y")));
        // unReadCount is static, so it is reset before the load. Two of the three messages are
        // unread, and with samsung as manufacturer the count goes out in a BADGE_COUNT_UPDATE
        // broadcast.
        MessageCenter2Fragment.unReadCount = 0;
        ShadowBuild.setManufacturer("samsung");
        Robolectric.buildService(GetuiIntentService.class).create().get().getUserMsg();
        await(() -> MessageCenter2Fragment.unReadCount == 2);
        Intent badge = shadowOf(app()).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())).findFirst().orElse(null);
        assertEquals(2, badge.getIntExtra("badge_count", -1));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void sdkRulesDistanceLimitAndSendFlagTimeFields() {
        // Note a carries R-1 to R-4 and note b carries R-0, R-5 and R-6, so R-0 starting b makes
        // b's later stops valid; noEnd blanks its end latitude.
        String a = "A" + System.nanoTime(), b = "B" + System.nanoTime();
        Map<String, Object> noEnd = task("R-5", 3, b, 31.3, 121.5, 0);
        ((Map<String, Object>) noEnd.get("payload")).put("endLatitude", "");
        server.state.gpsTasks.put(PHONE, new ArrayList<>(List.of(task("R-1", 1, a, 31.9, 121.9, 0),
                task("R-2", 1, a, 31.2, 121.4, 0), task("R-3", 3, a, 31.28, 121.5, 0), task("R-4", 2, a, 31.3, 121.5, 0),
                task("R-0", 1, b, 31.3, 121.5, 0), noEnd, task("R-6", 4, b, 31.3, 121.5, 0))));
        login();
        await(() -> records("gps").size() == 6);
        // The expected results assume the tasks run in list order. R-1 starts far from the route
        // yet succeeds, and R-2 restarts note a, failing with 100007 and no times. R-3 stops 2.2
        // km from the end, R-4 is refused with 100006, and R-5's empty end still stops. R-6
        // uploads nothing, so only six records arrive.
        assertEquals("start ignores distance", 1, gps("R-1").get("sendFlag"));
        assertEquals("started twice", Arrays.asList(0, null, null, null), of(gps("R-2"), "sendFlag", "carNum", "uploadTime", "nextUploadTime"));
        assertTrue(gps("R-2").get("remark").toString().startsWith("100007:"));
        assertEquals("2.2 km from the end stops", List.of(3, 1), of(gps("R-3"), "uploadNoteType", "sendFlag"));
        assertEquals(Arrays.asList(0, "100006:运单未开始", null), of(gps("R-4"), "sendFlag", "remark", "uploadTime"));
        assertEquals("an empty end stops", List.of(3, 1), of(gps("R-5"), "uploadNoteType", "sendFlag"));
        assertNull("type 4 does nothing", gps("R-6"));
    }

    @Test
    public void pushRulesValidityWindowReceiversAndPayload() throws Exception {
        // Initialising with no member stored keeps the client id in UserSpf but sends nothing to
        // the server.
        PushManager.getInstance().initialize(app());
        runPushEvents();
        assertEquals("no member: kept, not bound", PushManager.getInstance().getClientid(app()), UserSpf.getClientid());
        assertTrue(server.state.clientIds.isEmpty());

        login(Manifest.permission.READ_PHONE_STATE);
        String note = "Q" + System.nanoTime();
        // A null payload, plain text, a task with no receivers, one just inside the validity
        // window and one dated an hour ahead. Only Q-1 and Q-2 become uploads, and every message
        // id still gets feedback.
        push(null, "q0");
        push("not a message", "q4");
        push(task("Q-3", 1, note, 31.2, 121.4, 0), "q3");
        push(task("Q-1", 1, note, 31.2, 121.4, ExecutionOrderGpsVo.PUSH_VALID_INTERVAL - 60_000, "1001"), "q1");
        // Waiting for Q-1 before pushing Q-2 keeps the type-2 follow-up after its start.
        await(() -> gps("Q-1") != null);
        push(task("Q-2", 2, note, 31.2, 121.4, -3_600_000, "1001"), "q2");
        await(() -> gps("Q-2") != null);
        assertTrue("no receiver: nothing", records("gps").stream().allMatch(g -> ((String) g.get("executionId")).matches("Q-[12]")));
        assertTrue(fed().containsAll(List.of("q0", "q1", "q2", "q3", "q4")));
    }
}
