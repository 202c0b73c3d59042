/*
 * Declares init for one-time setup and loadData, which takes a load type code.
 */
package com.priravan.shoppingguide.page.brand.presenter;

/**
 * 品牌分类列表逻辑
 */
public interface BrandFragmentPresenter {

    void init();

    void loadData(int type);
}
