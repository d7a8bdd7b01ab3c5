/*
 * Receives the MoPub SDK's initialization-finished callback and only writes a log line at error
 * level under the MoPubInterstitial tag.
 */
package app.meldator;

import android.util.Log;

import com.welletec.lovecalculator.SplashActivity;
import com.mopub.common.SdkInitializationListener;

public class MoPubInitListener implements SdkInitializationListener {

    public MoPubInitListener(SplashActivity.SplashInitCallback callback){
    }


    @Override
    public void onInitializationFinished() {
        Log.e("MoPubInterstitial","onInitializationFinished");

    }
}
