package com.example.nzkjcdz.ui.home.util;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DisplayUtils {

    /**
     * Multiplies by the display density without rounding: 10 dp at density 3.0 gives 30.0 px.
     */
    public static float dp2px(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
