/*
 * Connects PersonalFragment to its inflated layout. The constructor looks up each required view by
 * id and stores it in the fragment's field. It gives the name row, password row, avatar and switch
 * row a debouncing listener that forwards to target.onClick. unbind() undoes this once, clearing
 * the fields and the four listeners so the fragment stops holding the views.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View rlSetNameView;
  private View rlSetPwdView;
  private View ivHeadView;
  private View rlSetSwitchView;

  /**
   * The findRequired calls throw if an id is missing from source, and the quoted text names the
   * field in the error. castView also checks the view's type.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_set_name, "field 'rl_set_name' and method 'onClick'");
    target.rl_set_name = Utils.castView(view, R.id.rl_set_name, "field 'rl_set_name'", RelativeLayout.class);
    rlSetNameView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps open only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_pwd, "field 'rl_set_pwd' and method 'onClick'");
    target.rl_set_pwd = Utils.castView(view, R.id.rl_set_pwd, "field 'rl_set_pwd'", RelativeLayout.class);
    rlSetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_switch, "field 'rl_set_switch' and method 'onClick'");
    target.rl_set_switch = Utils.castView(view, R.id.rl_set_switch, "field 'rl_set_switch'", RelativeLayout.class);
    rlSetSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFlNearPop = Utils.findRequiredViewAsType(source, R.id.fl_near_pop, "field 'mFlNearPop'", FrameLayout.class);
    target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", ImageView.class);
    target.iv_pass = Utils.findRequiredViewAsType(source, R.id.iv_pass, "field 'iv_pass'", ImageView.class);
    target.tv_modify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tv_modify'", TextView.class);
    target.tv_xian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tv_xian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // A second unbind fails here, so callers must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so this object no longer holds the fragment even if a
    // later line throws.
    this.target = null;

    target.mTitleBar = null;
    target.rl_set_name = null;
    target.rl_set_pwd = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.iv_head = null;
    target.rl_set_switch = null;
    target.mFlNearPop = null;
    target.iv_name = null;
    target.iv_pass = null;
    target.tv_modify = null;
    target.tv_xian = null;

    // Listeners are removed through the kept views because the fragment's fields were already set
    // to null above.
    rlSetNameView.setOnClickListener(null);
    rlSetNameView = null;
    rlSetPwdView.setOnClickListener(null);
    rlSetPwdView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    rlSetSwitchView.setOnClickListener(null);
    rlSetSwitchView = null;
  }
}
