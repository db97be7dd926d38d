package com.galnodor.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnodor.bem.view.activity.WelComeActivity;
import com.galnodor.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URI;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (README): starts the stand-in backend at the address of the setting
 * bem.server with the data file of bem.data, then runs MyApp and WelComeActivity under Robolectric
 * and prints each screen it reaches (activity name, the texts shown, and an open dialog's texts).
 * Run alone: surefire leaves it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Only the port of bem.server is used. If the property is unset, URI.create gets null and
        // throws.
        URI server = URI.create(System.getProperty("bem.server"));
        // The backend is started before any activity is created.
        StubServer stub = StubServer.start(server.getPort(), new File(System.getProperty("bem.data")));
        try {
            Activity screen = Robolectric.buildActivity(WelComeActivity.class).setup().get();
            print(screen);
            Dialog lastDialog = null;
            // Each of the 20 steps sleeps 200 ms of real time and advances the looper clock by 500
            // ms, so about 10 s of app time is covered; screens reached later are not printed.
            for (int step = 0; step < 20; step++) {
                // Real-time sleep gives background threads time to post their results before the
                // looper runs queued work.
                Thread.sleep(200);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
                // The recorded intent is consumed, so each start is handled once; extra starts
                // from one step wait for later steps.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    // Robolectric does not launch started activities itself, so the target class
                    // is built here; setup() runs create, start and resume.
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    screen = Robolectric.buildActivity(cls, next).setup().get();
                    print(screen);
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The identity check stops the same dialog from printing on every step.
                if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
                    lastDialog = dialog;
                    System.out.println("  dialog:");
                    texts(dialog.getWindow().getDecorView(), "    ");
                }
            }
        } finally {
            // The backend is stopped even when a step throws.
            stub.stop();
        }
    }

    private static void print(Activity a) {
        System.out.println("== screen: " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        texts(a.getWindow().getDecorView(), "  ");
    }

    private static void texts(View v, String indent) {
        // Returning here also skips the whole subtree, for both INVISIBLE and GONE.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                // Trim runs first, so only inner newlines become spaces: "A\nB\n" prints "A B".
                System.out.println(indent + t.toString().trim().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth-first in child order; children keep the same indent, so nesting is not shown.
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), indent);
        }
    }
}
