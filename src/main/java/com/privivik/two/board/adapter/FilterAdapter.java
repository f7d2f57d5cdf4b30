/*
 * Lists filter types, showing each one's thumbnail and name. It uses the inherited checked
 * position to show the marker view only on the selected row, so selecting a filter is done through
 * updateCheckPosition.
 */
package com.privivik.two.board.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;
import com.zero.magicshow.common.utils.FilterTypeHelper;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.List;

public class FilterAdapter extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {

    public FilterAdapter(List<MagicFilterType> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MagicFilterType magicFilterType) {
        holder.setImageResource(R.id.qiv2_item, FilterTypeHelper.FilterType2Thumb(magicFilterType));
        holder.setText(R.id.tv_item, FilterTypeHelper.FilterType2Name(magicFilterType));
        // getItemPosition looks up this filter's index in the data list, and the marker view is
        // hidden on every row whose index differs from the checked one.
        holder.setGone(R.id.iv_item, baseCheckPosition != getItemPosition(magicFilterType));
    }
}
