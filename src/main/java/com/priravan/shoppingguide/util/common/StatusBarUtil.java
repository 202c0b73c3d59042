/*
 * Reads the system status bar height and converts dp to pixels with the system display density.
 */
package com.priravan.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * 状态栏高度与尺寸换算
 */
public class StatusBarUtil {

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system has no such dimension.
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    public static int dp2px(double dp) {
        // Adding 0.5 rounds to the nearest pixel for positive values: 3 dp at density 1.5 gives 5
        // px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
