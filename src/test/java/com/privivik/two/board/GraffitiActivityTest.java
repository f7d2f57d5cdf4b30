/*
 * Checks that GraffitiActivity draws strokes onto a loaded picture and saves them at the picture's
 * own size, and that saving with nothing drawn only shows a tip. open() writes a 300 by 200 solid
 * green PNG and lets GraffitiActivity.show fire its intent. It then starts the activity from that
 * intent and waits for the image to load, so the drawing layer is laid out before stroke() needs
 * its size. Native graphics mode is used because the tests read real pixels.
 */
package com.privivik.two.board;

import static com.privivik.two.board.DrawingSupport.near;
import static com.privivik.two.board.DrawingSupport.pictures;
import static com.privivik.two.board.DrawingSupport.stroke;
import static com.privivik.two.board.DrawingSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.privivik.two.board.activity.GraffitiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** Job 17: graffiti on a picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraffitiActivityTest {

    /**
     * Its green channel of 180 is far outside near()'s tolerance of 40 from black, so a black
     * stroke pixel can never pass as this colour.
     */
    private static final int GREEN = Color.rgb(40, 180, 60);

    @Before
    public void setUp() {
        TestSupport.ads(false);
        // Both storage permissions are granted before any activity starts, so saving is not held
        // up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private GraffitiActivity open() throws Exception {
        GraffitiActivity.Companion.show(RuntimeEnvironment.getApplication(),
                DrawingSupport.png("photo.png", 300, 200, GREEN));
        GraffitiActivity activity = TestSupport.start(GraffitiActivity.class, TestSupport.nextStarted());
        ImageView image = activity.findViewById(R.id.iv_image);
        TestSupport.waitFor(() -> image.getDrawable() != null);
        TestSupport.idle();
        return activity;
    }

    @Test
    public void strokesAreSavedOnThePicture() throws Exception {
        GraffitiActivity activity = open();
        View graffiti = activity.findViewById(R.id.graffiti_view);
        // The drawing layer is fitted to the picture's shape (3:2)
        assertEquals(graffiti.getWidth() * 2 / 3f, graffiti.getHeight(), 2);

        // Selects item 1 of the tool list, then drags horizontally across the middle of the layer
        // from 10% to 90% of its width.
        tap(activity.findViewById(R.id.recycler_graffiti), 1);
        stroke(graffiti, 0.1f, 0.5f, 0.9f, 0.5f);
        Bitmap saved = BitmapFactory.decodeFile(DrawingSupport.savedBy(activity).getPath());
        assertEquals(300, saved.getWidth());
        assertEquals(200, saved.getHeight());
        // (150, 100) is the centre of the 300 by 200 picture and lies on the stroke. (150, 40)
        // lies above the stroke and (15, 100) sits at 5% of the width, left of where the stroke
        // began at 10%, so both must stay green.
        assertTrue(near(saved.getPixel(150, 100), Color.BLACK));
        assertTrue(near(saved.getPixel(150, 40), GREEN));
        assertTrue(near(saved.getPixel(15, 100), GREEN));
    }

    @Test
    public void nothingDrawnShowsATipAndSavesNothing() throws Exception {
        GraffitiActivity activity = open();
        List<File> before = pictures();
        activity.findViewById(R.id.top_bar_right_image).performClick();
        TestSupport.idle();

        assertTrue(DrawingSupport.texts(ShadowDialog.getLatestDialog()).contains("未涂鸦，无需保存"));
        // An unchanged file list before and after the tap shows that no picture was written.
        assertEquals(before, pictures());
        assertFalse(activity.isFinishing());
    }
}
