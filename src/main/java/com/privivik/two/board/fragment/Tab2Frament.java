/*
 * Audio tab fragment with two three-column grids filled from AudioModel.getData1 and getData2, a
 * settings image button in the top bar, and a more button. Every tap only records a choice, either
 * clickPos 1 or 2 for the buttons or the tapped AudioModel in model, and then calls showVideoAd.
 * When the ad closes, fragmentAdClose opens SettingActivity, MoreActivity or BoFangActivity for
 * the pending choice and then clears both markers, so each choice is used once. No permission is
 * requested on this path.
 */
package com.privivik.two.board.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privivik.two.board.R;
import com.privivik.two.board.activity.BoFangActivity;
import com.privivik.two.board.activity.MoreActivity;
import com.privivik.two.board.activity.SettingActivity;
import com.privivik.two.board.ad.AdFragment;
import com.privivik.two.board.adapter.Tab2Adapter;
import com.privivik.two.board.decoration.GridSpaceItemDecoration;
import com.privivik.two.board.entity.AudioModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.more)
    ImageView more;


    /**
     * -1 when no button is pending, 1 for the top-bar settings button, 2 for the more button.
     */
    private int clickPos = -1;
    private Tab2Adapter adapter1;
    private Tab2Adapter adapter2;
    private Intent intent;
    /**
     * Item picked in either grid and waiting for the ad to close; null when there is none.
     */
    private AudioModel model;


    @Override
    protected void init() {
        topBar.setTitle("游戏语音");
        topBar.addRightImageButton(R.mipmap.ic_mine, R.id.top_bar_right_image).setOnClickListener(v -> {
            clickPos = 1;
            showVideoAd();
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPos = 2;
                showVideoAd();
            }
        });
        adapter1 = new Tab2Adapter(AudioModel.getData1());
        adapter2 = new Tab2Adapter(AudioModel.getData2());

        list1.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Spacing values of 10 dp and 5 dp, which at density 2.0 become 20 px and 10 px.
        list1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 5)));

        list2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list2.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 5)));

        list1.setAdapter(adapter1);
        list2.setAdapter(adapter2);

        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads from adapter1 directly rather than from the generic adapter argument, so
                // each listener stays tied to its own grid.
                model = adapter1.getItem(position);
                showVideoAd();
            }
        });
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                model = adapter2.getItem(position);
                showVideoAd();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }


    @Override
    protected void fragmentAdClose() {
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // A pending button wins over a pending item. Item clicks do not reset clickPos,
                // but it is already back to -1 after every ad close.
                if (clickPos != -1) {
                    switch (clickPos) {
                        case 1:
                            startActivity(new Intent(getContext(), SettingActivity.class));
                            break;
                        case 2:
                            startActivity(new Intent(getContext(), MoreActivity.class));
                            break;
                    }
                } else if (model != null) {
                    Bundle bundle = new Bundle();
                    // The player receives img, url, and the model's title2 stored under the key
                    // title1.
                    bundle.putString("img", model.img);
                    bundle.putString("title1", model.title2);
                    bundle.putString("url", model.url);
                    Intent intent = new Intent(getContext(), BoFangActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                clickPos = -1;
                model = null;
            }
        });

    }
}
