/*
 * Starts the about screen under Robolectric with ads off. It checks that the version label reads V
 * followed by the build's version name, and that tapping the top bar's right image finishes the
 * activity.
 */
package com.privivik.two.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.privivik.two.board.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: the about screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheBuildsVersionAndBackCloses() {
        TestSupport.ads(false);
        AboutActivity activity = TestSupport.start(AboutActivity.class);

        assertEquals("V" + BuildConfig.VERSION_NAME, ((TextView) activity.findViewById(R.id.version)).getText().toString());
        activity.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(activity.isFinishing());
    }
}
