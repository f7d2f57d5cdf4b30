/*
 * Checks that the policy screen loads the bundled privacy page, and never loads server data, for
 * each of four unusable responses. One MockWebServer from TestSupport serves the whole class. Each
 * case queues one response, then opens a new screen through PrivacyActivityTest.open, and that
 * screen's request takes the response.
 */
package com.privivik.two.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.privivik.two.board.activity.PrivacyActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;

/** The policy screen falls back to its bundled page on every answer it can't use. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyFallbackTest {

    private static final String BUNDLED = "file:///android_asset/privacy_policy.html";

    private static MockWebServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = TestSupport.mockServer();
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.shutdown();
    }

    private static void assertFallsBack(MockResponse answer) {
        // Queued before the screen opens, since the request goes out when the activity starts.
        server.enqueue(answer);
        ShadowWebView shadow = shadowOf(PrivacyActivityTest.open(PrivacyActivity.ShowPolicy));
        TestSupport.waitFor(() -> shadow.getLastLoadedUrl() != null);
        assertEquals(BUNDLED, shadow.getLastLoadedUrl());
        // No data load at all, so nothing from the rejected answer reached the web view.
        assertNull(shadow.getLastLoadDataWithBaseURL());
    }

    @Test
    public void unusableAnswersLoadTheBundledPolicy() {
        // A failure code, no obj, an empty text, and a server error (onError)
        assertFallsBack(new MockResponse().setBody("{\"code\":0,\"obj\":{\"privContent\":\"x\"}}"));
        assertFallsBack(new MockResponse().setBody("{\"code\":200}"));
        assertFallsBack(new MockResponse().setBody("{\"code\":200,\"obj\":{\"privContent\":\"\"}}"));
        assertFallsBack(new MockResponse().setResponseCode(500));
    }
}
