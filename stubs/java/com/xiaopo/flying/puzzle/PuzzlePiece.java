// Stand-in for PuzzlePiece of the PuzzleView library (com.xiaopo.flying.puzzle):
// a bitmap centre-cropped into its area, with its own rotation/flip and a drag offset.
package com.xiaopo.flying.puzzle;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public class PuzzlePiece {

    private final Bitmap bitmap;
    private final RectF area = new RectF();
    // Rotations and flips so far, about the bitmap centre
    private final Matrix orientation = new Matrix();
    private final Matrix matrix = new Matrix();
    private float offsetX;
    private float offsetY;

    public PuzzlePiece(Bitmap bitmap, RectF area) {
        this.bitmap = bitmap;
        setArea(area);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public RectF getArea() {
        return area;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setArea(RectF area) {
        this.area.set(area);
        updateMatrix();
    }

    public boolean contains(float x, float y) {
        return area.contains(x, y);
    }

    public void rotate(float degrees) {
        apply(op -> op.setRotate(degrees));
    }

    public void flipHorizontally() {
        apply(op -> op.setScale(-1, 1));
    }

    public void flipVertically() {
        apply(op -> op.setScale(1, -1));
    }

    public void translate(float dx, float dy) {
        offsetX += dx;
        offsetY += dy;
        updateMatrix();
    }

    private interface Op {
        void set(Matrix op);
    }

    // Applies the operation to the picture and to the drag offset, both about the area centre
    private void apply(Op op) {
        Matrix m = new Matrix();
        op.set(m);
        orientation.postConcat(m);
        float[] offset = {offsetX, offsetY};
        m.mapVectors(offset);
        offsetX = offset[0];
        offsetY = offset[1];
        updateMatrix();
    }

    // Centre-crop of the turned bitmap into the area; the offset is kept within the crop
    private void updateMatrix() {
        matrix.reset();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postConcat(orientation);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        float scale = Math.max(area.width() / bounds.width(), area.height() / bounds.height());
        matrix.postScale(scale, scale);
        float maxX = Math.max(0, (bounds.width() * scale - area.width()) / 2);
        float maxY = Math.max(0, (bounds.height() * scale - area.height()) / 2);
        offsetX = Math.max(-maxX, Math.min(maxX, offsetX));
        offsetY = Math.max(-maxY, Math.min(maxY, offsetY));
        matrix.postTranslate(area.centerX() + offsetX, area.centerY() + offsetY);
    }
}
