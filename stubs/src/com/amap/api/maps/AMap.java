// Stand-in for the AMap 3D map SDK (native, cannot load on the JVM): only the members this app calls.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's state: camera, markers, layers and listeners (drawn by its MapView). With
 * my-location on, the device position (see AMapLocationClient.setDeviceLocation) is reported to
 * the my-location listener while the view is resumed, and again whenever it changes.
 */
public class AMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView mapView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.9087, 116.3975), 10f);
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private boolean resumed;
    private Location myLocation;
    private final Runnable reportLocation = new Runnable() {
        @Override
        public void run() {
            if (!myLocationEnabled || !resumed) {
                return;
            }
            AMapLocation fix = AMapLocationClient.currentFix();
            myLocation = fix.getErrorCode() == AMapLocation.LOCATION_SUCCESS ? fix : null;
            if (myLocationChangeListener != null) {
                myLocationChangeListener.onMyLocationChange(fix);
            }
            mapView.refresh();
        }
    };
    private final Runnable onDeviceMoved = new Runnable() {
        @Override
        public void run() {
            main.post(reportLocation);
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            AMapLocationClient.addDeviceObserver(onDeviceMoved);
            main.post(reportLocation);
        } else {
            AMapLocationClient.removeDeviceObserver(onDeviceMoved);
            myLocation = null;
            mapView.refresh();
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The last position reported by my-location, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
        mapView.refresh();
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void moveCamera(CameraUpdate update) {
        if (update != null && update.position != null && update.position.target != null) {
            cameraPosition = update.position;
            mapView.refresh();
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        mapView.refresh();
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
        mapView.refresh();
    }

    void onResume() {
        resumed = true;
        if (myLocationEnabled) {
            main.post(reportLocation);
        }
    }

    void onPause() {
        resumed = false;
    }

    void onDestroy() {
        resumed = false;
        AMapLocationClient.removeDeviceObserver(onDeviceMoved);
        main.removeCallbacks(reportLocation);
    }

    boolean tapMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    void tapMap(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }
}
