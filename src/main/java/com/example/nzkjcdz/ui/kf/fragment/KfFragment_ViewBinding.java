/*
 * Binds a KfFragment to its layout. The constructor stores six display-only views (title bar, text
 * views, two list views and an image) in fragment fields. It also attaches a debouncing click
 * listener to nineteen row views that are stored in fields and to one button, btn_kf_qq, that has
 * no field. All twenty listeners call the same target.onClick, so that method has to tell taps
 * apart by the view's id. This object keeps its own reference to each clickable view, because
 * unbind nulls the fragment's fields and must still reach the views to detach their listeners.
 * unbind may run only once.
 */
package com.example.nzkjcdz.ui.kf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class KfFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views. It is non-null from construction until unbind, and a null
   * value here makes a second unbind call throw.
   */
  private KfFragment target;

  /**
   * The twenty fields from here down each hold one clickable view, in the order the constructor
   * binds them. unbind needs them to clear listeners, and btn_kf_qq's view is reachable only
   * through its own field, since the fragment has none for it.
   */
  private View view2131231114;

  private View view2131231144;

  private View view2131231132;

  private View view2131231137;

  private View view2131231122;

  private View view2131231134;

  private View view2131231148;

  private View view2131231110;

  private View view2131231128;

  private View view2131231126;

  private View view2131231147;

  private View view2131231112;

  private View view2131231120;

  private View view2131231118;

  private View view2131231119;

  private View view2131231124;

  private View view2131231141;

  private View view2131231123;

  private View view2131231087;

  private View view2131231117;

  /**
   * Lookups run top to bottom and each one throws if its id is missing or has the wrong class. If
   * the layout lacks one of these ids, every field bound before it stays set and no later listener
   * is attached.
   */
  @UiThread
  public KfFragment_ViewBinding(final KfFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    // ll_kf_call is the only clickable row cast to LinearLayout; the other eighteen rows are
    // RelativeLayout. Changing the view's class in the layout without changing the fragment field
    // makes castView throw here.
    view = Utils.findRequiredView(source, R.id.ll_kf_call, "field 'll_kf_call' and method 'onClick'");
    target.ll_kf_call = Utils.castView(view, R.id.ll_kf_call, "field 'll_kf_call'", LinearLayout.class);
    view2131231114 = view;
    // Each row gets its own listener instance, but every one delegates to the same onClick with
    // the tapped view. Adding a row means repeating this find, cast, keep and listen step, and
    // adding matching clean-up lines in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, every rl_ row repeats the ll_kf_call step with RelativeLayout as the cast
    // type. The only difference is which field stores the view, for the fragment and for later
    // clean-up.
    view = Utils.findRequiredView(source, R.id.rl_one, "field 'rl_one' and method 'onClick'");
    target.rl_one = Utils.castView(view, R.id.rl_one, "field 'rl_one'", RelativeLayout.class);
    view2131231144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Nothing in this step depends on the row before it; the order only decides which fields are
    // already filled if a later lookup throws.
    view = Utils.findRequiredView(source, R.id.rl_jumpgun, "field 'rl_jumpgun' and method 'onClick'");
    target.rl_jumpgun = Utils.castView(view, R.id.rl_jumpgun, "field 'rl_jumpgun'", RelativeLayout.class);
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Lockgun, "field 'rl_Lockgun' and method 'onClick'");
    target.rl_Lockgun = Utils.castView(view, R.id.rl_Lockgun, "field 'rl_Lockgun'", RelativeLayout.class);
    view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Stopcharging, "field 'rl_Stopcharging' and method 'onClick'");
    target.rl_Stopcharging = Utils.castView(view, R.id.rl_Stopcharging, "field 'rl_Stopcharging'", RelativeLayout.class);
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nocode, "field 'rl_nocode' and method 'onClick'");
    target.rl_nocode = Utils.castView(view, R.id.rl_nocode, "field 'rl_nocode'", RelativeLayout.class);
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Nonetwork, "field 'rl_Nonetwork' and method 'onClick'");
    target.rl_Nonetwork = Utils.castView(view, R.id.rl_Nonetwork, "field 'rl_Nonetwork'", RelativeLayout.class);
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like every row, this one keeps its view in its own binding field. A missing clean-up line
    // for it in unbind would leave its listener, and through it the fragment, attached to the
    // view.
    view = Utils.findRequiredView(source, R.id.rl_Requestrefund, "field 'rl_Requestrefund' and method 'onClick'");
    target.rl_Requestrefund = Utils.castView(view, R.id.rl_Requestrefund, "field 'rl_Requestrefund'", RelativeLayout.class);
    view2131231110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bill, "field 'rl_bill' and method 'onClick'");
    target.rl_bill = Utils.castView(view, R.id.rl_bill, "field 'rl_bill'", RelativeLayout.class);
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Notaccount, "field 'rl_Notaccount' and method 'onClick'");
    target.rl_Notaccount = Utils.castView(view, R.id.rl_Notaccount, "field 'rl_Notaccount'", RelativeLayout.class);
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Chargingrecord, "field 'rl_Chargingrecord' and method 'onClick'");
    target.rl_Chargingrecord = Utils.castView(view, R.id.rl_Chargingrecord, "field 'rl_Chargingrecord'", RelativeLayout.class);
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_newwechat, "field 'rl_newwechat' and method 'onClick'");
    target.rl_newwechat = Utils.castView(view, R.id.rl_newwechat, "field 'rl_newwechat'", RelativeLayout.class);
    view2131231112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Chargingcharge, "field 'rl_Chargingcharge' and method 'onClick'");
    target.rl_Chargingcharge = Utils.castView(view, R.id.rl_Chargingcharge, "field 'rl_Chargingcharge'", RelativeLayout.class);
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Chargecalculation, "field 'rl_Chargecalculation' and method 'onClick'");
    target.rl_Chargecalculation = Utils.castView(view, R.id.rl_Chargecalculation, "field 'rl_Chargecalculation'", RelativeLayout.class);
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Developmentsite, "field 'rl_Developmentsite' and method 'onClick'");
    target.rl_Developmentsite = Utils.castView(view, R.id.rl_Developmentsite, "field 'rl_Developmentsite'", RelativeLayout.class);
    view2131231119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Openinghours, "field 'rl_Openinghours' and method 'onClick'");
    target.rl_Openinghours = Utils.castView(view, R.id.rl_Openinghours, "field 'rl_Openinghours'", RelativeLayout.class);
    view2131231124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ischarging, "field 'rl_ischarging' and method 'onClick'");
    target.rl_ischarging = Utils.castView(view, R.id.rl_ischarging, "field 'rl_ischarging'", RelativeLayout.class);
    view2131231141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Offer, "field 'rl_Offer' and method 'onClick'");
    target.rl_Offer = Utils.castView(view, R.id.rl_Offer, "field 'rl_Offer'", RelativeLayout.class);
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last row before the plain lookups. Its view is kept so unbind can detach the listener,
    // as with the others.
    view = Utils.findRequiredView(source, R.id.rl_jdt, "field 'rl_jdt' and method 'onClick'");
    target.rl_jdt = Utils.castView(view, R.id.rl_jdt, "field 'rl_jdt'", RelativeLayout.class);
    view2131231087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four, along with titleBar and tv_qq, are plain typed lookups with no listener. unbind
    // only nulls them on the fragment and keeps nothing for them here.
    target.lv_technical_problem = Utils.findRequiredViewAsType(source, R.id.lv_technical_problem, "field 'lv_technical_problem'", ListView.class);
    target.tv_appServiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_appServiceDesc, "field 'tv_appServiceDesc'", TextView.class);
    target.iv_appServiceImg = Utils.findRequiredViewAsType(source, R.id.iv_appServiceImg, "field 'iv_appServiceImg'", ImageView.class);
    target.lv_platform_problem = Utils.findRequiredViewAsType(source, R.id.lv_platform_problem, "field 'lv_platform_problem'", ListView.class);
    // The description names only the method, because the fragment has no field for this button.
    // The view is cast nowhere, so any view class with this id is accepted, and the binding field
    // alone keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.btn_kf_qq, "method 'onClick'");
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads target into a local and nulls the field first, so a repeated call throws instead of
   * acting twice. Then it clears all twenty-five fragment fields the constructor set and detaches
   * the twenty listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    KfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment drop its view references once its view is torn down. Each
    // field set in the constructor has its own line here.
    target.titleBar = null;
    target.tv_qq = null;
    target.ll_kf_call = null;
    target.rl_one = null;
    target.rl_jumpgun = null;
    target.rl_Lockgun = null;
    target.rl_Stopcharging = null;
    target.rl_nocode = null;
    target.rl_Nonetwork = null;
    target.rl_Requestrefund = null;
    target.rl_bill = null;
    target.rl_Notaccount = null;
    target.rl_Chargingrecord = null;
    target.rl_newwechat = null;
    target.rl_Chargingcharge = null;
    target.rl_Chargecalculation = null;
    target.rl_Developmentsite = null;
    target.rl_Openinghours = null;
    target.rl_ischarging = null;
    target.rl_Offer = null;
    target.rl_jdt = null;
    target.lv_technical_problem = null;
    target.tv_appServiceDesc = null;
    target.iv_appServiceImg = null;
    target.lv_platform_problem = null;

    // The listeners are removed through this object's own copies of the views, because the
    // fragment fields were nulled just above. Each pair first detaches the listener, which drops
    // its hold on the captured fragment, and then forgets the view.
    view2131231114.setOnClickListener(null);
    view2131231114 = null;
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131231110.setOnClickListener(null);
    view2131231110 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131231112.setOnClickListener(null);
    view2131231112 = null;
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131231119.setOnClickListener(null);
    view2131231119 = null;
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231087.setOnClickListener(null);
    view2131231087 = null;
    // btn_kf_qq has no fragment field to null, so detaching its listener here is the only clean-up
    // it gets.
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
  }
}
