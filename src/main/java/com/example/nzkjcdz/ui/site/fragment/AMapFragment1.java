/*
 * Map page that shows the filtered stations as markers. Each ScreenEvent clears the map and adds
 * one marker per station, with its SiteInfo attached. Tapping a marker fills a popup that opens
 * SiteDetailActivity, and tapping the map hides it. Location updates keep App.whereLocation
 * current for the locate button, while App.userLocation and App.isFirstLoc drive a one-time
 * initial camera move. The MapView needs every lifecycle call forwarded, which the overrides at
 * the bottom do.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.ui.site.bean.SiteInfo;
import com.example.nzkjcdz.ui.site.event.ScreenEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 地图: station markers from ScreenEvent, traffic and locate toggles; keeps App.whereLocation current
 */
public class AMapFragment1 extends BaseFragment implements AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMap.OnMyLocationChangeListener {
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.fl_near_pop)
    FrameLayout mFlNearPop;
    @BindView(R.id.cb_jiaotongdeng)
    CheckBox cb_jiaotongdeng;
    @BindView(R.id.cb_position)
    CheckBox cb_position;
    /**
     * Taken from the MapView in onViewCreated and null until then, which onScreenEvent checks.
     */
    private AMap aMap;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_amap;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // AMap needs onCreate with the saved state before the map is used, so this comes before
        // getMap.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setMyLocationEnabled(true);
        cb_jiaotongdeng.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                aMap.setTrafficEnabled(isChecked);
            }
        });
        cb_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the live position from onMyLocationChange, not the initial userLocation, so
                // before the first reading it shows a toast instead of moving.
                NaviLatLng where = App.getInstance().whereLocation;
                if (where == null) {
                    showToast("当前位置的数据为空，请稍后再试...");
                } else {
                    moveTo(where);
                }
            }
        });
        // Initial centering on the last known user location, when there is one.
        if (App.getInstance().userLocation != null) {
            moveTo(App.getInstance().userLocation);
        }
        // Registered last, after aMap and the listeners exist. It is paired with the unregister in
        // onDestroyView, because EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    private void moveTo(NaviLatLng point) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(), point.getLongitude()), 13));
    }

    @Override
    public void onMyLocationChange(Location location) {
        // A null location or a reading of exactly 0,0 is ignored, so a bad reading never
        // overwrites a good stored position.
        if (location != null && (location.getLatitude() != 0 || location.getLongitude() != 0)) {
            App.getInstance().whereLocation = new NaviLatLng(location.getLatitude(), location.getLongitude());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenEvent(ScreenEvent event) {
        if (aMap == null) {
            return;
        }
        // Clearing removes every earlier marker, so the map shows only the latest list. The popup
        // is hidden too, because its station may no longer be on the map.
        aMap.clear();
        mFlNearPop.setVisibility(View.GONE);
        List<SiteInfo> list = event.getList();
        for (SiteInfo info : list) {
            // Coordinates are parsed per station; a null or non-numeric x or y throws, and only
            // that station is skipped.
            try {
                Marker marker = aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(Double.parseDouble(info.x), Double.parseDouble(info.y)))
                        .title(info.name));
                // The SiteInfo is stored on the marker so onMarkerClick can read it back without a
                // lookup.
                marker.setObject(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Moves the camera once, on the first list after launch, then clears the flag so later
        // filter changes leave the view where the user put it.
        if (App.getInstance().isFirstLoc && App.getInstance().userLocation != null) {
            App.getInstance().isFirstLoc = false;
            moveTo(App.getInstance().userLocation);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        final SiteInfo info = (SiteInfo) marker.getObject();
        if (info == null) {
            // Returning false for a marker without a SiteInfo lets AMap handle the tap in its
            // default way.
            return false;
        }
        View pop = LayoutInflater.from(getContext()).inflate(R.layout.view_near_pop, mFlNearPop, false);
        ((TextView) pop.findViewById(R.id.tv_name)).setText(info.name);
        ((TextView) pop.findViewById(R.id.tv_address)).setText(info.stationAddress);
        ((TextView) pop.findViewById(R.id.tv_distance)).setText(info.distance + " km");
        pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                intent.putExtra("siteId", String.valueOf(info.id));
                intent.putExtra("name", info.name);
                intent.putExtra("izHaveVendingMachine", info.izHaveVendingMachine);
                startActivity(intent);
            }
        });
        // Old content is removed first, so the container only ever holds one popup.
        mFlNearPop.removeAllViews();
        mFlNearPop.addView(pop);
        mFlNearPop.setVisibility(View.VISIBLE);
        // Returning true consumes the tap, so AMap's own info window does not open.
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        mFlNearPop.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before destroying the map, so no ScreenEvent reaches a destroyed MapView.
        EventBus.getDefault().unregister(this);
        mMapView.onDestroy();
        super.onDestroyView();
    }
}
