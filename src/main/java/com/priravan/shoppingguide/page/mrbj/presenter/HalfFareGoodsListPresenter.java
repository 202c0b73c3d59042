/*
 * Goods list for one half-fare round, keyed 'half:' plus the round id, with no floating button;
 * the base class does the paging and the state handling.
 */
package com.priravan.shoppingguide.page.mrbj.presenter;

import com.priravan.shoppingguide.page.mrbj.HalfFareGoodsListView;

/**
 * 每日半价商品列表逻辑
 */
public class HalfFareGoodsListPresenter extends BaseGoodsListPresenter {

    private final HalfFareGoodsListView view;

    public HalfFareGoodsListPresenter(HalfFareGoodsListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        init("half:" + view.getRoundBean().getId(), view.getRecyclerView(), view.getSwipeLayout(),
                view.getEmptyBase(), view.getErrorReloadLayout(), view.getLoadingLayout(),
                view.getErrorReloadButton(), null, null, null);
    }
}
