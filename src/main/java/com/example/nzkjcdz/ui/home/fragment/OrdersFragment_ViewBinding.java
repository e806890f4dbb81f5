/*
 * Assigns OrdersFragment's bound view fields from a layout root and sends taps on tv_load and
 * rl_comment to its onClick, then undoes both in unbind. ButterKnife.bind creates it in
 * OrdersFragment.onCreateView, and the Unbinder it returns is released in onDestroyView.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.example.nzkjcdz.view.groupview.PinnedHeaderExpandableListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment target;

  /**
   * These views are kept only so unbind can remove the click listeners attached to them.
   */
  private View tvLoadView;

  private View viewb;

  @UiThread
  public OrdersFragment_ViewBinding(final OrdersFragment target, View source) {
    this.target = target;

    View view;
    // A view that is missing fails at once with the given description, which names the field and
    // the method that need it.
    view = Utils.findRequiredView(source, R.id.tv_load, "field 'tv_load' and method 'onClick'");
    target.tv_load = Utils.castView(view, R.id.tv_load, "field 'tv_load'", TextView.class);
    tvLoadView = view;
    // The debouncing wrapper drops rapid repeat taps before calling the fragment's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click bindings are looked up and cast in one step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandablelist, "field 'expandableListView'", PinnedHeaderExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rl_comment' and method 'onClick'");
    target.rl_comment = Utils.castView(view, R.id.rl_comment, "field 'rl_comment'", RelativeLayout.class);
    viewb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnAskbill = Utils.findRequiredViewAsType(source, R.id.btn_askbill, "field 'btnAskbill'", Button.class);
    target.tv_Inquireing = Utils.findRequiredViewAsType(source, R.id.tv_Inquireing, "field 'tv_Inquireing'", TextView.class);
    target.iv_bespeak = Utils.findRequiredViewAsType(source, R.id.iv_bespeak, "field 'iv_bespeak'", ImageView.class);
    target.endlayout = Utils.findRequiredViewAsType(source, R.id.endlayout, "field 'endlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_load = null;
    target.titleBar = null;
    target.refreshLayout = null;
    target.expandableListView = null;
    target.rl_comment = null;
    target.btnAskbill = null;
    target.tv_Inquireing = null;
    target.iv_bespeak = null;
    target.endlayout = null;

    // Removing the listeners drops their references to the fragment, which the anonymous listeners
    // hold as the captured target.
    tvLoadView.setOnClickListener(null);
    tvLoadView = null;
    viewb.setOnClickListener(null);
    viewb = null;
  }
}
