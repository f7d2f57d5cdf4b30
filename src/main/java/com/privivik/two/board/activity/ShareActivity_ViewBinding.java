/*
 * Binds ShareActivity's recyclerView, topBar and bannerView fields to views found by id under the
 * given root, and unbind sets them back to null. The adLeftContainer view is not bound here,
 * because the activity looks it up itself.
 */
package com.privivik.two.board.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivik.two.board.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    public ShareActivity_ViewBinding(ShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        this.target = target;

        // The description string appears only in the exception thrown when R.id.list is missing or
        // is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'list1'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.adRightContainer, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // unbind may run once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.topBar = null;
        target.bannerView = null;
    }
}
