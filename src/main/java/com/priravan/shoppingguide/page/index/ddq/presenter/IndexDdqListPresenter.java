/*
 * Contract for a flash-sale round's goods list: setup, loading by type and position updates.
 */
package com.priravan.shoppingguide.page.index.ddq.presenter;

/**
 * 限时抢购商品列表逻辑
 */
public interface IndexDdqListPresenter {

    void init();

    void loadData(int type);

    void updatePosition(int position);
}
