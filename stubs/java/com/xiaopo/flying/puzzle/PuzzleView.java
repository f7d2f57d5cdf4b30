// Stand-in for PuzzleView of the PuzzleView library (com.xiaopo.flying.puzzle):
// draws one bitmap per layout area, lines between areas, and lets a tapped piece be
// selected, dragged within its area, rotated and flipped.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PuzzleView extends View {

    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    private PuzzleLayout puzzleLayout;
    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private PuzzlePiece handlingPiece;
    private OnPieceSelectedListener onPieceSelectedListener;

    private boolean touchEnable = true;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private int lineSize = 4;
    private int lineColor = Color.WHITE;
    private int selectedLineColor = Color.WHITE;
    private int handleBarColor = Color.WHITE;
    private int animateDuration;
    private float piecePadding;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        pieces.clear();
        handlingPiece = null;
        invalidate();
    }

    public boolean isTouchEnable() {
        return touchEnable;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public boolean isNeedDrawLine() {
        return needDrawLine;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public int getSelectedLineColor() {
        return selectedLineColor;
    }

    public void setSelectedLineColor(int selectedLineColor) {
        this.selectedLineColor = selectedLineColor;
        invalidate();
    }

    public int getHandleBarColor() {
        return handleBarColor;
    }

    public void setHandleBarColor(int handleBarColor) {
        this.handleBarColor = handleBarColor;
        invalidate();
    }

    // Kept only; changes are not animated
    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        this.onPieceSelectedListener = listener;
    }

    public void setPiecePadding(float piecePadding) {
        this.piecePadding = piecePadding;
        updatePieceAreas();
        invalidate();
    }

    // Puts the bitmap into the next free area; with every area filled it is not added
    public void addPiece(Bitmap bitmap) {
        if (puzzleLayout == null || pieces.size() >= puzzleLayout.getAreaCount()) {
            return;
        }
        pieces.add(new PuzzlePiece(bitmap, pieceArea(pieces.size())));
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    public void rotate(float degrees) {
        if (handlingPiece != null) {
            handlingPiece.rotate(degrees);
            invalidate();
        }
    }

    public void flipHorizontally() {
        if (handlingPiece != null) {
            handlingPiece.flipHorizontally();
            invalidate();
        }
    }

    public void flipVertically() {
        if (handlingPiece != null) {
            handlingPiece.flipVertically();
            invalidate();
        }
    }

    public void clearHandling() {
        handlingPiece = null;
        invalidate();
    }

    // The area of piece index in this view, inset by the padding
    private RectF pieceArea(int index) {
        RectF area = puzzleLayout.getArea(index, getWidth(), getHeight());
        area.inset(piecePadding, piecePadding);
        return area;
    }

    private void updatePieceAreas() {
        for (int i = 0; i < pieces.size(); i++) {
            pieces.get(i).setArea(pieceArea(i));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePieceAreas();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (puzzleLayout == null) {
            return;
        }
        for (PuzzlePiece piece : pieces) {
            canvas.save();
            canvas.clipRect(piece.getArea());
            canvas.drawBitmap(piece.getBitmap(), piece.getMatrix(), bitmapPaint);
            canvas.restore();
        }
        if (lineSize > 0) {
            linePaint.setStrokeWidth(lineSize);
            if (needDrawLine) {
                linePaint.setColor(lineColor);
                for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                    drawAreaLines(canvas, puzzleLayout.getArea(i, getWidth(), getHeight()));
                }
            }
            if (handlingPiece != null) {
                linePaint.setColor(selectedLineColor);
                canvas.drawRect(handlingPiece.getArea(), linePaint);
                drawHandleBars(canvas, handlingPiece.getArea());
            }
        }
    }

    // The edges of an area; the ones on the view's border only when the outer line is wanted
    private void drawAreaLines(Canvas canvas, RectF a) {
        float w = getWidth();
        float h = getHeight();
        if (needDrawOuterLine || a.left > 0) canvas.drawLine(a.left, a.top, a.left, a.bottom, linePaint);
        if (needDrawOuterLine || a.right < w) canvas.drawLine(a.right, a.top, a.right, a.bottom, linePaint);
        if (needDrawOuterLine || a.top > 0) canvas.drawLine(a.left, a.top, a.right, a.top, linePaint);
        if (needDrawOuterLine || a.bottom < h) canvas.drawLine(a.left, a.bottom, a.right, a.bottom, linePaint);
    }

    // Short thick bars at the middle of each edge of the selected piece
    private void drawHandleBars(Canvas canvas, RectF a) {
        float half = Math.min(a.width(), a.height()) / 8;
        linePaint.setColor(handleBarColor);
        linePaint.setStrokeWidth(lineSize * 2);
        canvas.drawLine(a.centerX() - half, a.top, a.centerX() + half, a.top, linePaint);
        canvas.drawLine(a.centerX() - half, a.bottom, a.centerX() + half, a.bottom, linePaint);
        canvas.drawLine(a.left, a.centerY() - half, a.left, a.centerY() + half, linePaint);
        canvas.drawLine(a.right, a.centerY() - half, a.right, a.centerY() + half, linePaint);
    }

    /**
     * Only a one-finger drag of the touched piece is handled here; the library's PuzzleView also
     * handles pinch zoom and dragging the lines between areas, which this stub does not.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                handlingPiece = null;
                for (int i = 0; i < pieces.size(); i++) {
                    if (pieces.get(i).contains(lastX, lastY)) {
                        handlingPiece = pieces.get(i);
                        if (onPieceSelectedListener != null) {
                            onPieceSelectedListener.onPieceSelected(handlingPiece, i);
                        }
                        break;
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handlingPiece != null) {
                    handlingPiece.translate(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
