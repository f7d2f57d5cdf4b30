/*
 * Shows the text colour choices from ThisUtils.getColors: each Integer becomes the background
 * colour of the qiv2_item view, and iv_item is visible only on the row whose index equals
 * baseCheckPosition.
 */
package com.privivik.two.board.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;
import com.privivik.two.board.util.ThisUtils;

/**
 * 编辑字体颜色选择adapter
 *
 */
public class TxtColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public TxtColorAdapter() {
        super(R.layout.item_txt_color, ThisUtils.getColors());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Integer integer) {
        baseViewHolder.setBackgroundColor(R.id.qiv2_item, integer);
        baseViewHolder.setVisible(R.id.iv_item, getItemPosition(integer) == baseCheckPosition);
    }
}
