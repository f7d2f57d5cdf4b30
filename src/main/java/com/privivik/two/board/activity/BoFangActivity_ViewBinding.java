/*
 * Fills BoFangActivity's seven bound view fields with views found by id under a source view, which
 * is the window's decor view by default. unbind sets them all back to null and can run only once.
 */
package com.privivik.two.board.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivik.two.board.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class BoFangActivity_ViewBinding implements Unbinder {
	private BoFangActivity target;

	public BoFangActivity_ViewBinding(BoFangActivity target)
	{
		// The ids are searched in the decor view, so the activity's content view must already be
		// set when this constructor runs.
		this(target, target.getWindow().getDecorView());
	}

	public BoFangActivity_ViewBinding(BoFangActivity target, View source)
	{
		this.target = target;

		// Each lookup throws, naming the field, when the id is missing or the view has a different
		// class. Every id here must therefore exist in the bofang layout.
		target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
		target.imgSong = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgSong'", ImageView.class);
		target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
		target.playOrPause = Utils.findRequiredViewAsType(source, R.id.playorpause, "field 'playOrPause'", ImageButton.class);
		target.proTime = Utils.findRequiredViewAsType(source, R.id.progress, "field 'proTime'", TextView.class);
		target.totalTime = Utils.findRequiredViewAsType(source, R.id.total, "field 'totalTime'", TextView.class);
		target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
	}

	@Override
	public void unbind()
	{
		BoFangActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before nulling the fields makes a repeated unbind throw
		// IllegalStateException instead of running again.
		this.target = null;

		target.topBar = null;
		target.imgSong = null;
		target.seekBar = null;
		target.playOrPause = null;
		target.proTime = null;
		target.totalTime = null;
		target.bannerView = null;
	}
}
