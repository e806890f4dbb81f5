/*
 * Connects a ReceiptDetailsFragment to the views in its inflated layout. The constructor looks up
 * each required view under `source` by its R.id, casts it to the field's type, and stores it in
 * the fragment; it also routes clicks on the see_more view to the fragment's onClick. unbind may
 * run once after construction: it nulls every field the constructor filled and detaches the click
 * listener, so neither the fragment nor this object keeps the views reachable.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.ScrollListView;
import com.example.nzkjcdz.view.TitleBarLayout;

public class ReceiptDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. The constructor sets it and unbind nulls it, and that null is how a
   * second unbind call is detected.
   */
  private ReceiptDetailsFragment target;

  /**
   * Holds the see_more view itself, so unbind can still remove its listener after the fragment's
   * seeMore field has been cleared.
   */
  private View view2131231173;

  /**
   * Each required lookup throws if the id is absent under `source` or the view is of another
   * class, and the quoted text names the field in that error. Because lookups run in order, a
   * failure leaves the earlier fields already set on the fragment.
   */
  @UiThread
  public ReceiptDetailsFragment_ViewBinding(final ReceiptDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mViewEmpty'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.slConsumptionDetails = Utils.findRequiredViewAsType(source, R.id.sl_consumption_details, "field 'slConsumptionDetails'", ScrollListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextView.class);
    target.etInvoiceRise = Utils.findRequiredViewAsType(source, R.id.et_invoiceRise, "field 'etInvoiceRise'", TextView.class);
    target.etDutyParagraph = Utils.findRequiredViewAsType(source, R.id.et_dutyParagraph, "field 'etDutyParagraph'", TextView.class);
    target.enterpriseLayout = Utils.findRequiredViewAsType(source, R.id.enterprise_layout, "field 'enterpriseLayout'", LinearLayout.class);
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoiceMoney, "field 'tvInvoiceMoney'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", TextView.class);
    target.qqqq = Utils.findRequiredViewAsType(source, R.id.qqqq, "field 'qqqq'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'prompt'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", RelativeLayout.class);
    target.downTime = Utils.findRequiredViewAsType(source, R.id.downTime, "field 'downTime'", TextView.class);
    target.etInvoiceItemEnum = Utils.findRequiredViewAsType(source, R.id.et_invoiceItemEnum, "field 'etInvoiceItemEnum'", TextView.class);
    target.applicationTime = Utils.findRequiredViewAsType(source, R.id.applicationTime, "field 'applicationTime'", TextView.class);
    target.invoiceStatusEnum = Utils.findRequiredViewAsType(source, R.id.invoiceStatusEnum, "field 'invoiceStatusEnum'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    // see_more is found once and used for two things: it is cast into the seeMore field and kept
    // for the listener. Its description therefore names both the field and the method, so an error
    // about a missing view mentions both.
    view = Utils.findRequiredView(source, R.id.see_more, "field 'seeMore' and method 'onClick'");
    target.seeMore = Utils.castView(view, R.id.see_more, "field 'seeMore'", RelativeLayout.class);
    view2131231173 = view;
    // The debouncing listener forwards a click only while it is enabled and re-enables itself on
    // the main thread's next pass, so rapid double taps reach onClick once. It passes the clicked
    // view, which lets onClick branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_Headertype = Utils.findRequiredViewAsType(source, R.id.tv_Headertype, "field 'tv_Headertype'", TextView.class);
  }

  /**
   * Copies target into a local and clears the field before anything else. A repeated call
   * therefore hits the null check and throws, instead of nulling the fields a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReceiptDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewEmpty = null;
    target.titleBar = null;
    target.slConsumptionDetails = null;
    target.scrollView = null;
    target.etEmail = null;
    target.etInvoiceRise = null;
    target.etDutyParagraph = null;
    target.enterpriseLayout = null;
    target.tvInvoiceMoney = null;
    target.imageRight = null;
    target.qqqq = null;
    target.image = null;
    target.prompt = null;
    target.llEmpty = null;
    target.downTime = null;
    target.etInvoiceItemEnum = null;
    target.applicationTime = null;
    target.invoiceStatusEnum = null;
    target.msg = null;
    target.seeMore = null;
    target.tv_Headertype = null;

    // The anonymous listener captured the final target, so leaving it on the view would keep the
    // fragment reachable through the view. Removing it drops that reference.
    view2131231173.setOnClickListener(null);
    view2131231173 = null;
  }
}
