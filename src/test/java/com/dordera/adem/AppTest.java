/*
 * Base for the Robolectric tests: launch() builds MainActivity, follow() feeds a URL to the
 * WebViewClient it installed, and loaded(), prefs() and logged() read back what the app did. A
 * test may launch twice; the second activity shares the application, so preferences, files and
 * granted permissions carry over, while Robolectric resets them between tests.
 */
package com.dordera.adem;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

/** Launches MainActivity as the app does and follows links through its WebViewClient. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String PORTAL = "https://learning.example/dashboard/";
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller;
    MainActivity activity;

    MainActivity launch() {
        // setup() runs create, start and resume, so launch-time work has happened when this
        // returns; controller and activity are replaced on each call.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return activity = controller.get();
    }

    void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    void follow(String url) {
        // This only asks the client; the URL appears in loaded() only if the client itself calls
        // loadUrl.
        shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, url);
    }

    String loaded() {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static boolean logged(String tag, String text) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.tag.equals(tag) && item.msg.contains(text));
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    static void await(Callable<Boolean> condition) throws Exception {
        // At most 250 rounds of idling plus 20 ms of sleep, about five seconds, before failing;
        // the looper is idled first because Robolectric runs posted main-thread work only when
        // idled.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
