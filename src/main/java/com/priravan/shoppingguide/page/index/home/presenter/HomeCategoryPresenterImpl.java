package com.priravan.shoppingguide.page.index.home.presenter;

import com.priravan.shoppingguide.page.index.home.HomeCategoryView;

/**
 * 首页分类逻辑
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {

    private final HomeCategoryView view;

    public HomeCategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void loadData(int type) {
    }

    @Override
    public void updatePosition(int position) {
    }
}
