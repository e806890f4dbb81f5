/*
 * Connects ModifyCarFragment's annotated fields to views found under a root view and routes clicks
 * to its onClick. The constructor looks up each required view and casts it to its field's type.
 * For the six click ids it installs a DebouncingOnClickListener that passes the view to
 * target.onClick, and it keeps those six views in fields. unbind undoes this once: it nulls the
 * fragment's view fields, removes each listener and drops the stored views, and a second call
 * throws IllegalStateException.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ModifyCarFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind, which tests it to reject a second call.
	 */
	private ModifyCarFragment target;

	/**
	 * Views that were given click listeners, kept so unbind can detach them.
	 */
	private View view2131689903;
	private View view2131689907;
	private View view2131689901;
	private View view2131689911;
	private View view2131689902;
	private View view2131689906;

	@UiThread
	public ModifyCarFragment_ViewBinding(final ModifyCarFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView and findRequiredViewAsType throw when the id is absent from source, and
		// the description string names the field or method in that error.
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
		// et_car_type is both a field and a click source, so one lookup is cast into the field and
		// also given a listener.
		view = Utils.findRequiredView(source, R.id.et_car_type, "field 'et_car_type' and method 'onClick'");
		target.et_car_type = Utils.castView(view, R.id.et_car_type, "field 'et_car_type'", MaterialEditText.class);
		view2131689903 = view;
		// DebouncingOnClickListener ignores a click that follows another too closely, so a quick
		// double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.et_car_phone = Utils.findRequiredViewAsType(source, R.id.et_car_phone, "field 'et_car_phone'", MaterialEditText.class);
		view = Utils.findRequiredView(source, R.id.et_car_yer, "field 'et_car_yer' and method 'onClick'");
		target.et_car_yer = Utils.castView(view, R.id.et_car_yer, "field 'et_car_yer'", MaterialEditText.class);
		view2131689907 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.et_car_mileage = Utils.findRequiredViewAsType(source, R.id.et_car_mileage, "field 'et_car_mileage'", EditText.class);
		view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
		target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
		view2131689901 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_saveCar, "field 'btn_saveCar' and method 'onClick'");
		target.btn_saveCar = Utils.castView(view, R.id.btn_saveCar, "field 'btn_saveCar'", Button.class);
		view2131689911 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.iv_car = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);
		// ll_car_type and ll_car_yer have no field and are looked up only to forward their clicks.
		view = Utils.findRequiredView(source, R.id.ll_car_type, "method 'onClick'");
		view2131689902 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_car_yer, "method 'onClick'");
		view2131689906 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ModifyCarFragment target = this.target;
		// Clearing target first makes a repeated call fail at once instead of touching fields that
		// are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.et_car_type = null;
		target.et_car_phone = null;
		target.et_car_yer = null;
		target.et_car_mileage = null;
		target.iv_delete = null;
		target.btn_saveCar = null;
		target.iv_car = null;

		view2131689903.setOnClickListener(null);
		view2131689903 = null;
		view2131689907.setOnClickListener(null);
		view2131689907 = null;
		view2131689901.setOnClickListener(null);
		view2131689901 = null;
		view2131689911.setOnClickListener(null);
		view2131689911 = null;
		view2131689902.setOnClickListener(null);
		view2131689902 = null;
		view2131689906.setOnClickListener(null);
		view2131689906 = null;
	}
}
