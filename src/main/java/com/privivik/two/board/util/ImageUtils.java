package com.privivik.two.board.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.privivik.two.board.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {

    private static long lastNameTime = 0;

    /**
     * Writes the bitmap as a JPG into the app's picture folder and tells the media store.
     * Returns the file path, or null when writing failed. Safe to call off the main thread.
     */
    public static String saveBitmapJPG(Context context, Bitmap bitmap) {
        File file = new File(App.getContext().getImgPath(), getPngName());
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        refreshSystemAlbum(context, file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /**
     * Draws foreground over background, stretched to the background's size, into a new bitmap.
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        if (foreground == null) {
            return background;
        }
        int width = background.getWidth();
        int height = background.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(background, 0, 0, paint);
        canvas.drawBitmap(foreground, null, new Rect(0, 0, width, height), paint);
        return result;
    }

    /**
     * The view as it is drawn now, at its own size.
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * {width, height} of the image file, read from its header without decoding the pixels.
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * A file name made from the current time, e.g. IMG_20240501_153012_345.jpg; never the same
     * twice in one run.
     */
    public static synchronized String getPngName() {
        long time = System.currentTimeMillis();
        if (time <= lastNameTime) {
            time = lastNameTime + 1;
        }
        lastNameTime = time;
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date(time)) + ".jpg";
    }

    /**
     * Lets the gallery see the new picture.
     */
    public static void refreshSystemAlbum(Context context, String path) {
        MediaUtils.refreshSystemMedia(context, path);
    }
}
