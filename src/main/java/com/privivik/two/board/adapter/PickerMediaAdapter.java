/*
 * A grid for picking media items. The picked items are kept in checkModels, and the adapter
 * handles its own item clicks as its own click listener. A click toggles an item: unpicking always
 * works, and with a limit of 1 a new pick replaces the old one. Otherwise, a pick made when the
 * limit is already reached is refused and the Listener's maxPickerPrompt is called. convert reads
 * checkModels to set each row's checkbox, so every change to the list is followed by
 * notifyItemChanged for each row it affects.
 */
package com.privivik.two.board.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;
import com.privivik.two.board.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> implements OnItemClickListener {
    /**
     * contains and remove compare items with MediaModel's equals, so picks are matched by that
     * method rather than by row.
     */
    private final ArrayList<MediaModel> checkModels = new ArrayList<>();
    private final int maxCheckSize;
    private Listener mListener;

    public PickerMediaAdapter(List<MediaModel> data, int maxCheckSize) {
        super(R.layout.item_picker_media, data);
        setOnItemClickListener(this);
        this.maxCheckSize = maxCheckSize;
    }

    /**
     * Copies the given picks into the adapter's own list, so later changes to the caller's list do
     * not change the selection.
     */
    public PickerMediaAdapter(List<MediaModel> data, int maxCheckSize, ArrayList<MediaModel> checkModels) {
        super(R.layout.item_picker_media, data);
        setOnItemClickListener(this);
        this.maxCheckSize = maxCheckSize;
        this.checkModels.clear();
        this.checkModels.addAll(checkModels);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaModel data) {
        QMUIRadiusImageView2 qiv2_item = holder.getView(R.id.qiv2_item);
        // Flag 1 shows a fixed audio icon centered inside the view; any other flag loads the
        // item's path with Glide and crops it to fill.
        if (data.getFlag() == 1) {
            qiv2_item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            qiv2_item.setImageResource(R.drawable.icon_audio);
        } else {
            qiv2_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(data.getPath())
                    .into(qiv2_item);
        }

        CheckBox cb_item = holder.getView(R.id.cb_item);
        cb_item.clearFocus();
        // The checked state comes only from checkModels, so a recycled row always shows its
        // current item's state.
        cb_item.setChecked(checkModels.contains(data));

        TextView tv_item = holder.getView(R.id.tv_item);
        // Only flag 0 hides the duration label; every other flag, including 1, shows getDuration's
        // text.
        if (data.getFlag() == 0) {
            tv_item.setVisibility(View.GONE);
        } else {
            tv_item.setVisibility(View.VISIBLE);
            tv_item.setText(data.getDuration());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MediaModel mediaModel = getItem(position);
        if (checkModels.contains(mediaModel)) {
            checkModels.remove(mediaModel);
            notifyItemChanged(position);
            return;
        }

        // single choice: replace the previously checked item
        if (maxCheckSize == 1 && checkModels.size() == maxCheckSize) {
            // The old pick's row is found before the list is cleared, so it can be redrawn
            // unchecked. For example, with row 3 picked, tapping row 7 refreshes row 3 and then
            // row 7.
            int itemPosition = getItemPosition(checkModels.get(0));
            checkModels.clear();
            notifyItemChanged(itemPosition);
            checkModels.add(mediaModel);
            notifyItemChanged(position);
            return;
        }

        // At the limit, the list is left unchanged and only the listener is told, if one is set.
        if (checkModels.size() == maxCheckSize) {
            if (mListener != null) {
                mListener.maxPickerPrompt();
            }
            return;
        }

        checkModels.add(mediaModel);
        notifyItemChanged(position);
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter which rows convert draws as
     * checked on their next redraw.
     */
    public ArrayList<MediaModel> getCheckModels() {
        return checkModels;
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Called when a pick is refused because the limit has been reached.
     */
    public interface Listener {
        void maxPickerPrompt();
    }
}
