/*
 * Binds a SiteDetailsFragment to the views of its inflated layout, using ButterKnife's helper
 * calls. The constructor looks up each view by id under the source view and stores it in the
 * fragment's fields. For nine clickable views, it installs a DebouncingOnClickListener that
 * forwards the click to the fragment's single onClick(View) method. Those nine views are also kept
 * in private fields here, so that unbind can detach their listeners later. unbind may succeed only
 * once per binder, because it clears the target reference that the constructor set.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.youth.banner.Banner;

public class SiteDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binder fills. Setting it to null in unbind marks the binding as
   * cleared, and a later unbind call detects that.
   */
  private SiteDetailsFragment target;

  /**
   * Each of these fields keeps one clicked view, so unbind can remove the listener it was given.
   * Six of the views are also stored on the fragment; btn_nav, rl_frequency and ll_details_price
   * are held only here.
   */
  private View view2131690328;

  private View view2131690327;

  private View view2131690330;

  private View view2131690333;

  private View view2131690331;

  private View view2131690332;

  private View view2131690321;

  private View view2131690340;

  private View view2131690334;

  /**
   * The source view must be the root that contains every id looked up below. A missing view or a
   * view of the wrong type fails the lookup, and the quoted description string names the field in
   * the resulting error, so the fragment never receives a partially typed field silently.
   */
  @UiThread
  public SiteDetailsFragment_ViewBinding(final SiteDetailsFragment target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tv_site_name = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tv_site_name'", TextView.class);
    target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
    target.tv_branch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tv_branch'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_electricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tv_electricity'", TextView.class);
    target.tv_subsidy = Utils.findRequiredViewAsType(source, R.id.tv_subsidy, "field 'tv_subsidy'", TextView.class);
    target.tv_servicePrice = Utils.findRequiredViewAsType(source, R.id.tv_servicePrice, "field 'tv_servicePrice'", TextView.class);
    target.tv_appointPrice = Utils.findRequiredViewAsType(source, R.id.tv_appointPrice, "field 'tv_appointPrice'", TextView.class);
    target.tv_parkingPrice = Utils.findRequiredViewAsType(source, R.id.tv_parkingPrice, "field 'tv_parkingPrice'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_frequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tv_frequency'", TextView.class);
    target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
    target.tv_text_discount = Utils.findRequiredViewAsType(source, R.id.tv_text_discount, "field 'tv_text_discount'", TextView.class);
    target.tv_vending_machine = Utils.findRequiredViewAsType(source, R.id.tv_vending_machine, "field 'tv_vending_machine'", TextView.class);
    target.tv_arrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tv_arrow'", TextView.class);
    target.tv_fast_number = Utils.findRequiredViewAsType(source, R.id.tv_fast_number, "field 'tv_fast_number'", TextView.class);
    target.piletotalcount = Utils.findRequiredViewAsType(source, R.id.piletotalcount, "field 'piletotalcount'", TextView.class);
    target.totalcount = Utils.findRequiredViewAsType(source, R.id.totalcount, "field 'totalcount'", TextView.class);
    target.tv_distance_two = Utils.findRequiredViewAsType(source, R.id.tv_distance_two, "field 'tv_distance_two'", TextView.class);
    // This one local is reused for every clickable view. findRequiredView returns an untyped View,
    // which is stored in a binder field for listener removal. castView then checks and converts
    // the same View for the fragment's field.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rl_collection' and method 'onClick'");
    target.rl_collection = Utils.castView(view, R.id.rl_collection, "field 'rl_collection'", RelativeLayout.class);
    view2131690328 = view;
    // Every listener below calls the same target.onClick, so the fragment must tell the clicks
    // apart by the id of p0. Debouncing suppresses rapid repeat clicks, so a quick double tap does
    // not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_collection gets a field but no listener. Clicks in that area reach the fragment only
    // through rl_collection's handler.
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_site_fix_error, "field 'rl_site_fix_error' and method 'onClick'");
    target.rl_site_fix_error = Utils.castView(view, R.id.rl_site_fix_error, "field 'rl_site_fix_error'", RelativeLayout.class);
    view2131690327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kf, "field 'rl_kf' and method 'onClick'");
    target.rl_kf = Utils.castView(view, R.id.rl_kf, "field 'rl_kf'", RelativeLayout.class);
    view2131690330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan, "field 'rl_scan' and method 'onClick'");
    target.rl_scan = Utils.castView(view, R.id.rl_scan, "field 'rl_scan'", RelativeLayout.class);
    view2131690333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Parkinglock, "field 'rl_Parkinglock' and method 'onClick'");
    target.rl_Parkinglock = Utils.castView(view, R.id.rl_Parkinglock, "field 'rl_Parkinglock'", RelativeLayout.class);
    view2131690331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Reservation, "field 'rl_Reservation' and method 'onClick'");
    target.rl_Reservation = Utils.castView(view, R.id.rl_Reservation, "field 'rl_Reservation'", RelativeLayout.class);
    view2131690332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These last three views have no field on the fragment, which is why the description mentions
    // only the method. The binder field is their only reference here, and unbind needs it to
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_nav, "method 'onClick'");
    view2131690321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_frequency, "method 'onClick'");
    view2131690340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_details_price, "method 'onClick'");
    view2131690334 = view;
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
    // The target is copied to a local before this.target is nulled. The rest of the method can
    // then still clear the fragment's fields, while any second call sees null and fails
    // immediately.
    SiteDetailsFragment target = this.target;
    // A repeated unbind throws rather than doing nothing, so a double release shows up as an
    // error. Otherwise the null binder fields below would fail anyway with a less clear exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old views be collected when the fragment outlives
    // its view hierarchy. Because the constructor always sets these fields, each one is non-null
    // up to this point.
    target.mBanner = null;
    target.tv_site_name = null;
    target.rating_bar = null;
    target.tv_branch = null;
    target.tv_address = null;
    target.tv_distance = null;
    target.tv_price = null;
    target.tv_electricity = null;
    target.tv_subsidy = null;
    target.tv_servicePrice = null;
    target.tv_appointPrice = null;
    target.tv_parkingPrice = null;
    target.tv_company = null;
    target.tv_call = null;
    target.tv_time = null;
    target.tv_frequency = null;
    target.ll_discount = null;
    target.tv_text_discount = null;
    target.tv_vending_machine = null;
    target.tv_arrow = null;
    target.tv_fast_number = null;
    target.piletotalcount = null;
    target.totalcount = null;
    target.tv_distance_two = null;
    target.rl_collection = null;
    target.iv_collection = null;
    target.rl_site_fix_error = null;
    target.rl_kf = null;
    target.rl_scan = null;
    target.rl_Parkinglock = null;
    target.rl_Reservation = null;

    // The anonymous listeners capture the fragment through the final target parameter. Removing
    // them breaks the path from each view back to the fragment, and nulling the field then drops
    // the binder's own reference to the view.
    view2131690328.setOnClickListener(null);
    view2131690328 = null;
    view2131690327.setOnClickListener(null);
    view2131690327 = null;
    view2131690330.setOnClickListener(null);
    view2131690330 = null;
    view2131690333.setOnClickListener(null);
    view2131690333 = null;
    view2131690331.setOnClickListener(null);
    view2131690331 = null;
    view2131690332.setOnClickListener(null);
    view2131690332 = null;
    view2131690321.setOnClickListener(null);
    view2131690321 = null;
    view2131690340.setOnClickListener(null);
    view2131690340 = null;
    view2131690334.setOnClickListener(null);
    view2131690334 = null;
  }
}
