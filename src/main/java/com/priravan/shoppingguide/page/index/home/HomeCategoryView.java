/*
 * View contract for a category goods page, exposing the widgets that HomeCategoryPresenterImpl
 * passes to the shared list presenter.
 */
package com.priravan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.priravan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.priravan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 首页分类视图接口
 */
public interface HomeCategoryView {
    Button getRetryButton();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * May be a bare id or a full list key containing ":"; the presenter uses a full key as it is.
     */
    String getCategoryId();

    String getStatKey();

    View getStripTop();

    View getStripBottom();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getFloatIndexAdBase();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    /**
     * Its current order seeds the presenter's sort, and its change listener triggers a reload.
     */
    GoodsListOrderByView getOrderView();
}
