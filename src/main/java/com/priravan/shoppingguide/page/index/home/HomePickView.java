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
    LinearLayout getLoadingContainer();

    StaggeredGridLayoutManager getPickLayoutManager();

    Activity getHostActivity();

    View getHeaderTopView();

    View getHeaderBottomView();

    View getHeaderMiddleView();

    View getHeaderBackView();

    View getBackgroundView();

    View getRecyclerView();

    View getDecorView();

    View getEmptyView();

    RecyclerView getRecyclerViewTyped();

    SwipeToLoadLayout getSwipeLayout();

    boolean isHeaderVisible();

    LinearLayout getTopBar();

    RelativeLayout getRelativeTopBar();

    LinearLayout getBottomBar();

    TextView getTitleView();

    TextView getSubtitleView();
}
