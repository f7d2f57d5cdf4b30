/*
 * Runs LauncherActivity against the local ConfigServer from TestSupport, which BeforeClass and
 * AfterClass share across the whole class. It checks that the splash starts MainActivity, finishes
 * itself, and leaves AdConfig and AdActivity.AdDelay holding the values that server serves.
 * adDisable is reset to false first because it is static and may still be set from earlier tests
 * in the same process.
 */
package com.privivik.two.board;

import static com.privivik.two.board.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.privivik.two.board.activity.LauncherActivity;
import com.privivik.two.board.ad.AdActivity;
import com.privivik.two.board.ad.AdConfig;

import configserver.ConfigServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Job 2: the splash fetches the config from the (stand-in) server and ends in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = TestSupport.configServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void fillsAdConfigFromTheServerAndReachesMain() {
        AdConfig.adDisable = false;
        LauncherActivity activity = TestSupport.start(LauncherActivity.class);
        Intent[] main = new Intent[1];
        // Polls rather than reading once, because the next screen is started some time after
        // TestSupport.start has returned.
        TestSupport.waitFor(() -> (main[0] = nextStarted()) != null);

        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("5101816", AdConfig.getAdAppId());
        assertEquals("887561001", AdConfig.getSplashCodeId());
        assertEquals("946001001", AdConfig.getVideoCodeId());
        assertEquals("946001003", AdConfig.getBannerCodeId());
        assertFalse(AdConfig.adDisable);
        assertEquals(2, AdConfig.vacation);
        // 60_000 ms is one minute, the same minutes-to-milliseconds scale the rules test checks
        // with 5 * 60 * 1000.
        assertEquals(60_000, AdActivity.AdDelay);
    }
}
