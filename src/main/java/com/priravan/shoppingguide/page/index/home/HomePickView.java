/*
 * View contract for the home pick feed. It exposes the list, its floating controls and the header
 * pieces that HomePickPresenter moves as the list scrolls.
 */
package com.priravan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 首页精选视图接口
 */
public interface HomePickView {
    LinearLayout getFloatToTopBase();

    StaggeredGridLayoutManager getPickLayoutManager();

    Activity getHostActivity();

    View getBacBanner();

    View getBacNor();

    View getFixationBase1();

    View getFixationBase2();

    /**
     * Shifted upward in proportion to the scroll ratio in followHeader.
     */
    View getBackgroundView();

    View getStripTop();

    View getStripBottom();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * Compared with the newly computed visibility, so updates happen only when it changes.
     */
    boolean isHeaderVisible();

    LinearLayout getFloatIndexAdBase();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();
}
