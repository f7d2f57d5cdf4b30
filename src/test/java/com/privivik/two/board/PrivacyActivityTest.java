/*
 * Robolectric tests of PrivacyActivity, whose "type" extra chooses between content fetched from a
 * config server and a bundled asset page. A WebView shadow records, in a static list cleared
 * before each test, every script the page is asked to evaluate. The server starts once for the
 * class and is stopped after it. open() is also used by PrivacyFallbackTest.
 */
package com.privivik.two.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.privivik.two.board.activity.PrivacyActivity;

import configserver.ConfigServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 13: the privacy policy from the (stand-in) server, the bundled agreement and its scripts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrivacyActivityTest.ScriptRecorder.class)
public class PrivacyActivityTest {

    /** Keeps every script a WebView evaluates (Robolectric's own shadow keeps only the last). */
    @Implements(WebView.class)
    public static class ScriptRecorder extends ShadowWebView {
        /**
         * Static because tests can't reach the shadow instance; it is shared by every WebView,
         * which is why it is cleared before each test.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Calling super keeps Robolectric's own last-script record and callback handling
            // working.
            super.evaluateJavascript(script, callback);
        }
    }

    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = TestSupport.configServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clearScripts() {
        ScriptRecorder.scripts.clear();
    }

    static WebView open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        // Package-private and static so another test class can open the screen and use the same
        // web view lookup.
        return TestSupport.start(PrivacyActivity.class, intent).findViewById(R.id.webView);
    }

    private static String asset(String name) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            // Reads the whole asset as UTF-8 text so its markup can be searched.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void policyShowsTheServersContent() {
        WebView webView = open(PrivacyActivity.ShowPolicy);
        ShadowWebView shadow = shadowOf(webView);
        // The policy is fetched asynchronously, so the test waits until data has been loaded into
        // the web view.
        TestSupport.waitFor(() -> shadow.getLastLoadDataWithBaseURL() != null);

        // The server's escaped HTML arrives as markup
        String page = shadow.getLastLoadDataWithBaseURL().data;
        // The page itself is the failure message, so a mismatch shows what arrived.
        assertTrue(page, page.startsWith("<h3>隐私政策</h3><p>本应用不收集您的个人信息。"));
        assertEquals("text/html", shadow.getLastLoadDataWithBaseURL().mimeType);
        // The loading dialog has been dismissed by the time the data is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void agreementLoadsTheBundledPageAndFillsItWhenFinished() throws IOException {
        WebView webView = open(PrivacyActivity.ShowUserAgreement);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("file:///android_asset/user_agreement.html", shadow.getLastLoadedUrl());
        // Scripts run only once the page has finished, so none have been evaluated yet.
        assertTrue(ScriptRecorder.scripts.isEmpty());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // The shadow doesn't load pages, so the finished callback is called by hand to trigger the
        // scripts.
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());

        // Not the vivo channel: no setNotice
        assertEquals(Arrays.asList("setCompany('普里维克科技')", "textModify('涂鸦画板')"), ScriptRecorder.scripts);
        // Both bundled pages load the script that defines the functions
        for (String page : new String[]{"user_agreement.html", "privacy_policy.html"}) {
            // The scripts call functions that page.js defines, so each bundled page must include
            // it.
            assertTrue(page, asset(page).contains("<script src=\"page.js\"></script>"));
        }
        String script = asset("page.js");
        assertTrue(script.contains("function setCompany(") && script.contains("function textModify("));
    }
}
