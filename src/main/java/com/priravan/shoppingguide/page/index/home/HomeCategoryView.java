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

    String getCategoryId();

    String getStatKey();

    View getHeaderView();

    View getTopView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getTopLayout();

    RelativeLayout getNetErrorView();

    LinearLayout getTopBar();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getFilterLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderView();
}
