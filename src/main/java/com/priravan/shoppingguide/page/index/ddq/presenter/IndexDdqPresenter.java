/*
 * Contract for loading the flash-sale rounds that drive the paged list view.
 */
package com.priravan.shoppingguide.page.index.ddq.presenter;

/**
 * 限时抢购场次逻辑
 */
public interface IndexDdqPresenter {

    void loadData();
}
