/*
 * Binds ServiceFragment's title bar, list and radio group to its fields and routes clicks on the
 * three tab buttons to its onClick; unbind() clears the fields and detaches the listeners, and may
 * run only once.
 */
package com.example.nzkjcdz.ui.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  /**
   * The three button views are kept only to remove their listeners in unbind(); the buttons
   * themselves are not fields of the fragment.
   */
  private View rbVehicleView;

  private View rbInsuranceView;

  private View rbFacilitateView;

  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRgComment = Utils.findRequiredViewAsType(source, R.id.rg_comment, "field 'mRgComment'", RadioGroup.class);
    // These ids are looked up for click handling alone, so the description names only the method;
    // a missing id throws.
    view = Utils.findRequiredView(source, R.id.rb_vehicle, "method 'onClick'");
    rbVehicleView = view;
    // Each button gets its own debouncing listener, all forwarding to the same onClick, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_insurance, "method 'onClick'");
    rbInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_facilitate, "method 'onClick'");
    rbFacilitateView = view;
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
    ServiceFragment target = this.target;
    // The target doubles as a flag: null means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.mRgComment = null;

    rbVehicleView.setOnClickListener(null);
    rbVehicleView = null;
    rbInsuranceView.setOnClickListener(null);
    rbInsuranceView = null;
    rbFacilitateView.setOnClickListener(null);
    rbFacilitateView = null;
  }
}
