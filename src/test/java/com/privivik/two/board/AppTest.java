/*
 * Checks under Robolectric that the created Application is published through App's static getters
 * and MagicParams. It also checks that each folder getter returns the expected path and leaves
 * that folder existing on disk, as a directory.
 */
package com.privivik.two.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.zero.magicshow.common.utils.MagicParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Job 22: what App sets up when it is created, and its folders. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateSharesTheContext() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Both getters must return the application object itself, not a wrapper or copy.
        assertSame(app, App.getContext());
        assertSame(app, App.getInstance());
        assertSame(app, MagicParams.context);
    }

    @Test
    public void folderGettersCreateTheirFolders() {
        App app = App.getContext();
        String cache = app.getCachePath();
        // The temp and database folders are built on this path, so it is checked first.
        assertEquals(app.getExternalCacheDir().getAbsolutePath(), cache);
        assertFolder(cache + "/temp", app.getCacheTempPath());
        assertFolder(cache + "/databases", app.getDatabasePath());
        assertFolder(publicFolder(Environment.DIRECTORY_PICTURES), app.getImgPath());
        assertFolder(publicFolder(Environment.DIRECTORY_MOVIES), app.getVideoPath());
        assertFolder(publicFolder(Environment.DIRECTORY_MUSIC), app.getAudioPath());
        assertFolder(publicFolder(Environment.DIRECTORY_DOWNLOADS), app.getDownloadPath());
    }

    /**
     * Media and download folders sit in a fixed subfolder of the matching public directory.
     */
    private static String publicFolder(String type) {
        return Environment.getExternalStoragePublicDirectory(type).getAbsolutePath() + "/涂鸦画板";
    }

    private static void assertFolder(String expected, String path) {
        assertEquals(expected, path);
        // Passing path as the message names the missing folder when the check fails.
        assertTrue(path, new File(path).isDirectory());
    }
}
