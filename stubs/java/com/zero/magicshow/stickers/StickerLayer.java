// Part of the stand-in for the MagicShow image-editing library (no published artifact): stickers
// that one finger drags and two fingers scale, shared by StickerView and the BeautifyLib stand-in.
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class StickerLayer {

    private static final class Sticker {
        final Bitmap bitmap;
        final Matrix matrix = new Matrix();

        Sticker(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Sticker current;
    private float lastX;
    private float lastY;
    private float lastDistance;

    /** Renders a drawable resource (bitmap or vector) to a bitmap. */
    public static Bitmap load(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 256;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 256;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Adds a sticker in the middle of a layer of the given size, its long side a third of the layer's short side. */
    public void add(Bitmap bitmap, int layerWidth, int layerHeight) {
        if (bitmap == null) {
            return;
        }
        Sticker sticker = new Sticker(bitmap);
        float scale = 1f;
        if (layerWidth > 0 && layerHeight > 0) {
            scale = Math.min(layerWidth, layerHeight) / 3f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        }
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((layerWidth - bitmap.getWidth() * scale) / 2f,
                (layerHeight - bitmap.getHeight() * scale) / 2f);
        stickers.add(sticker);
    }

    public void clear() {
        stickers.clear();
        current = null;
    }

    public void draw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.drawBitmap(sticker.bitmap, sticker.matrix, paint);
        }
    }

    /** toLayer maps view coordinates to layer coordinates. Returns false when no sticker is touched. */
    public boolean onTouch(MotionEvent event, Matrix toLayer) {
        float[] points = new float[event.getPointerCount() * 2];
        for (int i = 0; i < event.getPointerCount(); i++) {
            points[i * 2] = event.getX(i);
            points[i * 2 + 1] = event.getY(i);
        }
        toLayer.mapPoints(points);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = hit(points[0], points[1]);
                lastX = points[0];
                lastY = points[1];
                return current != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (current != null && points.length >= 4) {
                    lastDistance = distance(points);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return false;
                }
                if (points.length >= 4) {
                    float distance = distance(points);
                    if (lastDistance > 0 && distance > 0) {
                        float scale = distance / lastDistance;
                        current.matrix.postScale(scale, scale,
                                (points[0] + points[2]) / 2f, (points[1] + points[3]) / 2f);
                    }
                    lastDistance = distance;
                } else {
                    current.matrix.postTranslate(points[0] - lastX, points[1] - lastY);
                    lastX = points[0];
                    lastY = points[1];
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from the finger that stays down.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = points[stays * 2];
                lastY = points[stays * 2 + 1];
                lastDistance = 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
        }
        return current != null;
    }

    /** The topmost sticker under the point, brought to the front. */
    private Sticker hit(float x, float y) {
        Matrix inverse = new Matrix();
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            float[] point = {x, y};
            if (sticker.matrix.invert(inverse)) {
                inverse.mapPoints(point);
                if (point[0] >= 0 && point[1] >= 0
                        && point[0] <= sticker.bitmap.getWidth() && point[1] <= sticker.bitmap.getHeight()) {
                    stickers.remove(i);
                    stickers.add(sticker);
                    return sticker;
                }
            }
        }
        return null;
    }

    private static float distance(float[] points) {
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }
}
