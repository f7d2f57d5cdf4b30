/*
 * Lists font asset paths as text rows. The row at checkPosition gets the second background and the
 * others get the first. Each row is drawn in its own font, loaded on a new thread started per
 * bind, and the tag check drops loads that finish after the row has moved to another item.
 */
package com.privivik.two.board.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;

import java.util.List;

public class PictureEdit2Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until setCheckPosition is called.
     */
    private int checkPosition = 0;

    public PictureEdit2Adapter(List<String> data) {
        super(R.layout.item_picture_edit2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String data) {
        TextView tv_item = holder.getView(R.id.tv_item);
        if (checkPosition == getItemPosition(data)) {
            tv_item.setBackgroundResource(R.drawable.bg_picture_edit_item_select2);
        } else {
            tv_item.setBackgroundResource(R.drawable.bg_picture_edit_item_select1);
        }

        // load the font asset off the main thread, then apply it on the view's thread, unless the
        // row has been bound to another item since
        tv_item.setTag(data);
        new Thread(() -> {
            Typeface typeface;
            // A null or empty string maps to Typeface.DEFAULT without reading the assets, and any
            // other string is read as a path in the app's assets.
            if (TextUtils.isEmpty(data)) {
                typeface = Typeface.DEFAULT;
            } else {
                typeface = Typeface.createFromAsset(getContext().getAssets(), data);
            }
            tv_item.post(() -> {
                // The tag holds the most recently bound string. For example, a row bound to font A
                // and then to B keeps B's typeface when A's load finishes later, because "A" no
                // longer equals the tag.
                if (TextUtils.equals(data, (CharSequence) tv_item.getTag())) {
                    tv_item.setTypeface(typeface);
                }
            });
        }).start();
    }

    /**
     * No test for an unchanged position, so passing the current index refreshes that row twice.
     */
    public void setCheckPosition(int checkPosition) {
        int prevCheckPosition = this.checkPosition;
        this.checkPosition = checkPosition;
        notifyItemChanged(prevCheckPosition);
        notifyItemChanged(this.checkPosition);
    }
}
