/*
 * Shows a list of MediaModel items as image rows: BaseQuickAdapter inflates item_rcy for each row
 * and calls convert, which loads the item's path into the row image with Glide.
 */
package com.privivik.two.board.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;
import com.privivik.two.board.entity.MediaModel;

import java.util.List;

public class RcfViewAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    public RcfViewAdapter(List<MediaModel> list) {
        super(R.layout.item_rcy, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MediaModel model) {
        // Glide ties the request to the image view, so a reused row drops its earlier load.
        Glide.with(getContext()).load(model.getPath()).into((ImageView) baseViewHolder.findView(R.id.img));
    }
}
