/*
 * Wires AuthorizeFragment to its layout through ButterKnife: the constructor finds seven views by
 * id and type, hooks the ll_authorize and tv_color clicks to target.onClick, and keeps those two
 * views so that unbind can remove the listeners. The back button is not wired here; it reaches
 * onClick through the title bar.
 */
package com.example.nzkjcdz.ui.deductionmethod.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class AuthorizeFragment_ViewBinding implements Unbinder {
  private AuthorizeFragment target;

  /**
   * Kept only so that unbind can clear the click listener set in the constructor.
   */
  private View llAuthorizeView;

  private View tvColorView;

  @UiThread
  public AuthorizeFragment_ViewBinding(final AuthorizeFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    target.et_plateno = Utils.findRequiredViewAsType(source, R.id.et_plateno, "field 'et_plateno'", EditText.class);
    View view;
    // Found as a plain View first because the same view gets both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_authorize, "field 'll_authorize' and method 'onClick'");
    target.ll_authorize = Utils.castView(view, R.id.ll_authorize, "field 'll_authorize'", LinearLayout.class);
    llAuthorizeView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows too closely on another,
    // before the fragment's own one-second check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tv_color' and method 'onClick'");
    target.tv_color = Utils.castView(view, R.id.tv_color, "field 'tv_color'", TextView.class);
    tvColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_show_color = Utils.findRequiredViewAsType(source, R.id.tv_show_color, "field 'tv_show_color'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizeFragment target = this.target;
    // A repeated unbind throws; target is cleared before the fields so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et_name = null;
    target.et_idcard = null;
    target.et_plateno = null;
    target.ll_authorize = null;
    target.tv_color = null;
    target.tv_show_color = null;

    // Removing the listeners stops clicks from calling into a fragment whose views are gone.
    llAuthorizeView.setOnClickListener(null);
    llAuthorizeView = null;
    tvColorView.setOnClickListener(null);
    tvColorView = null;
  }
}
