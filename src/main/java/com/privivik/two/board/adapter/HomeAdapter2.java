/*
 * Binds a list of image path or URL strings: each row's image view gets its string loaded through
 * Glide, with the empty placeholder shown until the load finishes. The adapter keeps no state of
 * its own.
 */
package com.privivik.two.board.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;

import java.util.List;

public class HomeAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeAdapter2(List<String> data) {
        super(R.layout.item_meme_2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String data) {
        // Loading is asynchronous, so the placeholder shows first, and a recycled row is
        // retargeted by Glide to its new string.
        Glide.with(getContext()).load(data)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.img));
    }
}
