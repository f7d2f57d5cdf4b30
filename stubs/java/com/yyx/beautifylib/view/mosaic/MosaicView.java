// Stands in for the BeautifyLib mosaic view (no published artifact): shows a picture fitted in
// the view, and where the finger passes the picture is covered with square blocks of its
// average colour.
package com.yyx.beautifylib.view.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MosaicView extends View {

    private final List<Path> strokes = new ArrayList<>();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix toView = new Matrix();
    private final Matrix toImage = new Matrix();
    private Bitmap image;
    private Bitmap result;
    private Path current;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Strokes paint with the pixelated copy, so only the pixels they cover change.
        strokePaint.setShader(new BitmapShader(pixelate(bitmap, Math.max(4, longSide / 40)),
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        strokePaint.setStrokeWidth(Math.max(8, longSide / 12));
        strokes.clear();
        current = null;
        rebuild();
    }

    /** Removes the last stroke. */
    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            rebuild();
        }
    }

    /** Removes all strokes. */
    public void clear() {
        strokes.clear();
        rebuild();
    }

    /** The picture with the mosaic applied, at its pixel size. */
    public Bitmap getImageBitmap() {
        return result.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** A copy of the bitmap in which each block x block square holds its average colour. */
    private static Bitmap pixelate(Bitmap bitmap, int block) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int top = 0; top < height; top += block) {
            for (int left = 0; left < width; left += block) {
                int bottom = Math.min(top + block, height);
                int right = Math.min(left + block, width);
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int c = pixels[y * width + x];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                    }
                }
                int n = (bottom - top) * (right - left);
                int average = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        pixels[y * width + x] = average;
                    }
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Redraws the picture with the kept strokes. */
    private void rebuild() {
        result = image.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (Path stroke : strokes) {
            canvas.drawPath(stroke, strokePaint);
        }
        invalidate();
    }

    /** Fits the picture in the middle of the view, keeping its ratio. */
    private void fit() {
        toView.setRectToRect(new RectF(0, 0, image.getWidth(), image.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        toView.invert(toImage);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        fit();
        float[] point = {event.getX(), event.getY()};
        toImage.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(point[0], point[1]);
                current.lineTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return false;
                }
                current.lineTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current == null) {
                    return false;
                }
                current.lineTo(point[0], point[1]);
                strokes.add(current);
                new Canvas(result).drawPath(current, strokePaint);
                current = null;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (result == null) {
            return;
        }
        fit();
        canvas.save();
        canvas.concat(toView);
        canvas.drawBitmap(result, 0, 0, bitmapPaint);
        if (current != null) {
            canvas.drawPath(current, strokePaint);
        }
        canvas.restore();
    }
}
