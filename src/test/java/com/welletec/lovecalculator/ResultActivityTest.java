/*
 * Tests the result screen reached through the real flow: splash, then the calculator with Ann and
 * Bob, then the result. The setup installs a media info provider that records every data source
 * the shadow MediaPlayer opens, so the test can check which sound played. Other tests check the 50
 * boundary in ResultSounds, and that Share passes the text and a non-empty picture to
 * ShareActivity.
 */
package com.welletec.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;

import app.meldator.ResultSounds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    private final List<DataSource> played = new ArrayList<>();
    private ResultActivity result;

    @Before
    public void openResult() throws InterruptedException {
        // The host's part: Robolectric's MediaPlayer plays what the test registers
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // MediaInfo(100, 0) describes a 100 ms clip with no preparation delay, so the sound
            // can play through.
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        CalculateActivity calculator = AppFlow.startOffline();
        AppFlow.calculate(calculator, "Ann", "Bob");
        result = AppFlow.follow(calculator, ResultActivity.class);
    }

    @Test
    public void theCountEndsOnThePercentageThenShowsTheAdPlaysTheSoundAndVibrates() {
        int percent = result.resultPercent;
        // The interstitial is a static field of SplashActivity, loaded before the count starts.
        assertTrue(SplashActivity.interstitialAd.isAdLoaded());

        // Advancing (percent + 1) × tickMillis covers the timer's (percent + 1) × tickMillis − 1
        // ms; for 40% that is 41 × 30 = 1230 ms.
        ShadowLooper.idleMainLooper((percent + 1) * result.tickMillis, TimeUnit.MILLISECONDS);

        assertEquals(String.valueOf(percent), result.resultView.getText().toString());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.startsWith("shown"));
        // The expected source is the android.resource URI of the sound that ResultSounds picks for
        // this percentage.
        String sound = "android.resource://" + result.getPackageName() + "/" + ResultSounds.forPercent(percent);
        assertEquals(DataSource.toDataSource(sound), played.get(0));
        Vibrator vibrator = (Vibrator) result.getSystemService(Context.VIBRATOR_SERVICE);
        // 500 ms is the vibration length that the finished count must trigger.
        assertEquals(500L, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void theSoundChangesAtFifty() {
        assertEquals(R.raw.low_love, ResultSounds.forPercent(49));
        assertEquals(R.raw.high_love, ResultSounds.forPercent(50));
    }

    @Test
    public void shareSendsTheTextAndAPictureOfTheResult() throws InterruptedException {
        result.findViewById(R.id.btnShare).performClick();

        ShareActivity share = AppFlow.follow(result, ShareActivity.class);
        assertEquals("Ann + Bob = " + result.resultPercent + "%\n" + result.userEntry.note, share.message);
        // image_path holds a file URI string, and its path leads back to result.png in the app's
        // files.
        File picture = new File(Uri.parse(share.getIntent().getStringExtra("image_path")).getPath());
        assertTrue(picture.length() > 0);
    }
}
