/*
 * Drives the sign-in screens under Robolectric against the test server kept by the base class.
 * Screens covered are phone entry with captcha and SMS code, gesture login, gesture setup, the
 * second phone-and-code screen, UserModel token calls and the terms links. Helpers build each
 * activity with the extras it reads and feed it input: text, a six-cell code field, or touch
 * strokes across the gesture grid. Tests then inspect the next started intent or the server's
 * recorded state. Each test swaps RxJava's computation scheduler for a TestScheduler and restores
 * it afterwards, so countdowns move only when the test advances virtual time.
 */
package com.galnodor.bem.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.galnodor.bem.AppTestBase;
import com.galnodor.bem.R;
import com.galnodor.bem.model.UserModel;
import com.galnodor.bem.view.activity.*;
import com.galnodor.bem.view.widget.PassWordLayout;
import com.solvedor.config.UserSpf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Flowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in by SMS code and gesture, setting the gesture, Login2, UserModel, terms. */
public class SignInTest extends AppTestBase {

    /**
     * Virtual clock for every computation-scheduled timer the screens create; time moves only
     * through tick or triggerActions.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void fakeClock() {
        // Every computation-scheduler lookup returns this same clock, so a countdown built with
        // the default scheduler waits on virtual time instead of real seconds.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // A terms flag of 1 keeps LoginPhoneActivity from opening its first-launch terms dialog,
        // which would otherwise be the dialog dialogWith finds; termsLinksShowTheChosenDocument
        // sets it back to 0 on purpose.
        UserSpf.setTreaty(1);
    }

    @After
    public void realClock() {
        // Null restores the default handler, so later test classes get the real computation
        // scheduler again.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /**
     * Advances virtual time and then idles the main looper, because scheduled emissions post their
     * UI updates to the main thread; without the idle, a label would still show the previous
     * second.
     */
    private void tick(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads the next started activity intent without consuming it, so repeated calls return the
     * same intent until it is taken.
     */
    private static Intent peekNext() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /**
     * Waits until some start has been recorded and hands it back still unconsumed, so a caller can
     * read extras and then check the same start with nextStarted or startNext.
     */
    private static Intent next() {
        await(() -> peekNext() != null);
        return peekNext();
    }

    private static void mainOpens() {
        next();
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    /**
     * Maps the stored access token back to the phone the server issued it for, which shows which
     * user actually signed in.
     */
    private static String tokenOwner() {
        return server.state.accessTokens.get(UserSpf.getToken());
    }

    /**
     * Of all dialogs the shadow has recorded, returns the first one still showing that contains
     * the given view; dismissed dialogs are skipped, and null comes back when none matches.
     */
    private static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    /**
     * Reads a TextView from either a Dialog or an Activity; any other object fails the cast to
     * Activity.
     */
    private static String text(Object o, int id) {
        return ((TextView) (o instanceof Dialog ? ((Dialog) o).findViewById(id) : ((Activity) o).findViewById(id))).getText().toString();
    }

    /**
     * Fills in the phone, ticks the agreement box and clicks next, so the phone check is already
     * under way when this returns.
     */
    private static LoginPhoneActivity phoneScreen(String phone) {
        LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        a.bd.etPhone.setText(phone);
        a.bd.cbAgree.setChecked(true);
        a.bd.btnNext.performClick();
        return a;
    }

    /**
     * Opens the screen with the phone and a 3-second countdown, then adds extras as key/value
     * pairs; screen(c, p, "smsCode", "1", "destination", "auth2setpwd") adds two pairs, and an odd
     * count throws ArrayIndexOutOfBoundsException.
     */
    private static <T extends Activity> T screen(Class<T> c, String phone, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("phone", phone).putExtra("countdown", 3);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Commits the digits through the layout's own input connection, as a soft keyboard would, so
     * the layout's digit handling runs.
     */
    private static void type(PassWordLayout p, String digits) {
        p.onCreateInputConnection(new EditorInfo()).commitText(digits, 1);
    }

    /**
     * Joins the text of the first six children, one digit cell each.
     */
    private static String cells(PassWordLayout p) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) sb.append(((TextView) p.getChildAt(i)).getText());
        return sb.toString();
    }

    /**
     * Strokes the gesture grid through the tenth child inside flGesture's first child. Point p is
     * column p % 3, row p / 3, centred at (index + .5) * block. With a 300-pixel width, block is
     * 100 and point 5 lands at x = 250, y = 150. DOWN goes on the first point, MOVE on each later
     * one, one millisecond apart.
     */
    private static void draw(Activity a, int... points) {
        View line = ((ViewGroup) ((ViewGroup) a.findViewById(R.id.flGesture)).getChildAt(0)).getChildAt(9);
        // Only the width sets the cell size, and it is used for y as well, so the grid is treated
        // as square.
        float block = line.getWidth() / 3f, x = 0, y = 0;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            x = (points[i] % 3 + .5f) * block;
            y = (points[i] / 3 + .5f) * block;
            line.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // UP is sent at the last point; with no points, only an UP at 0,0 is sent.
        line.dispatchTouchEvent(MotionEvent.obtain(t, t + points.length, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Stores each emitted item and returns once one is present. A stream that completes empty
     * never sets it, which is why the failing getToken2 call below goes through toList first.
     */
    private static <T> T result(Flowable<T> f) {
        AtomicReference<T> out = new AtomicReference<>();
        f.subscribe(out::set);
        await(() -> out.get() != null);
        return out.get();
    }

    @Test
    public void phoneCheckOpensTheCodeScreen() {
        // This number goes straight to the code screen: destination auth2register, a 120-second
        // countdown and an SMS code recorded on the server.
        phoneScreen("13800000001");
        assertEquals("auth2register", next().getStringExtra("destination"));
        // The start intent is still unconsumed, so this second next() returns the same intent.
        assertEquals(120, next().getIntExtra("countdown", 0));
        assertEquals(AuthPhoneActivity.class.getName(), nextStarted());
        assertNotNull(server.state.smsCodes.get("13800000001"));

        // This number gets a captcha dialog first; the wait also covers the image being loaded
        // into it.
        phoneScreen("13800000002");
        await(() -> dialogWith(R.id.iv_image) != null && ((ImageView) dialogWith(R.id.iv_image).findViewById(R.id.iv_image)).getDrawable() != null);
        Dialog captcha = dialogWith(R.id.iv_image);
        ((EditText) captcha.findViewById(R.id.et_verification_code)).setText(server.state.captchas.get("13800000002"));
        captcha.findViewById(R.id.btn).performClick();
        next();
        assertEquals(AuthPhoneActivity.class.getName(), nextStarted());
        assertNotNull(server.state.smsCodes.get("13800000002"));
    }

    @Test
    public void phoneCheckRules() {
        LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        // Ten digits leave the button unclickable; a number starting with 2 shows the alert with
        // its shake animation.
        a.bd.etPhone.setText("1380000000");
        assertFalse(a.bd.btnNext.isClickable());
        a.bd.etPhone.setText("23800000001");
        a.bd.btnNext.performClick();
        assertEquals("请输入正确的手机号码", text(a, R.id.tvAlert));
        assertNotNull("the hint shakes", a.bd.tvAlert.getAnimation());
        a.bd.etPhone.setText("13800000002");
        a.bd.btnNext.performClick();
        // Without the agreement box ticked, only a toast appears and no user/status request
        // reaches the server.
        assertEquals("请先阅读并勾选同意《用户协议》和《隐私协议》", ShadowToast.getTextOfLatestToast());
        assertFalse(served("user/status"));

        phoneScreen("13800000002");
        await(() -> dialogWith(R.id.iv_image) != null && served("sms/captcha"));
        Dialog captcha = dialogWith(R.id.iv_image);
        EditText code = captcha.findViewById(R.id.et_verification_code);
        // Three characters are rejected on the screen, before any request.
        code.setText("123");
        captcha.findViewById(R.id.btn).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // Picks a four-character answer certain to differ from the server's: 1111 when the answer
        // is 0000, otherwise 0000.
        code.setText(server.state.captchas.get("13800000002").equals("0000") ? "1111" : "0000");
        captcha.findViewById(R.id.btn).performClick();
        // A wrong answer makes the dialog fetch a fresh image, seen as a second sms/captcha
        // request in the server log.
        await(() -> server.state.captchas.get("13800000002") != null && server.log().stream().filter(l -> l.contains("sms/captcha")).count() == 2);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        // The dialog stays open with its input cleared for the new image.
        assertTrue("new image", captcha.isShowing() && code.getText().length() == 0);
    }

    @Test
    public void smsCodeLoginOpensMain() {
        LoginPhoneActivity login = phoneScreen("13800000001");
        next();
        AuthPhoneActivity auth = startNext(AuthPhoneActivity.class);
        type(auth.bd.passLayout, server.state.smsCodes.get("13800000001"));
        mainOpens();
        assertEquals("13800000001", tokenOwner());
        // Sign-in stores the member with id 1001 and a second token that the server maps to the
        // same phone.
        assertEquals("1001", UserSpf.getMbrBean().getId());
        assertEquals("13800000001", server.state.token2s.get(UserSpf.getToken2()));
        // Both the phone and code screens finish once main opens.
        assertTrue(login.isFinishing() && auth.isFinishing());
    }

    @Test
    public void codeScreenRules() {
        AuthPhoneActivity auth = screen(AuthPhoneActivity.class, "13800000001");
        TextView count = auth.bd.tvCountDown;
        // triggerActions runs the countdown's first emission at virtual time zero; the screen
        // helper set the countdown to 3 seconds.
        await(() -> { clock.triggerActions(); return count.getText().toString().equals("3秒后可重试"); });
        tick(1);
        assertEquals("2秒后可重试", count.getText().toString());
        tick(2);
        // After 3 virtual seconds in total, the label returns to the request prompt and is enabled
        // again.
        assertEquals("获取验证码", count.getText().toString());
        assertTrue(count.isEnabled());

        // Clicking requests a new code and disables the label until the next countdown ends.
        count.performClick();
        assertFalse(count.isEnabled());
        await(() -> server.state.smsCodes.get("13800000001") != null);
        type(auth.bd.passLayout, "00000");
        // Five zeros plus a last digit chosen so the six-digit code is always wrong: 1 when the
        // server holds 000009, otherwise 9.
        type(auth.bd.passLayout, server.state.smsCodes.get("13800000001").equals("000009") ? "1" : "9");
        await(() -> text(auth, R.id.tvAlert).equals("验证码错误"));
        // After the error, the next digit starts a fresh code, leaving one filled cell.
        type(auth.bd.passLayout, "4");
        assertEquals("the next digit clears the cells", "4", cells(auth.bd.passLayout));

        // Seeds a known code for a second number so its sign-in can be checked without reading the
        // SMS.
        server.state.smsCodes.put("13900000009", "246810");
        type(screen(AuthPhoneActivity.class, "13900000009").bd.passLayout, "246810");
        mainOpens();
        assertFalse("no driver phone: no dugui token", served("ferry_cabinet_token"));
    }

    @Test
    public void gesturePasswordLoginOpensMain() {
        LoginPwdActivity a = screen(LoginPwdActivity.class, "13800000001");
        // Top row then down the right column, five points in all.
        draw(a, 0, 1, 2, 5, 8);
        mainOpens();
        assertEquals("13800000001", tokenOwner());
        assertEquals("张师傅", UserSpf.getMbrBean().getMbrName());
    }

    @Test
    public void gestureLoginRules() {
        LoginPwdActivity a = screen(LoginPwdActivity.class, "13800000001");
        // Three points fail the four-point minimum on the screen, and no oauth/token request is
        // made.
        draw(a, 0, 1, 2);
        assertEquals("最少连接4个点, 请重新输入", text(a, R.id.tvAlert));
        assertFalse(served("oauth/token"));
        // Four points pass the local check but are refused by the server.
        draw(a, 0, 1, 2, 5);
        await(() -> text(a, R.id.tvAlert).equals("手势密码错误"));

        View grid = ((ViewGroup) a.findViewById(R.id.flGesture)).getChildAt(0);
        // The forget link must have a height below a grid whose width equals its height.
        assertTrue("link shown below a square grid", a.bd.tvForget.getHeight() > 0 && grid.getWidth() == grid.getHeight());
        a.bd.tvForget.performClick();
        // The forget link sends an SMS and opens the code screen with destination auth2setpwd.
        assertEquals("auth2setpwd", next().getStringExtra("destination"));
        assertEquals(AuthPhoneActivity.class.getName(), nextStarted());
        assertNotNull(server.state.smsCodes.get("13800000001"));
    }

    @Test
    public void settingTheGestureLogsIn() {
        // Seeds the SMS code the set-gesture screens pass on with their request.
        server.state.smsCodes.put("13800000002", "135790");
        SetPwdActivity first = screen(SetPwdActivity.class, "13800000002", "smsCode", "135790", "destination", "auth2register");
        draw(first, 3, 4, 5, 8);
        // The first drawing finishes its screen and hands over to the confirm screen.
        assertTrue(first.isFinishing());
        SetPwd2Activity second = startNext(SetPwd2Activity.class);
        draw(second, 3, 4, 5, 7);
        // A second drawing that differs in its last point is rejected on the screen.
        assertEquals("与首次绘制不一致，请重新绘制", text(second, R.id.tvAlert));
        draw(second, 3, 4, 5, 8);
        await(() -> dialogWith(R.id.ivType) != null);
        // The stored password is the point indexes joined as digits: 3, 4, 5, 8 gives 3458.
        assertEquals("3458", server.state.users.get("13800000002").password);
        dialogWith(R.id.ivType).findViewById(R.id.btn).performClick();
        mainOpens();
        assertEquals("13800000002", tokenOwner());
    }

    @Test
    public void setGestureRules() {
        // A three-point stroke fails the minimum on the first set-gesture screen as well.
        SetPwdActivity first = screen(SetPwdActivity.class, "13800000001", "smsCode", "1", "destination", "auth2setpwd");
        draw(first, 0, 4, 8);
        assertEquals("最少连接4个点, 请重新输入", text(first, R.id.tvAlert));

        // Each row gives the phone, the destination extra, text expected in the success dialog and
        // the number expected in the server's log line.
        String[][] cases = {{"13800000002", "auth2register", "注册成功", "11"}, {"13800000001", "auth2setpwd", "密码设置成功！", "13"}};
        for (String[] c : cases) {
            server.state.smsCodes.put(c[0], "112233");
            // firstPassword 2468 matches the stroke 2, 4, 6, 8, so the confirm screen submits at
            // once.
            draw(screen(SetPwd2Activity.class, c[0], "smsCode", "112233", "destination", c[1], "firstPassword", "2468"), 2, 4, 6, 8);
            await(() -> dialogWith(R.id.ivType) != null);
            assertTrue(text(dialogWith(R.id.ivType), R.id.tvContent).contains(c[2]));
            assertTrue(served("password set for " + c[0] + " (" + c[3] + ")"));
            // Dismissing lets the next iteration's dialogWith find only the new dialog.
            dialogWith(R.id.ivType).dismiss();
        }
        server.state.smsCodes.put("13900000009", "445566");
        SetPwd2Activity refused = screen(SetPwd2Activity.class, "13900000009", "smsCode", "445566", "destination", "auth2setpwd", "firstPassword", "0123");
        draw(refused, 0, 1, 2, 3);
        // A phone unknown to the server gets the server's refusal shown in the alert.
        await(() -> text(refused, R.id.tvAlert).equals("用户不存在"));
    }

    @Test
    public void login2SendsTheCodeAndLogsIn() {
        Login2Activity a = Robolectric.buildActivity(Login2Activity.class).setup().get();
        a.bd.etPhone.setText("13800000001");
        a.bd.btnAuthCode.performClick();
        // triggerActions runs the 120-second countdown's first emission; the wait also needs the
        // SmsLoginCode request to have been served.
        await(() -> { clock.triggerActions(); return "120秒".equals(a.bd.btnAuthCode.getText().toString()) && served("SmsLoginCode"); });
        assertFalse(a.bd.btnAuthCode.isEnabled());
        a.bd.etAuthCode.setText(server.state.smsCodes.get("13800000001"));
        // A six-digit code makes the login button clickable.
        assertTrue(a.bd.btnNext.isClickable());
        a.bd.btnNext.performClick();
        mainOpens();
        assertTrue(a.isFinishing());
    }

    @Test
    public void login2Rules() {
        Login2Activity a = Robolectric.buildActivity(Login2Activity.class).setup().get();
        a.bd.etPhone.setText("1380000000");
        assertFalse(a.bd.btnAuthCode.isClickable());
        a.bd.etPhone.setText("23800000001");
        assertEquals("请输入正确的手机号码", a.bd.tvTip.getText().toString());
        a.bd.etPhone.setText("13800000002");
        a.bd.etAuthCode.setText("12345");
        // Five digits keep the login button unclickable.
        assertFalse(a.bd.btnNext.isClickable());
        a.bd.btnAuthCode.performClick();
        await(() -> "该手机号未注册".equals(a.bd.tvTip.getText().toString()));
        // After an unregistered-phone refusal, five virtual seconds later the button shows its
        // prompt again instead of a count.
        tick(5);
        assertEquals("refusal resets the countdown", "获取验证码", a.bd.btnAuthCode.getText().toString());
        a.bd.etAuthCode.setText("123456");
        a.bd.btnNext.performClick();
        await(() -> "验证码错误".equals(a.bd.tvTip.getText().toString()));
        // A wrong code shows an error and starts no activity.
        assertNull(peekNext());
    }

    @Test
    public void userModelToken2AndLogout() {
        UserSpf.setToken2("old");
        // A bad password gives an empty stream and leaves the stored second token unchanged;
        // toList turns the empty stream into one empty list so result can return.
        assertTrue(result(UserModel.getInstance().getToken2("13800000001", "bad").toList().toFlowable()).isEmpty());
        assertEquals("old", UserSpf.getToken2());
        // The password is sent as the MD5 hex of its digits.
        result(UserModel.getInstance().getToken2("13800000001", okio.ByteString.encodeUtf8("01258").md5().hex()));
        assertEquals("13800000001", server.state.token2s.get(UserSpf.getToken2()));

        // The first element of issueTokens is the access token used for logout.
        String token = server.state.issueTokens("13800000001")[0];
        // The first argument order is refused with code 1 and keeps the token; the swapped order
        // returns 0 and removes it.
        assertEquals("1", result(UserModel.getInstance().logout("13800000001", "1001", token)).getCode());
        assertTrue(server.state.accessTokens.containsKey(token));
        assertEquals("0", result(UserModel.getInstance().logout("1001", "13800000001", token)).getCode());
        assertFalse(server.state.accessTokens.containsKey(token));
    }

    @Test
    public void termsLinksShowTheChosenDocument() {
        // A flag of 0 brings the first-launch terms dialog back, and its user-terms link is
        // tested.
        UserSpf.setTreaty(0);
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        dialogWith(R.id.tvTermsUser).findViewById(R.id.tvTermsUser).performClick();
        TermsActivity user = startNext(TermsActivity.class);
        assertTrue(text(user, R.id.tvTerms).startsWith("用户协议\n"));
        // The privacy link on the screen itself opens the same viewer with the privacy document.
        login.bd.tvPrivacy.performClick();
        assertTrue(text(startNext(TermsActivity.class), R.id.tvTerms).startsWith("隐私条款\n"));
    }
}
