/*
 * Contract for a home category page: setup, view wiring, typed loading and position updates.
 */
package com.priravan.shoppingguide.page.index.home.presenter;

/**
 * 首页分类逻辑
 */
public interface HomeCategoryPresenter {

    void init();

    void initViews();

    void loadData(int type);

    void updatePosition(int position);
}
