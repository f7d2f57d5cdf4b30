/*
 * Screen listing more audio entries in a three-column grid with a banner ad below. Tapping an
 * entry opens BoFangActivity with that entry's image, title and URL.
 */
package com.privivik.two.board.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privivik.two.board.R;
import com.privivik.two.board.ad.AdActivity;
import com.privivik.two.board.adapter.Tab2Adapter;
import com.privivik.two.board.decoration.GridSpaceItemDecoration;
import com.privivik.two.board.entity.AudioModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MoreActivity extends AdActivity {
    @BindView(R.id.list)
    RecyclerView list1;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private Tab2Adapter adapter1;
    /**
     * Last tapped entry; each click overwrites it, and it is read only to build the extras.
     */
    private AudioModel model;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_share;
    }

    @Override
    protected void init() {
        topBar.setTitle("更多语音");
        topBar.addLeftBackImageButton().setOnClickListener(view -> {
                finish();
        });

        list1.setLayoutManager(new GridLayoutManager(mActivity,3));
        // Grid decoration for three columns, with spacing values of 10 dp and 5 dp converted to
        // pixels for this display.
        list1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(mActivity,10),QMUIDisplayHelper.dp2px(mActivity,5)));
        adapter1 = new Tab2Adapter(AudioModel.getData3());
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                model = adapter1.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("img",model.img);
                // The receiver gets the entry's title2 value under the key title1.
                bundle.putString("title1",model.title2);
                bundle.putString("url",model.url);
                Intent intent = new Intent(mActivity, BoFangActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Fills the bound banner frame and the banner_two_container view through the AdActivity
        // helper.
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.banner_two_container));
    }


}
