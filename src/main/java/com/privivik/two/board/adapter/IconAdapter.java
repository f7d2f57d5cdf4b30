/*
 * Binds a list of drawable resource ids as icons: each row's image view is filled through Glide,
 * with the empty placeholder shown until the image is ready. The adapter keeps no state of its
 * own.
 */
package com.privivik.two.board.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;

import java.util.List;

public class IconAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public IconAdapter(List<Integer> data) {
        super(R.layout.item_icon, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer drawable) {
        // Glide is tied to the adapter's context, so its requests follow that context's lifecycle,
        // and the findView result is cast to ImageView.
        Glide.with(getContext()).load(drawable)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.img));
    }
}
