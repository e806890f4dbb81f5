// Stand-in for the Banner 1.4 library (not served): only the members this app calls.
package com.youth.banner;

public class BannerConfig {
    /** setBannerStyle: no indicator / one dot per page. */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    /** setIndicatorGravity. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
