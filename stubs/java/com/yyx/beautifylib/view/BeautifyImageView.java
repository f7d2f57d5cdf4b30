// Stands in for the BeautifyLib picture view (no published artifact): shows a picture fitted in
// the view, with finger painting, an eraser for the paint and movable stickers over it.
package com.yyx.beautifylib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zero.magicshow.graffiti.StrokeLayer;
import com.zero.magicshow.stickers.StickerLayer;

public class BeautifyImageView extends View {

    private final StrokeLayer strokes = new StrokeLayer();
    private final StickerLayer stickers = new StickerLayer();
    private final Matrix toView = new Matrix();
    private final Matrix toImage = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap image;
    private boolean painting;
    private boolean eraser;
    private int paintColor = Color.WHITE;
    private float paintSize = 5f;

    public BeautifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        strokes.setSize(bitmap.getWidth(), bitmap.getHeight());
        stickers.clear();
        invalidate();
    }

    /** With true, a finger paints (or erases) instead of moving stickers. */
    public void isPaint(boolean paint) {
        painting = paint;
    }

    /** Colour and width, in view pixels, of the next strokes. */
    public void updatePaintView(int color, float size) {
        paintColor = color;
        paintSize = size;
    }

    /** The eraser removes painted strokes only; the picture stays. */
    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public void addSticker(int drawableId) {
        if (image == null) {
            return;
        }
        stickers.add(StickerLayer.load(getContext(), drawableId), image.getWidth(), image.getHeight());
        invalidate();
    }

    /** The picture with paint and stickers merged, at the picture's pixel size. */
    public Bitmap getCurrentBitmap() {
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(image, 0, 0, paint);
        strokes.draw(canvas);
        stickers.draw(canvas);
        return result;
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
        boolean handled;
        if (painting) {
            strokes.setStyle(paintColor, paintSize, eraser);
            handled = strokes.onTouch(event, toImage);
        } else {
            handled = stickers.onTouch(event, toImage);
        }
        invalidate();
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        fit();
        canvas.save();
        canvas.concat(toView);
        canvas.drawBitmap(image, 0, 0, paint);
        strokes.draw(canvas);
        stickers.draw(canvas);
        canvas.restore();
    }
}
