/*
 * Shows stickers from a list supplied by the caller; each Integer is set as a drawable resource on
 * an item_sticker row's iv_item view.
 */
package com.privivik.two.board.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;

import java.util.List;

public class StickerAdapter2 extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public StickerAdapter2(List<Integer> list) {
        // Uses the same item_sticker layout and iv_item view as StickerAdapter, which loads its
        // own list instead.
        super(R.layout.item_sticker, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Integer integer) {
        baseViewHolder.setImageResource(R.id.iv_item, integer);
    }
}
