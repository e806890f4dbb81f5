/*
 * Binds the views of a PayActivity's layout to the activity's fields and sends clicks on six of
 * them to the activity's onClick. The constructor looks up each view by id under a root view and
 * casts it to the field's type. For each clickable view it also keeps the view in a field of its
 * own and attaches a debouncing listener. unbind undoes this once: it nulls the activity's fields,
 * then removes the listeners through the kept views, and a second call throws
 * IllegalStateException.
 */
package com.example.nzkjcdz.ui.money.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.money.util.MarqueeTextView;
import com.example.nzkjcdz.view.TitleBarLayout;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private PayActivity target;

  /**
   * These six view fields keep the clickable views so unbind can still reach them after the
   * activity's own fields have been nulled.
   */
  private View view2131689720;

  private View view2131689719;

  private View view2131689716;

  private View view2131689715;

  private View view2131689721;

  private View view2131689717;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; a
    // required id that cannot be found makes the lookup throw instead of leaving a null field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted text names the field in the
    // error raised when the view is missing or has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.et_pay_money = Utils.findRequiredViewAsType(source, R.id.et_pay_money, "field 'et_pay_money'", EditText.class);
    // For clickable views the lookup and the cast are split so that the uncast View can be stored
    // and given a listener; the description mentions both the field and the method.
    view = Utils.findRequiredView(source, R.id.rb_pay_we_chat, "field 'mRbPayWeChat' and method 'onClick'");
    target.mRbPayWeChat = Utils.castView(view, R.id.rb_pay_we_chat, "field 'mRbPayWeChat'", RadioButton.class);
    view2131689716 = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // on a payment option or on btn_pay reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick with the clicked view, so the activity has to
        // tell them apart by the view, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_weixin, "field 'mLlpayWeixin' and method 'onClick'");
    target.mLlpayWeixin = Utils.castView(view, R.id.ll_pay_weixin, "field 'mLlpayWeixin'", LinearLayout.class);
    view2131689715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_pay_zfb, "field 'mRbPayZfb' and method 'onClick'");
    target.mRbPayZfb = Utils.castView(view, R.id.rb_pay_zfb, "field 'mRbPayZfb'", RadioButton.class);
    view2131689720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_zfb, "field 'mLlPayZfb' and method 'onClick'");
    target.mLlPayZfb = Utils.castView(view, R.id.ll_pay_zfb, "field 'mLlPayZfb'", LinearLayout.class);
    view2131689719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    view2131689721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yct_pay, "field 'll_yct_pay' and method 'onClick'");
    target.ll_yct_pay = Utils.castView(view, R.id.ll_yct_pay, "field 'll_yct_pay'", LinearLayout.class);
    view2131689717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rb_pay_yct is bound without a click listener, unlike the WeChat and Zfb radio buttons; only
    // its row ll_yct_pay is wired to onClick.
    target.rb_pay_yct = Utils.findRequiredViewAsType(source, R.id.rb_pay_yct, "field 'rb_pay_yct'", RadioButton.class);
    target.tv_carousel = Utils.findRequiredViewAsType(source, R.id.tv_carousel, "field 'tv_carousel'", MarqueeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the binding as spent, so the check above fails on
    // any later call.
    this.target = null;

    // Dropping the references lets the views be collected while the activity object itself may
    // live on.
    target.titleBar = null;
    target.ll_root = null;
    target.tv_pay_money = null;
    target.gridView = null;
    target.et_pay_money = null;
    target.mRbPayWeChat = null;
    target.mLlpayWeixin = null;
    target.mRbPayZfb = null;
    target.mLlPayZfb = null;
    target.btn_pay = null;
    target.ll_yct_pay = null;
    target.rb_pay_yct = null;
    target.tv_carousel = null;

    // Listeners are removed through the kept view fields, because the matching activity fields
    // were nulled just above.
    view2131689716.setOnClickListener(null);
    view2131689716 = null;
    view2131689715.setOnClickListener(null);
    view2131689715 = null;
    view2131689720.setOnClickListener(null);
    view2131689720 = null;
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
    view2131689721.setOnClickListener(null);
    view2131689721 = null;
    view2131689717.setOnClickListener(null);
    view2131689717 = null;
  }
}
