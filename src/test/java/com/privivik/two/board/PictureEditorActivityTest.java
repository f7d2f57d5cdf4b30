/*
 * Robolectric tests, with native graphics, of the drawing board activity. The Intent's "type"
 * extra picks where the picture comes from: an icon from ThisUtils.getIcon(), the icon grid, or an
 * image file path. Each test waits until the drawing view is laid out and the background panel has
 * stopped being visible. It then taps colours, drags strokes given as fractions of a view's size,
 * and presses buttons. Saving returns the written file through DrawingSupport.savedBy. The decoded
 * bitmap is sampled at fractions of its size and compared with near() against the drawn colours or
 * the untouched icon pixels.
 */
package com.privivik.two.board;

import static com.privivik.two.board.DrawingSupport.near;
import static com.privivik.two.board.DrawingSupport.stroke;
import static com.privivik.two.board.DrawingSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.two.board.activity.PickerMediaActivity;
import com.privivik.two.board.activity.PictureEditorActivity;
import com.privivik.two.board.entity.MediaModel;
import com.privivik.two.board.entity.PickerMediaParameter;
import com.privivik.two.board.util.ThisUtils;
import com.zero.magicshow.core.widget.MagicImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** Job 5: the drawing board. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureEditorActivityTest {

    /**
     * The first test taps the colour at index 5 and expects the wide line in the saved file to
     * match this colour within near()'s tolerance.
     */
    private static final int PURPLE = Color.parseColor("#673ab7");

    @Before
    public void setUp() {
        TestSupport.ads(false);
    }

    /** Started as HomeFrament starts it for a grid icon; waits for the panels to settle. */
    private PictureEditorActivity board(int type, int checkPos) {
        // "type" picks the mode and "checkPos" the icon index; type 3 with checkPos 1 opens icon 1
        // straight on the drawing panel, as the first test shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureEditorActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("checkPos", checkPos);
        return settled(TestSupport.start(PictureEditorActivity.class, intent));
    }

    private PictureEditorActivity settled(PictureEditorActivity activity) {
        View graffiti = activity.findViewById(R.id.graffiti_view);
        // && binds tighter than ||, so this reads "finishing, or (laid out and background panel
        // not visible)". A start that closes the activity at once still ends the wait instead of
        // hanging.
        TestSupport.waitFor(() -> activity.isFinishing() || graffiti.getWidth() > 0
                && activity.findViewById(R.id.rl_background).getVisibility() != View.VISIBLE);
        return activity;
    }

    private Bitmap icon(int index) {
        // Decodes the same resource the board draws on, so its pixels can be compared at the same
        // coordinates as the saved file; that holds because the saved file has the icon's size, as
        // the first test asserts.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
                ThisUtils.getIcon().get(index));
    }

    private File save(PictureEditorActivity activity) {
        // Besides returning the file, every save is checked to be a .jpg and to have raised the
        // success toast as its latest toast.
        File saved = DrawingSupport.savedBy(activity);
        assertTrue(saved.getName().endsWith(".jpg"));
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        return saved;
    }

    @Test
    public void strokesInTwoColoursWidthAndEraserAreSavedOnTheIcon() {
        PictureEditorActivity activity = board(3, 1);
        View graffiti = activity.findViewById(R.id.graffiti_view);
        RecyclerView colours = activity.findViewById(R.id.recycler_graffiti);
        SeekBar width = activity.findViewById(R.id.seek_bar_graffiti);
        TextView widthLabel = activity.findViewById(R.id.tv_graffiti_size);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_graffiti).getVisibility());
        // Strokes are positioned by fractions of each view's size, so both views must already have
        // a width before anything is drawn.
        assertTrue(graffiti.getWidth() > 0 && width.getWidth() > 0);

        // A thin black line at a quarter of the height, then a wide purple one lower down
        tap(colours, 1);
        // A horizontal stroke from 10% to 90% of the width at a quarter of the height, drawn in
        // the colour at index 1, which the pixel checks below expect to be black.
        stroke(graffiti, 0.1f, 0.25f, 0.9f, 0.25f);
        tap(colours, 5);
        // Dragging the seek bar from its middle to its right edge raises the progress. The label
        // shows progress plus 5, so a progress of 40 would read 45.
        stroke(width, 0.5f, 0.5f, 1f, 0.5f);
        assertEquals("粗细：" + (width.getProgress() + 5), widthLabel.getText().toString());
        assertTrue(width.getProgress() > 35);
        stroke(graffiti, 0.1f, 0.6f, 0.9f, 0.6f);

        // The eraser shows its own width (20) and cuts the black line in the middle
        activity.findViewById(R.id.ib_graffiti_rubber).performClick();
        assertTrue(activity.findViewById(R.id.ib_graffiti_rubber).isSelected());
        assertEquals("粗细：20", widthLabel.getText().toString());
        // A vertical cut at half the width from 10% to 40% of the height crosses the black line at
        // 25% but stops short of the purple line at 60%.
        stroke(graffiti, 0.5f, 0.1f, 0.5f, 0.4f);

        Bitmap saved = BitmapFactory.decodeFile(save(activity).getPath());
        Bitmap icon = icon(1);
        assertEquals(icon.getWidth(), saved.getWidth());
        assertEquals(icon.getHeight(), saved.getHeight());
        int w = saved.getWidth();
        int h = saved.getHeight();
        // At 30% of the width the black line is intact, being left of the cut. At 50% the icon
        // shows through where the rubber passed.
        assertTrue(near(saved.getPixel(w * 3 / 10, h / 4), Color.BLACK));
        assertTrue(near(saved.getPixel(w / 2, h / 4), icon.getPixel(w / 2, h / 4)));
        // h/12 below the thin line's centre is still icon, while the same offset from the purple
        // line is still purple; this shows the second line is wider. For a 120 px tall icon the
        // offset is 10 px.
        assertTrue(near(saved.getPixel(w * 3 / 10, h / 4 + h / 12), icon.getPixel(w * 3 / 10, h / 4 + h / 12)));
        assertTrue(near(saved.getPixel(w * 3 / 10, h * 6 / 10), PURPLE));
        assertTrue(near(saved.getPixel(w * 3 / 10, h * 6 / 10 + h / 12), PURPLE));
    }

    @Test
    public void theGridOpensAnIconForDrawingAndCancelGoesBack() {
        // DIY from the home page: the grid, and nothing to save yet
        PictureEditorActivity activity = TestSupport.start(PictureEditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PictureEditorActivity.class).putExtra("type", 2));
        // Type 2 opens the grid first, with one item per icon and the drawing view hidden.
        RecyclerView grid = activity.findViewById(R.id.recycler_background);
        TestSupport.waitFor(() -> grid.getChildCount() > 0);
        assertEquals(ThisUtils.getIcon().size(), grid.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.graffiti_view).getVisibility());
        // Saving before any icon is chosen only shows a toast and leaves the activity open.
        activity.findViewById(R.id.top_bar_right_image).performClick();
        assertEquals("请先选择画板", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Choosing tile 4 loads that icon into the picture view and swaps the grid panel for the
        // drawing panel.
        tap(grid, 4);
        TestSupport.waitFor(() -> activity.findViewById(R.id.rl_background).getVisibility() == View.GONE);
        MagicImageView picture = activity.findViewById(R.id.magic_image);
        assertTrue(picture.getBitmap().sameAs(icon(4)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_graffiti).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.graffiti_view).getVisibility());

        // Cancel brings the grid back and keeps type 2, so the screen can choose again.
        activity.findViewById(R.id.cancel_graffiti).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.rl_graffiti).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_background).getVisibility());
        assertEquals(2, activity.getType());
    }

    @Test
    public void aTileFromTheGridTakesStickersFromTheGridAndAPickedPicture() throws Exception {
        PictureEditorActivity activity = TestSupport.start(PictureEditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PictureEditorActivity.class).putExtra("type", 2));
        RecyclerView grid = activity.findViewById(R.id.recycler_background);
        TestSupport.waitFor(() -> grid.getChildCount() > 0);
        // After tile 2 is chosen, both the sticker panel and the drawing panel are visible.
        tap(grid, 2);
        RecyclerView stickers = activity.findViewById(R.id.recycler_watermark);
        TestSupport.waitFor(() -> activity.findViewById(R.id.rl_background).getVisibility() == View.GONE
                && stickers.getChildCount() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_watermark).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_graffiti).getVisibility());

        // A sticker from the grid, then a local picture through the media picker on top of it
        tap(stickers, 0);
        int orange = Color.rgb(250, 140, 20);
        // A 40 x 40 single-colour PNG written for the picker to return.
        String picked = DrawingSupport.png("picked.png", 40, 40, orange);
        activity.findViewById(R.id.qib_local).performClick();
        // The local button starts the media picker; its result is faked below as RESULT_OK with a
        // list of one MediaModel under PICKER_MEDIA.
        Intent picker = TestSupport.nextStarted();
        assertEquals(PickerMediaActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<MediaModel> chosen = new ArrayList<>();
        chosen.add(new MediaModel(picked, 0, ""));
        shadowOf(activity).receiveResult(picker, PickerMediaParameter.RESULT_OK,
                new Intent().putExtra(PickerMediaParameter.PICKER_MEDIA, chosen));
        // Lets the returned picture load and be placed before saving.
        TestSupport.idle();

        Bitmap saved = BitmapFactory.decodeFile(save(activity).getPath());
        Bitmap tile = icon(2);
        int w = saved.getWidth();
        int h = saved.getHeight();
        // The picked picture sits on top at the centre. Just below the centre the tile is covered.
        // Near the top-left corner, at 1/20 of each side, the tile is unchanged.
        assertTrue(near(saved.getPixel(w / 2, h / 2), orange));
        assertFalse(near(saved.getPixel(w / 2, h / 2 + h / 8), tile.getPixel(w / 2, h / 2 + h / 8)));
        assertTrue(near(saved.getPixel(w / 20, h / 20), tile.getPixel(w / 20, h / 20)));
    }

    @Test
    public void type1EditsAnImageFileAndAMissingFileCloses() throws Exception {
        int green = Color.rgb(40, 180, 60);
        String path = DrawingSupport.png("photo.png", 200, 100, green);
        // show() starts the screen itself; nextStarted() takes the Intent it sent, and that Intent
        // is then used to create the activity.
        PictureEditorActivity.show(RuntimeEnvironment.getApplication(), path, 1);
        PictureEditorActivity activity = TestSupport.start(PictureEditorActivity.class, TestSupport.nextStarted());
        MagicImageView picture = activity.findViewById(R.id.magic_image);
        // The file is decoded asynchronously, so the picture must be present before settled()
        // waits for the layout.
        TestSupport.waitFor(() -> picture.getBitmap() != null);
        settled(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_graffiti).getVisibility());

        Bitmap saved = BitmapFactory.decodeFile(save(activity).getPath());
        // The saved file keeps the source file's 200 x 100 size rather than an icon's size.
        assertEquals(200, saved.getWidth());
        assertEquals(100, saved.getHeight());
        assertTrue(near(saved.getPixel(100, 50), green));

        // A path that doesn't exist makes the activity finish during start-up with an error toast.
        PictureEditorActivity.show(RuntimeEnvironment.getApplication(), path + ".gone", 1);
        PictureEditorActivity missing = TestSupport.start(PictureEditorActivity.class, TestSupport.nextStarted());
        assertTrue(missing.isFinishing());
        assertEquals("图片有误或不存在！", ShadowToast.getTextOfLatestToast());
    }
}
