/*
 * Home tab fragment with a top bar and a three-column icon grid that shows a video ad before every
 * navigation. Each tap only records what was chosen, in clickPos for the buttons or in checkPos
 * for a grid position, and then calls showVideoAd. When the ad closes, fragmentAdClose requests
 * the storage permission. Once havePermission runs, it opens the matching screen and resets both
 * markers to -1. clickPos is checked first, so a pending button choice wins over a pending grid
 * position.
 */
package com.privivik.two.board.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privivik.two.board.R;
import com.privivik.two.board.activity.PictureEditorActivity;
import com.privivik.two.board.activity.SettingActivity;
import com.privivik.two.board.ad.AdFragment;
import com.privivik.two.board.adapter.HomeAdapter;
import com.privivik.two.board.decoration.GridSpaceItemDecoration;
import com.privivik.two.board.util.MyPermissionsUtils;
import com.privivik.two.board.util.ThisUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeFrament extends AdFragment {


    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;


    private HomeAdapter adapter1;
    /**
     * -1 means no pending button. 1 stands for the top-bar image button, and R.id.diy stands for
     * the diy view.
     */
    private int clickPos = -1;
    private Intent intent;
    /**
     * Grid position waiting for the ad to close, or -1 when there is none.
     */
    private int checkPos= -1;


    @Override
    protected void init() {
        topbar.setTitle("首页");
        topbar.addRightImageButton(R.mipmap.ic_mine, R.id.top_bar_right_image).setOnClickListener(v -> {
            clickPos = 1;
            showVideoAd();
        });


        // Three columns. On a screen of density 3.0, each 10 dp value passed to the decoration
        // becomes 30 px.
        list1.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 10)));
        adapter1 = new HomeAdapter(ThisUtils.getIcon());
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the position is remembered here. The editor is opened after the ad closes.
                // A button tap that was refused its permission is forgotten.
                clickPos = -1;
                checkPos = position;
                showVideoAd();
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }


    /**
     * Stores the view id itself rather than a chosen code, and the switch in fragmentAdClose
     * matches that id against R.id.diy.
     */
    @OnClick(R.id.diy)
    public void onClick(View view) {
        clickPos = view.getId();
        showVideoAd();
    }

    @Override
    protected void fragmentAdClose() {
        // Posting to the top bar runs the permission request and startActivity on the main thread,
        // whatever thread delivered the ad-close callback.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                MyPermissionsUtils.requestPermissionsTurn(requireActivity(), new MyPermissionsUtils.HavePermissionListener() {
                    @Override
                    public void havePermission() {
                        if (clickPos != -1) {
                            switch (clickPos) {
                                case R.id.diy:
                                    intent = new Intent(getContext(), PictureEditorActivity.class);
                                    // The type extra tells the editor which entry path was used: 2
                                    // here, and 3 plus checkPos for a grid item.
                                    intent.putExtra("type", 2);
                                    startActivity(intent);
                                    break;
                                case 1:
                                    startActivity(new Intent(getContext(), SettingActivity.class));
                                    break;

                            }
                        } else if(checkPos!=-1){
                            intent = new Intent(getContext(), PictureEditorActivity.class);
                            intent.putExtra("type", 3);
                            intent.putExtra("checkPos", checkPos);
                            startActivity(intent);
                        }
                        // Both markers are cleared only inside this callback, so each recorded
                        // choice opens a screen at most once.
                        clickPos = -1;
                        checkPos= -1;
                    }
                    //申请权限
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            }
        });
    }



}
