/*
 * Shows an about screen. The top bar gets a fixed title and a back button that closes the screen.
 * The version label shows the build's version name after a "V", so a version name of 1.2 displays
 * as V1.2.
 */
package com.privivik.two.board.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.privivik.two.board.BuildConfig;
import com.privivik.two.board.R;
import com.privivik.two.board.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends AdActivity {
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected void init() {
        topBar.setTitle("关于我们");
        // Clicking the left image button finishes the activity and returns to the previous screen.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.top_bar_right_image).setOnClickListener(v -> finish());
        // The version label comes from the build's version name, not from the package info.
        version.setText("V" + BuildConfig.VERSION_NAME);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.about_ui;
    }
}
