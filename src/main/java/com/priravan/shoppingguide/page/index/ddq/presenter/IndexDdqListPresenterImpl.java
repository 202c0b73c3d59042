package com.priravan.shoppingguide.page.index.ddq.presenter;

import com.priravan.shoppingguide.page.index.ddq.IndexDdqListView;

/**
 * 限时抢购商品列表逻辑
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {

    private final IndexDdqListView view;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int type) {
    }

    @Override
    public void updatePosition(int position) {
    }
}
