/*
 * Shows background choices, one item_home row per Integer, where each Integer is a drawable
 * resource id set directly on the row's img view.
 */
package com.privivik.two.board.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;

import java.util.List;

/**
 * 背景选择适配器
 */
public class SetbgAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public SetbgAdapter(List<Integer> list) {
        super(R.layout.item_home, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Integer integer) {
        // Set synchronously, so the value must be a valid drawable id.
        baseViewHolder.setImageResource(R.id.img, integer);
    }
}
