/*
 * Fills AboutActivity's two view fields with views found by id under a source view, which is the
 * window's decor view by default, and clears them again on unbind.
 */
package com.privivik.two.board.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivik.two.board.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity_ViewBinding implements Unbinder {
	private AboutActivity target;

	public AboutActivity_ViewBinding(AboutActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}

	public AboutActivity_ViewBinding(AboutActivity target, View source)
	{
		this.target = target;

		// Each lookup throws if the id is missing or the view has another class, so both ids must
		// exist in the about_ui layout.
		target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
		target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
	}

	@Override
	public void unbind()
	{
		AboutActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes a second unbind throw IllegalStateException instead of
		// running again.
		this.target = null;

		target.topBar = null;
		target.version = null;
	}
}
