/*
 * Gives a brand category presenter the host activity, the page id, name, url and stat source, and
 * the widgets it drives: the goods list with its swipe layout, the brand strip above it, the
 * background image, and the loading and error layouts with the reload button.
 */
package com.priravan.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.priravan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 品牌分类视图接口
 */
public interface BrandCategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerList();

    int getPageId();

    String getPageName();

    String getStatFrom();

    ImageView getBackgroundImage();

    RecyclerView getBrandRecycler();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    String getPageUrl();
}
