/*
 * Robolectric tests, with native graphics, of the template puzzle screen, opened through
 * SplicingTemplateNextActivity.show. The screen receives image paths made by DrawingSupport.png
 * and the template arguments 0, 4, 0. Each check renders the PuzzleView to a bitmap and samples it
 * with at(), comparing colours with near(). The tests cover how pictures repeat across the areas,
 * the flip and rotate buttons on a selected piece, the border toggle with its width seek bar,
 * saving, a save into a blocked folder, and a start with too few paths.
 */
package com.privivik.two.board;

import static com.privivik.two.board.DrawingSupport.near;
import static com.privivik.two.board.DrawingSupport.png;
import static com.privivik.two.board.DrawingSupport.render;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.privivik.two.board.activity.SplicingTemplateNextActivity;
import com.xiaopo.flying.puzzle.PuzzleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Job 21: the template puzzle (four areas in a 2 x 2 grid: pieceSize 4, theme 0). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplicingTemplateNextActivityTest {

    @Before
    public void setUp() {
        TestSupport.ads(false);
    }

    private SplicingTemplateNextActivity open(String... paths) {
        // Per the class comment, 4 is the number of areas and the zeros pick the template; the
        // list is copied into an ArrayList for show().
        SplicingTemplateNextActivity.show(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(paths)), 0, 4, 0);
        return TestSupport.start(SplicingTemplateNextActivity.class, TestSupport.nextStarted());
    }

    private static int at(Bitmap bitmap, float x, float y) {
        // Turns fractions of the size into pixel coordinates; fractions must stay below 1, or
        // getPixel gets an index out of range.
        return bitmap.getPixel((int) (bitmap.getWidth() * x), (int) (bitmap.getHeight() * y));
    }

    @Test
    public void twoPicturesFillFourAreasTheButtonsActAndSaveWritesAJpg() throws Exception {
        // Each picture is two-coloured, left half and right half
        SplicingTemplateNextActivity activity = open(png("a.png", 100, 100, Color.RED, Color.BLUE),
                png("b.png", 100, 100, Color.GREEN, Color.YELLOW));
        PuzzleView puzzle = activity.findViewById(R.id.puzzle_view);
        // Waits until the bottom-right area is no longer white, which means every area has its
        // picture.
        TestSupport.waitFor(() -> puzzle.getWidth() > 0 && !near(at(render(puzzle), .75f, .75f), Color.WHITE));

        Bitmap shown = render(puzzle);
        // The top-left area spans x 0 to 0.5, so .15 and .35 fall in the left and right halves of
        // picture a.
        int left = at(shown, .15f, .25f);
        int right = at(shown, .35f, .25f);
        assertFalse(near(left, right));
        // The two pictures repeat: the bottom row shows the top row again
        assertTrue(near(at(shown, .15f, .75f), left) && near(at(shown, .35f, .75f), right));
        assertTrue(near(at(shown, .65f, .75f), at(shown, .65f, .25f)));
        assertFalse(near(at(shown, .65f, .25f), left) || near(at(shown, .65f, .25f), right));

        // Select the top-left piece; flip it, turn it a quarter, flip it upside down
        DrawingSupport.stroke(puzzle, .25f, .25f, .25f, .25f);
        activity.findViewById(R.id.btn_flip_horizontal).performClick();
        shown = render(puzzle);
        // A horizontal flip swaps the halves: right's colour is now on the left.
        assertTrue(near(at(shown, .15f, .25f), right) && near(at(shown, .35f, .25f), left));
        activity.findViewById(R.id.btn_rotate).performClick();
        shown = render(puzzle);
        // A quarter turn moves the halves to top and bottom, with the former right half on top.
        assertTrue(near(at(shown, .25f, .1f), right) && near(at(shown, .25f, .4f), left));
        activity.findViewById(R.id.btn_flip_vertical).performClick();
        shown = render(puzzle);
        // The vertical flip swaps top and bottom back.
        assertTrue(near(at(shown, .25f, .1f), left) && near(at(shown, .25f, .4f), right));

        // Borders: a line between the areas and the seek bar for its width
        View degrees = activity.findViewById(R.id.degree_seek_bar);
        // With no border, the gap between the two top areas renders white; turning borders on
        // makes it black.
        assertTrue(near(at(render(puzzle), .5f, .25f), Color.WHITE));
        activity.findViewById(R.id.btn_border).performClick();
        assertEquals(View.VISIBLE, degrees.getVisibility());
        assertTrue(near(at(render(puzzle), .5f, .25f), Color.BLACK));
        DrawingSupport.stroke(degrees, .5f, .5f, .9f, .5f);
        // Dragging the seek bar from its middle towards its right end sets the line size above 4.
        assertTrue(puzzle.getLineSize() > 4);
        activity.findViewById(R.id.btn_border).performClick();
        // A second press hides the seek bar again, as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, degrees.getVisibility());

        Bitmap saved = BitmapFactory.decodeFile(DrawingSupport.savedBy(activity).getPath());
        // The saved file has the puzzle view's pixel size, and the rotated and flipped piece is
        // kept in it.
        assertEquals(puzzle.getWidth(), saved.getWidth());
        assertEquals(puzzle.getHeight(), saved.getHeight());
        assertTrue(near(at(saved, .25f, .1f), left) && near(at(saved, .65f, .75f), at(shown, .65f, .75f)));
    }

    @Test
    public void aFailedSaveSaysSoAndStays() throws Exception {
        SplicingTemplateNextActivity activity = open(png("a.png", 10, 10, Color.RED), png("b.png", 10, 10, Color.BLUE));
        PuzzleView puzzle = activity.findViewById(R.id.puzzle_view);
        TestSupport.waitFor(() -> puzzle.getWidth() > 0);
        // A file where the picture folder should be
        File folder = new File(App.getContext().getImgPath());
        // The picture folder must be empty before delete() can remove it, so the saved pictures
        // are deleted first.
        for (File file : DrawingSupport.pictures()) {
            assertTrue(file.delete());
        }
        // A plain file at the folder's path makes writing the picture fail.
        assertTrue(folder.delete() && folder.createNewFile());

        activity.findViewById(R.id.top_bar_right_image).performClick();
        // Saving is asynchronous, so the test waits for the failure toast; the dialog is gone and
        // the screen stays open.
        TestSupport.waitFor(() -> "保存失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        // Removes the file so the folder can be made again later.
        assertTrue(folder.delete());
    }

    @Test
    public void fewerThanTwoPicturesClose() throws Exception {
        // With a single path the activity finishes during start-up.
        assertTrue(open(png("a.png", 10, 10, Color.RED)).isFinishing());
    }
}
