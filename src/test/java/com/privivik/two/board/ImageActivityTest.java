/*
 * Checks ImageActivity in two cases. Given a PNG path through ImageActivity.show, it shows the
 * picture; started without a path, it finishes at once. The picture test waits for the drawable to
 * appear and then casts it to BitmapDrawable to read its pixels.
 */
package com.privivik.two.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.privivik.two.board.activity.ImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 18: the image viewer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageActivityTest {

    @Test
    public void showsThePicture() throws Exception {
        TestSupport.ads(false);
        int blue = Color.rgb(30, 90, 200);
        ImageActivity.show(RuntimeEnvironment.getApplication(), DrawingSupport.png("photo.png", 90, 60, blue));
        ImageActivity activity = TestSupport.start(ImageActivity.class, TestSupport.nextStarted());
        ImageView photo = activity.findViewById(R.id.photo_view);
        TestSupport.waitFor(() -> photo.getDrawable() != null);

        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // The 90 by 60 source has a ratio of 1.5; the 0.05 tolerance lets the viewer scale the
        // bitmap as long as its shape is kept.
        assertEquals(1.5f, shown.getWidth() / (float) shown.getHeight(), 0.05f);
        assertTrue(DrawingSupport.near(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2), blue));
    }

    @Test
    public void noPathCloses() {
        TestSupport.ads(false);
        // The intent names the activity but carries no extras, so no path is given.
        ImageActivity activity = TestSupport.start(ImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class));
        assertTrue(activity.isFinishing());
    }
}
