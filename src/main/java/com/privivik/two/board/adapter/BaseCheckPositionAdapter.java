/*
 * Base list adapter that tracks a single checked row index, starting at 0. It redraws the old and
 * new rows when the index changes, so a subclass's convert can compare each row's index with
 * baseCheckPosition to draw the mark.
 */
package com.privivik.two.board.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    protected int baseCheckPosition = 0;

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
    
    /**
     * Returns false and redraws nothing when the position is unchanged. Otherwise it refreshes the
     * old row and then the new one; for example, 2 to 5 notifies rows 2 and 5. The index is not
     * range-checked.
     */
    public boolean updateCheckPosition(int checkPosition) {
        if (this.baseCheckPosition == checkPosition)
            return false;
        int itemPosition = this.baseCheckPosition;
        this.baseCheckPosition = checkPosition;
        notifyItemChanged(itemPosition);
        notifyItemChanged(this.baseCheckPosition);
        return true;
    }

    public int getBaseCheckPosition() {
        return baseCheckPosition;
    }
}
