/*
 * Feeds LauncherActivity hand-written JSON answers from a MockWebServer and checks how each answer
 * sets AdConfig and AdActivity.AdDelay. It also counts how many requests the splash makes when the
 * server fails. One server serves the whole class, so each test queues its responses with answer
 * or enqueue before calling launch. resetStatics first clears the static ad fields and drains
 * recorded requests. Request counts are measured from countBefore because getRequestCount keeps
 * growing across tests.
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

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** The rules LauncherActivity applies to the server's answer, and its retries. */
@RunWith(RobolectricTestRunner.class)
public class LauncherConfigRulesTest {

    private static MockWebServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = TestSupport.mockServer();
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.shutdown();
    }

    private int countBefore;

    @Before
    public void resetStatics() throws InterruptedException {
        AdConfig.adDisable = false;
        AdConfig.vacation = 0;
        AdActivity.AdDelay = 0;
        // Requests left over from an earlier test
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
        }
        countBefore = server.getRequestCount();
    }

    private static void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /** Starts the splash and waits until it has gone on to MainActivity. */
    private static void launch() {
        TestSupport.start(LauncherActivity.class);
        Intent[] main = new Intent[1];
        TestSupport.waitFor(() -> (main[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
    }

    @Test
    public void fixedChannelFollowsCloseAdAndMeizuOverridesStatus() throws InterruptedException {
        answer("{\"code\":200,\"closeAd\":1,\"vacation\":3,\"obj\":{\"appName\":\"77\",\"huawei\":\"s1\","
                + "\"status\":\"0\",\"meizu\":\"1\",\"baidu\":\"5\"}}");
        launch();

        assertTrue(server.takeRequest().getBody().readUtf8().contains("key=com.privivik.two.board"));
        assertTrue(AdConfig.adDisable);
        // vacation ends up 1, the value of the channel key set to "1", not the top-level 3 or the
        // "0" status; the minutes value "5" becomes 5 * 60 * 1000 ms.
        assertEquals(1, AdConfig.vacation);
        assertEquals(5 * 60 * 1000, AdActivity.AdDelay);
        assertEquals("77", AdConfig.getAdAppId());
        assertEquals("s1", AdConfig.getSplashCodeId());
    }

    @Test
    public void statusZeroClearsVacationAndBadMinutesKeepTheDelay() {
        AdActivity.AdDelay = 1234;
        answer("{\"code\":200,\"closeAd\":0,\"vacation\":2,\"obj\":{\"huawei\":\"s1\",\"status\":\"0\",\"baidu\":\"x\"}}");
        launch();

        assertFalse(AdConfig.adDisable);
        assertEquals(0, AdConfig.vacation);
        // The minutes value "x" is not a number, so the preset 1234 must survive unchanged.
        assertEquals(1234, AdActivity.AdDelay);
    }

    @Test
    public void dynamicCloseAdComparesTheChannelValue() {
        // closeAd -1 leaves the outcome to the channel value; here "1.6" is expected to turn ads
        // off.
        answer("{\"code\":200,\"closeAd\":-1,\"obj\":{\"huawei\":\"1.6\"}}");
        launch();

        assertTrue(AdConfig.adDisable);
    }

    @Test
    public void missingObjLeavesTheIdsAndNoSplashCodeTurnsAdsOff() {
        answer("{\"code\":200,\"closeAd\":0}");
        launch();
        assertEquals("", AdConfig.getSplashCodeId());
        // No splash code: showMain turns ads off
        assertTrue(AdConfig.adDisable);
    }

    @Test
    public void retriesTwiceThenAppliesTheAnswer() {
        // Two 500 answers and then a good one: the splash must make exactly three requests and
        // apply the third answer's splash id.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(500));
        answer("{\"code\":200,\"closeAd\":0,\"obj\":{\"huawei\":\"s3\"}}");
        launch();

        assertEquals(3, server.getRequestCount() - countBefore);
        assertEquals("s3", AdConfig.getSplashCodeId());
    }

    @Test
    public void givesUpAfterThreeFailures() {
        // Queues one failure more than the splash should ask for, so a fourth request would still
        // get an answer and show in the count.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setResponseCode(500));
        }
        launch();

        assertEquals(3, server.getRequestCount() - countBefore);
        assertTrue(AdConfig.adDisable);
    }

    @Test
    public void storedAppIdIsQueriedAndStatusZeroWithMarkerTurnsAdsOff() throws InterruptedException {
        // With ids already stored, the request must send key=77 instead of the package name.
        AdConfig.setAdAppId("77");
        AdConfig.setSplashCodeId("s1");
        answer("{\"code\":200,\"closeAd\":0,\"obj\":{\"status\":\"0\",\"huawei\":\"1.6\",\"meizu\":\"2\"}}");
        launch();

        assertTrue(server.takeRequest().getBody().readUtf8().contains("key=77"));
        assertTrue(AdConfig.adDisable);
        assertEquals(2, AdConfig.vacation);
        // This path never overwrites the stored ids
        assertEquals("s1", AdConfig.getSplashCodeId());
    }
}
