/*
 * Shows the share page's images: each String item is handed to Glide as the image source for an
 * item_meme_2 row, with ic_empty shown until it loads.
 */
package com.privivik.two.board.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;

import java.util.List;

/**
 *分享页面adapter
 */
public class ShareAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ShareAdapter(List<String> list) {
        super(R.layout.item_meme_2, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        // The placeholder stays in the row until Glide delivers the image for s.
        Glide.with(getContext()).load(s).placeholder(R.mipmap.ic_empty).into((ImageView) baseViewHolder.findView(R.id.img));
    }

}
