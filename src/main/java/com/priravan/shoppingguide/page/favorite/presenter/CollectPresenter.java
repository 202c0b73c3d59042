/*
 * Declares initPage for one-time wiring and requestData, which loads favorites for a given type
 * code.
 */
package com.priravan.shoppingguide.page.favorite.presenter;

/**
 * 收藏逻辑
 */
public interface CollectPresenter {

    void initPage();

    void requestData(int type);
}
