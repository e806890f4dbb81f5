/*
 * Wires the password-change screen's views into a ModifyPwdFragment. The constructor looks up each
 * view in source by id, stores it in a field of the fragment, and sends clicks on three buttons to
 * the fragment's single onClick(View). unbind() undoes that once: it nulls the fragment's fields
 * and detaches the three listeners. The constructor must run first, and a second unbind() throws.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ModifyPwdFragment_ViewBinding implements Unbinder {
  /**
   * Fragment the views are bound into; unbind() sets it to null, which is how a repeated unbind()
   * is detected.
   */
  private ModifyPwdFragment target;

  private View btnGetCodeView;

  /**
   * Kept only so unbind() can detach its listener; btn_find_commit and btn_modify_pwd_save have no
   * field on the fragment to reach them through.
   */
  private View btnFindCommitView;

  private View btnModifyPwdSaveView;

  @UiThread
  public ModifyPwdFragment_ViewBinding(final ModifyPwdFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
    target.et_find_tel = Utils.findRequiredViewAsType(source, R.id.et_find_tel, "field 'et_find_tel'", MaterialEditText.class);
    target.et_find_code = Utils.findRequiredViewAsType(source, R.id.et_find_code, "field 'et_find_code'", MaterialEditText.class);
    // findRequiredView throws if btn_get_code is absent from source, and castView throws if it is
    // not a Button; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'onClick'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    btnGetCodeView = view;
    // All three listeners call the same target.onClick, so the fragment tells the buttons apart by
    // the view passed in; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_modify_pwd_ok = Utils.findRequiredViewAsType(source, R.id.et_modify_pwd_ok, "field 'et_modify_pwd_ok'", MaterialEditText.class);
    target.et_modify_pwd_new = Utils.findRequiredViewAsType(source, R.id.et_modify_pwd_new, "field 'et_modify_pwd_new'", MaterialEditText.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.ll_pass = Utils.findRequiredViewAsType(source, R.id.ll_pass, "field 'll_pass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_find_commit, "method 'onClick'");
    btnFindCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_pwd_save, "method 'onClick'");
    btnModifyPwdSaveView = view;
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
    ModifyPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.et_find_tel = null;
    target.et_find_code = null;
    target.btn_get_code = null;
    target.et_modify_pwd_ok = null;
    target.et_modify_pwd_new = null;
    target.ll_code = null;
    target.ll_pass = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // captured target fragment.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnFindCommitView.setOnClickListener(null);
    btnFindCommitView = null;
    btnModifyPwdSaveView.setOnClickListener(null);
    btnModifyPwdSaveView = null;
  }
}
