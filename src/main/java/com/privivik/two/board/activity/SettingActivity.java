/*
 * Settings screen with links to feedback, the privacy policy and the user agreement, plus an image
 * toggle for personalized recommendations. The toggle's on/off state is held in TTAdManagerHolder.
 * init draws the icon from that state, and viewClick flips the icon and the state together.
 */
package com.privivik.two.board.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.privivik.two.board.R;
import com.privivik.two.board.ad.AdActivity;
import com.privivik.two.board.ad.TTAdManagerHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/*****
 * @类 名 SettingActivity
 *****/
public class SettingActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_setting_ui;
    }


    @Override
    protected void init() {
        topBar.setTitle("我的");

        topBar.addLeftBackImageButton().setOnClickListener(view -> {
            finish();
        });


        // The icon mirrors TTAdManagerHolder.getNoticeState, so reopening this screen shows
        // whatever updateNotice last set.
        if (TTAdManagerHolder.getNoticeState()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }

        // The toggle is visible for only one channel value; for every other channel it is gone and
        // cannot be clicked.
        if ("vivo".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves all four ids, which SettingActivity_ViewBinding wires up. The branch is
     * chosen by the clicked view's id.
     */
    @OnClick({R.id.policy, R.id.feedback, R.id.layoutPrivacy, R.id.qib_user_notice})
    public void viewClick(View view) {
        if (view.getId() == R.id.feedback) {

            startActivity(new Intent(mActivity, FeedbackActivity.class));

        } else if (view.getId() == R.id.layoutPrivacy) {
            // The layoutPrivacy row opens the privacy policy, while the row with id policy opens
            // the user agreement.
            PrivacyActivity.showRule(mActivity, PrivacyActivity.ShowPolicy);

        } else if (view.getId() == R.id.policy) {
            PrivacyActivity.showRule(mActivity, PrivacyActivity.ShowUserAgreement);


        } else if (view.getId() == R.id.qib_user_notice) {
            // Reads the current state and stores its opposite. For example, when the state is on,
            // the close icon is shown, updateNotice(false) is called and the "closed" toast
            // appears.
            if (TTAdManagerHolder.getNoticeState()) {
                qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                TTAdManagerHolder.updateNotice(false);
                Toast.makeText(mActivity, "个性化推荐已关闭", Toast.LENGTH_SHORT).show();

            } else {
                qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                TTAdManagerHolder.updateNotice(true);
                Toast.makeText(mActivity, "个性化推荐已开启", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
