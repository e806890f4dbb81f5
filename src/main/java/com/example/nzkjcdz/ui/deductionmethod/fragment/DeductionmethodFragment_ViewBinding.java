/*
 * Connects DeductionmethodFragment's annotated fields to views found under the given root view. It
 * also forwards clicks on ll_pay to the fragment's onClick through a debouncing listener. The
 * constructor does every lookup at once and fails if a required view is missing. unbind then nulls
 * each field, detaches the click listener, and may be called only once.
 */
package com.example.nzkjcdz.ui.deductionmethod.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class DeductionmethodFragment_ViewBinding implements Unbinder {
  private DeductionmethodFragment target;

  /**
   * Kept so that unbind removes the listener from the same view it was attached to.
   */
  private View view2131690008;

  @UiThread
  public DeductionmethodFragment_ViewBinding(final DeductionmethodFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    // ll_pay is looked up once and serves both as the bound field and as the click source.
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'll_pay' and method 'onClick'");
    target.ll_pay = Utils.castView(view, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    view2131690008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.switch_card = Utils.findRequiredViewAsType(source, R.id.switch_card, "field 'switch_card'", Switch.class);
    target.tv_sites_Number = Utils.findRequiredViewAsType(source, R.id.tv_sites_Number, "field 'tv_sites_Number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeductionmethodFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ll_pay = null;
    target.switch_card = null;
    target.tv_sites_Number = null;

    view2131690008.setOnClickListener(null);
    view2131690008 = null;
  }
}
