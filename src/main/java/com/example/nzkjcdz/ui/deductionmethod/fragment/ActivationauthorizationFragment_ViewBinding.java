/*
 * Connects ActivationauthorizationFragment's @BindView fields to views in its inflated layout
 * through ButterKnife, and releases them on unbind. The constructor needs both web_view and
 * titleBar to be present with matching types.
 */
package com.example.nzkjcdz.ui.deductionmethod.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class ActivationauthorizationFragment_ViewBinding implements Unbinder {
  private ActivationauthorizationFragment target;

  @UiThread
  public ActivationauthorizationFragment_ViewBinding(ActivationauthorizationFragment target,
      View source) {
    this.target = target;

    target.wvTask = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'wvTask'", WebView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationauthorizationFragment target = this.target;
    // A second unbind finds target already null and throws; the fields are cleared so the views
    // can be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvTask = null;
    target.titleBar = null;
  }
}
