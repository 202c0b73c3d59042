/*
 * Widgets of the 9.9 index screen that IndexNinePresenter reads: the category pager and its tabs,
 * the navigation grid, the pull-to-refresh container, and the loading and error-reload layouts it
 * toggles.
 */
package com.priravan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.priravan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 9.9视图接口
 */
public interface IndexNineView {
    ViewPager getViewPager();

    Activity getHostActivity();

    /**
     * Must own the pager's fragments: the presenter builds the pager adapter with it and also
     * scans its fragments for the visible page to refresh.
     */
    FragmentManager getPagerFragmentManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getNavigationRecycler();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
