/*
 * Shows a settings screen with a checkbox that turns automatic history on or off and stores that
 * choice through a PrefsStore. The screen also shows two ads, a native ad and a native banner ad.
 * onCreate sets the layout, starts both ad loads, then wires the checkbox and sets its initial
 * state from the stored preference. When an ad loads, its listener checks that the loaded object
 * is still the one held in the field and then calls the matching fill method. That method inflates
 * a layout into the ad's container and registers the views with the ad. onDestroy destroys both
 * ads before the base class tears the activity down.
 */
package com.welletec.lovecalculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.meldator.AdIds;
import app.meldator.adapter.PrefsStore;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The containers and inflated ad views are assigned only inside the fill methods, so they stay
     * null until the matching ad has loaded.
     */
    public NativeAdLayout bannerAdContainer,nativeAdContainer;
    public CheckBox autoHistoryCheckBox;
    public NativeBannerAd bannerAd;
    public NativeAd nativeAd;
    public LinearLayout bannerAdView, nativeAdView;

    /**
     * Set to the activity itself in onCreate, then used to build the PrefsStore and the intent
     * that opens PredefinedActivity.
     */
    public Context context;
    /**
     * Gives access to the editor and key used to write the history flag, and to isHistoryEnabled
     * for reading it back.
     */
    public PrefsStore historyPrefs;

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; any id not listed falls through and nothing
        // happens.
        switch (view.getId()) {
            case R.id.chkAutoHistory:
                // By the time onClick runs, the click has already toggled the checkbox, so the
                // value saved here matches what the user now sees.
                historyPrefs.editor.putBoolean(historyPrefs.historyKey, autoHistoryCheckBox.isChecked());
                // commit writes synchronously and returns whether the write succeeded; that
                // boolean is not checked here.
                historyPrefs.editor.commit();
                break;
            case R.id.btnPredefined:
                openPredefined();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);


        // The placement id is read from AdIds when the ad is created, so an id that SplashActivity
        // replaced from its config response applies here.
        nativeAd = new NativeAd(this, AdIds.adPlacementId4);
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {

                Log.e("NativeBanner","Failed to load");
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.e("NativeBanner","Load Ads");

                // A load result for any ad other than the one currently held in the field returns
                // early, so a stale callback cannot fill the container.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                loadNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };
        // The listener is attached before loadAd so that the load result is delivered to it.
        nativeAd.setAdListener(nativeAdListener);
        // Request an ad
        nativeAd.loadAd();

        // Uses adPlacementId3, the same placement field as the banner on the share screen.
        bannerAd = new NativeBannerAd(this, AdIds.adPlacementId3);
        NativeAdListener listener = new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("NativeBanner","Failed to load");
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.e("NativeBanner","Load Ads");

                if (bannerAd == null || bannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                loadNativeBannerAd(bannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };
        bannerAd.setAdListener(listener);
        // Request an ad
        bannerAd.loadAd();

        // The ad callbacks use this rather than context, so assigning context after the loads are
        // started does not affect them.
        this.context = this;

        // Set up the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set up UI
        autoHistoryCheckBox = (CheckBox) findViewById(R.id.chkAutoHistory);
        // The activity itself handles the click, and onClick routes it by the checkbox's id.
        autoHistoryCheckBox.setOnClickListener(this);

        // Created before the checkbox state is read on the next step; setChecked from code does
        // not fire the click listener, so this does not write the value back.
        historyPrefs = new PrefsStore(context);

        // Read preferences
        autoHistoryCheckBox.setChecked(historyPrefs.isHistoryEnabled());
    }

    /**
     * Fills the native ad container once the ad has loaded. It inflates native_ad_layout_2, adds
     * it to the container and places the AdChoices view. It then copies the ad's texts into the
     * inflated views and registers the root, media, icon and clickable views with the ad.
     */
    public final void loadNativeAd(NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdContainer = (NativeAdLayout)findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_2, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // removeAllViews before the add leaves the holder with a single AdChoices view if this
        // method runs again.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are passed as clickable, so taps on the
        // other texts in the ad layout do not count as ad clicks.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Fills the banner container the same way as loadNativeAd, but from the native_banner_fb
     * layout. Here the AdChoices holder is looked up inside the inflated banner view.
     */
    public final void loadNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        bannerAdContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        bannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_fb, bannerAdContainer, false);
        bannerAdContainer.addView(bannerAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = bannerAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, bannerAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = bannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = bannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = bannerAdView.findViewById(R.id.native_ad_sponsored_label);

        // The banner layout has no MediaView, so registration later takes only the root view, this
        // icon view and the clickable list.
        AdIconView nativeAdIconView = bannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        // Set the Text.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(
                bannerAdView, nativeAdIconView, clickableViews);
    }

    @Override
    protected void onDestroy() {
        // Both ads are created in onCreate. Destroying them here releases them before the base
        // class finishes tearing down the activity.
        nativeAd.destroy();
        bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate arrives with the home id and is handled as a back
        // press; the item is still passed to the base class afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts PredefinedActivity on top of this screen; reached from onClick for the btnPredefined
     * id.
     */
    public void openPredefined() {
        Intent predefinedIntent = new Intent(context, PredefinedActivity.class);
        startActivity(predefinedIntent);
    }

}
