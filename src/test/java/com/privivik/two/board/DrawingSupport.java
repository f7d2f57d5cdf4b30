package com.privivik.two.board;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Pictures, strokes and pixels for the drawing tests (used under GraphicsMode NATIVE). */
final class DrawingSupport {

    private DrawingSupport() {
    }

    /** A PNG in the test's temp storage, cut into vertical stripes of the given colours. */
    static String png(String name, int width, int height, int... colours) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < colours.length; i++) {
            canvas.save();
            canvas.clipRect(width * i / colours.length, 0, width * (i + 1) / colours.length, height);
            canvas.drawColor(colours[i]);
            canvas.restore();
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** A finger moved from (x1, y1) to (x2, y2), given as fractions of the view's size. */
    static void stroke(View view, float x1, float y1, float x2, float y2) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not laid out");
        }
        long down = SystemClock.uptimeMillis();
        float w = view.getWidth();
        float h = view.getHeight();
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN
                    : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = step / 10f;
            MotionEvent event = MotionEvent.obtain(down, down + step * 16L, action,
                    w * (x1 + (x2 - x1) * f), h * (y1 + (y2 - y1) * f), 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Each channel within 40 of the expected colour (JPG and anti-aliasing shift them a little). */
    static boolean near(int actual, int expected) {
        return Math.abs(Color.red(actual) - Color.red(expected)) < 40
                && Math.abs(Color.green(actual) - Color.green(expected)) < 40
                && Math.abs(Color.blue(actual) - Color.blue(expected)) < 40;
    }

    /** The files in the app's picture folder. */
    static List<File> pictures() {
        File[] files = new File(App.getContext().getImgPath()).listFiles();
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    /** Taps the top bar's save button and waits for the screen to close: the one picture it saved. */
    static File savedBy(Activity activity) {
        List<File> before = pictures();
        activity.findViewById(R.id.top_bar_right_image).performClick();
        TestSupport.waitFor(activity::isFinishing);
        List<File> after = pictures();
        after.removeAll(before);
        assertEquals(1, after.size());
        return after.get(0);
    }

    /** The texts shown in a dialog, e.g. a QMUI tip. */
    static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
