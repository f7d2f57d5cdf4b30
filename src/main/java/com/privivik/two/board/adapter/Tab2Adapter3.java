/*
 * Shows MyModel items in item_tab2_2 rows, the same layout Tab2Adapter2 uses for plain Strings;
 * convert loads each model's getImg value into the row image with Glide.
 */
package com.privivik.two.board.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;
import com.privivik.two.board.entity.MyModel;

import java.util.List;

public class Tab2Adapter3 extends BaseQuickAdapter<MyModel, BaseViewHolder> {
    public Tab2Adapter3(List<MyModel> list) {
        super(R.layout.item_tab2_2, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MyModel model) {
        // ic_empty fills the image view until Glide has the picture.
        Glide.with(getContext()).load(model.getImg()).placeholder(R.mipmap.ic_empty).into((ImageView) baseViewHolder.findView(R.id.img));
    }
}
