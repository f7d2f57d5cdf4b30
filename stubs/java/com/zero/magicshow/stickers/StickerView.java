// Stands in for the MagicShow image-editing library's sticker view (no published artifact):
// a transparent layer of movable stickers over the picture.
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class StickerView extends View {

    private final StickerLayer stickers = new StickerLayer();
    private final Matrix identity = new Matrix();
    private boolean locked;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Places the bitmap in the middle of the view. */
    public void addSticker(Bitmap bitmap) {
        stickers.add(bitmap, getWidth(), getHeight());
        invalidate();
    }

    /** A locked view ignores touches. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** The stickers on a transparent bitmap the size of the view. */
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        stickers.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void removeAllStickers() {
        stickers.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        boolean handled = stickers.onTouch(event, identity);
        invalidate();
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        stickers.draw(canvas);
    }
}
