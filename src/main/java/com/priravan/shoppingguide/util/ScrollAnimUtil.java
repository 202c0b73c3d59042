/*
 * Fades a view in as the scroll moves from 0 to 150 dp.
 */
package com.priravan.shoppingguide.util;

import android.content.Context;
import android.view.View;

/**
 * 随滚动距离渐显视图
 */
public class ScrollAnimUtil {

    public static void animate(Context context, int scrollY, int oldScrollY, View view) {
        if (view == null || context == null) {
            return;
        }
        // Example: at density 2 the distance is 300 px, so scrollY 150 gives alpha 0.5; beyond 300
        // the alpha stays 1.
        float distance = 150 * context.getResources().getDisplayMetrics().density;
        view.setAlpha(Math.max(0f, Math.min(1f, scrollY / distance)));
    }
}
