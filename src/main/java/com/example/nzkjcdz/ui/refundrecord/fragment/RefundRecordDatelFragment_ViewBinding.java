/*
 * Connects RefundRecordDatelFragment's annotated fields to the views under a given root view and
 * wires its two clickable links. The constructor looks up each id in source, checks the type and
 * assigns the field. For the instruction and customer-service links it also installs a debouncing
 * listener that forwards to target.onClick, and it keeps those two views so unbind can detach the
 * listeners. unbind clears every field and listener and may run only once.
 */
package com.example.nzkjcdz.ui.refundrecord.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class RefundRecordDatelFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here marks the bindings as already cleared.
   */
  private RefundRecordDatelFragment target;

  private View tvRefundInstructionsView;

  private View tvContactCustomerServiceView;

  @UiThread
  public RefundRecordDatelFragment_ViewBinding(final RefundRecordDatelFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field from the quoted description if
    // the id is missing or the view has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.tv_Balance = Utils.findRequiredViewAsType(source, R.id.tv_Balance, "field 'tv_Balance'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_AuditOpinion = Utils.findRequiredViewAsType(source, R.id.tv_AuditOpinion, "field 'tv_AuditOpinion'", TextView.class);
    target.tv_SerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_SerialNumber, "field 'tv_SerialNumber'", TextView.class);
    target.tv_statu = Utils.findRequiredViewAsType(source, R.id.tv_statu, "field 'tv_statu'", TextView.class);
    // The view is fetched untyped first because the same object is both cast for the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_Refund_Instructions, "field 'tv_Refund_Instructions' and method 'onClick'");
    target.tv_Refund_Instructions = Utils.castView(view, R.id.tv_Refund_Instructions, "field 'tv_Refund_Instructions'", TextView.class);
    tvRefundInstructionsView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before the call reaches the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Contact_Customer_Service, "field 'tv_Contact_Customer_Service' and method 'onClick'");
    target.tv_Contact_Customer_Service = Utils.castView(view, R.id.tv_Contact_Customer_Service, "field 'tv_Contact_Customer_Service'", TextView.class);
    tvContactCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_refundBus = Utils.findRequiredViewAsType(source, R.id.tv_refundBus, "field 'tv_refundBus'", TextView.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    target.tv_sm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tv_sm'", TextView.class);
    target.ll_refundBus = Utils.findRequiredViewAsType(source, R.id.ll_refundBus, "field 'll_refundBus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundRecordDatelFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_Balance = null;
    target.tv_time = null;
    target.tv_AuditOpinion = null;
    target.tv_SerialNumber = null;
    target.tv_statu = null;
    target.tv_Refund_Instructions = null;
    target.tv_Contact_Customer_Service = null;
    target.tv_refundBus = null;
    target.ll_remark = null;
    target.tv_sm = null;
    target.ll_refundBus = null;

    // Detaching the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reference it.
    tvRefundInstructionsView.setOnClickListener(null);
    tvRefundInstructionsView = null;
    tvContactCustomerServiceView.setOnClickListener(null);
    tvContactCustomerServiceView = null;
  }
}
