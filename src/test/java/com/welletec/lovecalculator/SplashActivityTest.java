/*
 * Robolectric tests of SplashActivity's start: offline it waits on a fixed timer, and online it
 * fetches ad ids from a local HttpServer before opening CalculateActivity. serve() starts the
 * server and points the stubbed request queue at it through a system property, and stopServer()
 * undoes both after each test. Each test checks which ids end up in the static AdIds fields, the
 * placement id of the static SplashActivity.interstitialAd, the MoPub log line, and that the
 * splash finishes. The AdIds fields and the interstitial are static, so their values can carry
 * over from one test to the next.
 */
package com.welletec.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;

import app.meldator.AdIds;

import com.androidnetworking.internal.ANRequestQueue;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        // Cleared first so that a later test without a server gets the real URL and is not sent to
        // a port that is already closed.
        System.clearProperty(ANRequestQueue.ORIGIN_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void offlineStartOpensCalculatorAfterTwoSeconds() {
        AppFlow.goOffline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Idling 1800 ms and then 200 more brackets the delay: nothing has started at 1.8 s, and
        // the next activity has started by 2.0 s.
        ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CalculateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Offline, the interstitial keeps whatever id AdIds already holds, and it reports loaded
        // because the stub's loadAd posts to the main looper, which the idling above ran.
        assertEquals(AdIds.adPlacementId6, SplashActivity.interstitialAd.getPlacementId());
        assertTrue(SplashActivity.interstitialAd.isAdLoaded());
        assertTrue(loggedByMoPub("initialized with " + AdIds.moPubAdUnitId));
    }

    @Test
    public void onlineStartTakesTheServedIds() throws Exception {
        // Each key lands in one field, as the assertion below traces: native1 to adPlacementId4,
        // native2 to 5, native_banner1 to 3 to 1 to 3, interstitial1 to 6 and mob_int to
        // moPubAdUnitId.
        serve("{\"success\":true,\"data\":{\"native1\":\"n1\",\"native2\":\"n2\",\"native_banner1\":\"b1\","
                + "\"native_banner2\":\"b2\",\"native_banner3\":\"b3\",\"interstitial1\":\"i1\",\"mob_int\":\"m1\"}}");

        SplashActivity splash = startOnline();

        assertEquals("n1 n2 b1 b2 b3 i1 m1", AdIds.adPlacementId4 + " " + AdIds.adPlacementId5 + " "
                + AdIds.adPlacementId1 + " " + AdIds.adPlacementId2 + " " + AdIds.adPlacementId3 + " "
                + AdIds.adPlacementId6 + " " + AdIds.moPubAdUnitId);
        assertEquals("i1", SplashActivity.interstitialAd.getPlacementId());
        assertTrue(loggedByMoPub("initialized with m1"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlineStartKeepsTheIdsWhenTheServerSaysNoOrSendsNoJson() throws Exception {
        // One body reports failure and the other is not JSON, and both must leave every id as it
        // was and still open the calculator.
        for (String body : new String[]{"{\"success\":false}", "<html>down</html>"}) {
            // The ids are captured before each run, so the check compares against the values the
            // earlier runs left behind.
            String ids = AdIds.adPlacementId4 + AdIds.adPlacementId3 + AdIds.adPlacementId6 + AdIds.moPubAdUnitId;
            serve(body);

            SplashActivity splash = startOnline();

            assertEquals(ids, AdIds.adPlacementId4 + AdIds.adPlacementId3 + AdIds.adPlacementId6 + AdIds.moPubAdUnitId);
            assertEquals(AdIds.adPlacementId6, SplashActivity.interstitialAd.getPlacementId());
            assertTrue(splash.isFinishing());
            // The server is stopped here so that the next pass of the loop can start a fresh one
            // with the other body.
            server.stop(0);
        }
    }

    private SplashActivity startOnline() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The stubbed queue fetches on its own thread and posts the body back, so no fixed amount
        // of looper idling reaches the next start, and the test waits for it instead.
        Intent next = AppFlow.awaitNextStarted(splash);
        assertEquals(CalculateActivity.class.getName(), next.getComponent().getClassName());
        return splash;
    }

    private void serve(String body) throws Exception {
        // Port 0 lets the system choose a free port, which is read back below; a backlog of 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The stub queue keeps the request's path and replaces only its origin, so this path must
        // match the one the splash requests.
        server.createContext("/cric/Lovecal_Ads.php", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is a count of UTF-8 bytes, not characters, so it matches what is written.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty(ANRequestQueue.ORIGIN_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * A message counts only if it is logged at INFO level under the MoPub tag and matches exactly,
     * which is the form the MoPub stub logs.
     */
    private static boolean loggedByMoPub(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MoPub")) {
            if (item.type == Log.INFO && item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
