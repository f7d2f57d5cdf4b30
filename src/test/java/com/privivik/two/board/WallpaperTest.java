/*
 * Robolectric tests of the wallpaper page (the Tab3Frament shown after tapping tab3). Its looping
 * cover flow must open the image viewer on the tapped picture. Its img1 to img3 buttons must open
 * ShareActivity with type 1 to 3. setUp keeps the page's root view, and opened() polls the started
 * intents until one appears.
 */
package com.privivik.two.board;

import static com.privivik.two.board.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.privivik.two.board.activity.ShareActivity;
import com.privivik.two.board.entity.MemeModel;
import com.privivik.two.board.fragment.Tab3Frament;
import com.privivik.two.board.view.RecyclerCoverFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;

/** Job 9: the wallpaper page's cover flow opens the viewer; its three buttons open the galleries. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private View page;

    @Before
    public void setUp() {
        TestSupport.ads(false);
        MainActivity main = TestSupport.start(MainActivity.class);
        main.tab3.performClick();
        TestSupport.idle();
        // If no Tab3Frament is found, page stays null and each test fails on its first
        // findViewById.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Tab3Frament) {
                page = fragment.requireView();
            }
        }
    }

    private static Intent opened() {
        Intent[] next = new Intent[1];
        // The polled intent is saved because nextStarted removes it from the queue.
        TestSupport.waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void theLoopingCoverFlowOpensTheViewerAtTheTappedPicture() {
        RecyclerCoverFlow flow = page.findViewById(R.id.vrclow);
        List<String> pictures = MemeModel.getDatas4();
        // last indexes the final picture; for a list of 8 pictures it is 7.
        int last = pictures.size() - 1;
        // Both holders must be laid out; a looping flow places the last item next to the first.
        View first = flow.findViewHolderForAdapterPosition(0).itemView;
        View lastItem = flow.findViewHolderForAdapterPosition(last).itemView;
        // Looping: the last picture sits left of the first one in the centre
        assertTrue(lastItem.getLeft() < first.getLeft());

        // The viewer must open at index last, the tapped picture, even though the centre shows the
        // first.
        lastItem.performClick();
        Intent viewer = opened();

        assertEquals(ImagePreviewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the whole list in order, plus an index into it.
        assertEquals(pictures, viewer.getStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES));
        assertEquals(last, viewer.getIntExtra(ImagePreviewActivity.EXTRA_INDEX, -1));
    }

    @Test
    public void theThreeButtonsOpenTheirGalleries() {
        int[] buttons = {R.id.img1, R.id.img2, R.id.img3};
        for (int i = 0; i < buttons.length; i++) {
            page.findViewById(buttons[i]).performClick();
            // Each intent is taken off the queue before the next click; button i must open type i
            // + 1, so img2 gives 2.
            Intent gallery = opened();
            assertEquals(ShareActivity.class.getName(), gallery.getComponent().getClassName());
            assertEquals(i + 1, gallery.getIntExtra("type", -1));
        }
    }
}
