/*
 * Tests the settings screen opened from the calculator's drawer and the screens reached from it.
 * It covers the history checkbox and its stored preference, the native ad and banner texts keyed
 * by placement id, the predefined messages leading to ShareActivity, and the up arrow on four
 * screens. The calculator built in setup stays usable, so tests calculate on it after changing
 * settings.
 */
package com.welletec.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import app.meldator.AdIds;
import app.meldator.adapter.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private CalculateActivity calculator;
    private SettingsActivity settings;

    @Before
    public void openSettings() throws InterruptedException {
        calculator = AppFlow.startOffline();
        calculator.findViewById(R.id.btnMenu).performClick();
        calculator.findViewById(R.id.btnSettings).performClick();
        settings = AppFlow.follow(calculator, SettingsActivity.class);
    }

    @Test
    public void theHistoryBoxShowsAndSavesThePreference() {
        CheckBox box = settings.findViewById(R.id.chkAutoHistory);
        // The box starts checked, matching history being on when nothing is stored.
        assertTrue(box.isChecked());

        box.performClick();

        // A fresh PrefsStore reads the stored value, so the click was saved and not only shown.
        assertFalse(new PrefsStore(settings).isHistoryEnabled());
        AppFlow.calculate(calculator, "Ann", "Bob");
        // The calculator reads the preference at calculate time, so the change applies without
        // restarting it.
        assertEquals(0, calculator.historyDao.getAll().size());
    }

    @Test
    public void theNativeAdAndBannerShowOnceLoaded() {
        // Running the posted tasks fills the ad views before they are read.
        ShadowLooper.idleMainLooper();

        TextView adTitle = settings.findViewById(R.id.native_ad_container).findViewById(R.id.native_ad_title);
        // Each expected title embeds a placement id, tying the native ad container to id 4 and the
        // banner container to id 3.
        assertEquals("Advertiser " + AdIds.adPlacementId4, adTitle.getText().toString());
        TextView bannerTitle = settings.findViewById(R.id.native_banner_ad_container).findViewById(R.id.native_ad_title);
        assertEquals("Advertiser " + AdIds.adPlacementId3, bannerTitle.getText().toString());
    }

    @Test
    public void aPredefinedMessageOpensShareWithIt() throws InterruptedException {
        settings.findViewById(R.id.btnPredefined).performClick();
        PredefinedActivity predefined = AppFlow.follow(settings, PredefinedActivity.class);
        ListView messages = predefined.findViewById(R.id.lstPredefined);
        String[] expected = settings.getResources().getStringArray(R.array.predefined_messages);
        assertEquals(expected.length, messages.getAdapter().getCount());

        // This taps the third entry, with index 2 given as both position and id.
        messages.performItemClick(null, 2, 2);

        ShareActivity share = AppFlow.follow(predefined, ShareActivity.class);
        // The text lands in ShareActivity's edit box unchanged.
        assertEquals(expected[2], share.messageEdit.getText().toString());
    }

    @Test
    public void theUpArrowGoesBackOnEveryScreen() throws InterruptedException {
        settings.findViewById(R.id.btnPredefined).performClick();
        PredefinedActivity predefined = AppFlow.follow(settings, PredefinedActivity.class);
        ((ListView) predefined.findViewById(R.id.lstPredefined)).performItemClick(null, 0, 0);
        ShareActivity share = AppFlow.follow(predefined, ShareActivity.class);
        // The result screen is opened from the calculator kept since setup, so all four screens
        // are alive at once.
        AppFlow.calculate(calculator, "Ann", "Bob");
        ResultActivity result = AppFlow.follow(calculator, ResultActivity.class);

        for (Activity screen : new Activity[]{settings, predefined, share, result}) {
            // clickMenuItem sends android.R.id.home to onOptionsItemSelected, and each screen must
            // finish in response; the assert message names the screen that failed.
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }
}
