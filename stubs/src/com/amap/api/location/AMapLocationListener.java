// Stand-in for the AMap location SDK (native, cannot load on the JVM): only the members this app calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
