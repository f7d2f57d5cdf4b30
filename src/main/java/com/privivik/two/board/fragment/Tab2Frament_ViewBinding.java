/*
 * Binds the four view fields of Tab2Frament (topBar, list1, list2 and more) and sets no listeners,
 * since that fragment attaches its own click handlers in init. unbind nulls the fields after a
 * guard that throws on a second call.
 */
package com.privivik.two.board.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivik.two.board.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab2Frament_ViewBinding implements Unbinder {
  private Tab2Frament target;

  @UiThread
  public Tab2Frament_ViewBinding(Tab2Frament target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
    // Each lookup throws if the id is absent from the layout or the view is not the requested
    // class, so no field is left null after binding succeeds.
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Tab2Frament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.list1 = null;
    target.list2 = null;
    target.more = null;
  }
}
