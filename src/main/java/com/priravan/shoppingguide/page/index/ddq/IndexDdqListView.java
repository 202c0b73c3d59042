/*
 * Contract a goods-list page offers its presenter: the recycler, its layout manager, the
 * swipe-refresh layout, the empty, loading and error views, floating-button views, coordinator and
 * app bar, host activity, round bean and header and footer text. IndexDdqNewListFragment
 * implements it and answers the floating-button, coordinator and app-bar getters from static
 * fields of IndexDdqNewFragment.
 */
package com.priravan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.priravan.shoppingguide.model.RushBuyRoundBean;
import com.priravan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {

    BetterRecyclerView getRecyclerGoodsList();

    RushBuyRoundBean getRoundBean();

    String getHeaderTitle();

    String getFooterText();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    /**
     * An implementation may return a view owned by a parent page, not by itself;
     * IndexDdqNewListFragment's version returns null once that parent's view is destroyed.
     */
    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();

    Activity getHostActivity();
}
