/*
 * Connects an AMapFragment1 to its layout. The constructor looks up the map view, the nearby
 * pop-up frame and two check boxes by id in the given root view and stores them in the fragment's
 * fields, and unbind later clears them.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.nzkjcdz.R;

/**
 * 地图
 */
public class AMapFragment1_ViewBinding implements Unbinder {
  private AMapFragment1 target;

  @UiThread
  public AMapFragment1_ViewBinding(AMapFragment1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from source, so the layout must contain all
    // four views.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mFlNearPop = Utils.findRequiredViewAsType(source, R.id.fl_near_pop, "field 'mFlNearPop'", FrameLayout.class);
    target.cb_jiaotongdeng = Utils.findRequiredViewAsType(source, R.id.cb_jiaotongdeng, "field 'cb_jiaotongdeng'", CheckBox.class);
    target.cb_position = Utils.findRequiredViewAsType(source, R.id.cb_position, "field 'cb_position'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AMapFragment1 target = this.target;
    // Clearing target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mFlNearPop = null;
    target.cb_jiaotongdeng = null;
    target.cb_position = null;
  }
}
