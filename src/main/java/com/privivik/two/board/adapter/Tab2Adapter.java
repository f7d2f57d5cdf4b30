/*
 * Shows AudioModel items as item_tab2 rows: convert loads the model's img into the row image with
 * Glide, ic_empty as placeholder, and writes title2 into the title2 text view.
 */
package com.privivik.two.board.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;
import com.privivik.two.board.entity.AudioModel;

import java.util.List;

public class Tab2Adapter extends BaseQuickAdapter<AudioModel, BaseViewHolder> {
    public Tab2Adapter(List<AudioModel> list) {
        super(R.layout.item_tab2, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, AudioModel model) {
        // Both views are set on every bind, so a recycled row never keeps the previous item's
        // picture or title.
        Glide.with(getContext()).load(model.img).placeholder(R.mipmap.ic_empty).into((ImageView) baseViewHolder.findView(R.id.img));
        baseViewHolder.setText(R.id.title2, model.title2);
    }

}
