/*
 * Shows one swatch per color int. Each row's second image is tinted with its color through a color
 * filter, and the first image is shown only on the row at the inherited checked position.
 */
package com.privivik.two.board.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class GraffitiColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public GraffitiColorAdapter(List<Integer> data) {
        super(R.layout.item_graffiti_color, data);
        // Sets the same value the base class already starts with, so row 0 is checked at first.
        baseCheckPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer drawable) {
        // The first image is hidden on every row whose index in the data differs from the checked
        // index.
        holder.setGone(R.id.riv_item1, getItemPosition(drawable) != baseCheckPosition);
        QMUIRadiusImageView riv_item2 = holder.getView(R.id.riv_item2);
        riv_item2.setColorFilter(drawable);
    }
}
