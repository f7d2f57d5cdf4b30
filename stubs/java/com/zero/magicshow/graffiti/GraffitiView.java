// Stands in for the MagicShow image-editing library's drawing layer (no published artifact):
// a transparent view laid over a picture that takes finger strokes and an eraser.
package com.zero.magicshow.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class GraffitiView extends View {

    private final StrokeLayer strokes = new StrokeLayer();
    private final Matrix toLayer = new Matrix();
    private int color = Color.WHITE;
    private float graffitiWidth = 10f;
    private float eraserWidth = 20f;
    private boolean eraser;

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sizes the drawing bitmap, and the view, to width x height pixels. */
    public void setGraffitiSize(int width, int height) {
        strokes.setSize(width, height);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without an explicit size the layer takes the view's own.
        if (strokes.getBitmap() == null) {
            strokes.setSize(w, h);
        }
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isEraser() {
        return eraser;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public float getGraffitiWidth() {
        return graffitiWidth;
    }

    public void setGraffitiWidth(float graffitiWidth) {
        this.graffitiWidth = graffitiWidth;
    }

    public float getEraserWidth() {
        return eraserWidth;
    }

    public void setEraserWidth(float eraserWidth) {
        this.eraserWidth = eraserWidth;
    }

    /** True once something was drawn since the last reset. */
    public boolean isPaint() {
        return strokes.isDrawn();
    }

    /** The strokes on a transparent bitmap the size of the drawing layer. */
    public Bitmap getPaintBit() {
        if (strokes.getBitmap() == null) {
            strokes.setSize(getWidth(), getHeight());
        }
        return Bitmap.createBitmap(strokes.getBitmap());
    }

    public void reset() {
        strokes.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Bitmap layer = strokes.getBitmap();
        if (layer == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        toLayer.setScale((float) layer.getWidth() / getWidth(), (float) layer.getHeight() / getHeight());
        strokes.setStyle(color, eraser ? eraserWidth : graffitiWidth, eraser);
        boolean handled = strokes.onTouch(event, toLayer);
        invalidate();
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap layer = strokes.getBitmap();
        if (layer == null) {
            return;
        }
        canvas.save();
        canvas.scale((float) getWidth() / layer.getWidth(), (float) getHeight() / layer.getHeight());
        strokes.draw(canvas);
        canvas.restore();
    }
}
