/*
 * Robolectric tests that the voice page (the Tab2Frament shown after tapping tab2 of MainActivity)
 * and MoreActivity open BoFangActivity on a tapped clip. setUp switches ads off and then selects
 * the page. onPage finds the page among MainActivity's fragments, and opened() steps the looper
 * until a started intent appears. assertPlays taps a grid item and checks the player's extras
 * against the AudioModel list that fills that grid.
 */
package com.privivik.two.board;

import static com.privivik.two.board.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privivik.two.board.activity.BoFangActivity;
import com.privivik.two.board.activity.MoreActivity;
import com.privivik.two.board.entity.AudioModel;
import com.privivik.two.board.fragment.Tab2Frament;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Jobs 6 and 8: the game-voice page and the more-voices screen open the player on a clip. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // The ad flag is static and outlives a test, so each test sets it; with ads off the
        // video-ad gate lets a tap through at once.
        TestSupport.ads(false);
        main = TestSupport.start(MainActivity.class);
        main.tab2.performClick();
        // Idling runs the tab switch so the voice page is attached before onPage looks for it.
        TestSupport.idle();
    }

    private <T extends View> T onPage(int id) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Tab2Frament) {
                return fragment.requireView().findViewById(id);
            }
        }
        // A missing page fails here with a clear message instead of a null view later.
        throw new AssertionError("no voice page");
    }

    private static Intent opened() {
        Intent[] next = new Intent[1];
        // The lambda keeps the intent it polled because nextStarted removes it from the queue;
        // waitFor gives up after 10 s of app time.
        TestSupport.waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Taps the clip at position and checks the player is opened on it. */
    private static void assertPlays(RecyclerView grid, List<AudioModel> clips, int position) {
        // The grid must show every clip of the list, so a position indexes the adapter and the
        // list alike.
        assertEquals(clips.size(), grid.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition gives null for an item that is not laid out, so the
        // positions used must be on screen.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent player = opened();
        AudioModel clip = clips.get(position);
        assertEquals(BoFangActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(clip.img, player.getStringExtra("img"));
        // The player receives the clip's title2 under the "title1" key.
        assertEquals(clip.title2, player.getStringExtra("title1"));
        assertEquals(clip.url, player.getStringExtra("url"));
    }

    @Test
    public void bothGridsOpenThePlayerOnTheTappedClip() {
        assertPlays(onPage(R.id.list1), AudioModel.getData1(), 1);
        assertPlays(onPage(R.id.list2), AudioModel.getData2(), 4);
    }

    @Test
    public void moreOpensMoreVoicesWhoseClipsOpenThePlayer() {
        onPage(R.id.more).performClick();
        Intent more = opened();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());

        // Robolectric records a started activity but does not launch it, so the recorded intent is
        // used to build MoreActivity.
        MoreActivity activity = TestSupport.start(MoreActivity.class, more);
        assertPlays(activity.findViewById(R.id.list), AudioModel.getData3(), 2);
    }
}
