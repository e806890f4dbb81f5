/*
 * Connects an EditinvoiceFragment to its layout: the constructor assigns the eleven bound views to
 * the fragment's fields and gives five of them a debouncing listener that calls onClick. It keeps
 * those five views so unbind can remove the listeners. unbind nulls every field, detaches the
 * listeners and throws on any later call.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class EditinvoiceFragment_ViewBinding implements Unbinder {
  private EditinvoiceFragment target;

  /**
   * These fields keep the views that hold a listener, for unbind only; they are set only in the
   * constructor.
   */
  private View view2131689755;

  private View view2131689728;

  private View view2131689748;

  private View view2131689747;

  private View view2131689750;

  /**
   * Every id below must exist in the layout with the stated type, or the lookup throws. The back
   * arrow is not wired here; the fragment routes it through its title bar.
   */
  @UiThread
  public EditinvoiceFragment_ViewBinding(final EditinvoiceFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.etInvoiceRise = Utils.findRequiredViewAsType(source, R.id.et_invoiceRise, "field 'etInvoiceRise'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etDutyParagraph = Utils.findRequiredViewAsType(source, R.id.et_dutyParagraph, "field 'etDutyParagraph'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onClick'");
    target.bt_ok = Utils.castView(view, R.id.bt_ok, "field 'bt_ok'", Button.class);
    view2131689755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onClick'");
    target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
    view2131689728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_switch gets no click listener here; its checked changes are handled by the listener the
    // fragment sets in initData.
    target.tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.rb_myself, "field 'rbMyself' and method 'onClick'");
    target.rbMyself = Utils.castView(view, R.id.rb_myself, "field 'rbMyself'", RadioButton.class);
    view2131689748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_invoiceRise, "field 'rbInvoiceRise' and method 'onClick'");
    target.rbInvoiceRise = Utils.castView(view, R.id.rb_invoiceRise, "field 'rbInvoiceRise'", RadioButton.class);
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_layout, "field 'enterpriseLayout' and method 'onClick'");
    target.enterpriseLayout = Utils.castView(view, R.id.enterprise_layout, "field 'enterpriseLayout'", LinearLayout.class);
    view2131689750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fields so the fragment keeps no views after its view is gone, and removes the
   * listeners because each one captures target.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditinvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etInvoiceRise = null;
    target.etEmail = null;
    target.etDutyParagraph = null;
    target.et_phone = null;
    target.bt_ok = null;
    target.bt_cancel = null;
    target.tv_switch = null;
    target.rbMyself = null;
    target.rbInvoiceRise = null;
    target.enterpriseLayout = null;

    view2131689755.setOnClickListener(null);
    view2131689755 = null;
    view2131689728.setOnClickListener(null);
    view2131689728 = null;
    view2131689748.setOnClickListener(null);
    view2131689748 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
    view2131689750.setOnClickListener(null);
    view2131689750 = null;
  }
}
