// Part of the stand-in for the MagicShow image-editing library (no published artifact): finger
// strokes kept on a transparent bitmap, shared by GraffitiView and the BeautifyLib stand-in.
package com.zero.magicshow.graffiti;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;

public class StrokeLayer {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode clear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas canvas;
    private int color;
    private float width;
    private boolean eraser;
    private boolean stroking;
    private boolean drawn;

    public StrokeLayer() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Starts an empty layer of the given pixel size. */
    public void setSize(int width, int height) {
        bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        path.reset();
        stroking = false;
        drawn = false;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Style for the next stroke; width is in view pixels. */
    public void setStyle(int color, float width, boolean eraser) {
        this.color = color;
        this.width = width;
        this.eraser = eraser;
    }

    /** True once a brush stroke has been laid down since the last clear. */
    public boolean isDrawn() {
        return drawn;
    }

    public void clear() {
        if (bitmap != null) {
            bitmap.eraseColor(0);
        }
        path.reset();
        stroking = false;
        drawn = false;
    }

    /** toLayer maps view coordinates to layer pixels. */
    public boolean onTouch(MotionEvent event, Matrix toLayer) {
        if (bitmap == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        toLayer.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                paint.setColor(color);
                paint.setStrokeWidth(toLayer.mapRadius(width));
                paint.setXfermode(eraser ? clear : null);
                path.reset();
                path.moveTo(point[0], point[1]);
                path.lineTo(point[0], point[1]);
                stroking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!stroking) {
                    return false;
                }
                path.lineTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!stroking) {
                    return false;
                }
                path.lineTo(point[0], point[1]);
                canvas.drawPath(path, paint);
                drawn |= paint.getXfermode() == null;
                path.reset();
                stroking = false;
                return true;
            default:
                return stroking;
        }
        // Erasing works on the layer at once (clearing twice changes nothing); a brush stroke
        // is only drawn over the layer until the finger lifts.
        if (paint.getXfermode() != null) {
            canvas.drawPath(path, paint);
        }
        return true;
    }

    /** Draws the layer, and a brush stroke in progress, at layer coordinates. */
    public void draw(Canvas target) {
        if (bitmap == null) {
            return;
        }
        target.drawBitmap(bitmap, 0, 0, null);
        if (stroking && paint.getXfermode() == null) {
            target.drawPath(path, paint);
        }
    }
}
