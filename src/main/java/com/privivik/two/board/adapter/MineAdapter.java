/*
 * Shows a list of drawable resource ids, setting each one directly on the row's image view.
 */
package com.privivik.two.board.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public MineAdapter(List<Integer> data) {
        super(R.layout.item_mine, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer drawable) {
        // Sets the image synchronously, with no Glide and no placeholder, so the value must be a
        // valid drawable id.
        holder.setImageResource(R.id.iv_item, drawable);
    }
}
