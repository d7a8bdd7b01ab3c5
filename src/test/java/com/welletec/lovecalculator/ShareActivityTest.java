/*
 * Tests ShareActivity reached from a real result share and from a plain text intent. It covers the
 * shown text and typeface, the loaded picture, the storage permission request, the chooser intent
 * sent with and without a picture, and the ads. shareFromResult walks splash, calculator and
 * result, then waits for shareBitmap to load off the main thread. sent reads the chooser intent,
 * skipping a permission request if one comes first.
 */
package com.welletec.lovecalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.meldator.AdIds;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @After
    public void stopImageLoader() {
        if (ImageLoader.getInstance().isInited()) {
            // ImageLoader is a process-wide singleton, so destroying it stops state from carrying
            // into the next test.
            ImageLoader.getInstance().destroy();
        }
    }

    private static ShareActivity shareFromResult() throws InterruptedException {
        CalculateActivity calculator = AppFlow.startOffline();
        AppFlow.calculate(calculator, "Ann", "Bob");
        ResultActivity result = AppFlow.follow(calculator, ResultActivity.class);
        result.findViewById(R.id.btnShare).performClick();
        ShareActivity share = AppFlow.follow(result, ShareActivity.class);
        // The wait runs up to 500 rounds of a 10 ms sleep plus an idle looper, about 5 s, because
        // the picture loads on another thread and posts back.
        for (int i = 0; i < 500 && share.shareBitmap == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return share;
    }

    private static Intent sent(ShareActivity share) {
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // A permission request is itself recorded as a started activity, so that intent is skipped
        // when it comes first.
        if (chooser.getAction().equals(PackageManager.ACTION_REQUEST_PERMISSIONS)) {
            chooser = shadowOf(share).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the assertions look at that
        // inner intent.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void theResultIsShownInTheFontWithItsPictureAndThePermissionsAreAskedFor() throws InterruptedException {
        ShareActivity share = shareFromResult();

        assertEquals(share.message, share.messageEdit.getText().toString());
        // A typeface other than the default shows that a custom font was applied.
        assertNotEquals(Typeface.DEFAULT, share.messageEdit.getTypeface());
        assertNotNull(share.shareBitmap);
        assertEquals(View.VISIBLE, share.sharedImage.getVisibility());
        // The expected permissions are write, then read, in that order.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(share).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void sharingALoadedPictureSendsItWithTheEditedTextAndTheStoreLink() throws InterruptedException {
        ShareActivity share = shareFromResult();
        share.messageEdit.setText("Edited");

        share.findViewById(R.id.btnShare).performClick();

        Intent sent = sent(share);
        assertEquals("image/png", sent.getType());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // The sent text is the edited box contents plus a fixed signature with the store link for
        // this package; the original result text is not used.
        assertEquals("Edited \n-via *#LOVE CALCULATOR*  http://play.google.com/store/apps/details?id="
                + share.getPackageName(), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutAPictureTheEditedTextGoesAlone() throws InterruptedException {
        CalculateActivity calculator = AppFlow.startOffline();
        // This intent has no image_path extra, so the screen has no picture.
        Intent intent = new Intent(calculator, ShareActivity.class).putExtra("sms", "Hello");
        ShareActivity share = org.robolectric.Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // The append checks that edits made after the box is filled are what gets sent.
        share.messageEdit.append(", Bob");

        share.findViewById(R.id.btnShare).performClick();

        Intent sent = sent(share);
        // Without a picture the type is text/plain, and the text is sent exactly as edited, with
        // no signature.
        assertEquals("text/plain", sent.getType());
        assertEquals("Hello, Bob", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theNativeAdAndBannerShowOnceLoaded() throws InterruptedException {
        ShareActivity share = shareFromResult();

        TextView adBody = share.findViewById(R.id.native_ad_container).findViewById(R.id.native_ad_body);
        // The native ad is checked by its body text and id 5, and the banner by its title and id
        // 3, the same banner id as on the settings screen.
        assertEquals("Ad text of " + AdIds.adPlacementId5, adBody.getText().toString());
        TextView bannerTitle = share.findViewById(R.id.native_banner_ad_container).findViewById(R.id.native_ad_title);
        assertEquals("Advertiser " + AdIds.adPlacementId3, bannerTitle.getText().toString());
    }
}
