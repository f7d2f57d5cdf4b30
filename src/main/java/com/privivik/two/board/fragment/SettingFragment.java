/*
 * Settings tab with a titled top bar and three clickable rows: feedback, plus two rule pages shown
 * through PrivacyActivity.showRule.
 */
package com.privivik.two.board.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.privivik.two.board.R;
import com.privivik.two.board.activity.FeedbackActivity;
import com.privivik.two.board.activity.PrivacyActivity;
import com.privivik.two.board.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends BaseFragment {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected void init() {
        topbar.setTitle("我的");


    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    /**
     * One handler serves three ids and dispatches on view.getId(). R.id.feedback opens
     * FeedbackActivity, R.id.policy opens the ShowUserAgreement page, and R.id.layoutPrivacy opens
     * the ShowPolicy page. Any other id falls through the switch with no effect.
     */
    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.policy:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
                break;
        }
    }
}
