package com.privivik.two.board;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.privivik.two.board.ad.AdConfig;

import butterknife.internal.DebouncingOnClickListener;

import configserver.ConfigServer;

import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: driving the main looper, the started activities, the ad switch. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Moves the main looper and its clock on until the condition holds, giving the network, Glide
     * and the app's own threads real time between steps; fails after 10 s of app time.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int step = 0; step < 200; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        enableClicks();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks a view, as a tap does, and runs what the click posted. */
    public static void tap(View view) {
        enableClicks();
        view.performClick();
        idle();
    }

    /**
     * ButterKnife drops a click that follows another until a message it posted re-enables clicks;
     * Robolectric drops that message when a test ends, so later tests enable clicks again first.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The stand-in config server with its data file, and the base URL setting pointed at it. Call
     * from @BeforeClass: the App reads the setting when Robolectric creates it, before each test.
     */
    public static ConfigServer configServer() throws IOException {
        ConfigServer server = ConfigServer.start(0, Paths.get("stubs/server/config.json"));
        System.setProperty("board.baseUrl", "http://127.0.0.1:" + server.port() + "/m/");
        return server;
    }

    /** A MockWebServer for answers the data file doesn't hold; call from @BeforeClass too. */
    public static MockWebServer mockServer() throws IOException {
        MockWebServer server = new MockWebServer();
        server.start();
        System.setProperty("board.baseUrl", server.url("/m/").toString());
        return server;
    }

    /** All-files access (MANAGE_EXTERNAL_STORAGE) granted or refused, as the access page sets it. */
    public static void allFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** Ads on or off for this test (the flag is static and outlives a test). */
    public static void ads(boolean on) {
        AdConfig.adDisable = !on;
    }
}
