/*
 * Connects SettingActivity's topBar and qib_user_notice fields to their views. It routes clicks on
 * the notice toggle and on the feedback, policy and layoutPrivacy views to the single viewClick
 * method. Each clickable view is kept in its own field so that unbind can remove its listener.
 * unbind also nulls the bound fields and may run only once.
 */
package com.privivik.two.board.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privivik.two.board.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * Held only so that unbind can clear the listeners set in the constructor.
     */
    private View qib_user_noticeView;
    private View feedbackView;
    private View policyView;
    private View layoutPrivacyView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // The toggle is both a bound field and a click source. It is found once as a plain View
        // and then cast, so the same instance is stored and gets the listener.
        View view1 = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = Utils.castView(view1, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);

        qib_user_noticeView = view1;
        // DebouncingOnClickListener drops a click that follows another too closely, so a fast
        // double tap calls viewClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        // These three views have no field in the activity; they are looked up only to attach the
        // listener, and a missing id throws during binding.
        View view2 = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        feedbackView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
        policyView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });


        View view4 =
                Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");

        layoutPrivacyView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // After the first unbind target is null, so calling unbind again throws rather than
        // touching views that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.topBar = null;
        target.qib_user_notice = null;


        // Removing the listeners means the views no longer hold the activity through the anonymous
        // listener classes.
        qib_user_noticeView.setOnClickListener(null);
        qib_user_noticeView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;

        policyView.setOnClickListener(null);
        policyView = null;

        layoutPrivacyView.setOnClickListener(null);
        layoutPrivacyView = null;

    }
}
