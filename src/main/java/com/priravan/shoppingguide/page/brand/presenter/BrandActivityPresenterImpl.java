package com.priravan.shoppingguide.page.brand.presenter;

import com.priravan.shoppingguide.page.brand.BrandView;

/**
 * 品牌页逻辑
 */
public class BrandActivityPresenterImpl implements BrandActivityPresenter {

    private final BrandView view;

    public BrandActivityPresenterImpl(BrandView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }
}
