package com.priravan.shoppingguide.page.brand.presenter;

import com.priravan.shoppingguide.page.brand.BrandCategoryView;

/**
 * 品牌分类列表逻辑
 */
public class BrandFragmentPresenterImpl implements BrandFragmentPresenter {

    private final BrandCategoryView view;

    public BrandFragmentPresenterImpl(BrandCategoryView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int type) {
    }
}
