/*
 * Binds FeedbackActivity's views by id under a source view, which is the window's decor view by
 * default. Clicks on the three category buttons and the submit button go to onViewClick through
 * debouncing listeners. The clicked views are kept in fields of their own so unbind can detach
 * their listeners. unbind then clears both the activity's fields and these references, and a
 * second call throws IllegalStateException.
 */
package com.privivik.two.board.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privivik.two.board.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
	private FeedbackActivity target;

	private View bugClickView;
	private View gongnengClickView;
	private View jiemianClickView;
	private View submitClickView;

	public FeedbackActivity_ViewBinding(FeedbackActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}

	public FeedbackActivity_ViewBinding(FeedbackActivity target, View source)
	{
		this.target = target;

		target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
		target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
		// view is reused for each clickable id: it is found, cast into the activity field if one
		// exists, kept for unbind, and then given its listener.
		View view;
		view = Utils.findRequiredView(source, R.id.btn_bug, "field 'btn_bug' and method 'onViewClick'");
		target.btn_bug = Utils.castView(view, R.id.btn_bug, "field 'btn_bug'", Button.class);
		bugClickView = view;
		// ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession and
		// passes the clicked view to doClick, which forwards it to onViewClick.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_gongneng, "field 'btn_gongneng' and method 'onViewClick'");
		target.btn_gongneng = Utils.castView(view, R.id.btn_gongneng, "field 'btn_gongneng'", Button.class);
		gongnengClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_jiemian, "field 'btn_jiemian' and method 'onViewClick'");
		target.btn_jiemian = Utils.castView(view, R.id.btn_jiemian, "field 'btn_jiemian'", Button.class);
		jiemianClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClick(v);
			}
		});
		target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
		// Submit has no field in the activity, so only its listener is bound and the view is kept
		// for unbind.
		view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClick'");
		submitClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClick(v);
			}
		});
	}

	@Override
	public void unbind()
	{
		FeedbackActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etContent = null;
		target.topBar = null;
		target.btn_bug = null;
		target.btn_gongneng = null;
		target.btn_jiemian = null;
		target.bannerView = null;

		// Removing the listeners stops these views from calling onViewClick on an activity whose
		// view fields are now null.
		bugClickView.setOnClickListener(null);
		bugClickView = null;
		gongnengClickView.setOnClickListener(null);
		gongnengClickView = null;
		jiemianClickView.setOnClickListener(null);
		jiemianClickView = null;
		submitClickView.setOnClickListener(null);
		submitClickView = null;
	}
}
