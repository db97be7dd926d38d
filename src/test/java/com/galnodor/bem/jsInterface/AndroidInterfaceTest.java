/*
 * Drives MainActivity's JavaScript bridge (AndroidInterface) under Robolectric and checks what
 * each call leaves behind: the activity intents it starts, the JavaScript it evaluates back in the
 * WebView, the UserSpf values it writes and the requests the stub server records. web() builds the
 * activity for a stored member, drains its startup intents and keeps the bridge in ai, so each
 * bridge test calls web() first. After that, next(), act() and lastJs() read what the last call
 * produced once the main looper is idled. The later tests cover the version banner,
 * UpdateAppActivity's update check, the APK download and cancel paths, and the ordering
 * calcVersionNameNumber gives to version names.
 */
package com.galnodor.bem.jsInterface;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galnodor.bem.AppTestBase;
import com.galnodor.bem.R;
import com.galnodor.bem.view.activity.*;
import com.galnodor.dugui.entity.TranzOperationListEntity.DatasetBean;
import com.galnodor.dugui.view.activity.*;
import com.galnodor.stub.StubServer;
import com.solvedor.config.PathConfig;
import com.solvedor.config.ServerConfig;
import com.solvedor.config.UserSpf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.*;

import java.io.File;
import java.net.URI;
import java.security.Permission;
import java.util.*;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.os.Looper.getMainLooper;
import static com.solvedor.util.ApplicationUtil.calcVersionNameNumber;
import static com.afollestad.materialdialogs.DialogAction.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's web bridge, version banner and app update. */
public class AndroidInterfaceTest extends AppTestBase {

    /**
     * Phone of the stored member; the eirless deep link and the server's locationGrants map both
     * carry it, so assertions look results up by it.
     */
    private static final String PHONE = "13800000001";
    /**
     * Toast text that every WeChat share test waits for after each share call.
     */
    private static final String NO_WX = "您还未安装微信客户端";

    /**
     * Set by web(); both stay null in tests that never call it, such as the update and version
     * tests.
     */
    private MainActivity main;
    private AndroidInterface ai;

    /**
     * The member is stored before MainActivity is built. The loop then pops started activities
     * until none is left; otherwise a test's first next() would read a startup intent and fail its
     * class check.
     */
    private AndroidInterface web() {
        storeMember(PHONE, "1001", "r-1001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (next() != null) ;
        return ai = main.getAndroidInterface();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the tasks queued on the main looper, so work posted by a bridge call has happened
     * before the assertions read its effects.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Idles first so intents started by posted work are queued, then pops the oldest started
     * activity; it returns null when none is left, which web() and the no-intent assertions rely
     * on.
     */
    private static Intent next() {
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Fails unless the next intent targets exactly that activity class; a null intent gives a
     * NullPointerException rather than an assertion failure.
     */
    private static Intent next(Class<?> screen) {
        Intent i = next();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Joins action and data into one string, e.g. ACTION_DIAL with tel:021-5555 gives
     * "android.intent.action.DIAL tel:021-5555"; a missing data URI prints as null.
     */
    private static String act() {
        Intent i = next();
        return i.getAction() + " " + i.getDataString();
    }

    /**
     * Robolectric keeps only the latest evaluated script, so an earlier callback is overwritten by
     * any later one.
     */
    private String lastJs() {
        return shadowOf(main.getAgentWeb().getWebCreator().getWebView()).getLastEvaluatedJavascript();
    }

    /**
     * Polls through await until the latest script has the prefix, because HTTP callbacks arrive
     * from background work.
     */
    private String awaitJs(String prefix) {
        await(() -> lastJs() != null && lastJs().startsWith(prefix));
        return lastJs();
    }

    /**
     * Resets the toast record after a match, so a following awaitToast with the same text cannot
     * pass on the old toast.
     */
    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    @Test
    public void logoutClearsUserOpensLoginAndCallsBack() {
        // logout must clear both the stored member and the token, start the login screen and
        // finish MainActivity; the page is told through onLogoutCallback('1').
        web().logout();
        next(LoginPhoneActivity.class);
        assertNull(UserSpf.getMbrBean());
        assertNull(UserSpf.getToken());
        assertTrue(main.isFinishing());
        assertEquals("onLogoutCallback('1')", lastJs());
    }

    @Test
    public void bridgeCallsOpenScreensWithExtras() {
        web();
        ai.jumpToVersion();
        next(UpdateAppActivity.class);

        // The "GPS" argument does not pick a location screen here: the app details settings for
        // this package open, with the package as data.
        ai.jumpToSetting("GPS");
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS package:com.galnodor.bem", act());
        ai.jumpToLocationSetting();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS null", act());

        // needShare is a real boolean here; the invoke_native test passes it as the string "Y"
        // inside JSON.
        ai.jumpToPDFViewer("t", "http://x/a.pdf", true);
        Intent i = next(ExPDFActivity.class);
        assertEquals("http://x/a.pdf true", i.getStringExtra("pdfUrl") + " " + i.getBooleanExtra("needShare", false));

        // Images also open ExPDFActivity, told apart by the imageUrl extra and carrying the
        // clipboard code.
        ai.jumpToImageViewer("t", "http://x/a.png", "C-1", false);
        i = next(ExPDFActivity.class);
        assertEquals("http://x/a.png C-1", i.getStringExtra("imageUrl") + " " + i.getStringExtra("clipboardCode"));

        ai.jumpToBrowser("https://example.org/p");
        assertEquals(Intent.ACTION_VIEW + " https://example.org/p", act());
        ai.makePhoneCall("021-5555");
        assertEquals(Intent.ACTION_DIAL + " tel:021-5555", act());

        // Only shareUrl from the JSON argument reaches the invite QR screen.
        ai.wechatShareQRcode("{\"shareUrl\":\"https://example.org/i?u=1\"}");
        assertEquals("https://example.org/i?u=1", next(InviteQRCodeActivity.class).getStringExtra("shareUrl"));

        // position and the list come from one JSON string; the two bill objects arrive as a
        // Serializable list of size 2.
        ai.jumpToDuguiInfo("{\"position\":1,\"list\":[{\"billId\":\"B1\"},{\"billId\":\"B2\"}]}");
        i = next(DuguiInfoActivity.class);
        assertEquals("1 2", i.getIntExtra("position", -1) + " " + ((List<?>) i.getSerializableExtra("list")).size());

        // The tradeId is delivered wrapped in a DatasetBean extra.
        ai.jumpToDuguiOrderDetail("{\"tradeId\":\"T9\"}");
        assertEquals("T9", ((DatasetBean) next(BusinessDetailsActivity.class).getSerializableExtra("DatasetBean")).getTradeId());

        ai.jumpToWebView("{\"httpUrl\":\"https://example.org/fee\",\"from\":\"main\"}");
        i = next(ExWebActivity.class);
        assertEquals("https://example.org/fee main", i.getStringExtra("httpUrl") + " " + i.getStringExtra("from"));
    }

    @Test
    public void startStopLocationAndPermissionReport() {
        web();
        shadowOf(app()).grantPermissions(ACCESS_FINE_LOCATION);
        // With the permission granted, startLocation stores the execution id, starts the helper at
        // a 300000 ms (five minute) interval and reports an allow grant with the car number, keyed
        // by phone.
        ai.startLocation("E-77");
        await(() -> server.state.locationGrants.containsKey(PHONE));
        assertEquals("E-77", UserSpf.getExecutionId());
        assertTrue(main.locationHelper.isStarted());
        assertEquals(300000L, main.locationHelper.getInterval());
        assertEquals("{carNum=沪A12345, authorization=allow}", server.state.locationGrants.get(PHONE).toString());

        ai.stopLocation("E-77");
        idle();
        // Stopping leaves an empty string as the execution id, not null.
        assertEquals("", UserSpf.getExecutionId());
        assertFalse(main.locationHelper.isStarted());

        // When the permission is denied, the reject grant is only sent after the result comes
        // back, so the test feeds PERMISSION_DENIED through onRequestPermissionsResult with the
        // request code the activity asked with.
        shadowOf(app()).denyPermissions(ACCESS_FINE_LOCATION);
        ai.startLocation("E-78");
        idle();
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        await(() -> "reject".equals(server.state.locationGrants.get(PHONE).get("authorization")));
    }

    @Test
    public void jumpToEirlessNeedsPhoneAndApp() {
        web();
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents no
        // activity resolves, so the eirless link fails and the bridge shows the install toast
        // instead.
        shadowOf(app()).checkActivities(true);
        ai.jumpToEirless();
        assertEquals("打开易提柜失败，请安装最新版本的易提柜", ShadowToast.getTextOfLatestToast());

        shadowOf(app()).checkActivities(false);
        ai.jumpToEirless();
        // The eirless app is started for result with JUMP_TO_EIRLESS_CODE and a link carrying the
        // member's phone.
        IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AndroidInterface.JUMP_TO_EIRLESS_CODE, r.requestCode);
        assertEquals("eirless://com.galnodor/relate_account?phoneNum=" + PHONE, r.intent.getDataString());

        // With no member stored, no eirless intent may start; the loop drains every for-result
        // intent and checks the scheme of each.
        UserSpf.clearAll();
        ai.jumpToEirless();
        for (IntentForResult f; (f = shadowOf(main).getNextStartedActivityForResult()) != null; )
            assertNotEquals("eirless", f.intent.getScheme());
    }

    /**
     * Sends a hash change whose meta object is the given JSON and returns the status bar colour
     * once the posted work has run.
     */
    private int theme(String meta) throws Exception {
        ai.onHashChange("{\"meta\":" + meta + "}");
        idle();
        return main.getWindow().getStatusBarColor();
    }

    @Test
    public void onHashChangeColoursStatusBar() throws Exception {
        web();
        // White turns on the light status bar flag so icons stay visible; a hex colour such as
        // #1a2b3c clears it, and an empty meta falls back to colorPrimary.
        int light = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        assertEquals(Color.WHITE, theme("{\"theme\":\"white\"}"));
        assertEquals(light, main.getWindow().getDecorView().getSystemUiVisibility() & light);
        assertEquals(Color.parseColor("#1a2b3c"), theme("{\"theme\":\"#1a2b3c\"}"));
        assertEquals(0, main.getWindow().getDecorView().getSystemUiVisibility() & light);
        assertEquals(main.getResources().getColor(R.color.colorPrimary), theme("{}"));
    }

    @Test
    public void wechatSharesReachWeChatApi() {
        web();
        ai.wechatShare();
        awaitToast(NO_WX);
        // Serving thumb.png lets the thumbnail download succeed, so the share goes on to the
        // WeChat check; none.png is not served, so the image failure toast appears instead.
        server.state.files.put("thumb.png", Collections.singletonList("T"));
        ai.wechatShareCustom("{\"shareUrl\":\"https://example.org/s\",\"scene\":1,\"thumbUrl\":\""
                + ServerConfig.COMMON_EIR_PICTRUE + "thumb.png\"}");
        awaitToast(NO_WX);
        ai.wechatShareCustom("{\"thumbUrl\":\"" + ServerConfig.COMMON_EIR_PICTRUE + "none.png\"}");
        awaitToast("图片获取失败");
        // invoke_native with the name wechatShare reaches the same WeChat check as the direct
        // call.
        ai.invoke_native("wechatShare", null, null);
        awaitToast(NO_WX);
    }

    @Test
    public void feedbackStatusChoosesSubmitOrView() {
        web();
        // Each pair maps feedbackStatus to the expected returnRpStatus: 0 and 2 give 0, 1 and 3
        // give 1, and 9 gives -1, which is also getIntExtra's default. All of them open the same
        // feedback screen.
        for (int[] c : new int[][]{{0, 0}, {2, 0}, {1, 1}, {3, 1}, {9, -1}}) {
            ai.jumpToDuguiFeedback("{\"tradeId\":\"T1\",\"feedbackStatus\":\"" + c[0] + "\"}");
            Intent i = next(BusinessFeedback0Activity.class);
            assertEquals("T1", ((DatasetBean) i.getSerializableExtra("bean")).getTradeId());
            assertEquals(c[1], i.getIntExtra("returnRpStatus", -1));
        }
    }

    /**
     * Gives each http() call a distinct callback name (cb1, cb2, ...), so a wait cannot match an
     * older reply; JUnit makes a new instance per test, so numbering restarts at cb1.
     */
    private int calls;

    /**
     * Sends the request to DG_SERVER through invoke_httpRequest and waits for the page callback
     * cbN(...), returning the whole evaluated script with its JSON body.
     */
    private String http(String api, String type, String params) {
        String cb = "cb" + ++calls;
        ai.invoke_httpRequest("DG_SERVER", api, type, params, cb);
        return awaitJs(cb + "(");
    }

    @Test
    public void syncWebTokenInfoStoresToken() {
        // The tokens are issued for a different phone than the stored member; the whoami echo
        // shows that later requests carry the synced access token.
        String[] t = server.state.issueTokens("13800000002");
        web().syncWebTokenInfo("{\"code\":\"200\",\"data\":{\"accessToken\":\"" + t[0] + "\",\"refreshToken\":\"" + t[1] + "\"}}");
        assertEquals(t[0], UserSpf.getToken());
        assertEquals(t[1], UserSpf.getRefreshToken());
        assertTrue(http("echo/whoami", "get", null).contains("\"phone\":\"13800000002\""));
    }

    @Test
    public void httpRequestGetFormJson() {
        web();
        // The echo endpoints reflect the method and params: the type get gives GET, post-form
        // gives POST, and a null type still delivers the JSON array intact.
        String js = http("echo/bills", "get", "{\"page\":\"2\",\"q\":\"沪A\"}");
        assertTrue(js, js.contains("\"method\":\"GET\"") && js.contains("\"params\":{\"page\":\"2\",\"q\":\"沪A\"}"));
        js = http("echo/form", "post-form", "{\"billId\":\"B7\"}");
        assertTrue(js, js.contains("\"method\":\"POST\"") && js.contains("\"params\":{\"billId\":\"B7\"}"));
        assertTrue(http("echo/json", null, "{\"ids\":[1,2]}").contains("\"params\":{\"ids\":[1,2]}"));
    }

    @Test
    public void httpRequestErrorsAndFailures() throws Exception {
        web();
        // An unknown API answers with code -2. An unknown server name or an empty API produces no
        // callback, so the latest script is still cb1's reply.
        assertTrue(http("no/such/api", "get", null).contains("\"code\":\"-2\""));
        ai.invoke_httpRequest("TMS_SERVER", "echo/x", "get", null, "onUnknown");
        ai.invoke_httpRequest("DG_SERVER", "", "get", null, "onUnknown");
        idle();
        assertTrue(lastJs().startsWith("cb1("));

        // With the server stopped, the request fails and its callback carries code -1; finally
        // restarts the stub server on the BASE_URL port with the bem.data directory so later tests
        // still have it.
        server.stop();
        try {
            assertTrue(http("echo/x", "get", null).contains("\"code\":\"-1\""));
        } finally {
            server = StubServer.start(URI.create(ServerConfig.BASE_URL).getPort(), new File(System.getProperty("bem.data")));
        }
    }

    @Test
    public void invokeNativeRunsNamedCall() {
        web();
        // needShare arrives as the string "Y" and becomes true.
        ai.invoke_native("jumpToPDFViewer", "{\"pdfUrl\":\"http://x/b.pdf\",\"needShare\":\"Y\"}", null);
        assertTrue(next(ExPDFActivity.class).getBooleanExtra("needShare", false));

        ai.invoke_native("makePhoneCall", "{\"phone\":\"13900000000\"}", null);
        assertEquals(Intent.ACTION_DIAL + " tel:13900000000", act());
        // With no phone in the JSON, no dial intent is started.
        ai.invoke_native("makePhoneCall", "{}", null);
        assertNull(next());

        shadowOf(app()).grantPermissions(ACCESS_FINE_LOCATION);
        // The reply does not go to the passed name cb; it goes to requestLocationCallback with
        // code 0.
        ai.invoke_native("requestLocation", null, "cb");
        assertTrue(awaitJs("requestLocationCallback(").contains("\"code\":\"0\""));

        ai.invoke_native("exitPage", null, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitAppClosesAndExits() {
        web();
        SecurityManager old = System.getSecurityManager();
        // This SecurityManager turns System.exit into an exception carrying the status, so the JVM
        // keeps running; every other permission check passes, and finally restores the previous
        // manager.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {
            }
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertEquals("exit 0", assertThrows(SecurityException.class, ai::exitApp).getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionBannerOpensUpdateDialog() {
        // Raising the server version before web() makes the startup check show the banner, with
        // the name prefixed by V.
        server.state.appVersion.version = "9.1.0";
        web();
        await(() -> main.findViewById(R.id.rlVersion).getVisibility() == View.VISIBLE);
        assertEquals("V9.1.0", ((TextView) main.findViewById(R.id.tvVerNum)).getText().toString());
        main.findViewById(R.id.btnUpdate).performClick();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本更新", d.getTitleView().getText().toString());
        assertEquals("以后再说", d.getActionButton(NEGATIVE).getText().toString());
    }

    /**
     * Builds a fresh UpdateAppActivity and clicks its update button, which starts a version check
     * against the stub server.
     */
    private static void check() {
        Robolectric.buildActivity(UpdateAppActivity.class).setup().get().findViewById(R.id.btnUpdate).performClick();
    }

    /**
     * Waits for the dialog because the version check answers asynchronously.
     */
    private static MaterialDialog updateDialog() {
        check();
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateCheckSaysLatestOrOffersUpdate() {
        // With the server version left as it is, the check reports that the app is current.
        check();
        awaitToast("当前已是最新版本！");

        // 1.2.0 is newer than the app's own version, so the dialog offers the upgrade button.
        server.state.appVersion.version = "1.2.0";
        assertEquals("立即升级", updateDialog().getActionButton(POSITIVE).getText().toString());
    }

    /**
     * Allows package installs and storage reads, clicks upgrade and returns the dialog shown
     * afterwards, which the download test reads as the progress dialog.
     */
    private static MaterialDialog upgradeNow() {
        server.state.appVersion.version = "1.2.0";
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        updateDialog().getActionButton(POSITIVE).performClick();
        idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void upgradeDownloadsApkAndInstalls() {
        MaterialDialog progress = upgradeNow();
        Intent[] install = new Intent[1];
        // The one-slot array holds the install intent, because the lambda cannot assign a local.
        await(() -> (install[0] = next()) != null);
        // The APK reaches the installer through a content URI, and the download must leave a file
        // larger than 64 KiB.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content", install[0].getData().getScheme());
        assertEquals(100, progress.getCurrentProgress());
        assertTrue(new File(PathConfig.getImagePath() + "bem.apk").length() > 64 * 1024);
    }

    @Test
    public void cancelledDownloadStopsAndInstallsNothing() throws Exception {
        server.state.appVersion.version = "1.2.0";
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        updateDialog().getActionButton(POSITIVE).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(NEGATIVE).performClick();
        Thread.sleep(2000);
        assertNull(next());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadShowsError() {
        // Points the update at a path the stub server answers with 404, then checks its request
        // log for that exact line.
        server.state.appVersion.updateUrl = "app/apk/bem-1.1.0.apk";
        upgradeNow();
        awaitToast("系统异常，下载失败");
        assertTrue(served("GET /app/apk/bem-1.1.0.apk -> 404"));
    }

    @Test
    public void versionNumbersCompareBySegment() {
        // Segments compare as numbers, so 1.0.10 beats 1.0.9. A leading V and a missing trailing
        // zero give equal values, an empty name gives -1, and null with true gives the value of
        // 1.0.0.
        assertTrue(v("1.0.10") > v("1.0.9"));
        assertEquals(v("V1.2"), v("1.2.0"));
        assertEquals(-1, v(""));
        assertEquals(v("1.0.0"), calcVersionNameNumber(null, true));
    }

    /**
     * Always passes false as the second flag; only the null case above uses true.
     */
    private static int v(String name) {
        return calcVersionNameNumber(name, false);
    }
}
