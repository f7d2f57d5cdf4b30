// Stands in for the MagicShow image-editing library's base display view (no published artifact).
// The real one is a GL surface; this one is a plain View that places a bitmap by its scale type.
package com.zero.magicshow.common.base;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MagicBaseView extends View {

    public enum ScaleType {
        /** Centred, shrunk to fit when larger than the view, never enlarged. */
        CENTER_INSIDE,
        /** Stretched to fill the view. */
        FIT_XY
    }

    protected ScaleType scaleType = ScaleType.CENTER_INSIDE;

    public MagicBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGLScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        invalidate();
    }

    /** Sets matrix to map a width x height picture into this view by the scale type. */
    protected void placeImage(Matrix matrix, int width, int height) {
        if (scaleType == ScaleType.FIT_XY) {
            matrix.setRectToRect(new RectF(0, 0, width, height),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.FILL);
        } else {
            float scale = Math.min(1f, Math.min((float) getWidth() / width, (float) getHeight() / height));
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - width * scale) / 2f, (getHeight() - height * scale) / 2f);
        }
    }
}
