// Stand-in for the AMap navigation SDK (native, cannot load on the JVM): only the members this app calls.
package com.amap.api.navi.model;

/** A navigation callback's payload; this host's navigation sends no callbacks. */
public class AimLessModeStat {
}
