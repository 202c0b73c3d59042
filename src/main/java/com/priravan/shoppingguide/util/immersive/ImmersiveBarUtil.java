/*
 * On Lollipop and later, makes the status bar transparent with content drawn behind it, and pushes
 * the title bar down by the status bar height.
 */
package com.priravan.shoppingguide.util.immersive;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.priravan.shoppingguide.util.common.StatusBarUtil;

/**
 * 沉浸式状态栏：状态栏透明，标题栏下移状态栏高度
 */
public class ImmersiveBarUtil {

    public static void setImmersiveTitleBar(Activity activity, View titleBar, boolean immersive) {
        // Does nothing when not requested or before Lollipop, where setStatusBarColor is
        // unavailable.
        if (!immersive || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The height is added to the current top padding, keeping the other three sides as they
        // are.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + StatusBarUtil.getStatusBarHeight(),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
