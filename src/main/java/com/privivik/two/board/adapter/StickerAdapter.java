/*
 * Shows the sticker picker: its data is the list ThisUtils.getSticker returns at construction, and
 * each Integer is set as a drawable resource on the row's iv_item image.
 */
package com.privivik.two.board.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;
import com.privivik.two.board.util.ThisUtils;

/**
 * 贴纸选择 adapter
 */
public class StickerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public StickerAdapter() {
        // The list is fetched once here, so callers pass no list.
        super(R.layout.item_sticker, ThisUtils.getSticker());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Integer integer) {
        baseViewHolder.setImageResource(R.id.iv_item, integer);
    }
}
