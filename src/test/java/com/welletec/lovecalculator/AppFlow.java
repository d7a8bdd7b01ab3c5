/*
 * Drives the app as a user would under Robolectric. Tests start it offline from SplashActivity,
 * wait for each screen to start the next one, and build that next activity from the very intent it
 * sent. awaitNextStarted is the core: it advances the main looper in small steps until a started
 * intent appears. follow, startOffline and the tests all build on it.
 */
package com.welletec.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Test helper: walks the app from its start, screen by screen, as its intents join it. */
public final class AppFlow {

    /** Steps the main looper, and waits for other threads, until the activity has started another. */
    public static Intent awaitNextStarted(Activity from) throws InterruptedException {
        // The loop runs at most 500 rounds of a 10 ms sleep plus 10 ms of looper time, about 5 s.
        // The sleep lets work on other threads post back, and peek leaves the intent in place.
        for (int i = 0; i < 500 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // getNextStartedActivity consumes the intent and returns null after a timeout; follow
        // dereferences it, so a timeout there shows as an error.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen that the activity started last, after checking that it is of that class. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) throws InterruptedException {
        Intent next = awaitNextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, so the new screen is ready to be clicked.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Takes the device's active network away. */
    public static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes connectivity checks see the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Starts the app offline from SplashActivity and gives the calculator it opens. */
    public static CalculateActivity startOffline() throws InterruptedException {
        goOffline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return follow(splash, CalculateActivity.class);
    }

    /** Types the two names into the calculator and taps Calculate. */
    public static void calculate(CalculateActivity calculator, String name1, String name2) {
        calculator.name1Edit.setText(name1);
        calculator.name2Edit.setText(name2);
        // performClick goes through CalculateActivity.onClick, so the real calculate path runs,
        // including the empty-name check.
        calculator.findViewById(R.id.btnCalculate).performClick();
    }
}
