/*
 * Shows a text-entry dialog whose input field takes a color and typeface supplied through chained
 * setters before showing. The first show() runs onCreate, which inflates the layout and finds the
 * field. show() then reapplies the style after every super.show(), so setters called between
 * showings take effect. Tapping the confirm text closes the dialog and passes the typed text to
 * the optional listener.
 */
package com.privivik.two.board.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.privivik.two.board.R;

/**
 * 绘画编辑写字ui
 */
public class PictureEditWrittenDialog extends Dialog {
    private EditText contentView;

    private int contentColor;
    private Typeface contentTypeface;

    private OnClickBottomListener onClickBottomListener;

    public PictureEditWrittenDialog(Context context) {
        super(context, R.style.TransparentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picture_edit_written);
        initView();
        refreshView();
    }

    private void initView() {
        contentView = findViewById(R.id.et_picture_edit_written);
        TextView tvSure = findViewById(R.id.tv_picture_edit_written_sure);
        // Dismisses first and then reports the text; with no listener set, the tap only closes the
        // dialog.
        tvSure.setOnClickListener(v -> {
            dismiss();
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick(contentView.getText().toString());
            }
        });
    }

    private void refreshView() {
        contentView.setTextColor(contentColor);
        contentView.setTypeface(contentTypeface);
    }

    /**
     * Styling runs after super.show() because the field is only found once onCreate has run during
     * the first show.
     */
    @Override
    public void show() {
        super.show();
        refreshView();
    }

    public PictureEditWrittenDialog setContentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public PictureEditWrittenDialog setContentTypeface(Typeface contentTypeface) {
        this.contentTypeface = contentTypeface;
        return this;
    }

    public PictureEditWrittenDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick(String content);
    }
}
