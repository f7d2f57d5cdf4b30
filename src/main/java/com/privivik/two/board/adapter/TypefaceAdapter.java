/*
 * Shows font choices: row 0 uses the default typeface, and every other String is an asset path
 * whose font is loaded on a new thread and applied on the main thread. The row at
 * baseCheckPosition gets the ic_txt_style_c background and white text, the rest black text.
 */
package com.privivik.two.board.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privivik.two.board.R;

import java.util.List;

/**
 * 字体选择adapter
 *
 */
public class TypefaceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public TypefaceAdapter(List<String> list) {
        super(R.layout.item_typeface, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        final TextView view = baseViewHolder.getView(R.id.tv_item);
         int position = getItemPosition(s);
        // A late font load applies only while the row still shows the item it was started for.
        view.setTag(s);
        if (position == 0) {
            view.setText("系统字体");
            view.setTypeface(Typeface.DEFAULT);
        } else {
            view.setText("示例文字");
            // Load the font off the main thread, then apply it on the main thread
            new Thread(() -> {
                // Each bind of a row from index 1 on starts its own thread and reads the font file
                // again.
                final Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), s);
                @SuppressLint("HandlerLeak") final Handler handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // For example, a row bound to font A then rebound to B carries B's tag, so
                        // A's late message is ignored.
                        if (s.equals(view.getTag())) {
                            view.setTypeface(typeface);
                        }
                    }
                };
                handler.sendEmptyMessage(0);
            }).start();
        }
        // Selection styling is applied at once on the main thread, independent of the pending font
        // load.
        if(position == baseCheckPosition){
            view.setBackgroundResource(R.mipmap.ic_txt_style_c);
            view.setTextColor(Color.WHITE);
        }else{
            view.setBackgroundResource(R.mipmap.ic_txt_style);
            view.setTextColor(Color.BLACK);
        }
    }
}
