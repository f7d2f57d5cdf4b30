/*
 * Shows a two-column grid of images chosen by a "type" extra and opens a full-screen preview of
 * the tapped image. The adapter and the preview share the same imgs list, so a grid position maps
 * straight to a preview index. Two containers at the bottom of the init flow are handed to the
 * AdActivity banner helper.
 */
package com.privivik.two.board.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privivik.two.board.R;
import com.privivik.two.board.ad.AdActivity;
import com.privivik.two.board.adapter.ShareAdapter;
import com.privivik.two.board.decoration.GridSpaceItemDecoration;
import com.privivik.two.board.entity.MemeModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class ShareActivity extends AdActivity {
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    private ShareAdapter adapter;
    /**
     * The same list is given to the adapter and to ImagePreview; it stays null when type matches
     * no case.
     */
    private List<String> imgs;
    @BindView(R.id.adRightContainer)
    FrameLayout bannerView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_share;
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> {
            finish();
        });

        // Two columns with 15dp spacing, converted to pixels for this screen's density; at density
        // 3 that is 45px.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mActivity, 15), QMUIDisplayHelper.dp2px(mActivity, 15)));
        // Types 1, 2 and 3 each pick a title and a MemeModel list. Any other value, including the
        // missing-extra default of 0, leaves the title unset and the grid empty.
        int type = getIntent().getIntExtra("type", 0);
        // Created with null data, so the grid stays empty until addData runs.
        adapter = new ShareAdapter(null);
        switch (type) {

            case 1: {
                topBar.setTitle("游戏");
                imgs = MemeModel.getDatas8();
                adapter.addData(imgs);

                break;
            }
            case 2: {
                topBar.setTitle("动漫");
                imgs = MemeModel.getDatas5();
                adapter.addData(imgs);

                break;
            }
            case 3: {
                topBar.setTitle("风景");

                imgs = MemeModel.getDatas6();
                adapter.addData(imgs);

                break;
            }
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // position indexes imgs directly, so tapping the third tile opens the preview at
                // index 2 with the close and download buttons shown.
                ImagePreview.getInstance().setContext(mActivity).setIndex(position).setImageList(imgs).setShowCloseButton(true).setShowDownButton(true).start();
            }
        });

        // bannerView is the right-hand container bound by ShareActivity_ViewBinding; the left-hand
        // one is looked up here by id.
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.adLeftContainer));

    }
}
