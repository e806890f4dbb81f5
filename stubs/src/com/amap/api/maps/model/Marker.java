// Stand-in for the AMap 3D map SDK (native, cannot load on the JVM): only the members this app calls.
package com.amap.api.maps.model;

/** A point placed on the map, with a title and an object the app attaches. */
public class Marker {
    private LatLng position;
    private String title;
    private Object object;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
