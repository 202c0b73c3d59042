/*
 * Hosts the shop cart fragment in a plain FragmentActivity and checks its WebView through
 * Robolectric's ShadowWebView. It covers the delayed cart load, the title and reload bar following
 * the page, the refresh and reload-bar clicks, back-key history, and how custom-scheme links are
 * opened. host attaches the fragment and fires the page-load callbacks once, before each test.
 */
package com.priravan.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app12612.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IndexShopCarFragmentTest {

    /**
     * The cart page the fragment is expected to load and to return to.
     */
    private static final String CART = "http://h5.m.taobao.com/mlapp/cart.html";
    private static final String OTHER = "https://example.invalid/item";

    private FragmentActivity activity;
    private IndexShopCarFragment fragment;
    private View root;
    private WebView web;
    private ShadowWebView shadowWeb;

    @Before
    public void host() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new IndexShopCarFragment();
        // commitNow attaches the fragment synchronously, so getView is ready on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
        web = (WebView) root.findViewById(R.id.webview_shop_car);
        shadowWeb = shadowOf(web);
        // Fires the client's page-started and page-finished callbacks once, so the fragment's
        // progress and bar handling has run before each test.
        shadowWeb.performSuccessfulPageLoadClientCallbacks();
    }

    /**
     * Advances the main looper by 200 ms so posted and delayed tasks run.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private String title() {
        return ((TextView) root.findViewById(R.id.tv_shop_car_top_title)).getText().toString();
    }

    @Test
    public void loadsCartOnceVisibleAndFollowsThePage() {
        idle();
        // No URL is loaded until the fragment is marked visible.
        assertNull(shadowWeb.getLastLoadedUrl());
        fragment.setUserVisibleHint(true);
        idle();
        assertEquals(CART, shadowWeb.getLastLoadedUrl());
        assertEquals(CART, title());
        ProgressBar progress = (ProgressBar) root.findViewById(R.id.progress_shop_car);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(100, progress.getProgress());
        View reloadBar = root.findViewById(R.id.linear_shop_car_top_load_base);
        assertEquals(View.GONE, reloadBar.getVisibility());
        // Loading the cart also clears the WebView history.
        assertTrue(shadowWeb.wasClearHistoryCalled());

        // Calling the client by hand simulates a page navigation to another URL, which makes the
        // title follow it and shows the reload bar.
        shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, OTHER);
        idle();
        assertEquals(OTHER, title());
        assertEquals(View.VISIBLE, reloadBar.getVisibility());
    }

    @Test
    public void closingBeforeTheCartLoadsEndsTheWebView() {
        fragment.setUserVisibleHint(true);
        // Removing the fragment before the looper runs means the delayed cart load never happens,
        // but the WebView must still be destroyed.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        idle();
        assertNull(shadowWeb.getLastLoadedUrl());
        assertTrue(shadowWeb.wasDestroyCalled());
    }

    @Test
    public void refreshReloadsAndReloadBarReturnsToCart() {
        root.findViewById(R.id.linear_shop_car_top_refresh).performClick();
        // The refresh control reloads the current page in place.
        assertEquals(1, shadowWeb.getReloadInvocations());
        root.findViewById(R.id.linear_shop_car_top_load_base).performClick();
        // The reload bar loads the cart URL again and clears history, as the first load does.
        assertEquals(CART, shadowWeb.getLastLoadedUrl());
        assertTrue(shadowWeb.wasClearHistoryCalled());
    }

    @Test
    public void backKeyWalksHistory() {
        shadowWeb.pushEntryToHistory(CART);
        shadowWeb.pushEntryToHistory(OTHER);
        // handleBackKey is static and is given a null event; with two history entries it goes back
        // to the cart and reports the key as handled.
        assertTrue(IndexShopCarFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertEquals(CART, title());
        // After stepping back there is no earlier entry, so the key is left to the caller.
        assertFalse(IndexShopCarFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void tmallLinkOpensTheAppOnlyWhenInstalled() {
        String link = "tmall://page.tm/shop?id=1";
        // The link is consumed even when no app is installed for it, but no activity is started.
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertNull(shadowOf(activity).getNextStartedActivity());
        PackageInfo tmall = new PackageInfo();
        tmall.packageName = "com.tmall.wireless";
        // Once the matching package is installed, the same link starts an activity whose data is
        // the link itself.
        shadowOf(activity.getPackageManager()).installPackage(tmall);
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
