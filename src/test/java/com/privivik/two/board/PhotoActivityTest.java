/*
 * Robolectric tests for the screen that shows ThisUtils.currentPhoto and offers save, share and
 * retake. Each test seeds the static photo, starts the activity and clicks one button. It then
 * checks the files added to the public pictures folder, the latest toast, any started intent and
 * whether the activity finishes. setUp moves external storage so the pictures folder sits inside
 * it and empties FileProvider's root cache, so a content Uri can be built for a saved file.
 * tearDown clears the static again.
 */
package com.privivik.two.board;

import static com.privivik.two.board.PciDownActivityTest.header;
import static com.privivik.two.board.PciDownActivityTest.pictures;
import static com.privivik.two.board.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.privivik.two.board.activity.PhotoActivity;
import com.privivik.two.board.util.ThisUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Job 19: the photo result screen over ThisUtils.currentPhoto. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoActivityTest {

    /**
     * The 40 by 30 bitmap each test hands the screen; its width of 40 is checked later in the
     * saved file's header.
     */
    private Bitmap photo;
    /**
     * Picture files present before the test, so pictures(before) yields only the ones the test
     * adds.
     */
    private List<String> before;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // As on a device, the public folders lie inside external storage (Robolectric puts them
        // apart), and FileProvider, which caches its roots in a static, reads them again
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Reached by reflection because the field is private; get(null) works because the field is
        // static.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ThisUtils.currentPhoto = photo;
        // Passing an empty list lists every picture now present; later calls with this snapshot
        // count only new files.
        before = pictures(new ArrayList<>());
    }

    @After
    public void tearDown() {
        // Otherwise the static would carry this test's bitmap into the next test.
        ThisUtils.currentPhoto = null;
    }

    @Test
    public void saveWritesTheJpgAndCloses() {
        PhotoActivity activity = TestSupport.start(PhotoActivity.class);
        activity.findViewById(R.id.qtv_save).performClick();

        List<String> added = pictures(before);
        assertEquals(1, added.size());
        // Only the header is decoded: the mime type shows JPEG output, and a width of 40 shows it
        // is the seeded bitmap at full size.
        assertEquals("image/jpeg", header(added.get(0)).outMimeType);
        assertEquals(40, header(added.get(0)).outWidth);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWaitsForAllFilesAccessAndARefusalWritesNothing() {
        // With the all-files app op refused, a save click first leaves the screen to request
        // access instead of writing.
        TestSupport.allFilesAccess(AppOpsManager.MODE_ERRORED);
        PhotoActivity activity = TestSupport.start(PhotoActivity.class);

        TestSupport.tap(activity.findViewById(R.id.qtv_save));
        Intent access = nextStarted();
        assertFalse(activity.isFinishing());
        // A cancelled access request must neither write nor close the screen, so the user can try
        // again.
        shadowOf(activity).receiveResult(access, Activity.RESULT_CANCELED, null);
        TestSupport.idle();
        assertEquals("需要开启存储权限才能使用此功能", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(pictures(before).isEmpty());

        TestSupport.tap(activity.findViewById(R.id.qtv_save));
        access = nextStarted();
        // Access is granted before the result arrives, so on an OK result the pending save writes
        // the file and closes the screen.
        TestSupport.allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(access, Activity.RESULT_OK, null);
        TestSupport.idle();
        assertEquals(1, pictures(before).size());
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheSavedFileAndALaterSaveWritesNoCopy() {
        PhotoActivity activity = TestSupport.start(PhotoActivity.class);
        activity.findViewById(R.id.qtv_share).performClick();

        List<String> added = pictures(before);
        assertEquals(1, added.size());
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent, whose stream is a FileProvider Uri naming
        // the file that sharing just saved.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("com.privivik.two.board.fileprovider", stream.getAuthority());
        assertEquals(new File(added.get(0)).getName(), stream.getLastPathSegment());
        assertFalse(activity.isFinishing());

        // Sharing already wrote the file, so a later save adds no second copy but still closes the
        // screen.
        activity.findViewById(R.id.qtv_save).performClick();
        assertEquals(1, pictures(before).size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retakeRecyclesAndClearsThePhoto() {
        PhotoActivity activity = TestSupport.start(PhotoActivity.class);
        // Retake frees the bitmap and empties the static without writing anything.
        activity.findViewById(R.id.qtv_rephotograph).performClick();

        assertTrue(photo.isRecycled());
        assertNull(ThisUtils.currentPhoto);
        assertTrue(activity.isFinishing());
        assertTrue(pictures(before).isEmpty());
    }

    @Test
    public void noPhotoClosesAtOnce() {
        // With no photo, the screen toasts a failure and finishes during start.
        ThisUtils.currentPhoto = null;
        PhotoActivity activity = TestSupport.start(PhotoActivity.class);

        assertEquals("拍摄失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
