package com.galnodor.bem;

import android.app.Activity;
import android.content.Intent;

import com.galnodor.stub.StubServer;
import com.solvedor.config.AccessTokenEntity;
import com.solvedor.config.UserInfoEntity;
import com.solvedor.config.UserSpf;
import com.solvedor.util.JsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the stand-in backend at the address of the setting bem.server (set by
 * surefire), back at the starting data of bem.data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    /** Starts the stand-in once, then brings it back to its starting data before each test. */
    @Before
    public void startServer() throws Exception {
        // what outlives a test in the sandbox: a click debounce whose re-enable was dropped with the
        // looper, and subscribers of activities the test never destroyed
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        java.lang.reflect.Field subscribers = gorden.rxbus2.RxBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((java.util.Map<?, ?>) subscribers.get(gorden.rxbus2.RxBus.get())).keySet()
                .removeIf(o -> o != RuntimeEnvironment.getApplication());
        if (server == null || server.stopped) {
            URI uri = URI.create(System.getProperty("bem.server"));
            server = StubServer.start(uri.getPort(), new File(System.getProperty("bem.data")));
        } else {
            server.reset();
        }
    }

    /** Takes the stand-in off the network, as a lost connection would; the next test brings it back. */
    protected static void offline() {
        server.stop();
    }

    /** Lets the requests started so far finish (none lands in the next test). */
    @After
    public void settle() {
        int seen = -1;
        for (int i = 0; i < 50 && seen != server.log().size(); i++) {
            seen = server.log().size();
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, letting background requests finish. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in 10 s");
    }

    /** Stores a logged-in member as the login screens do: user info and tokens. */
    protected static void storeMember(String phone, String mbrId, String refreshToken) {
        UserSpf.setUserInfoEntity(JsonUtil.json2Object("{\"code\":\"200\",\"data\":{\"id\":\"" + mbrId
                + "\",\"mbrName\":\"张师傅\",\"userCellphone\":\"" + phone + "\",\"defaultTrailer\":\"沪A12345\","
                + "\"driverDto\":{\"driverName\":\"张师傅\",\"driverPhone\":\"" + phone + "\",\"carDto\":{\"carNum\":\"沪A12345\"}}}}",
                UserInfoEntity.class));
        UserSpf.setTokenEntity(JsonUtil.json2Object("{\"code\":\"200\",\"data\":{\"accessToken\":\"a-" + mbrId
                + "\",\"refreshToken\":\"" + refreshToken + "\"}}", AccessTokenEntity.class));
    }

    /** The next activity the app started, started itself (created, resumed, visible). */
    protected static <T extends Activity> T startNext(Class<T> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertNotNull("no activity started", next);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The class name of the next activity the app started, or null. */
    protected static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** True once the stand-in has answered a request whose log line contains the text. */
    protected static boolean served(String text) {
        return server.log().stream().anyMatch(l -> l.contains(text));
    }
}
