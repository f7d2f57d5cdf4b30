/*
 * Shows a looping cover flow of images plus three share buttons and a top-bar icon, and puts a
 * video ad in front of every one of these actions. Each tap records what was chosen in imgPos or
 * clickPos and calls showVideoAd from AdFragment. The ad-close hook fragmentAdClose then reads
 * those two fields to open an image preview, ShareActivity or SettingActivity. It resets both
 * fields afterwards, so each choice is acted on once.
 */
package com.privivik.two.board.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privivik.two.board.R;
import com.privivik.two.board.activity.SettingActivity;
import com.privivik.two.board.activity.ShareActivity;
import com.privivik.two.board.ad.AdFragment;
import com.privivik.two.board.adapter.Tab3Adapter;
import com.privivik.two.board.entity.MemeModel;
import com.privivik.two.board.view.RecyclerCoverFlow;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class Tab3Frament extends AdFragment {
    /**
     * Index of the tapped cover-flow item waiting for the ad to close, or -1 when no image is
     * pending; it is checked before clickPos.
     */
    private int imgPos = -1;
    /**
     * Id of the tapped share button, or 1 for the top-bar icon, or -1 when nothing is pending; the
     * switch in fragmentAdClose maps each value to a screen.
     */
    private int clickPos = -1;
    /**
     * Image list handed to the preview; it is filled only when a cover-flow item is tapped.
     */
    private List<String> data;
    private Intent intent;
    @BindView(R.id.vrclow)
    RecyclerCoverFlow coverFlow;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    private Tab3Adapter imgAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void init() {
        topbar.setTitle("壁纸");
        topbar.addRightImageButton(R.mipmap.ic_mine,
                R.id.top_bar_right_image).setOnClickListener(v -> {
            // The marker 1 stands for the settings screen in the switch below, beside the view ids
            // used by the share buttons.
            clickPos = 1;
            showVideoAd();
        });
        imgAdapter = new Tab3Adapter(MemeModel.getDatas4());
        coverFlow.setAdapter(imgAdapter);
        //设置支持循环播放
        coverFlow.setLoop();
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                imgPos = position;
                // The list is fetched again here so that imgPos indexes into the list the preview
                // will show.
                data = MemeModel.getDatas4();
                showVideoAd();
            }
        });
    }

    /**
     * Shared handler for the three share buttons; it stores the view id so that fragmentAdClose
     * can tell which ShareActivity type to start.
     */
    @OnClick({R.id.img1, R.id.img2, R.id.img3})
    public void onClick(View view) {
        clickPos = view.getId();
        showVideoAd();
    }

    @Override
    protected void fragmentAdClose() {
        // Posted to the top bar's message queue, so the navigation runs on the main thread after
        // the current callback has returned.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                // An image tap wins over a button tap if both are set; for example, imgPos 2 opens
                // the preview at the third image and ignores clickPos.
                if (imgPos != -1) {
                    ImagePreview.getInstance()
                            .setContext(requireContext())
                            // 设置从第几张开始看（索引从0开始）
                            .setIndex(imgPos)
                            .setImageList(data)
                            .setShowCloseButton(true)
                            .setShowDownButton(true)
                            .start();
                } else if (clickPos != -1) {
                    // img1, img2 and img3 open ShareActivity with type 1, 2 and 3, and the marker
                    // 1 opens SettingActivity; any other value starts nothing.
                    switch (clickPos) {
                        case R.id.img1:
                            intent = new Intent(getContext(), ShareActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            break;
                        case R.id.img2:
                            intent = new Intent(getContext(), ShareActivity.class);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                            break;
                        case R.id.img3:
                            intent = new Intent(getContext(), ShareActivity.class);
                            intent.putExtra("type", 3);
                            startActivity(intent);
                            break;
                        case 1:
                            startActivity(new Intent(getContext(), SettingActivity.class));
                            break;
                    }
                }

                // Both fields are cleared whichever branch ran, so a later ad close without a new
                // tap opens nothing.
                clickPos = -1;
                imgPos = -1;
            }
        });
    }
}
