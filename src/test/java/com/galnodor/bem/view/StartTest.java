/*
 * Covers the path from the welcome screen to the login or main screen, and the web app version
 * check that may clear the web view cache. It also covers the first-launch terms dialog and the
 * app update dialog on the login screen. Timing is checked by advancing the main looper's clock
 * with idleFor, so the one-second welcome delay is measured exactly. Requests and stored state are
 * read from the test server kept by the base class.
 */
package com.galnodor.bem.view;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galnodor.bem.AppTestBase;
import com.galnodor.bem.R;
import com.galnodor.bem.rxevent.CountdownEvent;
import com.galnodor.bem.view.activity.LoginPhoneActivity;
import com.galnodor.bem.view.activity.MainActivity;
import com.galnodor.bem.view.activity.WelComeActivity;
import com.solvedor.config.AppConstant;
import com.solvedor.config.AppSpf;
import com.solvedor.config.ServerConfig;
import com.solvedor.config.UserSpf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import gorden.rxbus2.RxBus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start, the first-launch terms and the version check on the login screen. */
public class StartTest extends AppTestBase {

    @Test
    public void loggedOutStartOpensLoginAfterOneSecond() {
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        // At 900 ms nothing has started; the next 100 ms reach one second, when login opens and
        // the welcome screen finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(nextStarted());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginPhoneActivity.class.getName(), nextStarted());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void loggedInStartRefreshesTheTokenAndShowsTheWebApp() {
        // With a member stored, the same delay leads to main with refreshToken set, and the stored
        // refresh token gets replaced.
        storeMember("13800000001", "1001", "r-1001");
        Robolectric.buildActivity(WelComeActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = startNext(MainActivity.class);
        assertTrue(main.getIntent().getBooleanExtra("refreshToken", false));
        await(() -> !"r-1001".equals(UserSpf.getRefreshToken()));
        assertEquals("13800000001", server.state.accessTokens.get(UserSpf.getToken()));
        WebView web = main.getAgentWeb().getWebCreator().getWebView();
        // Main loads the web app URL and registers its AndroidInterface bridge.
        assertEquals(ServerConfig.WEB_APP_URL, shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("AndroidInterface"));
    }

    @Test
    public void skipOrBackWithinTheFirstSecondStartsNothingMore() {
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        // The countdown event reads TIME_LAUNCH_AD while the looper idles, so it is 2 only around
        // that idle, and the skip label shows two seconds; it is set to 0 once the event has been
        // handled.
        AppConstant.TIME_LAUNCH_AD = 2;
        RxBus.get().send(CountdownEvent.LAUNCH_AD, new CountdownEvent());
        shadowOf(getMainLooper()).idle();
        AppConstant.TIME_LAUNCH_AD = 0;
        TextView skip = welcome.findViewById(R.id.tvSkip);
        assertEquals("跳过2秒", skip.getText().toString());
        skip.performClick();
        // Skipping opens login at once, and the one-second timer must not open a second login
        // screen.
        assertEquals(LoginPhoneActivity.class.getName(), nextStarted());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("no second login screen", nextStarted());

        // Backing out within the first second starts nothing at all.
        Robolectric.buildActivity(WelComeActivity.class).setup().get().onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("left: nothing opens", nextStarted());
    }

    private static File webCacheMarker() throws Exception {
        // An empty file in app_webview next to the cache directory stands for cached web content,
        // so its removal shows the cache was cleared.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir().getParent() + "/app_webview/cache.bin");
        f.getParentFile().mkdirs();
        assertTrue(f.exists() || f.createNewFile());
        return f;
    }

    @Test
    public void newerWebAppVersionClearsTheWebCacheAndIsStored() throws Exception {
        // The test expects 1.0.10 to count as newer than the stored 1.0.9, so the cache is cleared
        // and 1.0.10 stored.
        AppSpf.setWebAppVersion("1.0.9");
        server.state.webAppVersion = "1.0.10";
        File marker = webCacheMarker();
        Robolectric.buildActivity(WelComeActivity.class).setup();
        await(() -> "1.0.10".equals(AppSpf.getWebAppVersion()));
        assertFalse(marker.exists());

        marker = webCacheMarker();
        Robolectric.buildActivity(WelComeActivity.class).setup();
        await(() -> served("get_current_version"));
        // The idle lets the version response be handled before the marker is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue("an equal version keeps the cache", marker.exists());

        server.state.webAppVersion = null;
        Robolectric.buildActivity(WelComeActivity.class).setup();
        // A null version from the server is stored as an empty string, and the cache stays.
        await(() -> "".equals(AppSpf.getWebAppVersion()));
        assertTrue("a missing version keeps the cache", marker.exists());
    }

    @Test
    public void termsOnFirstLaunchAgreeStoresTheFlagAndChecksTheVersion() {
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        // The version check waits until the terms are agreed to, and agreeing stores the flag as
        // 1.
        assertFalse(served("edition/tuolaoban"));
        terms.findViewById(R.id.btn).performClick();
        assertEquals(1, UserSpf.getTreaty());
        await(() -> served("edition/tuolaoban"));
        assertFalse(login.isFinishing());

        UserSpf.setTreaty(0);
        LoginPhoneActivity again = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        // Cancelling finishes the login screen and leaves the flag at 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(again.isFinishing());
        assertEquals(0, UserSpf.getTreaty());
    }

    @Test
    public void newerAppVersionOpensTheUpdateDialogOnTheLoginScreen() {
        UserSpf.setTreaty(1);
        Robolectric.buildActivity(LoginPhoneActivity.class).setup();
        await(() -> served("edition/tuolaoban"));
        shadowOf(getMainLooper()).idle();
        // The starting app version matches the server's, so no dialog appears.
        assertNull("equal version: no dialog", ShadowDialog.getLatestDialog());

        server.state.appVersion.version = "9.1.0";
        // A higher version with lastForce set opens the update dialog, whose negative button exits
        // the app.
        server.state.appVersion.lastForce = true;
        Robolectric.buildActivity(LoginPhoneActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() != null);
        MaterialDialog update = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本更新", update.getTitleView().getText().toString());
        assertEquals("退出应用", update.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).getText().toString());
    }
}
