/*
 * Binds AuthorizationStatusFragment's titleBar field through ButterKnife: the constructor looks it
 * up by id and type in the inflated layout, and unbind clears it again.
 */
package com.example.nzkjcdz.ui.deductionmethod.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class AuthorizationStatusFragment_ViewBinding implements Unbinder {
  private AuthorizationStatusFragment target;

  @UiThread
  public AuthorizationStatusFragment_ViewBinding(AuthorizationStatusFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizationStatusFragment target = this.target;
    // Clearing target first makes a repeated unbind throw IllegalStateException instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
