package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import configserver.ConfigServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host: starts the app under Robolectric as Android would. The stand-in
 * config server runs and the base URL setting points at it; Robolectric creates the App; then the
 * manifest's launcher activity (or -Dhost.activity=<class>) starts, the main looper is idled and
 * each activity the app starts is started in turn. It prints the texts and controls of the top
 * screen and of any dialog, and saves a PNG of them to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ConfigServer.start(0, Paths.get("stubs/server/config.json"));
        System.setProperty("board.baseUrl", "http://127.0.0.1:" + server.port() + "/m/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("host.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        Activity top = start(intent);
        // App time moves 100 ms a step; the short sleeps let the network threads answer.
        for (int step = 0; step < 100; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            if (next.getComponent() == null) {
                System.out.println("(left the app: " + next.getAction() + ")");
            } else {
                top = start(next);
            }
        }
        System.out.println("== " + top.getClass().getSimpleName() + (top.isFinishing() ? " (finished)" : ""));
        View screen = top.getWindow().getDecorView();
        print(screen, "  ");
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(png);
        screen.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog " + dialog.getClass().getSimpleName());
                View window = dialog.getWindow().getDecorView();
                print(window, "  ");
                canvas.drawColor(Color.argb(100, 0, 0, 0));
                canvas.save();
                canvas.translate((png.getWidth() - window.getWidth()) / 2f, (png.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved target/screen.png)");
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("(start " + type.getSimpleName() + ")");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** One line per shown text or control, indented by depth. */
    private static void print(View view, String indent) {
        // Views of other pages, scrolled out or hidden, are not on screen.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Only resource ids have names; generated ids are small numbers.
        boolean named = view.getId() != View.NO_ID && (view.getId() >>> 24) != 0;
        String id = named ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String line = null;
        if (view instanceof CompoundButton) {
            line = "[" + ((CompoundButton) view).getText() + (((CompoundButton) view).isChecked() ? " ✓]" : " ☐]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line = view.isClickable() ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText().toString();
        } else if (view instanceof QMUIQQFaceView) {
            line = ((QMUIQQFaceView) view).getText().toString();
        } else if (view instanceof ImageView && view.isClickable()) {
            line = "[" + view.getClass().getSimpleName() + "]";
        } else if (view instanceof WebView) {
            line = "page: " + shadowOf((WebView) view).getLastLoadedUrl();
            if (shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
                line = "page: " + shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
            }
        }
        if (line != null) {
            System.out.println(indent + line.replace('\n', ' ') + id);
        }
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
