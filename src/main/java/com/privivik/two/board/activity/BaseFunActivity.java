/*
 * Base for screens that work on one image file. A subclass reads the path from the launching
 * intent's "imagePath" extra with loadImagePath, sets up the top bar with a title, back button and
 * save button through initTopBar, and implements doSave. Pressing save calls save, which hands
 * doSave as the callback to MyPermissionsUtils together with the storage permission group.
 */
package com.privivik.two.board.activity;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.privivik.two.board.R;
import com.privivik.two.board.ad.AdActivity;
import com.privivik.two.board.util.MyPermissionsUtils;
import com.hjq.permissions.Permission;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;

public abstract class BaseFunActivity extends AdActivity {

    protected static final String IMAGE_PATH = "imagePath";

    protected String imagePath;


    protected void initTopBar(QMUITopBarLayout topbar, String title) {
        topbar.setTitle(title);
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topbar.addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener(v -> {
            save();
        });

    }

    /**
     * Returns false and finishes the screen when the extra is missing, is empty or names no
     * existing file. Callers should stop setting up when it returns false.
     */
    protected boolean loadImagePath() {
        imagePath = getIntent().getStringExtra(IMAGE_PATH);
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            Toast.makeText(mContext, "图片有误或不存在！", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        }
        return true;
    }

    protected void loadAd(FrameLayout bannerLayout) {

    }

    protected void save() {
        MyPermissionsUtils.requestPermissionsTurn(this, () -> doSave(), Permission.Group.STORAGE);
    }

    protected abstract void doSave();
}
