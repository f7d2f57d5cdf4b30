package com.privivik.two.board.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A horizontal cover flow: the centre item at full size, its neighbours smaller and tucked
 * under it. Scrolling stops with an item in the centre; setLoop() makes it go round endlessly.
 */
public class RecyclerCoverFlow extends RecyclerView {

    public RecyclerCoverFlow(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerCoverFlow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new CoverFlowLayoutManager());
        // The centre item is drawn (and touched) on top of its neighbours.
        setChildrenDrawingOrderEnabled(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Scroll round endlessly: after the last item comes the first again.
     */
    public void setLoop() {
        ((CoverFlowLayoutManager) getLayoutManager()).setLoop(true);
    }

    /**
     * Far items first, the item nearest the centre last.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        Integer[] order = new Integer[childCount];
        int centre = getWidth() / 2;
        int[] distance = new int[childCount];
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            order[i] = i;
            distance[i] = Math.abs((child.getLeft() + child.getRight()) / 2 - centre);
        }
        Arrays.sort(order, (a, b) -> Integer.compare(distance[b], distance[a]));
        return order[drawingPosition];
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Once the list comes to rest, glide the nearest item into the centre.
        if (state == SCROLL_STATE_IDLE) {
            int dx = ((CoverFlowLayoutManager) getLayoutManager()).getSnapDistance();
            if (dx != 0) {
                smoothScrollBy(dx, 0);
            }
        }
    }

    /**
     * Items sit side by side at INTERVAL_RATIO of an item's width, centred vertically, and shrink
     * with their distance from the centre. offset is how far the list has scrolled from item 0
     * in the centre.
     */
    static class CoverFlowLayoutManager extends LayoutManager {

        private static final float INTERVAL_RATIO = 0.6f;
        private static final float MIN_SCALE = 0.7f;

        private boolean loop;
        private int offset;
        private int itemWidth;
        private int interval;

        void setLoop(boolean loop) {
            this.loop = loop;
            requestLayout();
        }

        @Override
        public LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public boolean isAutoMeasureEnabled() {
            return true;
        }

        @Override
        public boolean canScrollHorizontally() {
            return true;
        }

        @Override
        public void onLayoutChildren(Recycler recycler, State state) {
            if (getItemCount() == 0) {
                removeAndRecycleAllViews(recycler);
                offset = 0;
                return;
            }
            if (state.isPreLayout()) {
                return;
            }
            // Item 0 gives the size every item is spaced by.
            detachAndScrapAttachedViews(recycler);
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureItem(first);
            itemWidth = getDecoratedMeasuredWidth(first);
            detachAndScrapView(first, recycler);
            interval = Math.max(1, Math.round(itemWidth * INTERVAL_RATIO));
            offset = fitOffset(offset);
            fill(recycler);
        }

        @Override
        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            if (getItemCount() == 0 || interval == 0 || dx == 0) {
                return 0;
            }
            int target = loop ? offset + dx : fitOffset(offset + dx);
            int consumed = target - offset;
            offset = fitOffset(target);
            fill(recycler);
            return consumed;
        }

        /**
         * Without loop the offset stays between the first and the last item; with loop it is
         * kept within one round.
         */
        private int fitOffset(int value) {
            int count = getItemCount();
            if (loop) {
                int round = count * interval;
                return ((value % round) + round) % round;
            }
            return Math.max(0, Math.min(value, (count - 1) * interval));
        }

        /**
         * Distance to scroll to put the nearest item in the centre.
         */
        int getSnapDistance() {
            if (interval == 0 || getItemCount() == 0) {
                return 0;
            }
            int nearest = Math.round(offset / (float) interval) * interval;
            if (!loop) {
                nearest = Math.max(0, Math.min(nearest, (getItemCount() - 1) * interval));
            }
            return nearest - offset;
        }

        private void measureItem(View view) {
            measureChildWithMargins(view, 0, 0);
            int space = getWidth() - getPaddingLeft() - getPaddingRight();
            // A full-width item would leave no room for its neighbours: give it 60% of the width.
            if (space > 0 && getDecoratedMeasuredWidth(view) > space * 0.8f) {
                int heightSpec = getChildMeasureSpec(getHeight(), getHeightMode(),
                        getPaddingTop() + getPaddingBottom(), view.getLayoutParams().height, false);
                view.measure(View.MeasureSpec.makeMeasureSpec((int) (space * 0.6f), View.MeasureSpec.EXACTLY), heightSpec);
            }
        }

        /**
         * Lays out the items that reach into the view. Slot v shows item v mod count, so with
         * loop the slots go on past both ends; no more slots than items are used, so no item is
         * shown twice.
         */
        private void fill(Recycler recycler) {
            detachAndScrapAttachedViews(recycler);
            int count = getItemCount();
            int space = getWidth() - getPaddingLeft() - getPaddingRight();
            int centre = getPaddingLeft() + space / 2;
            int reach = space / 2 + itemWidth / 2;
            int firstSlot = (int) Math.floor((offset - reach) / (float) interval);
            int lastSlot = (int) Math.ceil((offset + reach) / (float) interval);
            if (!loop) {
                firstSlot = Math.max(firstSlot, 0);
                lastSlot = Math.min(lastSlot, count - 1);
            } else {
                while (lastSlot - firstSlot + 1 > count) {
                    // drop the slot farther from the centre
                    if (offset - firstSlot * interval > lastSlot * interval - offset) {
                        firstSlot++;
                    } else {
                        lastSlot--;
                    }
                }
            }
            int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            for (int slot = firstSlot; slot <= lastSlot; slot++) {
                View child = recycler.getViewForPosition(((slot % count) + count) % count);
                addView(child);
                measureItem(child);
                int width = getDecoratedMeasuredWidth(child);
                int height = getDecoratedMeasuredHeight(child);
                int dx = slot * interval - offset;
                int left = centre + dx - width / 2;
                int top = getPaddingTop() + (innerHeight - height) / 2;
                layoutDecoratedWithMargins(child, left, top, left + width, top + height);
                float scale = Math.max(MIN_SCALE, 1f - (1f - MIN_SCALE) * Math.abs(dx) / interval);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            // Views that scrolled out go back to the pool.
            List<ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
            for (ViewHolder holder : scrap) {
                recycler.recycleView(holder.itemView);
            }
        }
    }
}
