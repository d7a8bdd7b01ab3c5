/*
 * Chooses the start-up path by whether a network is connected. When connected, it requests an ad
 * configuration, and SplashInitCallback copies any received placement ids into the static fields
 * of AdIds. The callback then creates and loads the interstitial, initializes MoPub and opens
 * CalculateActivity. Without a connection, the same setup runs with the ids already in AdIds, and
 * CalculateActivity opens after a two-second delay. The interstitial is kept in a static field, so
 * it outlives this activity and stays readable as SplashActivity.interstitialAd.
 */
package com.welletec.lovecalculator;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import app.meldator.AdIds;
import app.meldator.MoPubInitListener;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ResponseType;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.internal.ANRequestQueue;
import com.facebook.ads.InterstitialAd;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    public static InterstitialAd interstitialAd;

    /**
     * Assigned only on the connected path; the offline path leaves it null.
     */
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        getSupportActionBar().hide();

        ConnectivityManager connec =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null result means there is no active network; the second call checks that the network
        // is actually connected.
        if(connec.getActiveNetworkInfo() != null && connec.getActiveNetworkInfo().isConnected()){

            context = this;

            loadAdConfig();

        }else {

            interstitialAd = new InterstitialAd(this, AdIds.adPlacementId6);
            interstitialAd.loadAd();

            SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(AdIds.moPubAdUnitId);
            SdkConfiguration sdkConfiguration = configBuilder.build();
            MoPub.initializeSdk(this, sdkConfiguration, new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    Log.e("MoPubInterstitial", "onInitializationFinished");
                }
            });

            // The Handler is bound to the main looper here, and the calculator opens after 2000 ms
            // whether or not the interstitial or MoPub has finished loading.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, CalculateActivity.class));
                    finish();
                }
            }, 2000);
        }

    }


    // Fetches the ad ids from the server, then opens the calculator
    public void loadAdConfig(){

        // A plain GET with no parameters; the response is read as a string.
        ANRequest.GetRequestBuilder requestBuilder = new ANRequest.GetRequestBuilder<>(
                "https://www.adsconfig.example/cric/Lovecal_Ads.php");

        ANRequest adConfigRequest = new ANRequest<>(requestBuilder);

        StringRequestListener adConfigResponseCallback = new SplashInitCallback();
        adConfigRequest.responseType = ResponseType.STRING;
        adConfigRequest.stringRequestListener = adConfigResponseCallback;

        // The request runs in the background, and the splash stays on screen until onResponse
        // runs.
        ANRequestQueue.getInstance().addRequest(adConfigRequest);

    }

    // Takes the ad-config response: updates AdIds, starts the ad SDKs and opens the calculator
    public class SplashInitCallback implements StringRequestListener {
        @Override
        public void onResponse(String result){
            try {
                JSONObject response = new JSONObject(result);
                Log.e("Response ADS",result);
                // A missing or invalid field throws, and the catch logs the error. Ids copied
                // before the failure keep their new values, so if native2 is missing,
                // adPlacementId4 is already replaced and the rest stay unchanged. When success is
                // false, no id changes.
                if(response.getBoolean("success")){
                    JSONObject adsObjects =  response.getJSONObject("data");
                    AdIds.adPlacementId4 = adsObjects.getString("native1");
                    AdIds.adPlacementId5 = adsObjects.getString("native2");

                    AdIds.adPlacementId1 = adsObjects.getString("native_banner1");
                    AdIds.adPlacementId2 = adsObjects.getString("native_banner2");
                    AdIds.adPlacementId3 = adsObjects.getString("native_banner3");

                    AdIds.adPlacementId6 = adsObjects.getString("interstitial1");
                    AdIds.moPubAdUnitId = adsObjects.getString("mob_int");

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs after the try in every outcome, so the ads start and the calculator opens even
            // when the response could not be used.
            interstitialAd = new InterstitialAd(SplashActivity.this, AdIds.adPlacementId6);
            interstitialAd.loadAd();

            SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(AdIds.moPubAdUnitId);
            SdkConfiguration sdkConfiguration = configBuilder.build();
            // The init listener is given this callback object rather than the activity.
            MoPub.initializeSdk(SplashActivity.this, sdkConfiguration, new MoPubInitListener(this));

            Intent myIntent = new Intent(SplashActivity.this, CalculateActivity.class);
            SplashActivity.this.startActivity(myIntent);
            // Finishing removes the splash from the back stack, so back from the calculator does
            // not return here.
            finish();

        }

    }
}
