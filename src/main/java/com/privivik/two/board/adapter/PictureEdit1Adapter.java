/*
 * Shows a row of color swatches. Each row's background drawable is filled with its color and given
 * a 1dp border, and only the row at checkPosition shows its check image. setCheckPosition moves
 * the check and redraws both affected rows.
 */
package com.privivik.two.board.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class PictureEdit1Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int checkPosition = 0;

    public PictureEdit1Adapter(List<Integer> data) {
        super(R.layout.item_picture_edit1, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer bgColor) {
        GradientDrawable drawable = (GradientDrawable) holder.getView(R.id.v_item)
                .getBackground();
        // white gets a grey border so it stays visible
        if (bgColor != Color.WHITE) {
            drawable.setStroke(QMUIDisplayHelper.dp2px(getContext(), 1), bgColor);
        } else {
            drawable.setStroke(QMUIDisplayHelper.dp2px(getContext(), 1), Color.parseColor("#C5C5C5"));
        }
        drawable.setColor(bgColor);

        // getItemPosition finds this color's index in the data, and that index is compared with
        // the checked one.
        holder.setVisible(R.id.iv_item, checkPosition == getItemPosition(bgColor));
    }

    /**
     * Unlike updateCheckPosition in BaseCheckPositionAdapter, this does not test for an unchanged
     * position. For example, 0 to 4 refreshes rows 0 and 4, while 2 to 2 refreshes row 2 twice.
     */
    public void setCheckPosition(int checkPosition) {
        int prevCheckPosition = this.checkPosition;
        this.checkPosition = checkPosition;
        notifyItemChanged(prevCheckPosition);
        notifyItemChanged(this.checkPosition);
    }
}
