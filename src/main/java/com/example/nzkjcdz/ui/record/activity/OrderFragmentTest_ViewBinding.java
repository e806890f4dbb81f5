/*
 * Connects OrderFragmentTest's annotated fields to the views in its layout and routes clicks on
 * btn_askbill to the fragment's onClick. The constructor fills the fields from source, and unbind
 * clears them and detaches the click listener. unbind may run only once, because a second call
 * throws IllegalStateException.
 */
package com.example.nzkjcdz.ui.record.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class OrderFragmentTest_ViewBinding implements Unbinder {
  private OrderFragmentTest target;

  /**
   * Keeps the button so that unbind can remove its click listener.
   */
  private View view2131689933;

  @UiThread
  public OrderFragmentTest_ViewBinding(final OrderFragmentTest target, View source) {
    this.target = target;

    View view;
    target.tv_load = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tv_load'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.lv_order = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lv_order'", ListView.class);
    // The view found here is kept both as the Button field and in view2131689933.
    view = Utils.findRequiredView(source, R.id.btn_askbill, "field 'btn_askbill' and method 'onClick'");
    target.btn_askbill = Utils.castView(view, R.id.btn_askbill, "field 'btn_askbill'", Button.class);
    view2131689933 = view;
    // DebouncingOnClickListener passes a click on to onClick and ignores clicks that follow in
    // rapid succession.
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
    OrderFragmentTest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null first, which is what makes a repeated call fail.
    this.target = null;

    target.tv_load = null;
    target.titleBar = null;
    target.lv_order = null;
    target.btn_askbill = null;

    view2131689933.setOnClickListener(null);
    view2131689933 = null;
  }
}
