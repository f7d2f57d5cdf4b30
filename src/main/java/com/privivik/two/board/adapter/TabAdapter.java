/*
 * Shows text tabs with one selected: checkPosition holds its index, convert styles each button by
 * it, and clicks move it and report the tab text through Listener, or null when the selected tab
 * is clicked again.
 */
package com.privivik.two.board.adapter;

import android.graphics.Color;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;

import java.util.List;

public class TabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first tab is selected before any click; with an empty list no row
     * matches.
     */
    private int checkPosition=0;
    public TabAdapter(List<String> list) {
        super(R.layout.item_tab, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.btn, s);
        Button button= baseViewHolder.getView(R.id.btn);
        // getItemPosition finds the first equal string, so duplicate titles all take that index
        // and are styled and clicked together.
        int position=getItemPosition(s);
        if(checkPosition==position){
            button.setTextColor(Color.parseColor("#000000"));
            button.setBackgroundResource(R.mipmap.bg_t);
        }else{
            button.setTextColor(Color.parseColor("#666666"));
            button.setBackgroundResource(R.mipmap.bg_f);
        }
        // Clicking the selected tab again reports null; otherwise the selection moves and the tab text is reported
        button.setOnClickListener(view -> {
            if(checkPosition==position){
                if(mListener!=null)
                    mListener.click(null);
            }else {
                int lastPosition = checkPosition;
                checkPosition = position;
                // Rebinding both rows restyles them: the old row turns grey with bg_f, the new one
                // black with bg_t.
                notifyItemChanged(lastPosition);
                notifyItemChanged(checkPosition);
                if(mListener!=null)
                    mListener.click(s);
            }
        });
    }
    /**
     * Null until setBtnListener is called, which is why each report checks it first.
     */
    public Listener mListener;

    public void setBtnListener(Listener listener) {
        this.mListener = listener;
    }

    public interface Listener {
        void click(String s);
    }
}
