/*
 * Declares init, the single entry point that sets up the brand page.
 */
package com.priravan.shoppingguide.page.brand.presenter;

/**
 * 品牌页逻辑
 */
public interface BrandActivityPresenter {

    void init();
}
