/*
 * Connects CargoActivity's fields to the views of its layout and sends clicks on eight rows to its
 * onclick method, then undoes all of it in unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one can search any root. Each lookup requires the
 * view to exist and the cast checks its type, so a layout that lacks an id or uses another view
 * type fails during construction. Click views are held here so that unbind can remove their
 * listeners, which capture the target.
 */
package com.galnodor.dugui.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnodor.dugui.R;

public class CargoActivity_ViewBinding implements Unbinder {
	/**
	 * Activity being bound; unbind sets it to null, which also marks the bindings as cleared.
	 */
	private CargoActivity target;

	private View llDgpzywClickView;
	private View llCkpzywClickView;
	private View llDgpzddClickView;
	private View llCkpzddClickView;
	private View llSrmxClickView;
	private View llMygroupClickView;
	/**
	 * llSjzlwh and ll_group have no field on CargoActivity, so these two references are the only
	 * handles kept for them.
	 */
	private View llSjzlwhClickView;
	private View llGroupClickView;

	public CargoActivity_ViewBinding(CargoActivity target) {
		// Searching from the decor view covers the whole window, toolbar included.
		this(target, target.getWindow().getDecorView());
	}

	public CargoActivity_ViewBinding(final CargoActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws an IllegalStateException if the id is missing or the type
		// differs; the description string is used only in that error message.
		target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
		// A view that is both a field and a click target is looked up once, cast for the field and
		// reused for the listener.
		view = Utils.findRequiredView(source, R.id.llDgpzyw, "field 'llDgpzyw' and method 'onclick'");
		target.llDgpzyw = Utils.castView(view, R.id.llDgpzyw, "field 'llDgpzyw'", LinearLayout.class);
		llDgpzywClickView = view;
		// DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start
		// two screens; every row forwards to the same target.onclick, which dispatches by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.llCkpzyw, "field 'llCkpzyw' and method 'onclick'");
		target.llCkpzyw = Utils.castView(view, R.id.llCkpzyw, "field 'llCkpzyw'", LinearLayout.class);
		llCkpzywClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.llDgpzdd, "field 'llDgpzdd' and method 'onclick'");
		target.llDgpzdd = Utils.castView(view, R.id.llDgpzdd, "field 'llDgpzdd'", LinearLayout.class);
		llDgpzddClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.llCkpzdd, "field 'llCkpzdd' and method 'onclick'");
		target.llCkpzdd = Utils.castView(view, R.id.llCkpzdd, "field 'llCkpzdd'", LinearLayout.class);
		llCkpzddClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.llSrmx, "field 'llSrmx' and method 'onclick'");
		target.llSrmx = Utils.castView(view, R.id.llSrmx, "field 'llSrmx'", LinearLayout.class);
		llSrmxClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_mygroup, "field 'llMygroup' and method 'onclick'");
		target.llMygroup = Utils.castView(view, R.id.ll_mygroup, "field 'llMygroup'", LinearLayout.class);
		llMygroupClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		target.tvDgd = Utils.findRequiredViewAsType(source, R.id.tvDgd, "field 'tvDgd'", TextView.class);
		target.tvJkd = Utils.findRequiredViewAsType(source, R.id.tvJkd, "field 'tvJkd'", TextView.class);
		// Only a listener is attached here, because CargoActivity declares no field for llSjzlwh
		// or ll_group.
		view = Utils.findRequiredView(source, R.id.llSjzlwh, "method 'onclick'");
		llSjzlwhClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_group, "method 'onclick'");
		llGroupClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onclick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		CargoActivity target = this.target;
		// A second unbind throws instead of passing silently; target is cleared right after the
		// check, which is what makes the check work next time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields drops the activity's references to the views of its layout.
		target.flStatus = null;
		target.toolbar = null;
		target.lBar = null;
		target.llDgpzyw = null;
		target.llCkpzyw = null;
		target.llDgpzdd = null;
		target.llCkpzdd = null;
		target.llSrmx = null;
		target.llMygroup = null;
		target.tvDgd = null;
		target.tvJkd = null;

		// Each listener captures target, so removing them drops those references to the activity.
		llDgpzywClickView.setOnClickListener(null);
		llDgpzywClickView = null;
		llCkpzywClickView.setOnClickListener(null);
		llCkpzywClickView = null;
		llDgpzddClickView.setOnClickListener(null);
		llDgpzddClickView = null;
		llCkpzddClickView.setOnClickListener(null);
		llCkpzddClickView = null;
		llSrmxClickView.setOnClickListener(null);
		llSrmxClickView = null;
		llMygroupClickView.setOnClickListener(null);
		llMygroupClickView = null;
		llSjzlwhClickView.setOnClickListener(null);
		llSjzlwhClickView = null;
		llGroupClickView.setOnClickListener(null);
		llGroupClickView = null;
	}
}
