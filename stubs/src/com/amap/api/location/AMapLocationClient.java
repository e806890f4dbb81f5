// Stand-in for the AMap location SDK (native, cannot load on the JVM): only the members this app calls.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The positioning service. The device's position is whatever a run or test set with
 * setDeviceLocation (none at first); startLocation answers the listener on the main thread with
 * it, or with a failure (errorCode 13) while there is none, and a continuous client answers again
 * each time the device position changes, until stopLocation.
 */
public class AMapLocationClient {
    private static volatile AMapLocation device;
    private static final List<Runnable> observers = new CopyOnWriteArrayList<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private AMapLocation lastKnown;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            lastKnown = currentFix();
            if (listener != null) {
                listener.onLocationChanged(lastKnown);
            }
            if (option.isOnceLocation()) {
                stopLocation();
            }
        }
    };
    private final Runnable onDeviceMoved = new Runnable() {
        @Override
        public void run() {
            main.post(deliver);
        }
    };

    public AMapLocationClient(Context context) {
    }

    /** Sets where the device is (as its GPS would report it) and tells every running client. */
    public static void setDeviceLocation(double latitude, double longitude, String city) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setCity(city != null ? city : "");
        location.setTime(System.currentTimeMillis());
        device = location;
        for (Runnable observer : observers) {
            observer.run();
        }
    }

    /** The device's current fix, or a failure while it has none. */
    public static AMapLocation currentFix() {
        AMapLocation now = device;
        if (now == null) {
            AMapLocation failed = new AMapLocation("gps");
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            failed.setErrorInfo("定位失败，GPS当前不可用");
            return failed;
        }
        return new AMapLocation(now);
    }

    /** Called (on the thread that moved the device) whenever setDeviceLocation changes it. */
    public static void addDeviceObserver(Runnable observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void removeDeviceObserver(Runnable observer) {
        observers.remove(observer);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        started = true;
        if (!option.isOnceLocation()) {
            addDeviceObserver(onDeviceMoved);
        }
        main.post(deliver);
    }

    public void stopLocation() {
        started = false;
        removeDeviceObserver(onDeviceMoved);
        main.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
