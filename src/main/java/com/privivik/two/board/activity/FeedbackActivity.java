/*
 * Shows a feedback form with a text field, three category toggle buttons and a submit button. Each
 * toggle keeps its own 0/1 flag and swaps its background and text color on every click. Submit
 * shows a success tip, empties the text field and closes the screen.
 */
package com.privivik.two.board.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.privivik.two.board.R;
import com.privivik.two.board.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends AdActivity {

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.btn_bug)
    Button btn_bug;
    @BindView(R.id.btn_gongneng)
    Button btn_gongneng;
    @BindView(R.id.btn_jiemian)
    Button btn_jiemian;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * 0 means unselected (normal background, black text) and 1 means selected (selected
     * background, white text). All three start at 0, so the first click on each button selects it.
     */
    private int bugPos = 0;
    private int gongnengPos = 0;
    private int jiemianPos = 0;

    @Override
    protected void init() {
        topBar.setTitle("建议反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    /**
     * The binding class routes clicks from all four ids here, and the switch picks the case by the
     * clicked view's id.
     */
    @OnClick({R.id.submit, R.id.btn_bug, R.id.btn_gongneng, R.id.btn_jiemian})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // The tip is anchored to etContent and shown before finish. The category flags play no
            // part in submitting.
            case R.id.submit:
                showSuccessTip(etContent, "提交成功");
                etContent.setText("");
                finish();
                break;
            // The three cases use the same toggle. For example, two clicks on the bug button move
            // bugPos from 0 to 1 (selected look) and then back to 0 (normal look).
            case R.id.btn_bug:
                if (bugPos == 0) {
                    btn_bug.setBackgroundResource(R.mipmap.selbuttom_bg);
                    btn_bug.setTextColor(Color.WHITE);
                    bugPos = 1;
                } else {
                    btn_bug.setBackgroundResource(R.mipmap.norbuttom_bg);
                    btn_bug.setTextColor(Color.BLACK);
                    bugPos = 0;
                }
                break;
            case R.id.btn_gongneng:
                if (gongnengPos == 0) {
                    btn_gongneng.setBackgroundResource(R.mipmap.selbuttom_bg);
                    btn_gongneng.setTextColor(Color.WHITE);
                    gongnengPos = 1;
                } else {
                    btn_gongneng.setBackgroundResource(R.mipmap.norbuttom_bg);
                    btn_gongneng.setTextColor(Color.BLACK);
                    gongnengPos = 0;
                }
                break;
            case R.id.btn_jiemian:
                if (jiemianPos == 0) {
                    btn_jiemian.setBackgroundResource(R.mipmap.selbuttom_bg);
                    btn_jiemian.setTextColor(Color.WHITE);
                    jiemianPos = 1;
                } else {
                    btn_jiemian.setBackgroundResource(R.mipmap.norbuttom_bg);
                    btn_jiemian.setTextColor(Color.BLACK);
                    jiemianPos = 0;
                }
                break;
        }
    }
}
