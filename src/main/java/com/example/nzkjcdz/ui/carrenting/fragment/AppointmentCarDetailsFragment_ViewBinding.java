/*
 * Binds six fields of an AppointmentCarDetailsFragment to views in its inflated layout, and sends
 * clicks on tv_time and bt_confirm to the fragment's onClick. bt_confirm has no field, so it is
 * looked up only to attach the listener. unbind clears the fields and both listeners, and may be
 * called once.
 */
package com.example.nzkjcdz.ui.carrenting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.sflin.csstextview.CSSTextView;

public class AppointmentCarDetailsFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null value means the bindings are already cleared.
   */
  private AppointmentCarDetailsFragment target;

  /**
   * Holds the tv_time view so that unbind can remove its listener.
   */
  private View view2131689700;

  /**
   * Holds the bt_confirm view so that unbind can remove its listener.
   */
  private View view2131689926;

  @UiThread
  public AppointmentCarDetailsFragment_ViewBinding(final AppointmentCarDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.tv_contract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tv_contract'", CSSTextView.class);
    target.tv_carType = Utils.findRequiredViewAsType(source, R.id.tv_carType, "field 'tv_carType'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", MaterialEditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", MaterialEditText.class);
    view2131689700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The error message names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    view2131689926 = view;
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
    AppointmentCarDetailsFragment target = this.target;
    // A second unbind call fails here, because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_contract = null;
    target.tv_carType = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_time = null;

    // Removing the listeners breaks the views' hold on target through the anonymous listener
    // classes.
    view2131689700.setOnClickListener(null);
    view2131689700 = null;
    view2131689926.setOnClickListener(null);
    view2131689926 = null;
  }
}
