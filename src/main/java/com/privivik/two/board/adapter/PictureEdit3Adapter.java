/*
 * Shows each integer as a drawable resource set directly on the row's image view, synchronously
 * and without Glide, and the adapter keeps no selection or other state.
 */
package com.privivik.two.board.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;

import java.util.List;

public class PictureEdit3Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public PictureEdit3Adapter(List<Integer> data) {
        super(R.layout.item_picture_edit3, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer filter) {
        holder.setImageResource(R.id.iv_item, filter);
    }
}
