/*
 * Shows String image sources in item_tab2_2 rows, each loaded by Glide into the row's img view
 * with ic_empty as placeholder.
 */
package com.privivik.two.board.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;

import java.util.List;

public class Tab2Adapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    public Tab2Adapter2(List<String> list) {
        // Tab2Adapter3 uses this same layout, binding MyModel items instead of plain Strings.
        super(R.layout.item_tab2_2, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        Glide.with(getContext()).load(s).placeholder(R.mipmap.ic_empty).into((ImageView) baseViewHolder.findView(R.id.img));
    }
}
