/*
 * Builds SplashActivity, waits through AppFlow for the intent it starts, builds CalculateActivity
 * from that intent, and prints the screen names and the interstitial's placement id to standard
 * output.
 */
package com.welletec.lovecalculator;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app here, for the README's start command: runs SplashActivity under Robolectric,
 * steps the main looper until the next screen opens, and prints what opened. No assertions; its
 * name keeps it out of the test run unless it is asked for with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("opened: SplashActivity");
        Intent next = AppFlow.awaitNextStarted(splash);
        if (next == null) {
            System.out.println("no screen opened after SplashActivity");
            return;
        }
        // The intent is built as CalculateActivity whatever its component; its class name is only
        // printed.
        Robolectric.buildActivity(CalculateActivity.class, next).setup();
        // getShortClassName starts with a dot for classes in the app's package, and substring(1)
        // drops it.
        System.out.println("opened: " + next.getComponent().getShortClassName().substring(1)
                + (splash.isFinishing() ? " (splash finished)" : ""));
        System.out.println("interstitial id in use: " + SplashActivity.interstitialAd.getPlacementId());
    }
}
