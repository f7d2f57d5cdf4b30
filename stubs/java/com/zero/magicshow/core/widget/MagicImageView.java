// Stands in for the MagicShow image-editing library's picture view (no published artifact).
// Draws the bitmap on a plain canvas instead of a GL surface.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.zero.magicshow.common.base.MagicBaseView;

public class MagicImageView extends MagicBaseView {

    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** A GL surface's stacking order; a plain view has none, so there is nothing to change. */
    public void setZOrderOnTop(boolean onTop) {
    }

    public void refreshDisplay() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        placeImage(matrix, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
