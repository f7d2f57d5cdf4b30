/*
 * Robolectric tests for the picture editor and the step screens it launches. The editor and each
 * step share the static history ThisUtils.PICTURE_EDIT: index 0 holds the decoded original, each
 * finished step appends its bitmap, and the editor's top image shows the current entry.
 * Robolectric only records a started activity, so step() runs the loop by hand. It checks the
 * intent the editor started, starts that screen from it, lets the test act, presses the sure
 * button and hands the result code back to the editor. Tests cover the opening step for each type,
 * the text, background and sticker steps, undo and redo, saving at full size, splicing and the
 * mosaic.
 */
package com.privivik.two.board;

import static com.privivik.two.board.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.two.board.activity.picture.edit.BackgroundActivity;
import com.privivik.two.board.activity.picture.edit.GraffitiActivity;
import com.privivik.two.board.activity.picture.edit.MosaicActivity;
import com.privivik.two.board.activity.picture.edit.PictureEditActivity;
import com.privivik.two.board.activity.picture.edit.StickersActivity;
import com.privivik.two.board.activity.picture.edit.WrittenActivity;
import com.privivik.two.board.ad.AdActivity;
import com.privivik.two.board.util.ThisUtils;
import com.privivik.two.board.view.PictureEditWrittenDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

/** Job 16: the step editor and its step screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureEditActivityTest {

    /**
     * Blue stands apart from the white stroke and from palette colours, so near() can tell
     * original pixels from painted ones.
     */
    private static final int BLUE = Color.rgb(30, 60, 200);

    @Before
    public void resetStatics() {
        TestSupport.ads(false);
        // Static ad state outlives a test, so it is set to the same values before each one.
        AdActivity.lastWatchVideo = 0;
        AdActivity.onlyOneVideo = false;
        AdActivity.AdDelay = 0;
        // Clearing the history lets each test index it from 0, with the original at position 0.
        ThisUtils.PICTURE_EDIT.clear();
    }

    /** A blue JPG of the given size. */
    private static String picture(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(BLUE);
        File file = File.createTempFile("pic", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy, which is why pixel checks use near() rather than exact equality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** Opens the editor on the picture and waits until it shows. */
    private static PictureEditActivity open(String path, int type, boolean splicing) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureEditActivity.class)
                .putExtra("path", path).putExtra("type", type).putExtra("isSplicing", splicing);
        PictureEditActivity editor = TestSupport.start(PictureEditActivity.class, intent);
        // The lower image gets its drawable only once decoding ends, which runs on its own thread.
        TestSupport.waitFor(() -> ((ImageView) editor.findViewById(R.id.iv_picture_edit1)).getDrawable() != null);
        return editor;
    }

    /**
     * Runs the step screen the editor started: act works in it, its sure button is pressed and its
     * result is handed back to the editor.
     */
    private static <T extends Activity> void step(PictureEditActivity editor, Intent started, Class<T> type,
                                                  Consumer<T> act) {
        // Guards against running the wrong screen: the started intent must name the expected
        // class.
        assertEquals(type.getName(), started.getComponent().getClassName());
        // Starting the screen from the editor's own intent passes its extras, such as currentStep,
        // to the screen.
        T screen = TestSupport.start(type, started);
        TestSupport.idle();
        act.accept(screen);
        screen.findViewById(R.id.ib_picture_edit_item_sure).performClick();
        assertTrue(screen.isFinishing());
        // No result data is passed: the editor gets the step's bitmap through the shared history,
        // so the result code alone drives it.
        shadowOf(editor).receiveResult(started, shadowOf(screen).getResultCode(), null);
    }

    private static Intent press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // A step button starts its screen at once, so the next started intent belongs to that
        // screen.
        return nextStarted();
    }

    private static Bitmap shown(Activity editor) {
        // The top image view holds the current history entry, which the tests compare by identity.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_picture_edit)).getDrawable()).getBitmap();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with no meta state; it is recycled after dispatch because obtain
        // takes it from a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger drawn across the middle of the view, from 30% to 70% of its width. */
    private static void drag(View view) {
        // Half the height gives a horizontal stroke; for example, on a 300 by 100 view it runs
        // from x 90 through 150 to 210 at y 50.
        float y = view.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() * 0.3f, y);
        touch(view, MotionEvent.ACTION_MOVE, view.getWidth() * 0.5f, y);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() * 0.7f, y);
    }

    private static void tapItem(Activity screen, int recyclerId, int position) {
        RecyclerView recycler = screen.findViewById(recyclerId);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idle();
    }

    private static Set<String> savedPictures() {
        // list() returns null when the folder does not exist, which counts as no pictures.
        String[] names = new File(App.getContext().getImgPath()).list();
        return new HashSet<>(Arrays.asList(names == null ? new String[0] : names));
    }

    private static boolean near(int expected, int actual) {
        // Each channel may differ by at most 11, and alpha must be 255. For example, BLUE (30, 60,
        // 200) matches (40, 55, 210), but not the same pixel with alpha 254.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12
                && Color.alpha(actual) == 255;
    }

    @Test
    public void paintingThenSavingWritesAPictureAtTheFileSize() throws IOException {
        // Larger than the decoder's 2048 px limit, so the editor works on a half-size copy
        String path = picture(2100, 1400);
        // Snapshot taken so that only the file this test saves is counted.
        Set<String> before = savedPictures();
        PictureEditActivity editor = open(path, 1, false);
        // Type 1 launched the graffiti step right after loading, at step 0.
        Intent started = nextStarted();
        assertEquals(0, started.getIntExtra("currentStep", -1));

        step(editor, started, GraffitiActivity.class, graffiti -> drag(graffiti.findViewById(R.id.biv_picture_edit)));

        // The history holds the original plus one painted step.
        assertEquals(2, ThisUtils.PICTURE_EDIT.size());
        Bitmap painted = ThisUtils.PICTURE_EDIT.get(1);
        assertSame(painted, shown(editor));
        // The stroke crosses the centre and paints it white, while a pixel 5 rows from the top
        // keeps the original blue.
        assertEquals(Color.WHITE, painted.getPixel(painted.getWidth() / 2, painted.getHeight() / 2));
        assertTrue(near(BLUE, painted.getPixel(painted.getWidth() / 2, 5)));

        editor.findViewById(R.id.ib_picture_edit_save).performClick();
        // waitFor lets the save finish the editor whenever it completes.
        TestSupport.waitFor(editor::isFinishing);

        Set<String> added = savedPictures();
        added.removeAll(before);
        assertEquals(1, added.size());
        String saved = new File(App.getContext().getImgPath(), added.iterator().next()).getPath();
        Bitmap result = BitmapFactory.decodeFile(saved);
        // The saved file comes back at 2100 by 1400, even though the history holds the 1050 by 700
        // copy; its centre (1050, 700) still shows the white stroke.
        assertEquals(2100, result.getWidth());
        assertEquals(1400, result.getHeight());
        assertTrue(near(Color.WHITE, result.getPixel(1050, 700)));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachTypeOpensItsStepScreenAtStart() throws IOException {
        String path = picture(40, 30);
        Class<?>[] screens = {GraffitiActivity.class, WrittenActivity.class, BackgroundActivity.class,
                StickersActivity.class};
        // Types 1 to 4 map to screens[type - 1], and each opens at currentStep 0.
        for (int type = 1; type <= 4; type++) {
            open(path, type, false);
            Intent started = nextStarted();
            assertEquals(screens[type - 1].getName(), started.getComponent().getClassName());
            assertEquals(0, started.getIntExtra("currentStep", -1));
        }
        // Type 0 opens the editor with no step screen.
        open(path, 0, false);
        assertNull(nextStarted());
    }

    @Test
    public void aPresetStepOpensOnlyOnceThePictureIsLoaded() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureEditActivity.class)
                .putExtra("path", picture(40, 30)).putExtra("type", 1);
        // Only create() runs, so the test can look before the picture has loaded.
        PictureEditActivity editor = Robolectric.buildActivity(PictureEditActivity.class, intent).create().get();
        // The picture is decoded on its own thread, and the step screen reads it from the history
        assertNull(nextStarted());
        TestSupport.waitFor(() -> ((ImageView) editor.findViewById(R.id.iv_picture_edit1)).getDrawable() != null);
        Intent started = nextStarted();
        assertEquals(GraffitiActivity.class.getName(), started.getComponent().getClassName());
        // When the step opens, the history holds only the original.
        assertEquals(1, ThisUtils.PICTURE_EDIT.size());
    }

    @Test
    public void textBackgroundAndStickerStepsEachPutTheirWorkOnTheNextStep() throws IOException {
        // A tall, narrow picture leaves room beside it for the background
        PictureEditActivity editor = open(picture(300, 1000), 2, false);
        // Palette entry 3 is the same index tapped in the colour list below, so both the dialog
        // and the rendered text must use it.
        int red = ThisUtils.getColors().get(3);

        step(editor, nextStarted(), WrittenActivity.class, written -> {
            tapItem(written, R.id.recycler_txt_color, 3);
            // Typeface entry 1 must differ from the default and be shared with the dialog's input.
            tapItem(written, R.id.recycler_typeface, 1);
            written.findViewById(R.id.tv_picture_edit_written_input).performClick();
            PictureEditWrittenDialog dialog = (PictureEditWrittenDialog) ShadowDialog.getLatestDialog();
            EditText input = dialog.findViewById(R.id.et_picture_edit_written);
            assertEquals(red, input.getCurrentTextColor());
            // The text is typed in the dialog, confirmed there and copied into the screen's text
            // view.
            input.setText("你好");
            dialog.findViewById(R.id.tv_picture_edit_written_sure).performClick();
            TestSupport.idle();
            TextView text = written.findViewById(R.id.tv_picture_edit_written);
            assertEquals("你好", text.getText().toString());
            assertNotEquals(Typeface.DEFAULT, text.getTypeface());
            assertSame(text.getTypeface(), input.getTypeface());
            assertFalse(dialog.isShowing());
        });
        // The text step's bitmap is history index 1 and must contain pixels of exactly the palette
        // colour.
        Bitmap withText = ThisUtils.PICTURE_EDIT.get(1);
        assertSame(withText, shown(editor));
        assertTrue(hasPixel(withText, red));

        // press() starts the background step from the editor's button; tapping item 0 picks the
        // first background.
        step(editor, press(editor, R.id.ib_picture_edit3), BackgroundActivity.class,
                background -> tapItem(background, R.id.recycler_picture_edit_item, 0));
        Bitmap withBackground = ThisUtils.PICTURE_EDIT.get(2);
        assertSame(withBackground, shown(editor));
        // Beside the picture, where the text step left it clear, the first background shows
        int side = withBackground.getPixel(withBackground.getWidth() / 4, withBackground.getHeight() / 2);
        assertEquals(0, Color.alpha(withText.getPixel(withText.getWidth() / 4, withText.getHeight() / 2)));
        // The expected colour is the centre of the first background resource, compared within
        // near()'s tolerance.
        assertTrue(near(centre(editor, ThisUtils.getSticker().get(0)), side));

        // The sticker step appends index 3, and its centre pixel must match the centre of the
        // first icon resource.
        step(editor, press(editor, R.id.ib_picture_edit4), StickersActivity.class,
                stickers -> tapItem(stickers, R.id.recycler_picture_edit_item, 0));
        Bitmap withSticker = ThisUtils.PICTURE_EDIT.get(3);
        assertSame(withSticker, shown(editor));
        assertTrue(near(centre(editor, ThisUtils.getIcon().get(0)),
                withSticker.getPixel(withSticker.getWidth() / 2, withSticker.getHeight() / 2)));
        // The history holds the original plus three steps.
        assertEquals(4, ThisUtils.PICTURE_EDIT.size());
    }

    /** The colour in the middle of a picture resource. */
    private static int centre(Activity activity, int drawableId) {
        // Decodes the resource itself, so expected colours follow the asset rather than a
        // constant.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableId);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean hasPixel(Bitmap bitmap, int color) {
        // Exact match on every channel; a single equal pixel is enough.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Arrays.stream(pixels).anyMatch(pixel -> pixel == color);
    }


    @Test
    public void undoAndRedoStopAtTheEndsAndANewStepDropsTheUndoneOnes() throws IOException {
        PictureEditActivity editor = open(picture(40, 30), 0, false);
        // Each run of an empty action still appends an entry, giving original, first and second.
        Consumer<GraffitiActivity> nothing = graffiti -> { };
        step(editor, press(editor, R.id.ib_picture_edit1), GraffitiActivity.class, nothing);
        step(editor, press(editor, R.id.ib_picture_edit1), GraffitiActivity.class, nothing);
        Bitmap original = ThisUtils.PICTURE_EDIT.get(0);
        Bitmap first = ThisUtils.PICTURE_EDIT.get(1);
        Bitmap second = ThisUtils.PICTURE_EDIT.get(2);

        // Undo moves back one entry per press and stays on the original once there.
        for (Bitmap expected : new Bitmap[]{first, original, original}) {
            editor.findViewById(R.id.ib_picture_edit_back).performClick();
            assertSame(expected, shown(editor));
        }
        // Redo moves forward one entry per press and stays on the newest entry.
        for (Bitmap expected : new Bitmap[]{first, second, second}) {
            editor.findViewById(R.id.ib_picture_edit_reback).performClick();
            assertSame(expected, shown(editor));
        }

        // Back to step 1, then a new step: the old step 2 goes
        editor.findViewById(R.id.ib_picture_edit_back).performClick();
        // currentStep 1 tells the step to work from the first entry.
        Intent started = press(editor, R.id.ib_picture_edit1);
        assertEquals(1, started.getIntExtra("currentStep", -1));
        step(editor, started, GraffitiActivity.class, nothing);
        // The new step replaces the undone entry, so the size stays 3, and redo at the end changes
        // nothing.
        assertEquals(3, ThisUtils.PICTURE_EDIT.size());
        assertSame(first, ThisUtils.PICTURE_EDIT.get(1));
        assertNotSame(second, ThisUtils.PICTURE_EDIT.get(2));
        assertSame(ThisUtils.PICTURE_EDIT.get(2), shown(editor));
        editor.findViewById(R.id.ib_picture_edit_reback).performClick();
        assertSame(ThisUtils.PICTURE_EDIT.get(2), shown(editor));
    }

    @Test
    public void contrastShowsTheOriginalWhilePressed() throws IOException {
        PictureEditActivity editor = open(picture(40, 30), 1, false);
        step(editor, nextStarted(), GraffitiActivity.class, graffiti -> { });
        View top = editor.findViewById(R.id.iv_picture_edit);
        View contrast = editor.findViewById(R.id.ib_picture_edit_contrast);
        ImageView under = editor.findViewById(R.id.iv_picture_edit1);

        // While the button is pressed, the top image hides and the lower one shows the original at
        // index 0; releasing shows the top image again.
        touch(contrast, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(View.GONE, top.getVisibility());
        assertSame(ThisUtils.PICTURE_EDIT.get(0), ((BitmapDrawable) under.getDrawable()).getBitmap());
        touch(contrast, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(View.VISIBLE, top.getVisibility());
    }

    @Test
    public void nothingIsSavedWithoutAChangeOrWithoutAPath() throws IOException {
        Set<String> before = savedPictures();
        PictureEditActivity editor = open(picture(40, 30), 0, false);
        // Type 0 with no step leaves only the original, so save toasts that nothing changed,
        // closes the editor and writes no file.
        editor.findViewById(R.id.ib_picture_edit_save).performClick();
        TestSupport.idle();

        assertEquals("没有做任何改变，无需保存！", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        assertEquals(before, savedPictures());

        // Without a path extra, the editor finishes during start.
        assertTrue(TestSupport.start(PictureEditActivity.class).isFinishing());
    }

    @Test
    public void splicingReturnsTheSavedPath() throws IOException {
        PictureEditActivity editor = open(picture(60, 40), 0, true);
        // In splicing mode the save button is gone; the sure text returns the saved path instead.
        assertEquals(View.GONE, editor.findViewById(R.id.ib_picture_edit_save).getVisibility());

        editor.findViewById(R.id.tv_picture_edit_sure).performClick();
        TestSupport.waitFor(editor::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The path extra points into the app's image folder, and the file keeps its 60 by 40 size
        // even without an edit.
        File saved = new File(shadowOf(editor).getResultIntent().getStringExtra("path"));
        assertEquals(new File(App.getContext().getImgPath()), saved.getParentFile());
        Bitmap result = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(60, result.getWidth());
        assertEquals(40, result.getHeight());
    }

    @Test
    public void mosaicCoversWhatWasTouched() {
        // One-pixel stripes: the mosaic's block averages differ from every stripe
        Bitmap stripes = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                stripes.setPixel(x, y, x % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        // The stripes are the only history entry, so currentStep 0 points the mosaic at them.
        ThisUtils.PICTURE_EDIT.add(stripes);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MosaicActivity.class).putExtra("currentStep", 0);
        MosaicActivity mosaic = TestSupport.start(MosaicActivity.class, intent);
        TestSupport.idle();
        View view = mosaic.findViewById(R.id.mv_picture_edit);
        float y = view.getHeight() / 2f;
        // Down at 40% and up at 60% of the width across the middle; no move event is sent.
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() * 0.4f, y);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() * 0.6f, y);
        mosaic.findViewById(R.id.ib_picture_edit_item_sure).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(mosaic).getResultCode());
        Bitmap covered = ThisUtils.PICTURE_EDIT.get(1);
        // The bitmap's centre (100, 50) now holds a block average, neither pure black nor pure
        // white.
        int middle = covered.getPixel(100, 50);
        assertTrue(middle != Color.BLACK && middle != Color.WHITE);
        // Column 3 lies outside the touched span and keeps its stripe colour exactly.
        assertEquals(stripes.getPixel(3, 50), covered.getPixel(3, 50));
    }
}
