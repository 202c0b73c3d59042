/*
 * Shows the reload bar and the fix text while a page other than the cart loads, and hides both for
 * the cart.
 */
package com.priravan.shoppingguide.util;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 购物车网页：离开购物车页面时显示“返回购物车”栏，回到购物车时隐藏
 */
public class WebViewUtil {

    public static void handlePageStarted(Activity activity, String url, WebView webView, View reloadBar, TextView tvFix) {
        // Any URL containing /cart.html counts as the cart; a null URL counts as leaving it.
        boolean isCart = url != null && url.contains("/cart.html");
        reloadBar.setVisibility(isCart ? View.GONE : View.VISIBLE);
        tvFix.setVisibility(isCart ? View.GONE : View.VISIBLE);
    }
}
