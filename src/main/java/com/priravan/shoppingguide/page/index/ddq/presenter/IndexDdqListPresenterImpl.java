/*
 * Wires one flash-sale round's goods list into the shared goods-list base presenter, keyed by the
 * round id. It allows pull-to-refresh only while the app bar is fully expanded.
 */
package com.priravan.shoppingguide.page.index.ddq.presenter;

import android.support.design.widget.AppBarLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.priravan.shoppingguide.page.index.ddq.IndexDdqListView;
import com.priravan.shoppingguide.page.mrbj.presenter.BaseGoodsListPresenter;

/**
 * 限时抢购商品列表逻辑
 */
public class IndexDdqListPresenterImpl extends BaseGoodsListPresenter implements IndexDdqListPresenter {

    private final IndexDdqListView view;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final SwipeToLoadLayout swipe = view.getSwipeLayout();
        // The list key is "ddq:" plus the round id, e.g. round 5 becomes "ddq:5", so each round
        // keeps a separate list.
        init("ddq:" + view.getRoundBean().getId(), view.getRecyclerGoodsList(), swipe,
                view.getEmptyBaseLayout(), view.getLinearErrorReload(), view.getLinearLoading(),
                view.getBtnErrorReload(), view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getToTopLayout());
        // AppBarLayout完全展开后才能下拉刷新
        AppBarLayout appBar = view.getAppBarLayout();
        // Without an app bar no listener is added, and refresh stays as the base presenter left
        // it.
        if (appBar != null) {
            appBar.addOnOffsetChangedListener((bar, offset) -> swipe.setRefreshEnabled(offset == 0));
        }
    }

    @Override
    public void updatePosition(int position) {
        // Delegates to the base class, which owns the position state.
        setPosition(position);
    }
}
