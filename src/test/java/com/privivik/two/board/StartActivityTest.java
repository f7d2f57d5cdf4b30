/*
 * Robolectric tests of first-run consent. StartActivity shows a PrivacyDialog unless the
 * "LuckyPrivacy" preferences already hold "first" as false, and the dialog's buttons and links
 * decide what starts next. Each test starts the activity through TestSupport.start and gets the
 * dialog from ShadowDialog.getLatestDialog. Launches are checked with nextStarted, which takes
 * each started intent off Robolectric's queue once, so null means nothing was launched.
 */
package com.privivik.two.board;

import static com.privivik.two.board.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.privivik.two.board.activity.LauncherActivity;
import com.privivik.two.board.activity.PrivacyActivity;
import com.privivik.two.board.activity.StartActivity;
import com.privivik.two.board.view.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: first-run consent. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Consent counts as stored only once "first" reads false; the default of true makes a fresh
     * install read as no consent.
     */
    private boolean consentStored() {
        return !RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                .getBoolean("first", true);
    }

    @Test
    public void agreeingStoresConsentAndOpensTheLauncher() {
        StartActivity activity = TestSupport.start(StartActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        // Nothing may start before the user answers the dialog.
        assertNull(nextStarted());

        // The checks follow the click without idling the looper, so storing consent, launching and
        // finishing must all happen inside the click.
        dialog.findViewById(R.id.positive).performClick();

        assertTrue(consentStored());
        assertEquals(LauncherActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void decliningClosesWithoutConsentOrLauncher() {
        StartActivity activity = TestSupport.start(StartActivity.class);
        // Declining must finish the activity and leave both the preference and the start queue
        // untouched.
        ShadowDialog.getLatestDialog().findViewById(R.id.negtive).performClick();

        assertTrue(activity.isFinishing());
        assertFalse(consentStored());
        assertNull(nextStarted());
    }

    @Test
    public void storedConsentSkipsTheDialog() {
        // apply() updates the in-memory preferences at once, so StartActivity sees the stored
        // consent when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                .edit().putBoolean("first", false).apply();
        StartActivity activity = TestSupport.start(StartActivity.class);

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLinksOpenPolicyAndAgreement() {
        TestSupport.start(StartActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.tv_privacy).performClick();
        // Each link's intent is read off the queue right after its click, so the two intents
        // cannot be swapped.
        Intent policy = nextStarted();
        dialog.findViewById(R.id.tv_userrule).performClick();
        Intent agreement = nextStarted();

        assertEquals(PrivacyActivity.class.getName(), policy.getComponent().getClassName());
        // Both links open the same PrivacyActivity; only the "type" extra tells the policy from
        // the agreement.
        assertEquals(PrivacyActivity.ShowPolicy, policy.getIntExtra("type", -1));
        assertEquals(PrivacyActivity.ShowUserAgreement, agreement.getIntExtra("type", -1));
    }
}
