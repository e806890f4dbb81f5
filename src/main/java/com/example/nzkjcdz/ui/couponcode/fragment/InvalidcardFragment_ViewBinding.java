/*
 * Links InvalidcardFragment's annotated fields to views in its layout and sends clicks on the
 * guide and support text views to target.onClick. unbind reverses this: it clears the fields and
 * removes the two listeners, and it can run only once.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvalidcardFragment_ViewBinding implements Unbinder {
  private InvalidcardFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the target's fields
   * are nulled.
   */
  private View view2131690075;

  private View view2131690076;

  @UiThread
  public InvalidcardFragment_ViewBinding(final InvalidcardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_Guidelines_for_use, "field 'tv_Guidelines_for_use' and method 'onClick'");
    target.tv_Guidelines_for_use = Utils.castView(view, R.id.tv_Guidelines_for_use, "field 'tv_Guidelines_for_use'", TextView.class);
    view2131690075 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'loading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_kf, "field 'tv_kf' and method 'onClick'");
    target.tv_kf = Utils.castView(view, R.id.tv_kf, "field 'tv_kf'", TextView.class);
    view2131690076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yhqlist = Utils.findRequiredViewAsType(source, R.id.yhqlist, "field 'yhqlist'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidcardFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Guidelines_for_use = null;
    target.loading = null;
    target.tv_kf = null;
    target.yhqlist = null;
    // Nulling these fields is what the fragment's null checks on refreshLayout and loading detect
    // in late network callbacks.
    target.refreshLayout = null;

    view2131690075.setOnClickListener(null);
    view2131690075 = null;
    view2131690076.setOnClickListener(null);
    view2131690076 = null;
  }
}
