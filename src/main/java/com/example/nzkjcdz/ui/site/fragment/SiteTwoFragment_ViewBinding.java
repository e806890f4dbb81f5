/*
 * Binds a layout holding a collapsing toolbar, an app bar, tabs, a pager, a banner and text views
 * onto fields of a SiteTwoFragment, and sends clicks from seven views to its one onClick(View)
 * method. The constructor resolves each id inside the source view, casts it to the field's type
 * and assigns it to the target. Clickable views are also held in private fields so that unbind can
 * remove their listeners later. All seven listeners call the same target.onClick, so that method
 * has to branch on the clicked view's id. unbind clears the target's fields and the listeners, and
 * may be called only once.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.youth.banner.Banner;

public class SiteTwoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind reads it to detect a repeated call.
   */
  private SiteTwoFragment target;

  private View btnSiteCollectionView;

  private View tvDistanceView;

  private View rlScanView;

  private View rlReservationView;

  private View rlKfView;

  /**
   * btnBackView and btnSiteFixErrorView have no field on the target, so only these references let
   * unbind reach their listeners.
   */
  private View btnBackView;

  private View btnSiteFixErrorView;

  @UiThread
  public SiteTwoFragment_ViewBinding(final SiteTwoFragment target, View source) {
    this.target = target;

    View view;
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_site_name = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tv_site_name'", TextView.class);
    // Fetched as a plain View so that one instance can be cast into mBtnSiteCollection and can
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_site_collection, "field 'mBtnSiteCollection' and method 'onClick'");
    target.mBtnSiteCollection = Utils.castView(view, R.id.btn_site_collection, "field 'mBtnSiteCollection'", Button.class);
    btnSiteCollectionView = view;
    // The tapped view is passed through unchanged, which lets onClick tell this button apart from
    // the other six clickable views by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mBanner is typed as Banner. If the view at R.id.banner is some other class, the typed lookup
    // fails during binding rather than later in the fragment.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tv_site_names = Utils.findRequiredViewAsType(source, R.id.tv_site_names, "field 'tv_site_names'", TextView.class);
    target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
    target.tv_branch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tv_branch'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // tv_distance is both a display field and a click target, so the fragment receives the same
    // TextView through its field and through onClick.
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tv_distance' and method 'onClick'");
    target.tv_distance = Utils.castView(view, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    tvDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_fast_number = Utils.findRequiredViewAsType(source, R.id.tv_fast_number, "field 'tv_fast_number'", TextView.class);
    target.piletotalcount = Utils.findRequiredViewAsType(source, R.id.piletotalcount, "field 'piletotalcount'", TextView.class);
    target.totalcount = Utils.findRequiredViewAsType(source, R.id.totalcount, "field 'totalcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_scan, "field 'rl_scan' and method 'onClick'");
    target.rl_scan = Utils.castView(view, R.id.rl_scan, "field 'rl_scan'", RelativeLayout.class);
    rlScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Reservation, "field 'rl_Reservation' and method 'onClick'");
    target.rl_Reservation = Utils.castView(view, R.id.rl_Reservation, "field 'rl_Reservation'", RelativeLayout.class);
    rlReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kf, "field 'rl_kf' and method 'onClick'");
    target.rl_kf = Utils.castView(view, R.id.rl_kf, "field 'rl_kf'", RelativeLayout.class);
    rlKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_reservation = Utils.findRequiredViewAsType(source, R.id.tv_reservation, "field 'tv_reservation'", TextView.class);
    // btn_back and btn_site_fix_error are bound for clicks only. The fragment sees them solely as
    // the View argument of onClick.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_site_fix_error, "method 'onClick'");
    btnSiteFixErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local, and the field is nulled at once. A second unbind therefore hits the null
    // check and throws instead of clearing twice.
    SiteTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the fragment's fields null, so code that reads them after
    // unbind must handle null.
    target.collapsingToolbarLayout = null;
    target.appbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.iv = null;
    target.tv_site_name = null;
    target.mBtnSiteCollection = null;
    target.mBanner = null;
    target.tv_site_names = null;
    target.rating_bar = null;
    target.tv_branch = null;
    target.tv_address = null;
    target.tv_distance = null;
    target.tv_fast_number = null;
    target.piletotalcount = null;
    target.totalcount = null;
    target.rl_scan = null;
    target.rl_Reservation = null;
    target.rl_kf = null;
    target.tv_reservation = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture the target and would keep it reachable through the views.
    btnSiteCollectionView.setOnClickListener(null);
    btnSiteCollectionView = null;
    tvDistanceView.setOnClickListener(null);
    tvDistanceView = null;
    rlScanView.setOnClickListener(null);
    rlScanView = null;
    rlReservationView.setOnClickListener(null);
    rlReservationView = null;
    rlKfView.setOnClickListener(null);
    rlKfView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSiteFixErrorView.setOnClickListener(null);
    btnSiteFixErrorView = null;
  }
}
