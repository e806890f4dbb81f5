/*
 * Connects CouponcoderedemptionFragment to its layout: the constructor looks up each required view
 * in the source view by id, casts it to the field's type and stores it in the fragment. Clicks on
 * three of those views go to the fragment's onClick through debouncing listeners, and the same
 * three views are kept here so unbind can detach those listeners. unbind clears the fragment's
 * view fields and may be called only once per binding.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class CouponcoderedemptionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CouponcoderedemptionFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131689999;

  private View view2131689998;

  private View view2131689917;

  @UiThread
  public CouponcoderedemptionFragment_ViewBinding(final CouponcoderedemptionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout, so every bound id must exist in fragment_couponcoderedemption.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'iv_qr_code' and method 'onClick'");
    target.iv_qr_code = Utils.castView(view, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    view2131689999 = view;
    // Clicks reach the fragment's onClick through ButterKnife's debouncing wrapper, which filters
    // rapid repeat clicks on top of the fragment's own 1000 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.et_qrcode = Utils.findRequiredViewAsType(source, R.id.et_qrcode, "field 'et_qrcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_Verify_redemption_code, "field 'll_Verify_redemption_code' and method 'onClick'");
    target.ll_Verify_redemption_code = Utils.castView(view, R.id.ll_Verify_redemption_code, "field 'll_Verify_redemption_code'", LinearLayout.class);
    view2131689998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_card_Details = Utils.findRequiredViewAsType(source, R.id.ll_card_Details, "field 'll_card_Details'", LinearLayout.class);
    target.ll_card_item = Utils.findRequiredViewAsType(source, R.id.ll_card_item, "field 'll_card_item'", LinearLayout.class);
    target.ll_card_item_two = Utils.findRequiredViewAsType(source, R.id.ll_card_item_two, "field 'll_card_item_two'", LinearLayout.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_cardname, "field 'tv_card_name'", TextView.class);
    target.tv_card_money = Utils.findRequiredViewAsType(source, R.id.tv_card_money, "field 'tv_card_money'", TextView.class);
    target.tv_card_number = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tv_card_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qr_code, "field 'll_qr_code' and method 'onClick'");
    target.ll_qr_code = Utils.castView(view, R.id.ll_qr_code, "field 'll_qr_code'", LinearLayout.class);
    view2131689917 = view;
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
    CouponcoderedemptionFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once the layout is gone.
    target.iv_qr_code = null;
    target.titleBar = null;
    target.et_qrcode = null;
    target.ll_Verify_redemption_code = null;
    target.ll_card_Details = null;
    target.ll_card_item = null;
    target.ll_card_item_two = null;
    target.tv_card_name = null;
    target.tv_card_money = null;
    target.tv_card_number = null;
    target.ll_qr_code = null;

    // Listeners are removed and the views released so the stored views no longer call into the
    // fragment.
    view2131689999.setOnClickListener(null);
    view2131689999 = null;
    view2131689998.setOnClickListener(null);
    view2131689998 = null;
    view2131689917.setOnClickListener(null);
    view2131689917 = null;
  }
}
