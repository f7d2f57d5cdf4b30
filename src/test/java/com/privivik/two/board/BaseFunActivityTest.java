/*
 * Exercises BaseFunActivity.loadImagePath through a minimal subclass, launched with or without an
 * imagePath extra. A missing, empty or nonexistent path must make the check return false, show the
 * error toast and finish the activity. A real temporary file must pass the check and leave the
 * activity open.
 */
package com.privivik.two.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.privivik.two.board.activity.BaseFunActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** BaseFunActivity.loadImagePath: the image file extra its subclasses start from. */
@RunWith(RobolectricTestRunner.class)
public class BaseFunActivityTest {

    /** Nothing in the app extends BaseFunActivity: the least subclass that calls the check. */
    public static class FunActivity extends BaseFunActivity {
        /**
         * Records loadImagePath's return value during init, so the tests can read it after start.
         */
        boolean loaded;

        @Override
        protected int getContentViewId() {
            // Any existing layout works here, so the about screen's layout is borrowed.
            return R.layout.about_ui;
        }

        @Override
        protected void init() {
            loaded = loadImagePath();
        }

        @Override
        protected void doSave() {
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        TestSupport.ads(false);
    }

    private static FunActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunActivity.class);
        // A null path leaves the extra out entirely, testing the absent case separately from the
        // empty string.
        if (path != null) {
            intent.putExtra("imagePath", path);
        }
        return TestSupport.start(FunActivity.class, intent);
    }

    @Test
    public void missingEmptyOrAbsentFileTipsAndCloses() {
        for (String path : new String[]{null, "", "/no/such/picture.jpg"}) {
            // Reset on each run, so the assertion reads this run's toast rather than one left over
            // from the previous path.
            ShadowToast.reset();
            FunActivity activity = open(path);
            assertFalse(path, activity.loaded);
            assertTrue(path, activity.isFinishing());
            assertEquals("图片有误或不存在！", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void existingFileIsKept() throws IOException {
        // TemporaryFolder creates a real, empty file and deletes it afterwards. Only the file's
        // existence matters here.
        File picture = folder.newFile("a.jpg");
        FunActivity activity = open(picture.getPath());

        assertTrue(activity.loaded);
        assertFalse(activity.isFinishing());
    }
}
