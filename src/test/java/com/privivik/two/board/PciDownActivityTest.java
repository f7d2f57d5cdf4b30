/*
 * Checks PciDownActivity saving the sticker it is given as a resource id. setUp records the
 * picture folder's contents so that pictures(before) reports only the files a test added. header
 * reads a saved file's size and type without decoding its pixels. With access allowed, the
 * download must write one JPEG the size of the shown ImageView, show a toast and close. With the
 * all-files app-op errored and the system page returned without a grant, the folder must stay
 * unchanged and the screen open.
 */
package com.privivik.two.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Process;
import android.widget.ImageView;

import com.privivik.two.board.activity.PciDownActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 15: saving a sticker picture after the ad gate and the storage permission. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PciDownActivityTest {

    private List<String> before;

    @Before
    public void setUp() {
        TestSupport.ads(false);
        before = pictures(new ArrayList<>());
    }

    /** The saved pictures' paths, less those given. */
    static List<String> pictures(List<String> before) {
        File folder = new File(App.getContext().getImgPath());
        List<String> paths = new ArrayList<>();
        // list() returns null when the folder does not exist, and the loop would then throw, so
        // these tests rely on the folder being present.
        for (String name : folder.list()) {
            paths.add(new File(folder, name).getPath());
        }
        paths.removeAll(before);
        return paths;
    }

    /** The picture file's header: size and type. */
    static BitmapFactory.Options header(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth, outHeight and outMimeType
        // and returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    private static PciDownActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PciDownActivity.class)
                .putExtra("path", R.mipmap.ic_1);
        return TestSupport.start(PciDownActivity.class, intent);
    }

    @Test
    public void downloadSavesTheShownPictureAndCloses() {
        PciDownActivity activity = open();
        ImageView img = activity.findViewById(R.id.img);
        assertEquals(R.mipmap.ic_1, shadowOf(img.getDrawable()).getCreatedFromResId());

        TestSupport.tap(activity.findViewById(R.id.downBtn));

        List<String> added = pictures(before);
        assertEquals(1, added.size());
        BitmapFactory.Options saved = header(added.get(0));
        assertEquals("image/jpeg", saved.outMimeType);
        assertTrue(img.getWidth() > 0);
        // The saved size must equal the ImageView's laid-out size, so the file matches the view as
        // drawn rather than the resource's own dimensions.
        assertEquals(img.getWidth(), saved.outWidth);
        assertEquals(img.getHeight(), saved.outHeight);
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedAllFilesAccessSavesNothing() {
        Context app = RuntimeEnvironment.getApplication();
        // Sets the manage-external-storage app-op to errored for this app, so the download must
        // first ask for all-files access.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        PciDownActivity activity = open();

        TestSupport.tap(activity.findViewById(R.id.downBtn));
        // The request opens the system page; the user comes back without granting
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Result code 0 is Activity.RESULT_CANCELED, the user backing out without granting.
        shadowOf(activity).receiveResult(settings, 0, null);
        TestSupport.idle();

        assertEquals("权限未开启，下载失败", ShadowToast.getTextOfLatestToast());
        assertTrue(pictures(before).isEmpty());
        assertFalse(activity.isFinishing());
    }
}
