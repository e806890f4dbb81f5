/*
 * Wires the profile screen's views into a MyFragment. The constructor looks up each view in source
 * by id, stores most of them in fields of the fragment, and routes clicks on 21 views to the
 * fragment's single onClick(View). Every listener is a debouncing wrapper that forwards the
 * clicked view, so the fragment picks its action from that view. unbind() reverses the work once:
 * it nulls the fragment's fields, then detaches every listener and forgets the views it kept for
 * that purpose. Calling unbind() a second time throws IllegalStateException.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; the null check on it in unbind() is what makes a second
   * unbind() fail fast.
   */
  private MyFragment target;

  /**
   * Each View field from here down holds one clickable view so unbind() can remove its listener,
   * even though unbind() nulls the fragment's own field for the same view first.
   */
  private View tvSuerNameView;

  private View rlOrderView;

  private View rlYouhqView;

  private View llCollectionView;

  private View llBespeakView;

  private View llBalanceView;

  private View ivUserhardView;

  private View ivSigninView;

  private View rlStatisticsView;

  private View rlBillrecordView;

  private View rlsettingView;

  private View rlInviteFriendView;

  private View rlQuestionandanswerView;

  /**
   * The views from here to rlAddCar3View have no field on the fragment at all, so these are the
   * only references to them that unbind() can use.
   */
  private View rlIntegralMallView;

  private View rlDynamicView;

  private View rlCarView;

  private View rlRoutePlanningView;

  private View rlElectricView;

  private View rlAddCar1View;

  private View rlAddCar2View;

  private View rlAddCar3View;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so the same reference can be cast into the fragment's field
    // and then kept for unbind().
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    // findRequiredView throws if tv_suerName is not in source; castView then throws unless it is a
    // TextView. The quoted text is used in those errors to name the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.tv_suerName, "field 'tv_suerName' and method 'onClick'");
    target.tv_suerName = Utils.castView(view, R.id.tv_suerName, "field 'tv_suerName'", TextView.class);
    tvSuerNameView = view;
    // The anonymous listener captures target, so a live view keeps the fragment reachable until
    // unbind() clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_memberLevel = Utils.findRequiredViewAsType(source, R.id.tv_memberLevel, "field 'tv_memberLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order, "field 'rl_order' and method 'onClick'");
    target.rl_order = Utils.castView(view, R.id.rl_order, "field 'rl_order'", RelativeLayout.class);
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_youhq, "field 'rl_youhq' and method 'onClick'");
    // castView checks against the class given here, LinearLayout, so the layout must declare
    // rl_youhq as a LinearLayout or a subclass of it.
    target.rl_youhq = Utils.castView(view, R.id.rl_youhq, "field 'rl_youhq'", LinearLayout.class);
    rlYouhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_yhj = Utils.findRequiredViewAsType(source, R.id.tv_yhj, "field 'tv_yhj'", TextView.class);
    target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'll_collection' and method 'onClick'");
    target.ll_collection = Utils.castView(view, R.id.ll_collection, "field 'll_collection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_recharge_integral = Utils.findRequiredViewAsType(source, R.id.tv_recharge_integral, "field 'tv_recharge_integral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bespeak, "field 'll_bespeak' and method 'onClick'");
    target.ll_bespeak = Utils.castView(view, R.id.ll_bespeak, "field 'll_bespeak'", LinearLayout.class);
    llBespeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_bespeak = Utils.findRequiredViewAsType(source, R.id.tv_bespeak, "field 'tv_bespeak'", TextView.class);
    target.tv_card_member = Utils.findRequiredViewAsType(source, R.id.tv_card_member, "field 'tv_card_member'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'll_balance' and method 'onClick'");
    target.ll_balance = Utils.castView(view, R.id.ll_balance, "field 'll_balance'", LinearLayout.class);
    llBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_image is bound as a field only; clicks on it are not routed to the fragment.
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_userhard, "field 'iv_userhard' and method 'onClick'");
    target.iv_userhard = Utils.castView(view, R.id.iv_userhard, "field 'iv_userhard'", ImageView.class);
    ivUserhardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_signinNumber = Utils.findRequiredViewAsType(source, R.id.tv_signinNumber, "field 'tv_signinNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_signin, "field 'iv_signin' and method 'onClick'");
    target.iv_signin = Utils.castView(view, R.id.iv_signin, "field 'iv_signin'", ImageView.class);
    ivSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Three car slots, each an ImageView and TextView pair bound without a click listener.
    target.iv_car1 = Utils.findRequiredViewAsType(source, R.id.iv_car1, "field 'iv_car1'", ImageView.class);
    target.tv_car1 = Utils.findRequiredViewAsType(source, R.id.tv_car1, "field 'tv_car1'", TextView.class);
    target.iv_car2 = Utils.findRequiredViewAsType(source, R.id.iv_car2, "field 'iv_car2'", ImageView.class);
    target.tv_car2 = Utils.findRequiredViewAsType(source, R.id.tv_car2, "field 'tv_car2'", TextView.class);
    target.iv_car3 = Utils.findRequiredViewAsType(source, R.id.iv_car3, "field 'iv_car3'", ImageView.class);
    target.tv_car3 = Utils.findRequiredViewAsType(source, R.id.tv_car3, "field 'tv_car3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_statistics, "field 'rl_statistics' and method 'onClick'");
    target.rl_statistics = Utils.castView(view, R.id.rl_statistics, "field 'rl_statistics'", RelativeLayout.class);
    rlStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment field rlBespeak takes rl_bespeak with no listener, while ll_bespeak above is
    // clickable; the two distinct ids name separate views.
    target.rlBespeak = Utils.findRequiredViewAsType(source, R.id.rl_bespeak, "field 'rlBespeak'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_billrecord, "field 'rl_billrecord' and method 'onClick'");
    target.rl_billrecord = Utils.castView(view, R.id.rl_billrecord, "field 'rl_billrecord'", RelativeLayout.class);
    rlBillrecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id rl_setting is stored in the fragment field rlsetting, and the same view is kept in
    // rlsettingView for its listener.
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlsetting' and method 'onClick'");
    target.rlsetting = Utils.castView(view, R.id.rl_setting, "field 'rlsetting'", RelativeLayout.class);
    rlsettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_InviteFriend, "field 'rl_InviteFriend' and method 'onClick'");
    target.rl_InviteFriend = Utils.castView(view, R.id.rl_InviteFriend, "field 'rl_InviteFriend'", RelativeLayout.class);
    rlInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Questionandanswer, "field 'rl_Questionandanswer' and method 'onClick'");
    target.rl_Questionandanswer = Utils.castView(view, R.id.rl_Questionandanswer, "field 'rl_Questionandanswer'", RelativeLayout.class);
    rlQuestionandanswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // recyclerview is bound for the fragment to fill; nothing here attaches an adapter or listener
    // to it.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // From here on the message names only the onClick method: these eight views are looked up so
    // their clicks reach the fragment, but no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.rl_integralMall, "method 'onClick'");
    rlIntegralMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dynamic, "method 'onClick'");
    rlDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car, "method 'onClick'");
    rlCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_routePlanning, "method 'onClick'");
    rlRoutePlanningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_electric, "method 'onClick'");
    rlElectricView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_add_car1 to rl_add_car3 share the same onClick as every other view, so the fragment must
    // tell the three slots apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.rl_add_car1, "method 'onClick'");
    rlAddCar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_car2, "method 'onClick'");
    rlAddCar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_car3, "method 'onClick'");
    rlAddCar3View = view;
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
    // Copies target to a local before clearing the field, so the fragment's fields can still be
    // nulled after this.target is reset.
    MyFragment target = this.target;
    // A second unbind() finds target null and throws rather than clearing the views again;
    // this.target is reset before any other work, so that check holds even if a later line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 32 view fields of the fragment so it stops referencing this layout's views after
    // unbind.
    target.mTitleBar = null;
    target.ll_name = null;
    target.tv_suerName = null;
    target.tv_memberLevel = null;
    target.rl_order = null;
    target.rl_youhq = null;
    target.tv_yhj = null;
    target.tv_collection = null;
    target.ll_collection = null;
    target.tv_recharge_integral = null;
    target.ll_bespeak = null;
    target.tv_bespeak = null;
    target.tv_card_member = null;
    target.tv_balance = null;
    target.ll_balance = null;
    target.ll_image = null;
    target.iv_userhard = null;
    target.tv_signinNumber = null;
    target.iv_signin = null;
    target.iv_car1 = null;
    target.tv_car1 = null;
    target.iv_car2 = null;
    target.tv_car2 = null;
    target.iv_car3 = null;
    target.tv_car3 = null;
    target.rl_statistics = null;
    target.rlBespeak = null;
    target.rl_billrecord = null;
    target.rlsetting = null;
    target.rl_InviteFriend = null;
    target.rl_Questionandanswer = null;
    target.recyclerview = null;

    // Each kept view has its listener removed, breaking the view-to-fragment reference the
    // captured target created, and is then forgotten here; this needs the constructor to have
    // finished, since a kept view left null would throw.
    tvSuerNameView.setOnClickListener(null);
    tvSuerNameView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    rlYouhqView.setOnClickListener(null);
    rlYouhqView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llBespeakView.setOnClickListener(null);
    llBespeakView = null;
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
    ivUserhardView.setOnClickListener(null);
    ivUserhardView = null;
    ivSigninView.setOnClickListener(null);
    ivSigninView = null;
    rlStatisticsView.setOnClickListener(null);
    rlStatisticsView = null;
    rlBillrecordView.setOnClickListener(null);
    rlBillrecordView = null;
    rlsettingView.setOnClickListener(null);
    rlsettingView = null;
    rlInviteFriendView.setOnClickListener(null);
    rlInviteFriendView = null;
    rlQuestionandanswerView.setOnClickListener(null);
    rlQuestionandanswerView = null;
    // The eight views without fragment fields are released the same way; these kept references are
    // the only way to reach them.
    rlIntegralMallView.setOnClickListener(null);
    rlIntegralMallView = null;
    rlDynamicView.setOnClickListener(null);
    rlDynamicView = null;
    rlCarView.setOnClickListener(null);
    rlCarView = null;
    rlRoutePlanningView.setOnClickListener(null);
    rlRoutePlanningView = null;
    rlElectricView.setOnClickListener(null);
    rlElectricView = null;
    rlAddCar1View.setOnClickListener(null);
    rlAddCar1View = null;
    rlAddCar2View.setOnClickListener(null);
    rlAddCar2View = null;
    // After the last listener is removed this binding holds no views and no fragment, and there is
    // no method to bind it again.
    rlAddCar3View.setOnClickListener(null);
    rlAddCar3View = null;
  }
}
