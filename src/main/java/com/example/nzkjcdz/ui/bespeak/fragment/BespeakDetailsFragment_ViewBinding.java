/*
 * Binds twenty-four views of an inflated layout to the matching fields of a
 * BespeakDetailsFragment, and sends clicks on five of them to the fragment's single onClick
 * method. The constructor must run after the layout exists, since it looks up every view by id in
 * source and assigns it to target. The five view fields keep the clickable views only so that
 * unbind can detach their listeners again. A binding may be unbound once; the target field records
 * whether it is still bound.
 */
package com.example.nzkjcdz.ui.bespeak.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class BespeakDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private BespeakDetailsFragment target;

  /**
   * Holds the bt_charge view so that unbind can clear the click listener set on it.
   */
  private View view2131689784;

  /**
   * Holds the bt_cancel view for the same purpose.
   */
  private View view2131689728;

  /**
   * Holds the bt_renew view for the same purpose.
   */
  private View view2131689783;

  /**
   * Holds the tv_item_list_nav view for the same purpose.
   */
  private View view2131689778;

  /**
   * Holds the ll_site_detail view for the same purpose.
   */
  private View view2131689772;

  /**
   * Each required lookup throws, naming the field, when the id is missing from source or the view
   * has another type, so the layout and these types must stay in step. Clickable views are found
   * untyped first and then cast, so the same View can be stored in a view field and given a
   * listener.
   */
  @UiThread
  public BespeakDetailsFragment_ViewBinding(final BespeakDetailsFragment target, View source) {
    this.target = target;

    // This variable is reused for each clickable view in turn, and its value is copied into the
    // matching view field before the next lookup overwrites it.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onClick'");
    target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
    view2131689728 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once; target is declared final so that this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, so the fragment must tell the clicks apart by
        // the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_list_nav, "field 'tv_item_list_nav' and method 'onClick'");
    target.tv_item_list_nav = Utils.castView(view, R.id.tv_item_list_nav, "field 'tv_item_list_nav'", TextView.class);
    view2131689778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_site_detail, "field 'll_site_detail' and method 'onClick'");
    target.ll_site_detail = Utils.castView(view, R.id.ll_site_detail, "field 'll_site_detail'", LinearLayout.class);
    view2131689772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_renew, "field 'bt_renew' and method 'onClick'");
    target.bt_renew = Utils.castView(view, R.id.bt_renew, "field 'bt_renew'", Button.class);
    view2131689783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_AppointStatusEnum = Utils.findRequiredViewAsType(source, R.id.tv_AppointStatusEnum, "field 'tv_AppointStatusEnum'", TextView.class);
    target.tv_yycw = Utils.findRequiredViewAsType(source, R.id.tv_yycw, "field 'tv_yycw'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_ddzt = Utils.findRequiredViewAsType(source, R.id.tv_ddzt, "field 'tv_ddzt'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.ll_appintment = Utils.findRequiredViewAsType(source, R.id.ll_appintment, "field 'll_appintment'", LinearLayout.class);
    target.tv_blsj = Utils.findRequiredViewAsType(source, R.id.tv_blsj, "field 'tv_blsj'", TextView.class);
    target.tv_Ruless = Utils.findRequiredViewAsType(source, R.id.tv_Ruless, "field 'tv_Ruless'", TextView.class);
    target.tv_Traveltime = Utils.findRequiredViewAsType(source, R.id.tv_Traveltime, "field 'tv_Traveltime'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_charge, "field 'bt_charge' and method 'onClick'");
    target.bt_charge = Utils.castView(view, R.id.bt_charge, "field 'bt_charge'", Button.class);
    view2131689784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    target.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
    target.tv_ylbalance = Utils.findRequiredViewAsType(source, R.id.tv_ylbalance, "field 'tv_ylbalance'", TextView.class);
    target.tv_xybalance = Utils.findRequiredViewAsType(source, R.id.tv_xybalance, "field 'tv_xybalance'", TextView.class);
    target.tv_fwf = Utils.findRequiredViewAsType(source, R.id.tv_fwf, "field 'tv_fwf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BespeakDetailsFragment target = this.target;
    // A second unbind call fails here, because the first call already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds the view hierarchy after its views are
    // released.
    target.titleBar = null;
    target.bt_cancel = null;
    target.tv_item_list_nav = null;
    target.ll_site_detail = null;
    target.tv_time = null;
    target.bt_renew = null;
    target.tv_order_number = null;
    target.tv_AppointStatusEnum = null;
    target.tv_yycw = null;
    target.tv_name = null;
    target.tv_addr = null;
    target.tv_ddzt = null;
    target.ll_time = null;
    target.ll_appintment = null;
    target.tv_blsj = null;
    target.tv_Ruless = null;
    target.tv_Traveltime = null;
    target.tv_distance = null;
    target.bt_charge = null;
    target.tv_show = null;
    target.rl_show = null;
    target.tv_ylbalance = null;
    target.tv_xybalance = null;
    target.tv_fwf = null;

    // The listeners are removed because each anonymous listener holds target; if they stayed, the
    // views would keep the fragment reachable.
    view2131689728.setOnClickListener(null);
    view2131689728 = null;
    view2131689778.setOnClickListener(null);
    view2131689778 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;
    view2131689783.setOnClickListener(null);
    view2131689783 = null;
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
  }
}
