// Stand-in for DegreeSeekBar of the PuzzleView library (com.xiaopo.flying.puzzle):
// a ruler whose value is changed by dragging sideways, reported through ScrollingListener.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DegreeSeekBar extends View {

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }

    private int minDegrees = -45;
    private int maxDegrees = 45;
    private int currentDegrees;
    private ScrollingListener scrollingListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float downX;
    private int downDegrees;

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public void setDegreeRange(int min, int max) {
        minDegrees = min;
        maxDegrees = max;
        currentDegrees = clamp(currentDegrees);
        invalidate();
    }

    public void setCurrentDegrees(int degrees) {
        currentDegrees = clamp(degrees);
        invalidate();
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    private int clamp(int degrees) {
        return Math.max(minDegrees, Math.min(maxDegrees, degrees));
    }

    private float trackStart() {
        return getPaddingLeft() + 16 * density;
    }

    private float trackWidth() {
        return getWidth() - getPaddingRight() - 16 * density - trackStart();
    }

    // Pixels per degree, so the marker follows the finger
    private float step() {
        return trackWidth() / Math.max(1, maxDegrees - minDegrees);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = trackStart();
        float lineY = getHeight() * 2 / 3f;
        float step = step();
        paint.setStrokeWidth(density);
        canvas.drawLine(start, lineY, start + trackWidth(), lineY, paint);
        // A tick per degree when there is room, otherwise every fifth
        int every = step >= 4 * density ? 1 : 5;
        for (int d = minDegrees; d <= maxDegrees; d++) {
            if ((d - minDegrees) % every == 0) {
                float x = start + (d - minDegrees) * step;
                float tick = d % 5 == 0 ? 6 * density : 3 * density;
                canvas.drawLine(x, lineY - tick, x, lineY + tick, paint);
            }
        }
        float x = start + (currentDegrees - minDegrees) * step;
        paint.setStrokeWidth(3 * density);
        canvas.drawLine(x, lineY - 10 * density, x, lineY + 10 * density, paint);
        canvas.drawText(String.valueOf(currentDegrees), x, lineY - 14 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = event.getX();
                downDegrees = currentDegrees;
                if (scrollingListener != null) {
                    scrollingListener.onScrollStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int degrees = clamp(downDegrees + Math.round((event.getX() - downX) / step()));
                if (degrees != currentDegrees) {
                    currentDegrees = degrees;
                    invalidate();
                    if (scrollingListener != null) {
                        scrollingListener.onScroll(currentDegrees);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) {
                    scrollingListener.onScrollEnd();
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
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
