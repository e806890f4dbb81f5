// Stand-in for SmartRefreshLayout 1.1 (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** The pull-down header: the stand-in layout has no drawn header, so it reports itself as null. */
public interface RefreshHeader {
}
