/*
 * Shows a share screen that takes an optional message and image from the launching intent and lets
 * the user edit the message. The message is then sent through the system share chooser, with the
 * image or as plain text only. onCreate starts a native ad and a native banner ad, sets the
 * editor's font and the image display options, and fills the field and image from the "sms" and
 * "image_path" extras. It also asks for both storage permissions when either one is missing. The
 * image is displayed through the shared ImageLoader with a ShareImageListener built on this
 * activity. shareImage later reads shareBitmap and the field's current text, and onDestroy
 * destroys both ads.
 */
package com.welletec.lovecalculator;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.meldator.AdIds;
import app.meldator.ShareImageListener;
import app.common.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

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

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned only inside the fill methods, so these stay null until the matching ad has loaded.
     */
    public NativeAdLayout bannerAdContainer,nativeAdContainer;
    public NativeBannerAd bannerAd;
    public NativeAd nativeAd;
    public LinearLayout bannerAdView, nativeAdView;

    public EditText messageEdit;
    /**
     * Built once in onCreate and passed to the single displayImage call.
     */
    public DisplayImageOptions imageOptions;
    public ImageView sharedImage;
    public Context context;

    /**
     * shareImage sends an image only while this is non-null; this class never assigns it, and the
     * field is public.
     */
    public Bitmap shareBitmap;

    /**
     * Holds the intent's sms text after onCreate, and each share overwrites it with the field's
     * current text.
     */
    public String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);

        // The placement id is read from AdIds when the ad is created, so values set by the splash
        // screen's config response apply here.
        nativeAd = new NativeAd(this, AdIds.adPlacementId5);
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {

                Log.e("NativeBanner","Failed to load");
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.e("NativeBanner","Load Ads");

                // A load result for any ad other than the one held in the field returns early, so
                // a stale callback cannot fill the container.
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

        // Uses adPlacementId3, the same placement field as the banner on the settings screen.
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

        // The ad callbacks use this rather than context, but shareImage and openPredefined-style
        // calls later rely on this being set.
        this.context = this;

        // Shows the up arrow; onOptionsItemSelected turns a press on it into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set up UI
        messageEdit = (EditText) findViewById(R.id.edtShare);
        sharedImage = (ImageView) findViewById(R.id.imgShare);
        // The font is loaded from the app's assets each time the screen is created;
        // createFromAsset throws if the file is absent.
        messageEdit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BonnardFLF.ttf"));

        // Image display options
        DisplayImageOptions.Builder imageBuilder = new DisplayImageOptions.Builder();
        // Caching in memory and on disk lets the same path be shown again without decoding it from
        // the source.
        imageBuilder.cacheInMemory(true);
        imageBuilder.cacheOnDisk(true);
        // considerExifParams makes the loader honour the file's EXIF orientation when decoding.
        imageBuilder.considerExifParams(true);
        // RGB_565 stores two bytes per pixel instead of four and has no alpha channel, which
        // halves the decoded bitmap's memory.
        imageBuilder.bitmapConfig(Bitmap.Config.RGB_565);

        imageOptions = imageBuilder.build();

        // Check for SMS text
        if (getIntent().hasExtra("sms")) {
            // Without an "sms" extra, message stays null until a share reads the field.
            message = getIntent().getExtras().getString("sms");

            // Puts the passed text into the editable field, where shareImage reads it back at
            // share time.
            messageEdit.setText(message);
        }

        // Check for image
        if (getIntent().hasExtra("image_path")) {
            // The extra's string is passed unchanged to the loader as the image address.
            String fileName = getIntent().getExtras().getString("image_path");

            // The loader is set up once, with its default configuration, by the first share screen
            if (!ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
            }
            // The loader decodes and displays asynchronously, so the listener gets the result
            // after onCreate has returned.
            ImageLoader.getInstance().displayImage(fileName, sharedImage, imageOptions, new ShareImageListener(this));
        }

        // Request permissions
        String[] PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // Starts true and turns false at the first permission that is not granted. The loop stops
        // there, because one missing permission is enough to request both.
        boolean permissionGranted = true;
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false;
                break;
            }
        }
        if (!permissionGranted) {
            // Requests both permissions together; request code 1 identifies this request in a
            // permission result callback.
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
    }

    /**
     * Shares the bitmap together with the message, as it stands in the editable field, when one has
     * been set. Otherwise only the message goes out as plain text.
     */
    public void shareImage() {
        // Reads the field at share time, so edits made after the screen opened are included.
        message = messageEdit.getText().toString();
        if (shareBitmap != null) {
            try {
                // Appends a fixed tag and a store link built from this app's package name to the
                // user's message.
                String text = message +  " \n-via *#LOVE CALCULATOR*  http://play.google.com/store/apps/details?id="+context.getPackageName();
                // The status message is shown before the image is written to the store.
                AppUtils.showMessage(context, "Sharing...");
                // Each share inserts a new copy of the image into the device's image store.
                // insertImage returns null when the insert fails; Uri.parse then throws, and the
                // catch below ends the share with a message to the user.
                String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), shareBitmap, "column_name_title", null);
                Uri imageUri = Uri.parse(path);

                // Putting both EXTRA_STREAM and EXTRA_TEXT in an ACTION_SEND intent lets a
                // receiving app take the image and the caption together.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                share.putExtra(Intent.EXTRA_TEXT, text);
                // The MIME type set here decides which apps the chooser offers.
                share.setType("image/png");
                context.startActivity(Intent.createChooser(share, "Share"));
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showMessage(context, "Sharing failed");
            }

        } else {
            // Without a bitmap the message goes out as text, even when the field is empty.
            AppUtils.shareText(context, message);
        }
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
        // removeAllViews just below leaves the holder with a single AdChoices view if this method
        // runs again.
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
        // Only the title and the call-to-action button count as ad clicks; the other texts do not.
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
     * Fills the banner container like loadNativeAd, but from native_banner_fb, with the AdChoices
     * holder looked up inside the inflated banner view.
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

        // The banner layout has no MediaView, so registration takes only the root view, this icon
        // view and the clickable list.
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
    public void onClick(View view) {
        // Only btnShare is handled; clicks on any other id do nothing.
        int id = view.getId();

        if (id == R.id.btnShare) {
            shareImage();
        }

    }

    @Override
    protected void onDestroy() {
        // Both ads are created in onCreate. Destroying them here releases them before the base
        // class tears the activity down.
        nativeAd.destroy();
        bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate arrives with the home id and becomes a back press; the
        // item is still passed to the base class.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
