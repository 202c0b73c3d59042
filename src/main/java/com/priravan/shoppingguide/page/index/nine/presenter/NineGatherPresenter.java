/*
 * Contract for the 9.9 gather list presenter: set it up with init, then fetch with loadData(type).
 */
package com.priravan.shoppingguide.page.index.nine.presenter;

/**
 * 9.9集合页逻辑
 */
public interface NineGatherPresenter {

    void init();

    void loadData(int type);
}
