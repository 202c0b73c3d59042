/*
 * Drives one home category goods page through the shared list base presenter. It chooses the
 * page's list key and reloads the list when the sort order changes.
 */
package com.priravan.shoppingguide.page.index.home.presenter;

import com.priravan.shoppingguide.page.index.home.HomeCategoryView;
import com.priravan.shoppingguide.page.mrbj.presenter.BaseGoodsListPresenter;

/**
 * 首页分类逻辑
 */
public class HomeCategoryPresenterImpl extends BaseGoodsListPresenter implements HomeCategoryPresenter {

    private final HomeCategoryView view;

    public HomeCategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
        keepOnError = true;
    }

    @Override
    public void init() {
        // Copies the order view's current order into the base sort field.
        sort = view.getOrderView().getOrder();
    }

    @Override
    public void initViews() {
        // 9.9、今日上新的分类页传入完整列表标识，如 nine:11
        String id = view.getCategoryId();
        // A bare id is prefixed, e.g. "11" becomes "home:11", while "nine:11" passes through
        // unchanged. No empty layout is supplied.
        init(id.contains(":") ? id : "home:" + id, view.getRecyclerView(), view.getSwipeLayout(), null,
                view.getErrorLayout(), view.getLoadingLayout(), view.getRetryButton(), view.getFloatBtnBase(),
                view.getFloatNumBase(), view.getFloatToTopBase());
        // 换排序从第一页重新加载
        view.getOrderView().setOnOrderChangeListener(order -> {
            // sort is updated before loadData so the reload uses the new order.
            sort = order;
            loadData(70002);
        });
    }

    @Override
    public void updatePosition(int position) {
        setPosition(position);
    }
}
