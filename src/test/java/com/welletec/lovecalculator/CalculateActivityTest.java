/*
 * Tests the calculator screen through AppFlow, with each test starting offline from the splash
 * screen. It covers results and their notes, the user and history stores, the history preference,
 * the empty-name message, the saved-pairs list and the drawer. The calculate helper taps Calculate
 * and unwraps the UserEntry from the intent sent to ResultActivity, so each call also checks that
 * the result screen was started.
 */
package com.welletec.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.meldator.adapter.PrefsStore;
import app.meldator.model.UserEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CalculateActivityTest {
    private CalculateActivity calculator;

    @Before
    public void startApp() throws InterruptedException {
        calculator = AppFlow.startOffline();
    }

    private UserEntry calculate(String name1, String name2) {
        AppFlow.calculate(calculator, name1, name2);
        // getNextStartedActivity consumes the intent, so each helper call reads the intent that
        // its own tap started.
        Intent result = shadowOf(calculator).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        return (UserEntry) result.getSerializableExtra(ResultActivity.EXTRA_USER);
    }

    @Test
    public void aPairKeepsItsResultInEitherOrderAndGoesToHistory() {
        UserEntry first = calculate("Romeo", "Juliet");
        UserEntry reversed = calculate("Juliet", "Romeo");

        // The reversed order finds the stored row, so the percentage and note match even though
        // the first value was random.
        assertEquals(first.percentage, reversed.percentage);
        assertEquals(first.note, reversed.note);
        assertTrue(first.percentage >= 0 && first.percentage <= 100);
        String[] notes = calculator.getResources().getStringArray(R.array.notes);
        // The cap of 4 assumes five notes, which matches the band formula in CalculateActivity.
        assertEquals(notes[Math.min(first.percentage / 20, 4)], first.note);
        // There is one stored pair but two history rows, because history also gets a row for the
        // reused pair.
        assertEquals(1, calculator.userDao.getAll().size());
        assertEquals(2, calculator.historyDao.getAll().size());
    }

    @Test
    public void historyOffSavesThePairButNoHistory() {
        PrefsStore prefs = new PrefsStore(calculator);
        // The test writes the preference directly through PrefsStore's editor and key; commit
        // makes it visible before calculate reads it.
        prefs.editor.putBoolean(prefs.historyKey, false).commit();

        calculate("Ann", "Bob");

        assertEquals(1, calculator.userDao.getAll().size());
        assertEquals(0, calculator.historyDao.getAll().size());
    }

    @Test
    public void anEmptyNameGivesAMessageAndNoResult() {
        AppFlow.calculate(calculator, "Ann", " ");

        assertNull(shadowOf(calculator).getNextStartedActivity());
        assertEquals(calculator.getString(R.string.enter_names), ShadowToast.getTextOfLatestToast());
        // An empty user store shows that the empty-name check returns before the store is touched.
        assertEquals(0, calculator.userDao.getAll().size());
    }

    @Test
    public void savedPairsAreListedByFirstNameReopenedByTapAndDeletedByLongPress() {
        UserEntry zoe = calculate("Zoe", "Max");
        calculate("Ann", "Bob");
        // onResume is called directly to reload the lists, since the taps above only recorded the
        // result intents.
        calculator.onResume();
        ListView users = calculator.findViewById(R.id.lstUsers);
        assertEquals(2, users.getAdapter().getCount());
        // Ann comes first although Zoe was saved first, so the pairs are listed by first name.
        assertEquals("Ann", ((UserEntry) users.getAdapter().getItem(0)).firstName);

        // After sorting, position 1 is Zoe, and the matching percentage proves the tap reopened
        // the saved row.
        users.performItemClick(null, 1, 1);
        Intent result = shadowOf(calculator).getNextStartedActivity();
        assertEquals(zoe.percentage, ((UserEntry) result.getSerializableExtra(ResultActivity.EXTRA_USER)).percentage);

        // A long press on position 0 deletes Ann, leaving Zoe alone in both the list and the
        // store.
        users.getOnItemLongClickListener().onItemLongClick(users, null, 0, 0);
        assertEquals(1, users.getAdapter().getCount());
        assertEquals("Zoe", calculator.userDao.getAll().get(0).firstName);
    }

    @Test
    public void theDrawerListsHistoryDeletesOneClearsAllAndOpensSettings() throws InterruptedException {
        DrawerLayout drawerLayout = calculator.findViewById(R.id.drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(Gravity.START));
        calculator.findViewById(R.id.btnMenu).performClick();
        // Robolectric draws no frames, so the test steps the drawer's slide itself
        for (int i = 0; i < 50 && !drawerLayout.isDrawerOpen(Gravity.START); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawerLayout.computeScroll();
        }
        // The drawer has to be open before the history list is used.
        assertTrue(drawerLayout.isDrawerOpen(Gravity.START));

        calculate("Ann", "Bob");
        calculate("Cid", "Dee");
        calculate("Eve", "Fay");
        calculator.onResume();
        ListView history = calculator.findViewById(R.id.lstHistory);
        assertEquals(3, history.getAdapter().getCount());

        // Deleting the middle of three entries removes Cid and leaves Ann and Eve, so history
        // keeps the order of calculation and Eve moves to index 1.
        history.getOnItemLongClickListener().onItemLongClick(history, null, 1, 0);
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("Eve", calculator.historyDao.getAll().get(1).firstName);
        // The user store keeps all three pairs, because history deletes don't reach it.
        assertEquals(3, calculator.userDao.getAll().size());

        calculator.findViewById(R.id.btnClear).performClick();
        // The count reaches 0 without onResume because the Clear handler refreshes the lists
        // itself.
        assertEquals(0, history.getAdapter().getCount());

        calculator.findViewById(R.id.btnSettings).performClick();
        // follow asserts that the started intent names SettingsActivity.
        AppFlow.follow(calculator, SettingsActivity.class);
    }
}
