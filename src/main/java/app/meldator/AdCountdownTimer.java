/*
 * Drives the result screen's count-up and its finishing effects. Each tick writes a rising number
 * into the activity's result view. When the countdown ends, the shared interstitial ad is shown if
 * it is loaded, or loading starts if it is not. A sound chosen from the result percentage then
 * plays, with a short vibration. The timer reads resultPercent, tickMillis and resultView from the
 * activity, so these must be set before start().
 */
package app.meldator;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Vibrator;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.welletec.lovecalculator.ResultActivity;
import com.welletec.lovecalculator.SplashActivity;

public class AdCountdownTimer extends CountDownTimer {

    public final ResultActivity resultActivity;

    public AdCountdownTimer(ResultActivity resultActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.resultActivity = resultActivity;
    }

    @Override
    public void onFinish() {

        if (SplashActivity.interstitialAd.isAdLoaded()) {
            SplashActivity.interstitialAd.show();

        }else {
            SplashActivity.interstitialAd.loadAd();

        }
        // The listener is attached on every finish, and its only action reloads the ad after it is
        // closed, so the next finish can find an ad ready to show.
        SplashActivity.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                SplashActivity.interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Any exception from the sound calls or the vibrator is only printed, so onFinish never
        // throws.
        try {
            ResultSounds.play(resultActivity.getApplicationContext(),
                    ResultSounds.forPercent(resultActivity.resultPercent));
            Vibrator vibrator = (Vibrator) resultActivity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The shown value climbs toward resultPercent as time runs out: with resultPercent 80,
        // tickMillis 50 and 2000 ms left, it shows 80 - 2000/50 = 40.
        resultActivity.resultView.setText((resultActivity.resultPercent - millisUntilFinished /
                resultActivity.
                        tickMillis) + "");
    }
}
