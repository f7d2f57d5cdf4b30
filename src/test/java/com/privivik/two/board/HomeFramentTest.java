/*
 * Tests the home page fragment hosted in MainActivity: its icon grid, its DIY button and its
 * settings button. setUp finds the HomeFrament among the activity's fragments and keeps its view.
 * opened() polls nextStarted until an intent appears, because a tap's launch waits behind a gate.
 * The access tests switch the all-files app-op through TestSupport and feed results back with
 * receiveResult. They expect a toast on cancel and the editor only after access is granted.
 */
package com.privivik.two.board;

import static com.privivik.two.board.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privivik.two.board.activity.PictureEditorActivity;
import com.privivik.two.board.activity.SettingActivity;
import com.privivik.two.board.fragment.HomeFrament;
import com.privivik.two.board.util.ThisUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the home page inside MainActivity opens the editor or the settings after the ad gate. */
@RunWith(RobolectricTestRunner.class)
public class HomeFramentTest {

    private MainActivity main;
    private View page;

    @Before
    public void setUp() {
        TestSupport.ads(false);
        main = TestSupport.start(MainActivity.class);
        // page stays null if no HomeFrament is attached, and every test then fails with a
        // NullPointerException.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFrament) {
                page = fragment.requireView();
            }
        }
    }

    private static Intent opened() {
        // A one-slot array lets the lambda keep the intent it found, since a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    private Intent tapIcon(int position) {
        RecyclerView grid = page.findViewById(R.id.list1);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return opened();
    }

    private static void assertEditor(int type, Intent intent) {
        assertEquals(PictureEditorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", -1));
    }

    @Test
    public void anIconOpensTheEditorOnThatIcon() {
        RecyclerView grid = page.findViewById(R.id.list1);
        assertEquals(ThisUtils.getIcon().size(), grid.getAdapter().getItemCount());

        Intent editor = tapIcon(4);

        // An icon opens the editor with type 3 and the tapped position as checkPos, so tapping
        // position 4 gives checkPos 4.
        assertEditor(3, editor);
        assertEquals(4, editor.getIntExtra("checkPos", -1));
    }

    @Test
    public void eachTapOpensOnlyItsOwnScreen() {
        page.findViewById(R.id.diy).performClick();
        Intent diy = opened();
        page.findViewById(R.id.top_bar_right_image).performClick();
        Intent settings = opened();
        Intent icon = tapIcon(0);
        TestSupport.idle();

        assertEditor(2, diy);
        assertFalse(diy.hasExtra("checkPos"));
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEditor(3, icon);
        assertEquals(0, icon.getIntExtra("checkPos", -1));
        // The three taps have each taken their own intent, so one more nextStarted must be null:
        // no tap started a second screen.
        assertNull(nextStarted());
    }

    @Test
    public void withoutAllFilesAccessTheEditorWaitsForTheAccessPage() {
        TestSupport.allFilesAccess(AppOpsManager.MODE_ERRORED);

        page.findViewById(R.id.diy).performClick();
        Intent access = opened();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, access.getAction());
        // Back without granting: a tip, no editor
        shadowOf(main).receiveResult(access, Activity.RESULT_CANCELED, null);
        TestSupport.idle();
        assertEquals("需要开启存储权限才能使用此功能", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // A second DIY tap must open the access page again; once the app-op is allowed and
        // RESULT_OK comes back, the editor starts with type 2.
        page.findViewById(R.id.diy).performClick();
        access = opened();
        TestSupport.allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(main).receiveResult(access, Activity.RESULT_OK, null);
        assertEditor(2, opened());
    }

    @Test
    public void aRefusedTapIsForgottenByTheNext() {
        // The refused DIY request must not linger: the icon tap that follows opens the editor with
        // its own type 3 and checkPos 2, not the earlier DIY type 2.
        TestSupport.allFilesAccess(AppOpsManager.MODE_ERRORED);
        page.findViewById(R.id.diy).performClick();
        shadowOf(main).receiveResult(opened(), Activity.RESULT_CANCELED, null);
        TestSupport.idle();

        TestSupport.allFilesAccess(AppOpsManager.MODE_ALLOWED);
        Intent icon = tapIcon(2);
        assertEditor(3, icon);
        assertEquals(2, icon.getIntExtra("checkPos", -1));
    }
}
